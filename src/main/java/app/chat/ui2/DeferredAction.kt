/*
 * Runs one of four deferred UI actions picked by the state code, and reads viewmodel and uid with
 * different casts in each branch, so a caller must pass the types that branch expects or a
 * ClassCastException is thrown.
 */
package app.chat.ui2

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation

class DeferredAction(
    private val state: Int,
    private val viewmodel: Any?,
    private val uid: Any?,
    private val flag: Boolean
) : Function0<Unit> {

    override operator fun invoke() {
        when (state) {
            0 -> {
                // Copies the string held in viewmodel into the string state, only when flag is
                // false.
                if (!flag) (uid as MutableState<String>).value = viewmodel as String
            }
            1 -> {
                val chatViewModel = viewmodel as ChatViewModel
                val conversation = uid as Conversation
                if (flag) {
                    chatViewModel.archiveConversation(conversation.id)
                } else {
                    // Updates the in-memory archived set before saving the whole set under a
                    // per-user key; a failed write is ignored, so the UI still treats the
                    // conversation as archived.
                    val id = conversation.id
                    val archivedIds = chatViewModel.archivedIdsState
                    val set = archivedIds.value + id
                    archivedIds.value = set
                    try {
                        chatViewModel.getApplication<Application>().getSharedPreferences("drarito_prefs", 0).edit()
                            .putStringSet("archived_conv_ids_" + chatViewModel.currentUid, set).apply()
                    } catch (e: Exception) {
                    }
                    chatViewModel.showError("Group archived")
                }
            }
            2 -> {
                val mutableState = uid as MutableState<Boolean>
                val n = mutableState.value
                // Acts only when the value really changes, so a repeated flag leaves the OTP,
                // country code, input and error untouched.
                if (n != flag) {
                    mutableState.value = flag
                    val autoViewModel = viewmodel as AuthViewModel
                    if (flag) {
                        autoViewModel.clearOtpState()
                    } else {
                        autoViewModel.countryCode.value = ""
                    }
                    autoViewModel.inputText.value = ""
                    autoViewModel.setErrorMessage(null)
                }
            }
            else -> {
                // Any other state: flag true turns on the camera, false turns on biometric lock
                // using uid as the Context.
                if (flag) {
                    (viewmodel as ChatViewModel).setCameraEnabled(true)
                } else {
                    (viewmodel as ChatViewModel).setBiometricLockEnabled(uid as Context, true)
                    (viewmodel as ChatViewModel).showError("\uD83D\uDD10 Biometric unlock enabled")
                }
            }
        }


    }
}
