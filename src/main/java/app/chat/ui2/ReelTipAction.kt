package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Reel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Invoking runs the tip path for kind 0 and the reaction path for kind 1.
 */
class ReelTipAction private constructor(
    private val kind: Int,
    private val viewModel: ChatViewModel,
    private val reel: Reel,
    // Current user's uid for kind 0, the chosen emoji for kind 1.
    private val me: String,
    private val requestId: MutableState<Boolean>,
) : () -> Unit {
    /** Tip: the reel's author gets a notice, anyone else opens the tip request. */
    constructor(reel: Reel, me: String, viewModel: ChatViewModel, requestId: MutableState<Boolean>) : this(0, viewModel, reel, me, requestId)

    /** Reacts to the reel with [emoji] and closes the picker. */
    constructor(viewModel: ChatViewModel, reel: Reel, emoji: String, requestId: MutableState<Boolean>) : this(1, viewModel, reel, emoji, requestId)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The author of the reel only sees a notice; no tip request is opened.
                if (reel.authorUid == me) {
                    viewModel.showError("Your reel 💛 — viewers' tips go straight to your wallet")
                } else requestId.value = true
            }
            else -> {
                val id = reel.id
                val t = viewModel.draftText
                // Runs on the IO dispatcher in viewModelScope, so the work continues after the
                // picker closes.
                viewModel.viewModelScope.launch(Dispatchers.IO) { ChatProfileRepository.reel(id, t, me) }
                requestId.value = false
            }
        }
    }
}
