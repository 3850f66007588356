/*
 * Performs one of three UI actions chosen by kind, using liveId as the payload and inputState as
 * the Compose state it reads and resets. Kind 0 appends liveId to the text input and clears the
 * reply target. Kind 1 applies liveId as the wallpaper of the active conversation and sets the
 * state to false. Every other kind posts a comment optimistically: it is added to the view model's
 * callParticipants list at once and then sent on the IO dispatcher.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.drarito.chat.data.model.ReelComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.postReelComment

class CommentActions(
    private val viewModel: ChatViewModel,
    private val liveId: String,
    private val inputState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {

    /**
     * Takes liveId before viewModel and always uses kind 0.
     */
    constructor(liveId: String, viewModel: ChatViewModel, inputState: MutableState<Any?>) : this(viewModel, liveId, inputState, 0)

    // kind 0 appends to the input, kind 1 applies a wallpaper, any other kind posts a live comment
    override fun invoke() {
        when (kind) {
            0 -> {
                val arg = inputState.value
                // inputState must hold a String here; a null or other value throws on the cast.
                inputState.value = (arg as String) + liveId
                viewModel.replyToState.value = null
            }
            1 -> {
                AppSettings.setWallpaper(viewModel.activeConversationId, liveId)
                inputState.value = false
            }
            else -> {
                val text = inputState.value as String
                if (!text.isBlank()) {
                    val vm = viewModel
                    val id = liveId
                    val vmUid = vm.getCurrentUid2()
                    val trimmed = text.trim().toString()
                    // A comment is built only with a non-blank uid and non-empty trimmed text, but
                    // the input is still cleared below when the text was not blank.
                    if (!vmUid.isBlank() && trimmed.length != 0) {
                        val timestamp = Timestamp.now()
                        // The local id is the prefix plus the current epoch milliseconds and marks
                        // the entry as not yet confirmed.
                        val localId = "local_" + System.currentTimeMillis()
                        val user = vm.getSignedInUser()
                        val userDisplayName = user?.name ?: "You"
                        val user2 = vm.getSignedInUser()
                        val userEmoji = user2?.emoji ?: "\ud83d\ude0a"
                        val comment = ReelComment(localId, id, vmUid, userDisplayName, userEmoji, trimmed, timestamp)
                        val list = listOf(comment)
                        val stateFlow = vm.callParticipants
                        val current = stateFlow.value
                        // Assigning a new list, rather than changing the old one, gives the
                        // StateFlow a new value to emit, so the comment appears before the server
                        // call finishes.
                        stateFlow.value = current + list
                        val scope = vm.viewModelScope
                        val dispatcher = Dispatchers.IO
                        // Runs in viewModelScope, so the post outlives the composable but stops
                        // when the view model is cleared.
                        scope.launch(dispatcher) { vm.postReelComment(id, vmUid, trimmed, timestamp, comment) }
                    }
                    inputState.value = ""
                }
            }
        }
    }
}
