/*
 * Renders a group edit form, where variant selects either the form itself or an outer surface that
 * holds it. Any variant other than 0 calls z0.F3_2.a with the shape from q0.e_2.a(20) and
 * AppColors.dialogSurfaceColor(). Its content is a new GroupEditContent with variant 0 and the
 * same constructor values. Variant 0 lays out a column with a title, a name field and a
 * description field bound to nameState and descriptionState, and a row with dismiss and save
 * buttons. Save hands viewModel, conversation, both text states and dialogState to a single
 * ConversationStatesLambda.
 */
package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import components.ComposeNodeHelpers
import components.ConversationStatesLambda
import theme.AppColors
import theme.Strings

class GroupEditContent(
    val nameState: D0.f0_2,
    val descriptionState: D0.f0_2,
    val viewModel: ChatViewModel,
    val conversation: Conversation,
    val dialogState: D0.f0_2,
    val variant: Int
) : (D0.m_2, Int) -> Unit {
    override fun invoke(composer: D0.m_2, changed: Int) {
        // Only 0 selects the form. Every other value, including negative ones, takes the else
        // branch that wraps the form.
        when (variant) {
            0 -> {
                // In both branches, the mask test combined with C() returning true leads to P()
                // and an early return, so nothing is emitted on that pass.
                if ((changed and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return
                    }
                }
                val modifier = P0.n_2.a
                val columnModifier = androidx.compose.foundation.layout.c_2.k(modifier, 20)
                // The column uses k0.j_2.h(12) between its children, while the button row below
                // uses k0.j_2.h(10).
                val columnPolicy = k0.v_2.a(k0.j_2.h(12), P0.b_2.i0, composer, 6)
                val composerImpl = composer as D0.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = P0.a_2.c(composer, columnModifier)
                val constructor = o1.j_2.b
                composerImpl.Z()
                // The same setup runs again for the button row: m(constructor) when O is true,
                // otherwise i0(), followed by the X calls and the key-hash step.
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocalMap = o1.j_2.e
                D0.d_2.X(composer, setLocalMap, localMap)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    ComposeNodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, materialized)
                // The title text is looked up with the key "grp_edit_group_title" and drawn at
                // size 16 with C1.k.X and AppColors.titleColor().
                val title = Strings.get("grp_edit_group_title")
                val fontSize = c5.C_2.O(16)
                val fontWeight = C1.k.X
                z0.i4_2.b(title, null, AppColors.titleColor(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        199680, 0, 131026)
                val dateFormat = DateFormats.dateFormat
                val nameState = this.nameState
                val name = nameState.getValue() as String
                val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-526280842)
                var nameAction = composerImpl.L()
                val empty = D0.l_2.a
                // Only the identity check against empty guards the name callback. No g or i check
                // precedes it, unlike the save callback further down.
                if (nameAction === empty) {
                    nameAction = StateInputLambda(21, nameState)
                    composerImpl.f0(nameAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onNameChange = nameAction as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(name, onNameChange, nameModifier, false, false, null, GroupEditSingletons.firstFieldLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                val descriptionState = this.descriptionState
                // The description is read fresh on each pass. Its callback is built with 22, while
                // the name callback uses 21.
                val description = descriptionState.getValue() as String
                val descriptionModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-526273930)
                var descriptionAction = composerImpl.L()
                if (descriptionAction === empty) {
                    descriptionAction = StateInputLambda(22, descriptionState)
                    composerImpl.f0(descriptionAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onDescriptionChange = descriptionAction as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(description, onDescriptionChange, descriptionModifier, false, false, null, GroupEditSingletons.secondFieldLabel, null, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 8388536)
                val rowArrangement = k0.j_2.h(10)
                val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val rowPolicy = k0.r0_2.b(rowArrangement, P0.b_2.f0, composer, 6)
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.n()
                val rowMaterialized = P0.a_2.c(composer, rowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                D0.d_2.X(composer, setLocalMap, rowLocalMap)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    ComposeNodeHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, rowMaterialized)
                val rowScope = k0.u0_2.a
                composerImpl.V(681280643)
                var dismissAction = composerImpl.L()
                val dialogState = this.dialogState
                if (dismissAction === empty) {
                    // Dismiss captures only dialogState, so it is built once and has no input
                    // checks.
                    dismissAction = StateCallback(29, dialogState)
                    composerImpl.f0(dismissAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismissAction as () -> Unit
                composerImpl.q(false)
                // Both buttons get rowScope.b(modifier, 1.0f) with the same 1.0f.
                z0.m1_2.i(onDismiss, rowScope.b(modifier, 1.0f), false, null, null, null, null, GroupEditSingletons.dismissButtonContent, composer, 805306374, 508)
                composerImpl.V(681286248)
                val viewModel = this.viewModel
                val viewModelChanged = composerImpl.i(viewModel)
                val conversation = this.conversation
                // The save callback is rebuilt when viewModel or conversation reports a change, or
                // when L() returns empty.
                val saveChanged = viewModelChanged or composerImpl.i(conversation)
                var saveAction = composerImpl.L()
                if (saveChanged || saveAction === empty) {
                    // It receives the nameState and descriptionState objects, not the name and
                    // description strings read above.
                    val callback = ConversationStatesLambda(viewModel, conversation, nameState, descriptionState, dialogState, 8)
                    composerImpl.f0(callback)
                    saveAction = callback
                }
                @Suppress("UNCHECKED_CAST")
                val onSave = saveAction as () -> Unit
                composerImpl.q(false)
                val saveModifier = rowScope.b(modifier, 1.0f)
                val buttonDefaults = z0.D_2.a
                // The save button's colours come from z0.D_2.a with AppColors.buttonColor and 0L
                // in the remaining colour slots.
                z0.m1_2.b(onSave, saveModifier, false, null, z0.D_2.a(AppColors.buttonColor, 0L, 0L, 0L, composer, 14), null, null, null, GroupEditSingletons.confirmButtonContent,
                        composer, 805306368, 492)
                // One q(true) follows the row set up after the description field and one follows
                // the column set up at the top, innermost first.
                composerImpl.q(true)
                composerImpl.q(true)
            }
            else -> {
                if ((changed and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return
                    }
                }
                val shape = q0.e_2.a(20)
                val background = AppColors.dialogSurfaceColor()
                val viewModel = this.viewModel
                val conversation = this.conversation
                val dialogState = this.dialogState
                // Dialog surface wrapping the edit form (variant 0)
                z0.F3_2.a(null, shape, background, 0L, 0.0f, 0.0f, null,
                        L0.e_2.b(-695410771, GroupEditContent(this.nameState, this.descriptionState, viewModel, conversation, dialogState, 0), composer), composer, 12582912, 121)
            }
        }
    }
}
