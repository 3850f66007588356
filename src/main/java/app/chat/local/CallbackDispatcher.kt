/*
 * Routes a one-argument callback to one of nineteen numbered actions, or to a fallback, chosen by
 * kind. The two captured values are cast to whatever that action needs. Several actions add rows
 * to a LazyListScope. Others update Compose state, call into chat or auth view models, or launch
 * coroutines in viewModelScope. The caller must pair each kind with values of the matching types.
 */
package app.chat.local

import D0.d0_2
import L0.d_2
import V6.q_2
import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.api.AuthOutcome
import app.api.ResponseMapper
import app.chat.ui.ListIndexProbe
import app.chat.ui2.BillCategory
import app.chat.ui2.CameraPreviewSetup
import app.chat.ui2.ChatListItemRenderer2
import app.chat.ui2.ComposeSlotRenderer
import app.chat.ui2.ExchangeScreenLambda
import app.chat.ui2.ItemAccessor
import app.chat.ui2.ListItemAccessor
import app.chat.ui2.ListItemGetter
import app.chat.ui2.MediaPickerScreen
import app.chat.ui2.MiscHelpers
import app.chat.ui2.PropertyExtractor
import app.chat.ui2.SelectorLambda
import app.chat.ui2.UserRowContent
import app.chat.ui2.filterPresets
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.GroupPhotoUpdate
import app.chat.viewmodel.VerifyCodeSignIn
import app.compose.animation.ItemSelectedCallback
import app.core.ValueHelpers
import app.emoji.ProductListContent
import app.entrystore.EntryStoreOps
import app.lifecycle.StateLifecycleObserver
import app.liststore.ListStoreOps
import app.scan.ScanResult
import chat.ui.list.ChatListRenderer
import chat.ui.list.DisposableHandle
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.ScheduleEntry
import com.drarito.chat.data.model.Space
import com.drarito.chat.data.model.User
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback; [kind] selects the action and how the captured
 * [first] and [second] values are used.
 */
class CallbackDispatcher(val kind: Int, val first: Any, val second: Any) : Function1<Any?, Any?> {
    /**
     * Every cast happens here, on each call. A kind paired with captured values or an input of the
     * wrong type throws ClassCastException only when the callback fires. Kinds 0, 1 and 11 return
     * a value of their own; every other branch ends at the final return of Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 pass the captured store and list to the matching helper, with the
            // input used as the continuation. They return its result unchanged, so a suspend-style
            // result reaches the caller as is.
            0 -> return ListStoreOps.applyItems(first as ListStore, second as ArrayList<*>, input as Continuation<*>)
            1 -> return EntryStoreOps.applyItems(first as EntryStore, second as ArrayList<*>, input as Continuation<*>)
            2 -> {
                val layer = input as GraphicsLayerScope
                // The first state's number goes to one layer setter. The second state is read
                // twice, once for each of the other two setters, and both take its value as a
                // float.
                layer.b(((first as State<*>).value as Number).toFloat())
                val reader = second as State<*>
                layer.k((reader.value as Number).toFloat())
                layer.o((reader.value as Number).toFloat())
            }
            3 -> {
                val scope = input as LazyListScope
                val shared = first as MutableState<*>
                // The list is read from the shared state once, so the item count and the key,
                // option and content helpers all use the same list for this call.
                val items = shared.value as List<*>
                val hasher = ItemSelectedCallback(16, ResponseMapper(25), items)
                val opt = ListIndexProbe(items, 2)
                val captured = second as Function2<*, *, *>
                val block = ProductListContent(items, captured, 0)
                scope.items(items.size, hasher, opt, d_2(block, true, -632812321))
            }
            4 -> {
                val item = first as BillCategory
                val input2 = input as String
                // For the "cable_tv" category the typed text is stored as typed. Other
                // categories keep digits only, so "12-34a" becomes "1234".
                if (item.id != "cable_tv") {
                    // Keep only the digits of the typed text.
                    val filtered = StringBuilder()
                    for (i in 0 until input2.length) {
                        val element = input2.get(i)
                        if (element.isDigit()) {
                            filtered.append(element)
                        }
                    }
                    (second as MutableState<String>).value = filtered.toString()
                } else {
                    (second as MutableState<String>).value = input2
                }
            }
            5 -> {
                val event = input as ScanResult
                // Nothing happens when the scan result has no code. Otherwise the view model gets
                // the code before the success callback runs.
                event.code?.let { code ->
                    val viewModel = first as ChatViewModel
                    val onScanSuccess = second as Function0<*>
                    viewModel.onQrCodeScanned(code)
                    onScanSuccess.invoke()
                }
            }
            6 -> {
                val scope2 = input as LazyListScope
                val rows = first as List<*>
                // One row per element of the captured list. There is no key function, so rows are
                // keyed by their position.
                scope2.items(rows.size, null, ListItemAccessor(rows, 1), d_2(UserRowContent(rows, second as SnapshotStateList<*>, 1), true, -632812321))
            }
            7 -> {
                val scope3 = input as LazyListScope
                val data = first as List<*>
                // The row count comes from the list returned by q_2.L0, while the renderer
                // receives both that list and the original data.
                val shown = q_2.L0(data)
                val callback = second as Function1<*, *>
                val rowSlot = ChatListRenderer(shown, data, callback, 2)
                scope3.items(shown.size, null, ListItemAccessor(shown, 10), d_2(rowSlot, true, -632812321))
            }
            8 -> {
                val entry = second as ScheduleEntry
                val id = entry.id
                val entries = (first as ChatViewModel).pendingQueue
                // Toggle the enabled flag of the entry with the same id.
                val iterator = entries.iterator()
                // index counts the entries passed before a match, and running out of entries sets
                // it to -1. With ids a, b and c and a target of b, the loop stops at index 1. Only
                // the first entry with a matching id is toggled.
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if ((iterator.next() as ScheduleEntry).id == id) {
                        break
                    }
                    index++
                }
                // A missing id leaves the queue untouched. Otherwise the entry is replaced by a
                // copy through set rather than changed in place.
                if (index >= 0) {
                    entries.set(index, (entries.get(index) as ScheduleEntry).copy(enabled = !(entries.get(index) as ScheduleEntry).enabled))
                }
            }
            9 -> {
                // A null Uri does nothing. Otherwise the photo update runs as a coroutine in the
                // view model's scope, so it is cancelled when that view model is cleared.
                val updated = input as Uri?
                if (updated != null) {
                    val conversationId = (second as Conversation).id
                    val viewModel = first as ChatViewModel
                    viewModel.viewModelScope.launch(block = GroupPhotoUpdate(null, updated, conversationId, viewModel))
                }
            }
            // Only the digits of the typed text are appended, so "12 34-56" contributes "123456".
            // The builder is then finished by MiscHelpers.finishBuilder, and the result is stored
            // as the code.
            10 -> {
                val sb = input as String
                val filtered2 = ValueHelpers.newCheckedBuilder(sb, "input")
                for (i2 in 0 until sb.length) {
                    val element2 = sb.get(i2)
                    if (element2.isDigit()) {
                        filtered2.append(element2)
                    }
                }
                val otpCode: String = MiscHelpers.finishBuilder(6, "toString(...)", filtered2)
                val viewModel = first as AuthViewModel
                viewModel.codeInput = otpCode
                // The completion callback runs only when the stored code reads back exactly six
                // characters long. A stored "123456" fires it; "12345" does not.
                if (viewModel.codeInput.length == 6) {
                    (second as Function0<*>).invoke()
                }
            }
            11 -> {
                val currentTick = second as MutableState<*>
                val observer = StateLifecycleObserver(currentTick, 4)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // The observer is added to the owner's lifecycle. A handle built from that same
                // owner and observer is this branch's result instead of Unit.
                return DisposableHandle(12, owner, observer)
            }
            12 -> {
                val scope4 = input as LazyListScope
                // Items come from the shared filterPresets list, not from the input, and the key
                // and content helpers are built over that same list.
                val currentFilter = filterPresets
                val keyLambda = SelectorLambda(24)
                val reel = second as Reel
                val selected = first as MutableState<*>
                scope4.items(currentFilter.size, ItemAccessor(4, keyLambda, currentFilter), ListItemGetter(currentFilter, 3), d_2(ChatListRenderer(currentFilter, selected, reel, 4), true, -632812321))
            }
            13 -> {
                val scope5 = input as LazyListScope
                val space = first as Space
                // A single leading item for the space is emitted before one item per request, so
                // requests start at the second position of the list.
                scope5.item(content = d_2(ExchangeScreenLambda(space, 4), true, -153327878))
                val exchanges = second as MutableState<*>
                val requests = exchanges.value as List<*>
                val filter = PropertyExtractor(3)
                scope5.items(requests.size, ItemAccessor(11, filter, requests), ListItemGetter(requests, 9), d_2(ChatListItemRenderer2(requests, 15), true, -632812321))
            }
            14 -> {
                MediaPickerScreen.applyState(first as MutableState<*>, second as d0_2)
            }
            15 -> {
                val scope6 = input as LazyListScope
                val reactions = first as SnapshotStateList<*>
                // One item per reaction, followed by one trailing item built from the second
                // captured state.
                scope6.items(reactions.size, null, ListItemGetter(reactions, 14), d_2(UserRowContent(reactions, reactions, 2), true, -1091073711))
                scope6.item(content = d_2(ComposeSlotRenderer(1, second as MutableState<*>), true, 2063123078))
            }
            16 -> {
                val checked = input as Boolean
                val user = first as User
                val state = second as MutableState<Set<Any?>>
                // Checking adds the user's uid to the set, and unchecking removes it. Adding a uid
                // already present, or removing an absent one, yields an equal set. A new set is
                // assigned rather than the old one being mutated.
                val updated = if (checked) {
                    state.value + user.uid
                } else {
                    state.value - user.uid
                }
                state.value = updated
            }
            17 -> {
                val result2 = input as AuthOutcome
                val viewModel = first as AuthViewModel
                val ctx = second as Application
                // The sign-in coroutine starts on Dispatchers.Main.immediate. When invoked on the
                // main thread, it begins running without first being posted.
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate, block = VerifyCodeSignIn(result2, viewModel, ctx, null))
            }
            18 -> {
                (first as ChatViewModel).sendMessage(second as String)
            }
            else -> {
                // Any kind outside 0 to 18 lands here. A non-blank app id is saved under
                // "agora_app_id" with apply, which writes asynchronously. The camera setup is then
                // invoked with the id in every case, including null or blank.
                val appId = input as String?
                if (appId != null && !appId.isBlank()) {
                    ((first as ChatViewModel).chatGateway as SharedPreferences).edit().putString("agora_app_id", appId).apply()
                }
                (second as CameraPreviewSetup).invoke(appId)
            }
        }
        return Unit
    }
}
