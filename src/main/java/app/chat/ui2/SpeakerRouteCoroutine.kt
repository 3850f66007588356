package app.chat.ui2

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.MutableState
import app.chat.firebase.AudioRoute
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.delay

suspend fun speakerRoute(
    context: Context,
    viewModel: ChatViewModel,
    speakerOn: MutableState<Boolean>,
) {
    // Re-apply the selected route five times, 400 ms apart, whenever the
    // system speakerphone state differs from it (or is unknown).
    val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    // Five passes, 400 ms apart, span about two seconds.
    repeat(5) {
        // A null AudioManager never equals the Boolean, so the route is reapplied on every pass.
        if (am?.isSpeakerphoneOn != speakerOn.value) {
            viewModel.callManager.setAudioRoute(
                if (speakerOn.value) AudioRoute.SPEAKER else AudioRoute.EARPIECE,
            )
        }
        // delay suspends, so cancelling the caller stops any remaining passes.
        delay(400)
    }
}
