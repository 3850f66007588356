// Stand-in for the AI assistant's language model (OpenRouter's chat completions API), which can't
// be had here: POST <backend>/api/v1/chat/completions with an API key answers in OpenRouter's JSON
// shape. It runs no model: its answer restates the last user turn, so the app's assistant flow
// (question in, answer shown) runs end to end. LocalBackend's dispatcher hands requests here first.
package localbackend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

object AssistantRoutes {
    /** The answer for an assistant request, or null when [request] is not one. */
    fun handle(request: RecordedRequest, uid: String?): MockResponse? {
        if (request.method != "POST" || request.path?.substringBefore('?') != "/api/v1/chat/completions") return null
        val key = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        if (key.isNullOrEmpty()) return json(401, JSONObject().put("error", JSONObject().put("message", "No auth credentials found")))
        val messages = JSONObject(request.body.clone().readUtf8()).optJSONArray("messages") ?: JSONArray()
        val question = (messages.length() - 1 downTo 0).map { messages.getJSONObject(it) }
            .firstOrNull { it.optString("role") == "user" }?.optString("content")?.trim()
        if (question.isNullOrEmpty()) return json(400, JSONObject().put("error", JSONObject().put("message", "messages must hold a user turn")))
        val answer = JSONObject().put("role", "assistant").put("content", "You asked: $question")
        return json(200, JSONObject().put("choices", JSONArray().put(JSONObject().put("index", 0).put("message", answer))))
    }

    private fun json(status: Int, body: JSONObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())
}
