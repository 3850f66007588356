package app.assistant

import app.api.resolveBaseUrl
import com.drarito.chat.data.model.NigerianLanguage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

private const val OPENROUTER_API_KEY = "YOUR_OPENROUTER_API_KEY"

/** The assistant's language model, reached through OpenRouter's chat completions API. */
object AiClient {
    private val http = OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()

    /** The model's answer to [user] under the instructions [system]; null when there is none. */
    @JvmStatic
    fun complete(system: String, user: String): String? = chat(listOf("system" to system, "user" to user))

    /** Sends the (role, text) turns and returns the first choice's text, or null on any failure. */
    fun chat(turns: List<Pair<String, String>>): String? = try {
        val messages = JSONArray()
        turns.forEach { (role, text) -> messages.put(JSONObject().put("role", role).put("content", text)) }
        val body = JSONObject().put("model", "openrouter/auto").put("messages", messages)
        val request = Request.Builder()
            .url(resolveBaseUrl("https://openrouter.ai/api/v1") + "/chat/completions")
            .header("Authorization", "Bearer $OPENROUTER_API_KEY")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            JSONObject(response.body?.string().orEmpty()).getJSONArray("choices").getJSONObject(0)
                .getJSONObject("message").getString("content").trim().ifBlank { null }
        }
    } catch (_: Exception) {
        null
    }
}

/** The assistant's reply to a chat; [history] pairs each text with whether the user sent it. */
fun OpenRouterChatCall(history: List<Pair<Boolean, String>>): String? = AiClient.chat(
    listOf("system" to "You are the AI assistant in drariTo Chat, a Nigerian messaging app. Answer briefly and helpfully.") +
        history.map { (fromUser, text) -> (if (fromUser) "user" else "assistant") to text }
)

/** [text] in each Nigerian language that the model translated it into. */
fun TranslationCall(text: String): Map<NigerianLanguage, String> =
    NigerianLanguage.values().filter { it != NigerianLanguage.NONE }.mapNotNull { language ->
        AiClient.complete(
            "Translate the text into ${language.label}. Return ONLY the translated text. Keep emojis and names unchanged.",
            text
        )?.let { language to it }
    }.toMap()

/** A short reply that [name] could send to [text]; null when the model gives none. */
fun generateSaAlSuggestion(text: String, name: String): String? = AiClient.complete(
    "Suggest a SHORT natural reply (max 2 sentences) that $name could send. Return ONLY the reply text.",
    text
)
