/*
 * Handles two dialog buttons chosen by kind: 0 shares a payment link for the signed-in user
 * through the system share chooser, and any other value turns on the biometric lock. Both branches
 * hide the dialog first and return Unit.
 */
package app.chat.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel

class PayQrShareAction(
    val kind: Int,
    val dialogVisible: MutableState<Boolean>,
    val context: Context,
    val viewModel: ChatViewModel
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                dialogVisible.value = false
                // Without a signed-in user the uid is empty and the name falls back to "me", so
                // the text is still built and shared.
                val uid = viewModel.getSignedInUser()?.uid ?: ""
                val name = viewModel.getSignedInUser()?.name ?: "me"
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Pay me on drariTo! Scan my QR in the app or use my link: ismilepay://u/$uid ($name)"
                    )
                }
                context.startActivity(Intent.createChooser(share, "Share your drariTo Pay QR"))
            }

            else -> {
                dialogVisible.value = false
                // The lock is enabled only when it is currently off, and hasError is reset in
                // either case.
                if (!viewModel.biometricLockEnabled.value) {
                    viewModel.setBiometricLockEnabled(context, true)
                }
                viewModel.hasError.value = false
            }
        }
        return Unit
    }
}
