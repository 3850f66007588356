package app.assistant

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** A real-time call event, from the call socket or a push message, for ChatViewModel.callSignals. */
sealed interface CallSignal

/** The callee's device received the call (it rings there). */
data class CallAnsweredSignal(val callId: String) : CallSignal

/** The callee picked up. */
data class CallAcceptedSignal(val callId: String) : CallSignal

data class CallDeclinedSignal(val callId: String) : CallSignal

data class CallBusySignal(val callId: String) : CallSignal

data class CallEndedSignal(val callId: String, val reason: String) : CallSignal

data class CallCalleeOfflineSignal(val callId: String) : CallSignal

/** Both sides are in the call's channel. */
data class CallParticipantsSignal(val callId: String) : CallSignal

/** The answer to a request to turn an audio call into a video call. */
data class VideoRequestSignal(val callId: String, val accepted: Boolean) : CallSignal

data class IncomingCallSignal(
    val callId: String,
    val callerUid: String,
    val callerName: String,
    val callerEmoji: String,
    val callerPhoto: String,
    val callType: String,
    val messageId: String,
) : CallSignal

/** A payment push to read out: [amount] received in chat [chatId]. */
data class CallPushSignal(val chatId: String, val amount: Long, val messageId: String?) : CallSignal

/** Takes down the ringing notification of a call (posted under "call_$callId".hashCode()). */
object CallNotificationManager {
    /** Set by ChatViewModel when it starts; until then there is nothing of the app's to cancel. */
    @Volatile
    var appContext: Context? = null

    fun cancelNotification(callId: String) {
        val context = appContext ?: return
        NotificationManagerCompat.from(context).cancel("call_$callId".hashCode())
    }

    fun cancelCallNotification(callId: String) = cancelNotification(callId)
}
