/*
 * Starts a support chat for one category by posting its key and label to the server, then stores
 * the returned conversation id and message history in Compose state. When the server returns no
 * messages, it shows a local welcome message listing the category's FAQs instead. The loading flag
 * surrounds the whole call, and failures are reported through the view model.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes only to the Compose states passed in; start is a suspend function, so it must run inside
 * a coroutine.
 */
internal class SupportChatStarter(private val vm: ChatViewModel, private val c: SupportCategory, private val loading: MutableState<Boolean>, private var conversationId: MutableState<Int?>, private val messages: MutableState<List<HelpChatMessage>>, private val activeCategory: MutableState<SupportCategory?>) {


        suspend fun start() {
            loading.value = true
            try {
                val body = JSONObject().apply { put("role_type", c.key); put("subject", c.label) }
                val result = vm.sendSignal("wallet/support/chat/start", "POST", body) as JSONObject

                val convObj = result.optJSONObject("conversation")
                // A missing conversation object or an id of 0 or less leaves conversationId null.
                val cid = convObj?.optInt("id", 0) ?: 0
                conversationId.value = if (cid > 0) cid else null

                val msgsArr = result.optJSONArray("messages") ?: JSONArray()
                val initialMsgs = (0 until msgsArr.length()).map { i ->
                    val m = msgsArr.optJSONObject(i)
                    // Each field falls back to a default, so a null entry still yields a bot
                    // message with empty text.
                    val sender = m?.optString("sender_type", "bot") ?: "bot"
                    val text   = m?.optString("message_text", "") ?: ""
                    val time   = m?.optString("created_at", "") ?: ""
                    HelpChatMessage(sender, text, time)
                }
                messages.value = initialMsgs

                // No history yet: greet with the category's FAQ list
                if (messages.value.isEmpty()) {
                    val catLabel = c.label; val desc = c.description; val faqs = c.faq
                    // Numbering starts at 1, so two FAQs give "1. …" and "2. …", matching the
                    // reply-with-a-number prompt.
                    val faqList = faqs.mapIndexed { i, faq -> "${i + 1}. ${faq.question}" }
                    val welcomeMsg = "👋 Hi! I'm your Nimbus support assistant.\n\nI can help you with: $catLabel\n\n$desc\n\nHere are some common questions. Reply with a number or type your question:\n\n" + faqList.joinToString("\n")
                    messages.value = listOf(HelpChatMessage("bot", welcomeMsg, ""))
                }
                // Set only after the messages are filled, and skipped if anything above throws.
                activeCategory.value = c
            } catch (e: Exception) {
                MiscHelpers.sendMessage("Failed to start: ", e.message, vm)
            }
            // Reached after success and after a caught exception alike.
            loading.value = false
        }
}
