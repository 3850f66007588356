/*
 * Turns the chosen music, filter, text colour and audio settings into a background share of the
 * reel. The share runs as a ShareReelRoutine in the view model's scope on the IO dispatcher. A
 * message is then shown and the shared state is cleared.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ShareReelRoutine
import com.drarito.chat.data.model.Reel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReelShareHandler(
    private val viewModel: ChatViewModel,
    private val reel: Reel,
    private val sharing: MutableState<Reel?>,
) : ((String, String, String, Int, Int) -> Unit) {
    override fun invoke(musicName: String, musicUrl: String, filterId: String, textColour: Int, originalAudio: Int) {
        val uid = viewModel.currentUid
        if (uid.isNotBlank()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                ShareReelRoutine(uid, reel, musicName, musicUrl, filterId, textColour, originalAudio, viewModel).run()
            }
        }
        // These steps run right after the launch and do not wait for the routine. They also run
        // when uid is blank and nothing was launched.
        viewModel.showError("Shared to your reels ✓")
        sharing.value = null
    }
}
