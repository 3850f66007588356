/*
 * Builds the review panel in two layers. Any index other than 0 draws a surface with 20-unit
 * rounded corners and ChatTheme.glassOverlayColor, and its content is a new index-0 instance with
 * the same states and handlers, keyed 1064058964 through L0.e_2.b. Index 0 lays out a padded
 * column with the "Mark as reviewed" title, a full-width text field bound to valueState, and a row
 * of two buttons. One button runs StateCallback over draftState; the other runs UiActionHandler
 * over the view model, the reviewer and both states. Both branches return Unit.
 */
package app.chat.ui2

import app.chat.common.ComposeHelpers
import app.chat.ui.InputChangeHandler
import app.chat.ui.UiActionHandler
import app.chat.firebase.FlaggedTxn
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

class ReviewActionsContent(
    val valueState: D0.f0_2,
    val viewModel: ChatViewModel,
    val reviewer: FlaggedTxn,
    val draftState: D0.f0_2,
    val index: Int
) : Function2<D0.m_2, Int, Any> {
    override fun invoke(arg0: D0.m_2, arg1: Int): Any {
        val composer = arg0
        val changed = arg1
        when (index) {
        0 -> {
            // The body is bypassed only when the low two bits of changed equal 2 and C() is true.
            // For example, changed = 6 gives 6 and 3 = 2, so C() decides, while changed = 7 gives
            // 3 and always runs the body.
            if ((changed and 3) == 2 && (composer as D0.q_2).C()) {
                (composer as D0.q_2).P()
            } else {
                val modifierCompanion = P0.n_2.a
                val paddedModifier = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 20f)
                val verticalArrangement = k0.j_2.h(12f)
                val verticalArrangement1 = k0.v_2.a(
                    verticalArrangement,
                    P0.b_2.i0,
                    composer,
                    6
                )
                val composerImpl = composer as D0.q_2
                // P is read before Z() begins the node sequence, and the same value is later
                // compared with L() to decide whether setCompositeKeyHash must run.
                val columnKeyHash = composerImpl.P
                val composition = composerImpl.n()
                val columnModifier = P0.a_2.c(composer, paddedModifier)
                val createNode = o1.j_2.b
                composerImpl.Z()
                // O picks between m(createNode) and i0(); the D0.d_2.X setter calls that follow
                // run in both cases.
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, verticalArrangement1)
                val setCompositionLocals = o1.j_2.e
                D0.d_2.X(composer, setCompositionLocals, composition)
                val setKeyHash = o1.j_2.g
                // setCompositeKeyHash runs when O is true or when L() returns something other than
                // the key hash captured above.
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnModifier)
                val palette = ChatTheme.palette
                val titleSize = c5.C_2.O(17)
                val fontWeight = C1.k.X
                z0.i4_2.b(
                    "Mark as reviewed",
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
                    composer,
                    196614,
                    0,
                    131026
                )
                // The field shows valueState read as a nullable String; any non-String value would
                // make this cast throw.
                val value = valueState.getValue() as String?
                val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                // Between V(1007197905) and q(false), the L() result is kept unless it equals the
                // sentinel D0.l_2.a. Only then is InputChangeHandler(23, valueState) built and
                // passed to f0.
                composerImpl.V(1007197905)
                var onValueChange = composerImpl.L()
                val empty = D0.l_2.a
                if (onValueChange == empty) {
                    onValueChange = InputChangeHandler(23, valueState)
                    composerImpl.f0(onValueChange)
                }
                val onValueChangeFunction = onValueChange as Function1<*, *>
                composerImpl.q(false)
                z0.j2_2.a(
                    value,
                    onValueChangeFunction,
                    fieldModifier,
                    false,
                    false,
                    null,
                    ReviewSlots.textFieldLabel,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    1573296,
                    0,
                    8388536
                )
                // The button row gets 8-unit spacing and full width, and it reuses createNode and
                // the setter references taken for the column.
                val horizontalArrangement = k0.j_2.h(8f)
                val rowModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val rowPolicy = k0.r0_2.b(
                    horizontalArrangement,
                    P0.b_2.f0,
                    composer,
                    6
                )
                val rowKeyHash = composerImpl.P
                val rowComposition = composerImpl.n()
                val rowMaterialized = P0.a_2.c(composer, rowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                D0.d_2.X(composer, setCompositionLocals, rowComposition)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, rowMaterialized)
                val rowScope = k0.u0_2.a
                composerImpl.V(32936884)
                // The outlined-button action is rebuilt only when L() yields the sentinel, not
                // when draftState changes, unlike the confirm action below.
                var outlinedAction = composerImpl.L()
                if (outlinedAction == empty) {
                    outlinedAction = StateCallback(22, draftState)
                    composerImpl.f0(outlinedAction)
                }
                val onOutlinedClick = outlinedAction as Function0<*>
                composerImpl.q(false)
                z0.m1_2.i(
                    onOutlinedClick,
                    rowScope.b(modifierCompanion, 1.0f),
                    false,
                    null,
                    null,
                    null,
                    null,
                    ReviewSlots.outlinedButtonContent,
                    composer,
                    805306374,
                    508
                )
                composerImpl.V(32940714)
                val configChange = composerImpl.i(viewModel)
                // The confirm action is rebuilt when i(viewModel) or g(reviewer) returns true, or
                // when L() yields the sentinel, so its UiActionHandler holds the viewModel and
                // reviewer of this pass. Kotlin's or evaluates both sides, so g(reviewer) runs
                // even when i(viewModel) is already true.
                val isScrolled = configChange or composerImpl.g(reviewer)
                var confirmAction = composerImpl.L()
                if (isScrolled || confirmAction == empty) {
                    val packedValue = UiActionHandler(viewModel, reviewer, valueState, draftState, 7)
                    composerImpl.f0(packedValue)
                    confirmAction = packedValue
                }
                val onConfirm = confirmAction as Function0<*>
                composerImpl.q(false)
                z0.m1_2.b(
                    onConfirm,
                    rowScope.b(modifierCompanion, 1.0f),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ReviewSlots.buttonContent,
                    composer,
                    805306368,
                    508
                )
                // These two q(true) calls follow the row and then the column, one for each Z()
                // sequence opened above. Adding or removing a node sequence needs a matching
                // change here.
                composerImpl.q(true)
                composerImpl.q(true)
            }
        }
        else -> {
            // Same bypass test as index 0, applied before drawing the outer surface.
            if ((changed and 3) == 2 && (composer as D0.q_2).C()) {
                (composer as D0.q_2).P()
            } else {
                val roundedCornersShape = q0.e_2.a(20f)
                val iconColors = ChatTheme.glassOverlayColor()
                // The inner ReviewActionsContent is built with index 0, so it takes the column
                // branch; arg0 is passed along as the surface's composer.
                CardSurfaceCall@ z0.F3_2.a(
                    null,
                    roundedCornersShape,
                    iconColors,
                    0L,
                    0f,
                    0f,
                    null,
                    L0.e_2.b(
                        1064058964,
                        ReviewActionsContent(
                            valueState,
                            viewModel,
                            reviewer,
                            draftState,
                            0
                        ),
                        arg0
                    ),
                    arg0,
                    12582912,
                    121
                )
            }
        }
    }
    // Every path reaches this return, so invoke always yields Unit despite its Any return type.
    return Unit
}
}
