/*
 * Packs six different callbacks into one function object. The constructor used fixes variant and
 * spreads its five arguments over mainState and four untyped fields, and invoke casts those fields
 * back by variant. Variants 0 to 3 treat the argument as an l0.f_2 and emit item lists, two-tab
 * sections or a profile card into it. Variant 4 takes a Boolean cancel result, and the barcode
 * variant takes a list of Barcode objects. Changing which field a constructor fills means changing
 * the matching cast in invoke too.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import app.chat.viewmodel.ChatViewModel
import com.google.mlkit.vision.barcode.common.Barcode
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.ProfileCardContent
import scanner.BarcodeLookupTask
import util.StateUtils

// Shared body for several list-building and callback lambdas; variant selects the behaviour.
class WalletScreenBlock : (Any?) -> Any {
    /**
     * Set only by the constructors, to a value from 0 through 5; 5 reaches the else branch of
     * invoke.
     */
    val variant: Int
    /**
     * The one typed field; per variant it holds the item list, tab index, profile edit state,
     * message text or scanned barcode.
     */
    val mainState: D0.f0_2<Any?>
    /**
     * auxiliary, argument, host and payload change meaning per constructor, so each is read only
     * through the cast of its variant.
     */
    val auxiliary: Any?
    val argument: Any?
    val host: Any?
    val payload: Any?

    constructor(
        tabState: D0.f0_2<Any?>,
        firstItemsState: D0.f0_2<Any?>,
        firstFormState: D0.f0_2<Any?>,
        secondItemsState: D0.f0_2<Any?>,
        secondFormState: D0.f0_2<Any?>
    ) {
        // Variant 1: tab 0 reads auxiliary and argument, tab 1 reads host and payload.
        variant = 1
        mainState = tabState
        auxiliary = firstItemsState
        argument = firstFormState
        host = secondItemsState
        payload = secondFormState
    }

    constructor(
        itemsState: D0.f0_2<Any?>,
        text: String,
        viewModel: ChatViewModel,
        entries: List<Any?>,
        selectionState: D0.f0_2<Any?>
    ) {
        // selectionState goes to auxiliary, not payload, to match the cast in branch 0.
        variant = 0
        mainState = itemsState
        argument = text
        host = viewModel
        payload = entries
        auxiliary = selectionState
    }

    constructor(
        itemsState: D0.f0_2<Any?>,
        scope: CoroutineScope,
        viewModel: ChatViewModel,
        itemState: D0.f0_2<Any?>,
        actionState: D0.f0_2<Any?>
    ) {
        // Variant 2 keeps the coroutine scope in argument and the action state in payload.
        variant = 2
        mainState = itemsState
        argument = scope
        host = viewModel
        auxiliary = itemState
        payload = actionState
    }

    constructor(
        scope: E8.e_2,
        scannedState: D0.f0_2<Any?>,
        query: String,
        resultState: D0.f0_2<Any?>,
        statusState: D0.f0_2<Any?>
    ) {
        // Unlike variants 2 and 4, the scope sits in host here, which is where the else branch
        // launches from.
        variant = 5
        host = scope
        mainState = scannedState
        argument = query
        auxiliary = resultState
        payload = statusState
    }

    constructor(
        scope: E8.e_2,
        messageState: D0.f0_2<Any?>,
        snackbarHost: z0.r3_2,
        errorState: D0.f0_2<Any?>,
        dialogState: D0.f0_2<Any?>
    ) {
        // messageState receives the success text and errorState the failure text; dialogState is
        // cleared either way.
        variant = 4
        argument = scope
        mainState = messageState
        host = snackbarHost
        auxiliary = errorState
        payload = dialogState
    }

    constructor(
        user: User,
        avatar: Bitmap,
        context: Context,
        viewModel: ChatViewModel,
        editState: D0.f0_2<Any?>
    ) {
        // mainState here is the edit state, passed straight to ProfileCardContent.
        variant = 3
        auxiliary = user
        argument = avatar
        payload = context
        host = viewModel
        mainState = editState
    }

    override fun invoke(o: Any?): Any {
        // Each branch casts o and the fields to the types its constructor stored; a mismatch fails
        // with ClassCastException at call time.
        when (variant) {
            0 -> {
                val listScope = o as l0.f_2
                // The list is read when invoke runs, so size, keys and content types describe that
                // snapshot; keys come from IndexedKeyLambda over ItemKeyLambda.
                val value = mainState.value as List<Any?>
                val keySelector = ItemKeyLambda(10)
                val size = value.size
                val key = IndexedKeyLambda(keySelector, value, 25)
                val contentType = IndexedContentTypeLambda(value, 15)
                val text = argument as String
                val viewModel = host as ChatViewModel
                val selectionState = auxiliary as D0.f0_2<Any?>
                val entries = payload as List<Any?>
                val content = IndexedItemContent(value, text, viewModel, entries, selectionState)
                listScope.X(size, key, contentType, L0.d_2(content, true, -632812321))
                return Unit
            }
            1 -> {
                val listScope = o as l0.f_2
                // Tab 0 emits header, spacer and form, then adds a history header and rows only
                // when its list is non-empty.
                if ((mainState.value as Number).toInt() == 0) {
                    val firstItems = auxiliary as D0.f0_2<Any?>
                    val header = SectionContent(4, firstItems)
                    l0.f_2.W(listScope, null, L0.d_2(header, true, 1384491792), 3)
                    l0.f_2.W(listScope, null, WalletComposableSingletons.firstSectionSpacer, 3)
                    val firstForm = argument as D0.f0_2<Any?>
                    val form = SectionContent(5, firstForm)
                    l0.f_2.W(listScope, null, L0.d_2(form, true, -808049592), 3)
                    if (!(firstItems.value as List<*>).isEmpty()) {
                        l0.f_2.W(listScope, null, WalletComposableSingletons.firstHistoryHeader, 3)
                        // Rows are emitted from the list returned by V6.q_2.g1, not from the raw
                        // state list, and no key selector is given.
                        val list = V6.q_2.g1(firstItems.value as List<Any?>)
                        val size = list.size
                        val contentType = IndexedContentTypeLambda(list, 19)
                        val renderer = ListItemRenderer(list, 6)
                        listScope.X(size, null, contentType, L0.d_2(renderer, true, -632812321))
                    }
                }
                // This is a separate if rather than an else, so a tab value other than 0 or 1
                // shows neither section, only the bottom spacer.
                if ((mainState.value as Number).toInt() == 1) {
                    val secondItems = host as D0.f0_2<Any?>
                    val header = SectionContent(6, secondItems)
                    l0.f_2.W(listScope, null, L0.d_2(header, true, -559152121), 3)
                    l0.f_2.W(listScope, null, WalletComposableSingletons.secondSectionSpacer, 3)
                    val secondForm = payload as D0.f0_2<Any?>
                    val form = SectionContent(7, secondForm)
                    l0.f_2.W(listScope, null, L0.d_2(form, true, 1237520191), 3)
                    if (!(secondItems.value as List<*>).isEmpty()) {
                        l0.f_2.W(listScope, null, WalletComposableSingletons.secondHistoryHeader, 3)
                        val list = V6.q_2.g1(secondItems.value as List<Any?>)
                        val size = list.size
                        val contentType = IndexedContentTypeLambda(list, 20)
                        val renderer = ListItemRenderer(list, 7)
                        listScope.X(size, null, contentType, L0.d_2(renderer, true, -632812321))
                    }
                }
                // Appended last on every call, whichever tab is selected.
                l0.f_2.W(listScope, null, WalletComposableSingletons.bottomSpacer, 3)
                return Unit
            }
            2 -> {
                val listScope = o as l0.f_2
                val value = mainState.value as List<Any?>
                val size = value.size
                val contentType = IndexedContentTypeLambda(value, 21)
                val viewModel = host as ChatViewModel
                val itemState = auxiliary as D0.f0_2<Any?>
                val actionState = payload as D0.f0_2<Any?>
                val scope = argument as CoroutineScope
                val content = IndexedItemContent(value, scope, viewModel, itemState, actionState)
                listScope.X(size, null, contentType, L0.d_2(content, true, -632812321))
                return Unit
            }
            3 -> {
                val listScope = o as l0.f_2
                val user = auxiliary as User
                val viewModel = host as ChatViewModel
                val avatar = argument as Bitmap
                val context = payload as Context
                val card = ProfileCardContent(user, avatar, context, viewModel, mainState, 7)
                l0.f_2.W(listScope, null, L0.d_2(card, true, -1593492734), 3)
                return Unit
            }
            4 -> {
                // true writes the success text into mainState and launches CancelSuccessEffect;
                // false writes into the error state and launches CancelFailureEffect.
                val succeeded = o as Boolean
                val scope = argument as E8.e_2
                val snackbarHost = host as z0.r3_2
                if (succeeded) {
                    mainState.value = "Subscription cancelled \u2014 access continues until the period ends."
                    scope.launch { CancelSuccessEffect(snackbarHost) }
                } else {
                    (auxiliary as D0.f0_2<Any?>).value = "Couldn't cancel \u2014 check your connection and try again."
                    scope.launch { CancelFailureEffect(snackbarHost) }
                }
                // Runs right after launch returns, so the dialog flag clears before the snackbar
                // effect has finished.
                StateUtils.setFlag(payload as D0.f0_2<Any?>, false)
                return Unit
            }
            else -> {
                // BarcodeImageAnalyzer hands over the frame's whole barcode list; its first value
                // is the scan.
                val barcode = (o as List<*>).firstNotNullOfOrNull { (it as Barcode).rawValue } ?: ""
                // Only the first non-empty scan triggers a lookup
                if ((mainState.value as String?) == null && barcode.length > 0) {
                    // Recording the value before launching makes later frames fail the null check,
                    // so one lookup runs per scan until mainState is set back to null. For
                    // example, rawValues [null, "A"] give "A", while an empty or all-null list
                    // gives "" and does nothing.
                    mainState.value = barcode
                    val query = argument as String
                    val resultState = auxiliary as D0.f0_2<Any?>
                    val statusState = payload as D0.f0_2<Any?>
                    (host as E8.e_2).launch { BarcodeLookupTask(barcode, query, resultState, statusState) }
                }
                return Unit
            }
        }
    }
}
