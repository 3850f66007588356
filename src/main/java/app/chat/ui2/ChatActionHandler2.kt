/*
 * Packs one of five UI callbacks into a single no-argument function object, chosen by which public
 * constructor built it. Every constructor stores its arguments in the same seven untyped slots
 * along with a kind code. invoke switches on that code and casts each slot back to the type that
 * constructor accepted. Kinds 0, 1 and 4 launch a suspend helper in a supplied scope, and kind 3
 * sends through the view model's own scope. Kind 2 only writes state. Slot names do not describe
 * their contents across kinds, so any change to a constructor must be matched in that kind's
 * branch.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Private, so each instance comes from a typed secondary constructor, and the runtime types in the
 * slots match the unchecked casts in invoke.
 */
class ChatActionHandler2 private constructor(
    private val kind: Int,
    private val scope: Any?,
    private val textState: Any?,
    private val lastSentState: Any?,
    private val input: Any?,
    private val payload: Any?,
    private val extra: Any?,
) : () -> Unit {
    /**
     * Kind 0: hides the device sheet held in textState, then runs the sheet action with the
     * context, snackbar host and boolean state.
     */
    constructor(
        textState: MutableState<DevicesSheet?>,
        lastSentState: MutableState<Boolean>,
        scope: CoroutineScope,
        payload: Context,
        input: DevicesSheet,
        extra: SnackbarHostState,
    ) : this(0, scope, textState, lastSentState, input, payload, extra)

    /**
     * Kind 1: launches a view-model action that gets the dialog callback and three boolean states.
     */
    constructor(
        scope: CoroutineScope,
        input: ChatViewModel,
        payload: () -> Unit,
        textState: MutableState<Boolean>,
        lastSentState: MutableState<Boolean>,
        extra: MutableState<Boolean>,
    ) : this(1, scope, textState, lastSentState, input, payload, extra)

    /**
     * Kind 3: sends the typed message. Note that the view model goes into the scope slot here, not
     * into input.
     */
    constructor(
        input: SnapshotStateList<String>,
        scope: ChatViewModel,
        payload: Conversation,
        textState: MutableState<String>,
        extra: List<User>,
        lastSentState: MutableState<Long>,
    ) : this(3, scope, textState, lastSentState, input, payload, extra)

    /**
     * Kind 2: applies a chosen cable plan. The scope slot holds a MutableState<Boolean> here.
     */
    constructor(
        input: CablePlan,
        textState: MutableState<CablePlan?>,
        lastSentState: MutableState<String>,
        scope: MutableState<Boolean>,
        payload: MutableState<String?>,
        extra: MutableState<Boolean>,
    ) : this(2, scope, textState, lastSentState, input, payload, extra)

    /**
     * Kind 4: submits two strings. The scope slot holds a String, and input holds the coroutine
     * scope.
     */
    constructor(
        input: CoroutineScope,
        textState: MutableState<Boolean>,
        scope: String,
        payload: String,
        extra: (String) -> Unit,
        lastSentState: MutableState<Boolean>,
    ) : this(4, scope, textState, lastSentState, input, payload, extra)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                // The id is taken from the sheet passed in, not from textState, so clearing
                // textState on the next line cannot lose it.
                val sheetId = (input as DevicesSheet).id
                (textState as MutableState<DevicesSheet?>).value = null
                val state = lastSentState as MutableState<Boolean>
                val context = payload as Context
                val snackbarHostState = extra as SnackbarHostState
                (scope as CoroutineScope).launch {
                    // Runs after the sheet is already hidden, because the launch happens after the
                    // state write above.
                    runDevicesSheetAction(context, sheetId, snackbarHostState, state)
                }
            }
            1 -> {
                val vm = input as ChatViewModel
                val firstState = lastSentState as MutableState<Boolean>
                val secondState = extra as MutableState<Boolean>
                val showDialog = payload as () -> Unit
                val selectedPlan = textState as MutableState<Boolean>
                (scope as CoroutineScope).launch {
                    performViewModelAction(vm, showDialog, selectedPlan, firstState, secondState)
                }
            }
            3 -> {
                val text = textState as MutableState<String>
                // A blank draft returns before anything is cleared, so the draft and the pending
                // mentions stay in place.
                if (text.value.isBlank()) return
                // Keeps only the selected user ids whose name still appears as "@name" in the
                // draft, and drops ids with no matching user. For example, with selected
                // ["u1","u2"], u1 named Ada and the text "hi @Ada", the result is ["u1"].
                val mentionIds = (input as SnapshotStateList<String>).filter { id ->
                    val name = (extra as List<User>).firstOrNull { it.uid == id }?.name ?: return@filter false
                    text.value.contains("@$name")
                }
                val conversation = payload as Conversation
                // The mention check above uses the untrimmed text, but the sent content is
                // trimmed.
                val content = text.value.trim()
                val vm = scope as ChatViewModel
                val senderId = vm.currentUid()
                // With no current uid nothing is sent, but the draft and the mentions are still
                // cleared below.
                if (senderId.isNotBlank() && content.isNotBlank()) {
                    vm.viewModelScope.launch {
                        sendChatMessage(conversation.id, senderId, content, mentionIds, vm)
                    }
                }
                // Cleared right after the launch, without waiting for sendChatMessage to finish.
                text.value = ""
                (input as SnapshotStateList<String>).clear()
                // The send time is stamped, in epoch milliseconds, only when a positive cooldown
                // applies.
                if (vm.sendCooldown() > 0) {
                    (lastSentState as MutableState<Long>).value = System.currentTimeMillis()
                }
            }
            2 -> {
                val countryCode = input as CablePlan
                (textState as MutableState<CablePlan?>).value = countryCode
                (lastSentState as MutableState<String>).value = countryCode.amountNaira.toString()
                // Passes the boolean in the scope slot to CablePlans.setExpanded with false, then
                // clears the string state and the other flag.
                CablePlans.setExpanded(scope as MutableState<Boolean>, false)
                (payload as MutableState<String?>).value = null
                (extra as MutableState<Boolean>).value = false
            }
            4 -> {
                val loadingState = textState as MutableState<Boolean>
                // Set before the launch, so the loading state is already true on the next frame,
                // before submitRequest starts.
                loadingState.value = true
                val first = scope as String
                val resultState = lastSentState as MutableState<Boolean>
                val second = payload as String
                val onResult = extra as (String) -> Unit
                (input as CoroutineScope).launch {
                    submitRequest(first, second, onResult, loadingState, resultState)
                }
            }
        }
    }
}
