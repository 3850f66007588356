/*
 * Fills draftState with a translation of the given text into the selected language, or clears it.
 */
package app.chat.viewmodel

import app.assistant.TranslateCoroutine
import com.drarito.chat.data.model.NigerianLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.translateText(text: String) {
        val defaultApiKey = "YOUR_API_KEY"
        val apiKey = defaultApiKey
        // The 700 ms wait comes before any check, so the language used is the one selected after
        // the wait.
        delay(700)
        // Don't translate if field is empty, no key, or language is "none"
        if (text.isBlank()) { draftState.value = ""; return }
        val lang = selectedLanguage.value
        // Blank text, a blank key or NONE all leave an empty draft rather than the untranslated
        // text.
        if (apiKey.isBlank() || text.isBlank() || lang == NigerianLanguage.NONE) {
            draftState.value = ""
            return
        }
        // TranslateCoroutine runs as the coroutine block on Dispatchers.Default. A null result
        // also clears the draft.
        val translated = withContext(Dispatchers.Default, TranslateCoroutine(lang, text, null) as suspend CoroutineScope.() -> String?)
        draftState.value = translated ?: ""
    }
