package app.chat.ui

import android.speech.tts.TextToSpeech
import app.assistant.CallNotificationManager

/** Reads received payments aloud with the device's text-to-speech. */
object SpeechManager {
    private var tts: TextToSpeech? = null
    private var ready: Boolean? = null
    private val pending = mutableListOf<String>()

    /** Says that [amount] naira came in; false when speech cannot start. */
    fun speakReceivedAmount(amount: Long): Boolean {
        val context = CallNotificationManager.appContext ?: return false
        val text = "You received $amount naira"
        val engine = tts
        if (engine == null || ready == false) {
            engine?.shutdown()
            ready = null
            pending.add(text)
            // The engine speaks once it is ready.
            tts = TextToSpeech(context) { status ->
                ready = status == TextToSpeech.SUCCESS
                if (ready == true) pending.forEach { tts?.speak(it, TextToSpeech.QUEUE_ADD, null, "received") }
                pending.clear()
            }
            return true
        }
        if (ready == null) {
            pending.add(text)
            return true
        }
        return engine.speak(text, TextToSpeech.QUEUE_ADD, null, "received") == TextToSpeech.SUCCESS
    }
}
