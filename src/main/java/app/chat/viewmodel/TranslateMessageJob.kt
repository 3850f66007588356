/*
 * Translates a message's text into a map per NigerianLanguage by running TranslationCall on
 * Dispatchers.Default. Blank text yields an empty map.
 */
package app.chat.viewmodel

import app.assistant.TranslationCall
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.NigerianLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.translateMessage(message: Message): Map<NigerianLanguage, String> {
        val original = message.text
        val apiKey = "YOUR_API_KEY"
        if (apiKey.isBlank() || original.isBlank()) return emptyMap()
        return withContext(Dispatchers.Default) {
            TranslationCall(original)
        }
    }
