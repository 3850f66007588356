/*
 * Builds the trailing content of the chat top bar as a callable object whose invoke receives a
 * k0.t0_2 scope, a composer and an Int change mask. It follows one of two branches chosen by
 * viewModel.isSelectionMode(). In selection mode, two buttons act on viewModel.selectedItems.
 * Otherwise it shows contact buttons, indicator buttons, a menu toggle, an optional search row and
 * the menu content. Each click handler is built, stored through f0 and reused on later calls
 * unless the g or i checks on its inputs report true or L() returns D0.l_2.a. The many D0.f0_2
 * fields are shared between the buttons, the search row and TopBarMenuContent, so all of them work
 * on the same objects.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import components.ComposeNodeHelpers
import components.ViewModelStateLambda
import components.ViewModelStatesLambda
import theme.AppColors

/**
 * The D0.f0_2 fields are read on each invoke. The same objects are handed to the callbacks built
 * here, so every button works on the state this instance was given.
 */
class ChatTopBarContent(
    val viewModel: ChatViewModel,
    val selectionState: D0.f0_2,
    val user: User,
    val context: Context,
    val launcher: e.j_2,
    val selectionDialogState: D0.f0_2,
    val selectionResultState: D0.f0_2,
    val selectionMenuState: D0.f0_2,
    val contactActionState: D0.f0_2,
    val longValueState: D0.f0_2,
    val firstIndicatorDialogState: D0.f0_2,
    val countState: D0.f0_2,
    val secondIndicatorDialogState: D0.f0_2,
    val menuExpandedState: D0.f0_2,
    val searchVisibleState: D0.f0_2,
    val searchQueryState: D0.f0_2,
    val menuFirstState: D0.f0_2,
    val menuSecondState: D0.f0_2,
    val menuThirdState: D0.f0_2,
    val menuFourthState: D0.f0_2,
    val menuFifthState: D0.f0_2,
    val menuSixthState: D0.f0_2,
    val menuSeventhState: D0.f0_2
) : (k0.t0_2, D0.m_2, Int) -> Unit {
    override fun invoke(scope: k0.t0_2, composer: D0.m_2, changed: Int) {
        // When the mask test matches and C() returns true, only P() runs and nothing else is
        // emitted on this pass.
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            val viewModel = this.viewModel
            // isSelectionMode() is read once per invoke. Each branch opens with its own pair of V
            // keys, and the q calls at the end of that branch close them.
            val selectionMode = viewModel.isSelectionMode()
            // Each L() result is compared with this object by identity. A match means a callback
            // is built and passed to f0, even when no input check reported a change.
            val empty = D0.l_2.a
            if (selectionMode) {
                // Actions over the selected items
                val composerImpl = composer as D0.q_2
                composerImpl.V(-895732321)
                composerImpl.V(-2107102566)
                val selectionState = this.selectionState
                // Using `or` instead of `||` makes both g and i run on every pass, whichever of
                // them returns true.
                val firstChanged = composerImpl.g(selectionState) or composerImpl.i(viewModel)
                var firstAction = composerImpl.L()
                if (firstChanged || firstAction === empty) {
                    val selectionDialogState = this.selectionDialogState
                    val selectionResultState = this.selectionResultState
                    // The callback receives the selection, dialog and result state fields together
                    // with viewModel, so all four are fixed at the moment it is built.
                    firstAction = SelectionActionCallback(selectionState, selectionDialogState, selectionResultState, viewModel)
                    composerImpl.f0(firstAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onFirstClick = firstAction as () -> Unit
                composerImpl.q(false)
                val selectedItems = viewModel.selectedItems
                // The third argument is true only when selectedItems is non-empty. With zero
                // selected items, both selection buttons get false. With one or more, both get
                // true.
                z0.m1_2.g(onFirstClick, null, !selectedItems.isEmpty(), null, TopBarIcons.selectionPrimaryIcon, composerImpl, 196608, 26)
                composerImpl.V(-2107078346)
                var secondAction = composerImpl.L()
                // Only the identity check against empty guards this callback. No g or i check on
                // selectionMenuState comes before it.
                if (secondAction === empty) {
                    val selectionMenuState = this.selectionMenuState
                    secondAction = StateLambda(9, selectionMenuState)
                    composerImpl.f0(secondAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onSecondClick = secondAction as () -> Unit
                composerImpl.q(false)
                z0.m1_2.g(onSecondClick, null, !selectedItems.isEmpty(), null, TopBarIcons.selectionSecondaryIcon, composerImpl, 196614, 26)
                composerImpl.q(false)
            } else {
                val composerImpl = composer as D0.q_2
                composerImpl.V(-894266300)
                composerImpl.V(-2107066717)
                val user = this.user
                // The assistant conversation has no contact actions
                if (user.uid != "win_ai_assistant") {
                    composerImpl.V(-2107062619)
                    val context = this.context
                    // If context, viewModel, user or launcher reports a change, the first contact
                    // callback is rebuilt.
                    val contextChanged = composerImpl.i(context) or composerImpl.i(viewModel) or composerImpl.i(user)
                    val launcher = this.launcher
                    val firstChanged = contextChanged or composerImpl.i(launcher)
                    var firstAction = composerImpl.L()
                    if (firstChanged || firstAction === empty) {
                        val actionContext = this.context
                        val actionLauncher = this.launcher
                        val contactActionState = this.contactActionState
                        // Both contact callbacks capture the same context, viewModel, user,
                        // launcher and contactActionState. They differ only in the trailing 0 or
                        // 1.
                        val callback = ContactActionLambda(actionContext, viewModel, user, actionLauncher, contactActionState, 0)
                        composerImpl.f0(callback)
                        firstAction = callback
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onFirstClick = firstAction as () -> Unit
                    composerImpl.q(false)
                    // Unlike the selection buttons, both contact buttons pass a constant false as
                    // the third argument.
                    z0.m1_2.g(onFirstClick, null, false, null, TopBarIcons.contactPrimaryIcon, composerImpl, 196608, 30)
                    composerImpl.V(-2107053979)
                    // The four i checks are made again here rather than reusing contextChanged, so
                    // each callback has its own set of checks.
                    val secondChanged = composerImpl.i(context) or composerImpl.i(viewModel) or composerImpl.i(user) or composerImpl.i(launcher)
                    var secondAction = composerImpl.L()
                    if (secondChanged || secondAction === empty) {
                        val actionContext = this.context
                        val actionLauncher = this.launcher
                        val contactActionState = this.contactActionState
                        val callback = ContactActionLambda(actionContext, viewModel, user, actionLauncher, contactActionState, 1)
                        composerImpl.f0(callback)
                        secondAction = callback
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSecondClick = secondAction as () -> Unit
                    composerImpl.q(false)
                    z0.m1_2.g(onSecondClick, null, false, null, TopBarIcons.contactSecondaryIcon, composerImpl, 196608, 30)
                }
                composerImpl.q(false)
                val modifier = P0.n_2.a
                val measurePolicy = k0.o_2.e(P0.b_2.a, false)
                // The same sequence wraps the search row further down: read P, call n(), apply
                // P0.a_2.c to the modifier, call Z(), then call m(constructor) when O is true or
                // i0() otherwise, then the three X calls and the key-hash step.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = P0.a_2.c(composerImpl, modifier)
                val constructor = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composerImpl, setMeasurePolicy, measurePolicy)
                val setLocalMap = o1.j_2.e
                D0.d_2.X(composerImpl, setLocalMap, localMap)
                val setKeyHash = o1.j_2.g
                // applyCompositeKeyHash runs when O is true or when L() differs from
                // compositeKeyHash, so a later pass with an unchanged hash skips it.
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    ComposeNodeHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composerImpl, setModifier, materialized)
                composerImpl.V(1756686733)
                // The first indicator button appears only while readLong returns more than 0. For
                // example, 5 shows it, while 0 or any negative value hides it.
                val longValue = StateAccessors.readLong(longValueState)
                val firstIndicatorDialogState = this.firstIndicatorDialogState
                if (longValue > 0L) {
                    composerImpl.V(1756688919)
                    var firstIndicatorAction = composerImpl.L()
                    if (firstIndicatorAction === empty) {
                        firstIndicatorAction = StateLambda(10, firstIndicatorDialogState)
                        composerImpl.f0(firstIndicatorAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onFirstIndicatorClick = firstIndicatorAction as () -> Unit
                    composerImpl.q(false)
                    z0.m1_2.g(onFirstIndicatorClick, null, false, null, TopBarIcons.firstIndicatorIcon, composerImpl, 196614, 30)
                }
                composerImpl.q(false)
                composerImpl.V(1756706248)
                // countState must hold a Number, or the cast throws a ClassCastException. A count
                // of 3 shows the second indicator and 0 hides it. Values above the Int range are
                // truncated by toInt().
                val count = (countState.getValue() as Number).toInt()
                val secondIndicatorDialogState = this.secondIndicatorDialogState
                if (count > 0) {
                    composerImpl.V(1756708567)
                    var secondIndicatorAction = composerImpl.L()
                    if (secondIndicatorAction === empty) {
                        secondIndicatorAction = StateLambda(11, secondIndicatorDialogState)
                        composerImpl.f0(secondIndicatorAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSecondIndicatorClick = secondIndicatorAction as () -> Unit
                    composerImpl.q(false)
                    z0.m1_2.g(onSecondIndicatorClick, null, false, null, TopBarIcons.secondIndicatorIcon, composerImpl, 196614, 30)
                }
                // The menu callback is fetched through A0.d0_2.e with key 1756723437 and is then
                // checked against empty like the others.
                var menuAction = A0.d0_2.e(composerImpl, false, 1756723437)
                val menuExpandedState = this.menuExpandedState
                if (menuAction === empty) {
                    // The menu button and the dismiss callback further down both capture
                    // menuExpandedState. They are built with 12 and 13 respectively.
                    menuAction = StateLambda(12, menuExpandedState)
                    composerImpl.f0(menuAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onMenuClick = menuAction as () -> Unit
                composerImpl.q(false)
                z0.m1_2.g(onMenuClick, null, false, null, TopBarIcons.menuIcon, composerImpl, 196614, 30)
                composerImpl.V(1756733617)
                val searchVisibleState = this.searchVisibleState
                // The search row is emitted only while searchVisibleState holds true. A
                // non-Boolean value makes the cast throw.
                if (searchVisibleState.getValue() as Boolean) {
                    // Search row: icon, query field and close button
                    val rowModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.f(modifier,
                            1.0f), W0.x_2.c(W0.x_2.e, 0.95f), W0.S_2.a), 12, 6)
                    val verticalAlignment = P0.b_2.g0
                    val rowPolicy = k0.r0_2.b(k0.j_2.a, verticalAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap = composerImpl.n()
                    val rowMaterialized = P0.a_2.c(composerImpl, rowModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, setMeasurePolicy, rowPolicy)
                    D0.d_2.X(composerImpl, setLocalMap, rowLocalMap)
                    if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, setModifier, rowMaterialized)
                    val searchIcon = B.e_2.Z()
                    val iconColor = AppColors.searchIconColor()
                    z0.e1_2.b(searchIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 20), iconColor, composerImpl, 432, 0)
                    k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.r(modifier, 8))
                    val searchQueryState = this.searchQueryState
                    // The query shown is read fresh on each pass. onQueryChange receives each new
                    // string typed into the field.
                    val query = searchQueryState.getValue() as String
                    if (!(1.0f > 0.0)) {
                        val message = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f).toString()
                        throw IllegalArgumentException(message)
                    }
                    // With the constant weight of 1.0, the check above passes and the clamp keeps
                    // 1.0. Because LayoutWeightElement is created with fill set to true, the field
                    // takes the row space left after the icon, the spacer and the close button.
                    val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
                    val element = LayoutWeightElement(weight, true)
                    val textFieldDefaults = z0.c2_2.a
                    val transparent = W0.x_2.h
                    // The colours pass transparent in the third and fourth slots and 0L in every
                    // other colour slot.
                    val textFieldColors = z0.c2_2.c(0L, 0L, transparent, transparent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 2147483599)
                    composerImpl.V(-1812490731)
                    val queryChanged = composerImpl.i(viewModel)
                    var queryAction = composerImpl.L()
                    if (queryChanged || queryAction === empty) {
                        // The query callback is rebuilt when i(viewModel) returns true. It pairs
                        // viewModel with searchQueryState.
                        queryAction = ViewModelStateLambda(viewModel, searchQueryState, 16)
                        composerImpl.f0(queryAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onQueryChange = queryAction as (String) -> Unit
                    composerImpl.q(false)
                    z0.j2_2.a(query, onQueryChange, element, false, false, null, null, TopBarIcons.searchPlaceholder, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, textFieldColors, composerImpl, 12582912, 12582912, 4063096)
                    composerImpl.V(-1812462610)
                    val closeChanged = composerImpl.i(viewModel)
                    var closeAction = composerImpl.L()
                    if (closeChanged || closeAction === empty) {
                        // The close callback receives both searchVisibleState and
                        // searchQueryState, so one click has access to both the visibility and the
                        // query.
                        closeAction = ViewModelStatesLambda(viewModel, searchVisibleState, searchQueryState, 2)
                        composerImpl.f0(closeAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCloseClick = closeAction as () -> Unit
                    composerImpl.q(false)
                    z0.m1_2.g(onCloseClick, null, false, null, TopBarIcons.closeSearchIcon, composerImpl, 196608, 30)
                    // q(true) follows the row content set up after rowMaterialized. The outer node
                    // set up before the indicators gets its own q(true) at the end of this branch.
                    composerImpl.q(true)
                }
                composerImpl.q(false)
                // menuExpanded is read on each pass and given to z0.m_2.a together with
                // onMenuDismiss, which captures the same menuExpandedState.
                val menuExpanded = menuExpandedState.getValue() as Boolean
                composerImpl.V(1756804814)
                var dismissAction = composerImpl.L()
                if (dismissAction === empty) {
                    dismissAction = StateLambda(13, menuExpandedState)
                    composerImpl.f0(dismissAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onMenuDismiss = dismissAction as () -> Unit
                composerImpl.q(false)
                val menuFourthState = this.menuFourthState
                val menuFifthState = this.menuFifthState
                val menuFirstState = this.menuFirstState
                val menuSecondState = this.menuSecondState
                val menuThirdState = this.menuThirdState
                val menuSixthState = this.menuSixthState
                val menuSeventhState = this.menuSeventhState
                // TopBarMenuContent receives viewModel, user, menuExpandedState,
                // searchVisibleState, all seven menu states and both indicator dialog states. Its
                // entries therefore work on the same objects the buttons above read. It is wrapped
                // by L0.e_2.b under key 657783114.
                z0.m_2.a(menuExpanded, onMenuDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        L0.e_2.b(657783114, TopBarMenuContent(viewModel, user, menuExpandedState, searchVisibleState, menuFirstState, menuSecondState, menuThirdState,
                                firstIndicatorDialogState, menuFourthState, menuFifthState, menuSixthState, menuSeventhState, secondIndicatorDialogState), composerImpl),
                        composerImpl, 48, 2044)
                composerImpl.q(true)
                composerImpl.q(false)
            }
        }
    }
}
