package app.chat.ui

import android.speech.tts.TextToSpeech
import app.assistant.CallNotificationManager

/** Reads received payments aloud with the device's text-to-speech. */
object SpeechManager {
    private var tts: TextToSpeech? = null

    /** Says that [amount] naira came in; false when speech cannot start. */
    fun speakReceivedAmount(amount: Long): Boolean {
        val context = CallNotificationManager.appContext ?: return false
        val text = "You received $amount naira"
        val engine = tts
        if (engine == null) {
            // The engine speaks once it is ready.
            tts = TextToSpeech(context) { status ->
                if (status == TextToSpeech.SUCCESS) tts?.speak(text, TextToSpeech.QUEUE_ADD, null, "received")
            }
            return true
        }
        return engine.speak(text, TextToSpeech.QUEUE_ADD, null, "received") == TextToSpeech.SUCCESS
    }
}
