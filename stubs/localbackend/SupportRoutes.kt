// Part of the stand-in for the app's own REST backend (not to be had here): the support assistant
// (/wallet/support/categories, /wallet/support/chat/start, .../message, .../transfer) and the
// support agents that operators assign to each category (/wallet/admin/support/roles), kept in
// memory. A category's questions and answers are the operators' active FAQs of that category
// (Admin.kt's store, filled through admin_faq). It runs no language model: a message gets the
// answer of the category's FAQ entry whose question shares a word with it; a transfer succeeds
// when the category has an agent.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object SupportRoutes {
    /** The labels and descriptions of support categories (key, label, description); a test adds them. */
    val categories = mutableListOf<JSONObject>()

    /** The category key of each started chat, by its id. */
    private val chats = HashMap<Int, String>()

    /** The support agents: the assignment's id, a category key (role type) and the agent's user id. */
    private val agents = mutableListOf<Triple<String, String, String>>()

    fun route(call: Call): JSONObject? {
        if (call.segments.take(4) == listOf("wallet", "admin", "support", "roles")) {
            if (call.user !in LocalBackend.operators) throw HttpError(403, "operators only")
            if (call.method == "POST") agents += Triple(LocalBackend.newCode(), call.body.optString("role_type"), call.body.optString("user_id"))
            if (call.method == "DELETE" && !agents.removeIf { it.first == call.segments.getOrNull(4) }) throw HttpError(404, "no such role")
            return JSONObject().put("roles", JSONArray(agents.map { JSONObject().put("id", it.first).put("role_type", it.second).put("phone", it.third) }))
        }
        if (call.segments.take(2) != listOf("wallet", "support")) return null
        call.user
        return when (call.segments.drop(2)) {
            listOf("categories") -> JSONObject().put("categories", JSONArray(withFaqs()))
            listOf("chat", "start") -> {
                val id = LocalBackend.newId().toInt()
                chats[id] = call.body.optString("role_type")
                JSONObject().put("conversation", JSONObject().put("id", id)).put("messages", JSONArray())
            }
            listOf("chat", "message") -> {
                val key = chats[call.body.optInt("conversation_id")] ?: throw HttpError(404, "no such chat")
                val category = withFaqs().firstOrNull { it.optString("key") == key }
                val faq = category?.optJSONArray("faq") ?: JSONArray()
                val words = call.body.optString("message_text").lowercase().split(Regex("\\W+")).filter { it.length > 2 }
                val match = (0 until faq.length()).map { faq.getJSONObject(it) }
                    .firstOrNull { entry -> words.any { it in entry.optString("q").lowercase() } }
                JSONObject().put("bot_reply", match?.optString("a")
                    ?: "No answer in the ${category?.optString("label") ?: key} questions yet. Reply \"transfer agent\" to reach a live agent.")
            }
            listOf("chat", "transfer") -> {
                val key = chats[call.body.optInt("conversation_id")] ?: throw HttpError(404, "no such chat")
                JSONObject().put("transferred", agents.any { it.second == key })
            }
            else -> null
        }
    }

    /** Every category with a label or an active FAQ, each with its active FAQs as [{q, a}] in their order. */
    private fun withFaqs(): List<JSONObject> {
        val active = Admin.faqs.values.filter { it.optBoolean("active") }.sortedBy { it.optInt("sort_order") }
        return (categories.map { it.optString("key") } + active.map { it.optString("category") }).distinct().map { key ->
            val given = categories.firstOrNull { it.optString("key") == key }
            JSONObject().put("key", key).put("label", given?.optString("label") ?: key).put("description", given?.optString("description").orEmpty())
                .put("faq", JSONArray(active.filter { it.optString("category") == key }.map { JSONObject().put("q", it.optString("question")).put("a", it.optString("answer")) }))
        }
    }
}
