/*
 * Builds the support category sheet in two layers. Any kind other than 0 draws a surface with
 * 16-unit rounded corners and ChatTheme.glassOverlayColor, and its content is a new kind-0
 * instance with the same scope, view model and states, keyed -603121419. Kind 0 lays out a column
 * padded by 20. The column holds a header row with the icon, the "Call Support" title and a close
 * button, then an explanatory text, then a list whose items come from WalletScreenBlock.
 */
package app.chat.ui2

import app.chat.common.ComposeHelpers
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class SupportCategoryContent(
    val scope: CoroutineScope,
    val viewModel: ChatViewModel,
    val selectedCategory: D0.f0_2,
    val issueState: D0.f0_2,
    val messageState: D0.f0_2,
    val kind: Int
) : Function2<D0.m_2, Int, Unit> {
    override fun invoke(arg1: D0.m_2, arg2: Int) {
        when (kind) {
        0 -> {
            // The body is bypassed only when arg2's low two bits equal 2 and C() is true. So arg2
            // = 2 or 6 reaches the C() check, while 0, 1, 3 or 7 always run the body.
            if ((arg2 and 3) == 2 && (arg1 as D0.q_2).C()) {
                (arg1 as D0.q_2).P()
            } else {
                val modifierCompanion = P0.n_2.a
                val modifier = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 20f)
                val verticalArrangement = k0.v_2.a(k0.j_2.c, P0.b_2.i0, arg1, 0)
                val composer = arg1 as D0.q_2
                // P is captured before Z() and compared with L() further down to decide whether
                // setCompositeKeyHash runs. The header and title rows repeat this sequence with
                // their own captured hash.
                val columnKeyHash = composer.P
                val composition = composer.n()
                val columnModifier = P0.a_2.c(arg1, modifier)
                val createNode = o1.j_2.b
                composer.Z()
                // O selects m(createNode) or i0(); the setter calls that follow run either way.
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(arg1, setMeasurePolicy, verticalArrangement)
                val setCompositionLocals = o1.j_2.e
                D0.d_2.X(arg1, setCompositionLocals, composition)
                val setKeyHash = o1.j_2.g
                if (composer.O || composer.L() != columnKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(arg1, setModifier, columnModifier)

                // Header row: title on the left, icon button on the right
                val headerModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                // The header row uses k0.j_2.g over full width, and its two children are the title
                // group and the close button.
                val spaceBetween = k0.j_2.g
                val centerVertically = P0.b_2.g0
                val headerPolicy = k0.r0_2.b(spaceBetween, centerVertically, arg1, 54)
                val headerKeyHash = composer.P
                val headerComposition = composer.n()
                val headerMaterialized = P0.a_2.c(arg1, headerModifier)
                composer.Z()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.i0()
                }
                D0.d_2.X(arg1, setMeasurePolicy, headerPolicy)
                D0.d_2.X(arg1, setCompositionLocals, headerComposition)
                if (composer.O || composer.L() != headerKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                D0.d_2.X(arg1, setModifier, headerMaterialized)

                // spacing feeds both the title row's k0.j_2.h arrangement and the d_2.h spacer
                // after the header, so changing it moves both.
                val spacing = 8f
                val titlePolicy = k0.r0_2.b(k0.j_2.h(spacing), centerVertically, arg1, 54)
                val titleKeyHash = composer.P
                val titleComposition = composer.n()
                // The title row takes the bare modifierCompanion, skipping the d_2.f(…, 1.0f) step
                // the header uses.
                val titleMaterialized = P0.a_2.c(arg1, modifierCompanion)
                composer.Z()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.i0()
                }
                D0.d_2.X(arg1, setMeasurePolicy, titlePolicy)
                D0.d_2.X(arg1, setCompositionLocals, titleComposition)
                if (composer.O || composer.L() != titleKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(titleKeyHash, composer, titleKeyHash, setKeyHash)
                }
                D0.d_2.X(arg1, setModifier, titleMaterialized)
                // The icon from j7.a_2.u() is tinted with ChatTheme.primaryColor and sized to 24
                // through d_2.n.
                val callIcon = j7.a_2.u()
                val iconTint = ChatTheme.primaryColor
                z0.e1_2.b(
                    callIcon,
                    null,
                    androidx.compose.foundation.layout.d_2.n(modifierCompanion, 24f),
                    iconTint,
                    arg1,
                    3504,
                    0
                )
                val titleSize = c5.C_2.O(18)
                val fontWeight = C1.k.X
                z0.i4_2.b(
                    "Call Support",
                    null,
                    ChatTheme.glassBorderColor(),
                    titleSize,
                    null,
                    fontWeight,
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
                    arg1,
                    199686,
                    0,
                    131026
                )
                // This q(true) follows the title row's contents. The header row's matching call
                // comes after the close button, and the column's comes at the end of the branch.
                composer.q(true)
                var closeAction = A0.d0_2.e(composer, true, -1695349974)
                val empty = D0.l_2.a
                // The value from A0.d0_2.e is kept unless it equals D0.l_2.a; only then is
                // StateAction(14, selectedCategory) built and passed to f0. Nothing here rebuilds
                // it when selectedCategory changes.
                if (closeAction == empty) {
                    closeAction = StateAction(14, selectedCategory)
                    composer.f0(closeAction)
                }
                val onClose = closeAction as Function0<*>
                composer.q(false)
                z0.m1_2.g(
                    onClose,
                    null,
                    false,
                    null,
                    SupportSlots.iconButtonContent,
                    arg1,
                    196614,
                    30
                )
                composer.q(true)
                // This spacer separates the header from the body text by the same 8 units used
                // between the icon and the title.
                k0.b_2.b(
                    arg1,
                    androidx.compose.foundation.layout.d_2.h(modifierCompanion, spacing)
                )
                val bodySize = c5.C_2.O(13)
                z0.i4_2.b(
                    "Select the category related to your issue. You'll be connected to the agent assigned that role.",
                    null,
                    ChatTheme.typingStatusColor(),
                    bodySize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    c5.C_2.O(18),
                    0,
                    false,
                    0,
                    0,
                    null,
                    arg1,
                    3078,
                    6,
                    130034
                )
                k0.b_2.b(
                    arg1,
                    androidx.compose.foundation.layout.d_2.h(modifierCompanion, 16f)
                )
                val modifier2 = androidx.compose.foundation.layout.d_2.j(
                    modifierCompanion,
                    0f,
                    400f,
                    1
                )
                val spec = k0.j_2.h(6f)
                composer.V(-265751522)
                // Both i(scope) and i(viewModel) are called on every pass because Kotlin's or does
                // not short-circuit. A true from either one, or the sentinel from L(), rebuilds
                // WalletScreenBlock.
                val scopeChanged = composer.i(scope)
                val changed = scopeChanged or composer.i(viewModel)
                var listContent = composer.L()
                if (changed || listContent == empty) {
                    // WalletScreenBlock also captures issueState, selectedCategory and
                    // messageState, but only scope and viewModel are checked for a rebuild.
                    val packedValue = WalletScreenBlock(issueState, scope, viewModel, selectedCategory, messageState)
                    composer.f0(packedValue)
                    listContent = packedValue
                }
                val items = listContent as Function1<*, *>
                composer.q(false)
                J.g_2.g(
                    modifier2,
                    null,
                    null,
                    spec,
                    null,
                    null,
                    false,
                    items,
                    arg1,
                    24582,
                    238
                )
                composer.q(true)
            }
        }
        else -> {
            // Same bypass check as kind 0, run here before drawing the outer surface.
            if ((arg2 and 3) == 2 && (arg1 as D0.q_2).C()) {
                (arg1 as D0.q_2).P()
            } else {
                val roundedCornersShape = q0.e_2.a(16f)
                val iconColors = ChatTheme.glassOverlayColor()
                // The inner instance is built with kind 0, so its invoke takes the column branch;
                // arg1 is passed along as the surface's composer.
                z0.F3_2.a(
                    null,
                    roundedCornersShape,
                    iconColors,
                    0L,
                    0f,
                    0f,
                    null,
                    L0.e_2.b(
                        -603121419,
                        SupportCategoryContent(
                            scope,
                            viewModel,
                            selectedCategory,
                            issueState,
                            messageState,
                            0
                        ),
                        arg1
                    ),
                    arg1,
                    12582912,
                    121
                )
            }
        }
    }
}
}
