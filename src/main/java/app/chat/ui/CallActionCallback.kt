/*
 * Runs one of several no-argument UI actions chosen by kind, using the chat view model and, for
 * some kinds, starting an activity from the given context. Kinds 0 and 2 dismiss the biometric
 * nudge. Kind 1 enables biometric lock first and then dismisses the nudge. Kind 3 opens a map and
 * kind 4 shares a payment link. Any other value turns off both camera and biometric lock.
 */
package app.chat.ui

import android.content.Context
import app.chat.viewmodel.ChatViewModel
import kotlin.jvm.functions.Function0

class CallActionCallback(
    val kind: Int,
    val context: Context,
    val viewModel: ChatViewModel,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.dismissBiometricNudge(context)
            1 -> {
                viewModel.setBiometricLockEnabled(context, true)
                viewModel.dismissBiometricNudge(context)
                viewModel.showError("🔐 Biometric unlock enabled")
            }
            2 -> viewModel.dismissBiometricNudge(context)
            3 -> {
                // With no pair set, the action does nothing; otherwise the first value is latitude
                // and the second is longitude, so a pair (12.5, 3) yields geo:12.5,3.0?q=12.5,3.0.
                val c = viewModel.callSpeakerLive.value ?: return
                val latitude = c.first.toDouble()
                val longitude = c.second.toDouble()
                val uri = android.net.Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
                // startActivity throws when no installed app handles the intent, and that failure
                // becomes an error message instead of a crash.
                try {
                    context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    viewModel.showError("No maps app available to show this")
                }
            }
            4 -> {
                // With no signed-in user, the link ends in an empty id and the name falls back to
                // "me".
                val uid = viewModel.getSignedInUser()?.uid ?: ""
                val name = viewModel.getSignedInUser()?.name ?: "me"
                val text = "Pay me on Orbit! Scan this in the app or use my link: orbitpay://u/$uid ($name)"
                val share = android.content.Intent(android.content.Intent.ACTION_SEND).apply { type = "text/plain"; putExtra(android.content.Intent.EXTRA_TEXT, text) }
                context.startActivity(android.content.Intent.createChooser(share, "Share your Orbit Pay QR"))
            }
            else -> {
                viewModel.setCameraEnabled(false)
                viewModel.setBiometricLockEnabled(context, false)
            }
        }
    }
}
