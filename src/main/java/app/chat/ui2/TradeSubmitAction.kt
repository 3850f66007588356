/*
 * Checks a red packet request and, if it passes, launches sendRedPacket in the view model's scope;
 * each rejection reports through showError and clears sendingState.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.launch

class TradeSubmitAction(
  val walletRepository: ChatViewModel,
  val conversation: Conversation,
  val sendingState: MutableState<Boolean>
) : (Long, Int, String, String) -> Unit {
      override fun invoke(amount: Long, shares: Int, split: String, greeting: String) {
        val id = conversation.id
        // The Boolean outcome is ignored, and every completion just sets sendingState to false.
        val onDone: (Boolean) -> Unit = { sendingState.value = false }
        val xmppToken = walletRepository.getXmppToken()
        if (xmppToken == null) {
          walletRepository.showError("Not signed in to wallet"); onDone(false)
        } else if (amount > 0L && shares >= 2) {
          walletRepository.viewModelScope.launch {
            walletRepository.sendRedPacket(xmppToken, id, amount, shares, split, greeting, onDone)
          }
        } else {
          walletRepository.showError("Enter an amount and at least 2 shares"); onDone(false)
        }
      }
    }
