/*
 * Builds a reel click handler. Kind 0 toggles the music preview state when the reel has a music
 * URL. Kind 1 points the view model's comment listener at this reel and sets the shared
 * playingState to true. The argument order of the constructor used decides which kind runs.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatEventListener
import app.chat.viewmodel.ChatViewModel
import app.helpers.StringUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.drarito.chat.data.model.Reel

class ReelActions private constructor(
    private val kind: Int,                          // 0 = toggle music preview, 1 = open comments
    private val viewModel: ChatViewModel,
    private val reel: Reel,
    private val playingState: MutableState<Boolean>,
) : () -> Unit {

    /**
     * Reel first selects kind 0 (music preview); viewModel first selects kind 1 (comments).
     */
    constructor(reel: Reel, viewModel: ChatViewModel, playingState: MutableState<Boolean>)
        : this(0, viewModel, reel, playingState)

    constructor(viewModel: ChatViewModel, reel: Reel, playingState: MutableState<Boolean>)
        : this(1, viewModel, reel, playingState)

    override fun invoke() {
        when (kind) {
            0 -> {
                if (!StringUtils.isBlank(reel.musicUrl)) {
                    playingState.value = !isLiked(playingState)
                } else {
                    viewModel.showError("No preview available for this track")
                }
            }
            else -> {
                val id = reel.id
                // The listener is rebuilt only when another reel was last opened or no listener
                // exists, so reopening the same reel keeps its subscription.
                if (viewModel.lastMessage != id || viewModel.statusListener == null) {
                    // re-subscribe to the comments of this reel, newest first
                    viewModel.stopStatusListener()
                    // Cleared first so comments of the previous reel do not stay in the list.
                    viewModel.statusStates.value = emptyList()
                    viewModel.lastMessage = id
                    try {
                        viewModel.statusListener = FirebaseFirestore.getInstance()
                            .collection("reels").document(id)
                            .collection("comments")
                            .orderBy("createdAt", Query.Direction.DESCENDING)
                            .limit(100)
                            .addSnapshotListener(ChatEventListener(viewModel, id, 4))
                    } catch (e: Exception) {
                        // listener attach error is ignored
                    }
                }
                // Set whether or not the listener attached.
                playingState.value = true
            }
        }
    }
}
