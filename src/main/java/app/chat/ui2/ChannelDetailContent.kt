/*
 * Draws a channel screen, and the variant decides which part. Any variant other than 0 passes a
 * fresh copy of itself, with variant 0, as content to z0.F3_2.a. Variant 0 reads viewModel.state.
 * A non-null Channel is handed to ChatUiUtils.channelDetails together with a close action. Null
 * builds a header with titles and a back button, then a tab bar, a follow action button and a
 * channel list filtered by the selected tab. The selectedTab, followedIds and channels holders are
 * read afresh on every call, so both the tab test and the filter follow their current values.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.FillElement
import app.chat.ui.CallActionLambda
import app.chat.ui.EncoderHelpers
import app.chat.local.ChatUiUtils
import app.chat.ChatTheme
import app.chat.ui2.ChatViewModelAction
import app.chat.viewmodel.ChatViewModel

import com.drarito.chat.data.model.Channel

import java.text.SimpleDateFormat

/**
 * Implements a two-argument function so an instance can be handed on as content: p1 is cast to the
 * composer and p2 to a Number of flag bits. The outer variant passes every constructor value
 * unchanged into its variant-0 copy, so a field added here must also be passed at that constructor
 * call.
 */
class ChannelDetailContent(
    val viewModel: ChatViewModel,
    val channelName: String,
    val dateFormat: SimpleDateFormat,
    val followedIds: D0.f0_2,
    val onBackClick: Function0<*>,
    val selectedTab: D0.f0_2,
    val onFollowClick: D0.f0_2,
    val channels: D0.f0_2,
    val variant: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Every path ends at the single return Unit below; the only results are the calls made on the
     * composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.variant) {
            0 -> {
                val composer: D0.m_2 = p1 as D0.m_2
                // The body is skipped only when the low two bits of p2 equal 2 and C() also
                // returns true, and then only P() runs. For example, p2 = 6 gives 6 and 3 = 2 and
                // defers to C(), while p2 = 7 gives 3 and always draws.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as D0.q_2).C())
                    (composer as D0.q_2).P()
                else {
                    val impl = composer as D0.q_2
                    // Each V(...) call is matched by a later q(false), and each Z() by a later
                    // q(true). The channel branch closes this V at its second q(false), and the
                    // list branch closes it at its first line, so moving one of these calls breaks
                    // the pairing.
                    impl.V(133075434)
                    // A non-null value picks the detail view and null picks the list view. A
                    // non-null value of any other type makes this cast throw ClassCastException.
                    val channel = viewModel.state.value as Channel?
                    val empty: D0.X_2 = D0.l_2.a
                    if (channel != null) {
                        impl.V(133079945)
                        val viewModelChanged: Boolean = impl.i(viewModel)
                        var onClose: Any? = impl.L()
                        // The close action is rebuilt when i(viewModel) reports true or L() yields
                        // the sentinel; otherwise the object L() returned is cast and passed on as
                        // it is.
                        if (viewModelChanged || onClose === empty) {
                            onClose = ChannelAction(viewModel, 2)
                            impl.f0(onClose)
                        }
                        val close = onClose as Function0<*>
                        impl.q(false)
                        // Everything inside an open channel is drawn by channelDetails; this class
                        // supplies only the view model, the name, the date format and the close
                        // action.
                        ChatUiUtils.channelDetails(viewModel, channelName, dateFormat, close, impl, 0)
                        impl.q(false)
                    } else {
                        impl.q(false)
                        val modifier: P0.n_2 = P0.n_2.a
                        val columnModifier: P0.q_2 =
                            androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.c, 20f)
                        val vertical: k0.c_2 = k0.j_2.c
                        val start: P0.g_2 = P0.b_2.i0
                        val columnPolicy: k0.x_2 = k0.v_2.a(vertical, start, impl, 0)
                        // The hash, the n() result and the materialized modifier are all taken
                        // before Z() and applied to the node after it.
                        val columnHash: Int = impl.P
                        val columnLocals: D0.q0_2 = impl.n()
                        val columnMaterialized: P0.q_2 = P0.a_2.c(impl, columnModifier)
                        val nodeFactory: o1.i_2 = o1.j_2.b
                        // Each layout node is created (or reused) and then gets its policy, locals, key hash and modifier
                        impl.Z()
                        if (impl.O)
                            impl.m(nodeFactory)
                        else
                            impl.i0()
                        val setMeasurePolicy: o1.h_2 = o1.j_2.f
                        D0.d_2.X(impl, setMeasurePolicy, columnPolicy)
                        val setLocals: o1.h_2 = o1.j_2.e
                        D0.d_2.X(impl, setLocals, columnLocals)
                        val setKeyHash: o1.h_2 = o1.j_2.g
                        // The key hash is written only when O is true or L() differs from the hash
                        // read before Z(); a stored 42 against a current 42 skips the call.
                        if (impl.O || impl.L() != columnHash)
                            EncoderHelpers.applyCompositeKeyHash(columnHash, impl, columnHash, setKeyHash)
                        val setModifier: o1.h_2 = o1.j_2.d
                        D0.d_2.X(impl, setModifier, columnMaterialized)
                        val headerModifier: P0.q_2 = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val headerPolicy: k0.s0_2 =
                            k0.r0_2.b(k0.j_2.g, P0.b_2.g0, impl, 54)
                        val headerHash: Int = impl.P
                        val headerLocals: D0.q0_2 = impl.n()
                        val headerMaterialized: P0.q_2 = P0.a_2.c(impl, headerModifier)
                        impl.Z()
                        if (impl.O)
                            impl.m(nodeFactory)
                        else
                            impl.i0()
                        D0.d_2.X(impl, setMeasurePolicy, headerPolicy)
                        D0.d_2.X(impl, setLocals, headerLocals)
                        if (impl.O || impl.L() != headerHash)
                            EncoderHelpers.applyCompositeKeyHash(headerHash, impl, headerHash, setKeyHash)
                        D0.d_2.X(impl, setModifier, headerMaterialized)
                        // The title column reuses the outer column's vertical arrangement and
                        // start alignment but gets the plain modifier, not the one built with 20f.
                        val titlePolicy: k0.x_2 = k0.v_2.a(vertical, start, impl, 0)
                        val titleHash: Int = impl.P
                        val titleLocals: D0.q0_2 = impl.n()
                        val titleMaterialized: P0.q_2 = P0.a_2.c(impl, modifier)
                        impl.Z()
                        if (impl.O)
                            impl.m(nodeFactory)
                        else
                            impl.i0()
                        D0.d_2.X(impl, setMeasurePolicy, titlePolicy)
                        D0.d_2.X(impl, setLocals, titleLocals)
                        if (impl.O || impl.L() != titleHash)
                            EncoderHelpers.applyCompositeKeyHash(titleHash, impl, titleHash, setKeyHash)
                        D0.d_2.X(impl, setModifier, titleMaterialized)
                        // The title and subtitle come from the localized keys ch_title and
                        // ch_subtitle, with theme colors at sizes 20 and 12; only the title also
                        // sets C1.k.Y.
                        z0.i4_2.b(
                            ChatViewModelAction.localized("ch_title"),
                            null,
                            ChatTheme.titleColor(),
                            c5.C_2.O(20),
                            null,
                            C1.k.Y,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            impl,
                            199680,
                            0,
                            131026
                        )
                        z0.i4_2.b(
                            ChatViewModelAction.localized("ch_subtitle"),
                            null,
                            ChatTheme.subtitleColor(),
                            c5.C_2.O(12),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            impl,
                            3072,
                            0,
                            131058
                        )
                        // Closes the title column. The q(true) after the back button closes the
                        // header row, and the outer column stays open until the end of this
                        // branch.
                        impl.q(true)
                        // The back button calls onBackClick directly, with ChatLambdas.backIcon as
                        // its content.
                        z0.m1_2.g(
                            onBackClick,
                            null,
                            false,
                            null,
                            ChatLambdas.backIcon,
                            impl,
                            196608,
                            30
                        )
                        impl.q(true)
                        val gap = 8f
                        k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.h(modifier, gap))
                        val tabState: D0.f0_2 = selectedTab
                        // The tab index must be a Number. The same holder is read again as
                        // currentTab for the filter and for the empty message.
                        val tabIndex: Int = (tabState.value as Number).toInt()
                        val surfaceColor: Long = ChatTheme.surfaceColor()
                        val accentColor: Long = ChatTheme.accentColor
                        // The tab content is built from the same selectedTab and followedIds
                        // holders and is passed to z0.b4_2.c together with tabIndex and the two
                        // theme colors.
                        val tabsContent: L0.d_2 = L0.e_2.b(
                            623827903,
                            FaceVerificationContent(tabState, followedIds, 3),
                            impl
                        )
                        // These two locals name followedIds and selectedTab under a different
                        // declared type; the filter lambda and the list builder read them.
                        val followed: D0.c1_2 = followedIds
                        val currentTab: D0.c1_2 = tabState
                        z0.b4_2.c(
                            tabIndex,
                            null,
                            surfaceColor,
                            accentColor,
                            null,
                            null,
                            tabsContent,
                            impl,
                            1575936,
                            50
                        )
                        val sectionGap = 12f
                        k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.h(modifier, sectionGap))
                        // This action is built only when L() yields the sentinel, and no input is
                        // compared. So the object made from the first onFollowClick stays in use
                        // for as long as L() returns it.
                        impl.V(-314628287)
                        var onAction: Any? = impl.L()
                        if (onAction === empty) {
                            onAction = StateToggleAction(29, onFollowClick)
                            impl.f0(onAction)
                        }
                        val action = onAction as Function0<*>
                        impl.q(false)
                        // The action button gets the corner value 14, colors built from
                        // accentColor, and ChatLambdas.actionButtonContent as its label.
                        z0.m1_2.b(
                            action,
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                            false,
                            q0.e_2.a(14f),
                            z0.D_2.a(accentColor, 0L, 0L, 0L, impl, 14),
                            null,
                            null,
                            null,
                            ChatLambdas.actionButtonContent,
                            impl,
                            805306422,
                            484
                        )
                        k0.b_2.b(impl, androidx.compose.foundation.layout.d_2.h(modifier, sectionGap))
                        val channelsState: D0.c1_2 = channels
                        // Tab 0 shows all channels, any other tab only the followed ones
                        val displayed: List<*> =
                            if ((currentTab.value as Number).toInt() == 0) {
                                channelsState.value as List<*>
                            } else {
                                (channelsState.value as List<*>).filter { item ->
                                    (followed.value as List<*>).contains((item as Channel).id)
                                }
                            }
                        // The result can be empty because there are no channels at all or because
                        // none of them is followed. The message key below uses the same tab test
                        // as the filter: ch_none_yet on tab 0, ch_not_following_any otherwise.
                        if (displayed.isEmpty()) {
                            impl.V(-1163046706)
                            val boxModifier: FillElement =
                                androidx.compose.foundation.layout.d_2.c
                            val boxPolicy: m1.J_2 =
                                k0.o_2.e(P0.b_2.e, false)
                            val boxHash: Int =
                                impl.P
                            val boxLocals: D0.q0_2 =
                                impl.n()
                            val boxMaterialized: P0.q_2 =
                                P0.a_2.c(impl, boxModifier)
                            val boxFactory: o1.i_2 =
                                o1.j_2.b
                            // The box repeats the create-or-reuse sequence, with boxPolicy built
                            // from P0.b_2.e and false.
                            impl.Z()
                            if (impl.O) impl.m(
                                boxFactory
                            ) else impl.i0()
                            D0.d_2.X(
                                impl,
                                o1.j_2.f,
                                boxPolicy
                            )
                            D0.d_2.X(
                                impl,
                                o1.j_2.e,
                                boxLocals
                            )
                            val boxKeyHash: o1.h_2 = o1.j_2.g

                            if (impl.O || impl.L() != boxHash)
                                EncoderHelpers.applyCompositeKeyHash(
                                    boxHash,
                                    impl,
                                    boxHash,
                                    boxKeyHash
                                )
                            D0.d_2.X(
                                impl,
                                o1.j_2.d,
                                boxMaterialized
                            )
                            z0.i4_2.b(
                                if (((currentTab.value as Number).toInt()) == 0) ChatViewModelAction.localized(
                                    "ch_none_yet"
                                ) else ChatViewModelAction.localized("ch_not_following_any"),
                                null,
                                ChatTheme.subtitleColor(),
                                c5.C_2.O(14),
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                impl,
                                3072,
                                0,
                                131058
                            )
                            // Closes the message box, then the V(-1163046706) group opened for
                            // this branch.
                            impl.q(true)
                            impl.q(false)
                        } else {
                            impl.V(-1162579133)
                            // List items are spaced by the same 8 gap that separates the header
                            // from the tabs.
                            val listSpacing = k0.j_2.h(gap)
                            impl.V(-314594662)
                            // Uses the non-short-circuit or, so i(displayed), g(followed) and
                            // i(viewModel) are all called on every pass; with ||, a true first
                            // result would skip the later calls.
                            val listChanged: Boolean =
                                impl.i(displayed) or impl.g(followed) or impl.i(viewModel)
                            var listContent: Any? = impl.L()

                            if (listChanged || listContent === empty) {
                                // The item builder captures the filtered list, the view model and
                                // the followed holder, with the tag 7.
                                listContent = CallActionLambda(
                                    displayed,
                                    viewModel,
                                    followed, 7
                                )
                                impl.f0(listContent)
                            }
                            val content = listContent as Function1<*, *>
                            impl.q(false)
                            J.g_2.g(
                                null,
                                null,
                                null,
                                listSpacing,
                                null,
                                null,
                                false,
                                content,
                                impl,
                                24576,
                                239
                            )
                            // Closes V(-1162579133). The q(true) after the if/else then closes the
                            // outer column opened at the start of the list view.
                            impl.q(false)
                        }
                        impl.q(true)
                    }
                }
            }

            else -> {
                val composer: D0.m_2 = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as D0.q_2).C())
                    (composer as D0.q_2).P()
                else {
                    val cornerRadius = 24f
                    // Any other variant passes a fresh variant-0 copy, built from the same fields
                    // and this composer, to z0.F3_2.a. The modifier chain is built from 1.0f,
                    // 0.92f, then 12f and 20f, and the radius 24 is used both for the shape and as
                    // a later argument.
                    z0.F3_2.a(
                        androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.d_2.c(
                                androidx.compose.foundation.layout.d_2.f(
                                    P0.n_2.a, 1.0f
                                ), 0.92f
                            ), 12f, 20f
                        ), q0.e_2.a(cornerRadius), ChatTheme.surfaceColor(), 0L, 0.0f, cornerRadius,
                        null, L0.e_2.b(
                            568672269,
                            ChannelDetailContent(
                                viewModel, channelName,
                                dateFormat, followedIds, onBackClick, selectedTab, onFollowClick,
                                channels, 0
                            ), composer
                        ), composer, 12779526, 88
                    )
                }
            }
        }
        return Unit
    }
}
