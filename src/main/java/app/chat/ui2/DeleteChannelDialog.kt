/*
 * DeleteChannelDialog is a function object whose kind field selects what it emits. Kind 0 emits a
 * padded column holding a title that quotes the channel name, a body text and a row with dismiss
 * and confirm buttons. Any other kind emits a surface with a 20f corner shape whose content is a
 * new DeleteChannelDialog of kind 0 with the same channel, viewModel and onDismiss, so one
 * instance wraps the other. The confirm button runs a ChannelAction built with code 10 and cached
 * against viewModel and channel; the dismiss button runs a StateAction with code 28 over
 * onDismiss.
 */
package app.chat.ui2

import com.drarito.chat.data.model.Channel
import common.ChannelAction
import common.ComposeSupport
import resources.AppColors
import resources.Strings
import viewmodel.ChannelViewModel

class DeleteChannelDialog(
    val channel: Channel,
    val viewModel: ChannelViewModel,
    val onDismiss: D0.f0_2<Boolean>,
    val kind: Int
) : (D0.m_2, Int) -> Unit {

    override fun invoke(composer: D0.m_2, number: Int) {
        when (kind) {
            0 -> {
                // Skipping is possible only when the low two bits equal 2; for example number 2
                // can skip, while 3 or 0 always draws, and even then the body is skipped only when
                // C() returns true.
                if ((number and 3) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return
                    }
                }
                val modifierCompanion = P0.n_2.a
                val padded = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 20f)
                val columnPolicy = k0.v_2.a(k0.j_2.h(12f), P0.b_2.i0, composer, 6)
                val composerImpl = composer as D0.q_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnModifier = P0.a_2.c(composer, padded)
                val nodeFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, columnLocals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    ComposeSupport.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnModifier)

                // The title joins the localized prefix, a quoted name and a question mark; for a
                // channel named "general" it ends with ` "general"?`.
                val title = Strings.get("ch_delete_confirm_title") + " \"" + channel.name + "\"?"
                z0.i4_2.b(
                    title, null, AppColors.textPrimary(), c5.C_2.O(17), null, C1.k.X, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 199680, 0, 131026
                )

                val body = Strings.get("ch_delete_confirm_body")
                z0.i4_2.b(
                    body, null, AppColors.textSecondary(), c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 3072, 0, 131058
                )

                // Button row: dismiss and confirm
                val buttonSpacing = k0.j_2.h(8f)
                val rowModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val rowPolicy = k0.r0_2.b(buttonSpacing, P0.b_2.f0, composer, 6)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowNodeModifier = P0.a_2.c(composer, rowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                D0.d_2.X(composer, setLocals, rowLocals)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    ComposeSupport.applyKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, rowNodeModifier)

                val rowScope = k0.u0_2.a
                composerImpl.V(185797404)
                var dismissAction = composerImpl.L()
                val empty = D0.l_2.a
                // Unlike the confirm action, no g() check runs here, so a stored StateAction is
                // reused whenever one exists and a new one is built only on the first pass.
                if (dismissAction == empty) {
                    dismissAction = StateAction(28, onDismiss)
                    composerImpl.f0(dismissAction)
                }
                val onCancel = dismissAction as () -> Unit
                composerImpl.q(false)
                // Both buttons get the same rowScope.b(modifierCompanion, 1.0f) modifier, giving
                // them matching layout treatment in the row.
                z0.m1_2.i(
                    onCancel, rowScope.b(modifierCompanion, 1.0f), false, null, null, null, null,
                    ChannelComposables.dismissButtonContent, composer, 805306374, 508
                )

                // The confirm button takes its colors from AppColors.danger, which sets it apart
                // from the dismiss button.
                val confirmColors = z0.D_2.a(AppColors.danger, 0L, 0L, 0L, composer, 14)
                val confirmModifier = rowScope.b(modifierCompanion, 1.0f)
                composerImpl.V(185801968)
                // `or` runs both checks on every pass; the action is rebuilt when either viewModel
                // or channel changed, or when nothing has been stored yet.
                val confirmChanged = composerImpl.i(viewModel) or composerImpl.g(channel)
                var confirmAction = composerImpl.L()
                if (confirmChanged || confirmAction == empty) {
                    confirmAction = ChannelAction(viewModel, channel, onDismiss, 10)
                    composerImpl.f0(confirmAction)
                }
                val onConfirm = confirmAction as () -> Unit
                composerImpl.q(false)
                z0.m1_2.b(
                    onConfirm, confirmModifier, false, null, confirmColors, null, null, null,
                    ChannelComposables.confirmButtonContent, composer, 805306368, 492
                )
                // The first q(true) closes the button row and the second closes the outer column.
                composerImpl.q(true)
                composerImpl.q(true)
            }
            else -> {
                // The wrapping branch uses the same low-bit skip test as kind 0.
                if ((number and 3) == 2) {
                    val skipping = composer as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return
                    }
                }
                z0.F3_2.a(
                    null,
                    q0.e_2.a(20f),
                    AppColors.surface(),
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    L0.e_2.b(822968204, DeleteChannelDialog(channel, viewModel, onDismiss, 0), composer),
                    composer,
                    12582912,
                    121
                )
            }
        }
    }
}
