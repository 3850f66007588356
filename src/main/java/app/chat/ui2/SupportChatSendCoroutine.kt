/*
 * Handles one message sent in the support chat: it shows the user's text, clears the input,
 * answers in one of four ways, and clears loadingState on every way out. Text containing both
 * "transfer" and "agent" asks the server to transfer the conversation. Otherwise, a whole-word
 * yes, helped, ok or resolved gets a fixed thanks. Otherwise, a number picking an entry of the
 * matched FAQ category shows that answer locally. Anything else is posted to the server, and its
 * bot_reply is appended. Each update assigns a new List to messagesState rather than changing the
 * old one.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject
import java.util.Locale

class SupportChatSendCoroutine(
  val messageText: String,
  val walletRepository: ChatViewModel,
  val loadingState: MutableState<Boolean>,
  val messagesState: MutableState<List<HelpChatMessage>>,
  val inputState: MutableState<String>,
  val conversationIdState: MutableState<Int?>,
  val faqMatchState: MutableState<SupportCategory?>
) { suspend fun send(): Unit {
        val wallet = walletRepository; loadingState.value = true
              // The user's message is appended before any routing, so it stays visible even when a
              // later request fails.
              messagesState.value = messagesState.value + HelpChatMessage("user", messageText, "")
              inputState.value = ""
              // The transfer and agent checks are substring matches; agreement needs a whole
              // word. Locale.ROOT keeps lowercasing the same on every device locale.
              val lower = messageText.lowercase(Locale.ROOT)
              val isTransfer = lower.contains("transfer")
              val isAgent = lower.contains("agent")
              if (!(isTransfer && isAgent)) {
                // Splitting on runs of characters that are neither letters nor digits turns "ok,
                // thanks!" into [ok, thanks, ""], which counts as agreement, while "okay" does
                // not.
                val words = lower.split(Regex("[^\\p{L}\\p{N}]+"))
                val isAgree = "yes" in words || "helped" in words || "ok" in words || "resolved" in words
                if (isAgree) {
                  messagesState.value = messagesState.value + HelpChatMessage("bot", "Great! I'm glad I could help. If you have any other questions, feel free to ask. You can also start a new topic by going back to the categories list.", "")
                  loadingState.value = false
                  return
                  } else {
                  val faq = faqMatchState.value
                  if (faq != null) {
                    // A numeric reply picks the FAQ entry at that (1-based) position
                    val index = messageText.trim().toIntOrNull()
                    // With 3 entries, "2" shows faq[1], while "0", "4" or "two" fall through to
                    // the server request.
                    if (index != null && index in 1..faq.faq.size) {
                      val f = faq.faq[index - 1]
                      // The offered replies feed back into this method: "Yes, this helped" matches
                      // the yes and helped words, and "Transfer to a live agent" reaches the
                      // transfer branch.
                      messagesState.value = messagesState.value + HelpChatMessage("bot", "**" + f.question + "**\n\n" + f.answer + "\n\nDid this answer your question? Reply:\n" +
                        "• ✅ Yes, this helped\n" +
                        "• 🔧 Transfer to a live agent", "")
                      loadingState.value = false
                      return
                    }
                  }
                  try {
                    val body = JSONObject().apply {
                      put("conversation_id", conversationIdState.value)
                      put("message_text", messageText)
                    }
                    val resp = wallet.sendSignal("wallet/support/chat/message", "POST", body)
                    // A response that is not a JSONObject makes this cast throw; the catch below
                    // reports it through showError.
                    val data = resp as JSONObject
                    val reply = data.optString("bot_reply", "")
                    // optString defaults to "", so a missing or blank bot_reply adds no message.
                    if (!reply.isBlank()) {
                      messagesState.value = messagesState.value + HelpChatMessage("bot", reply, "")
                    }
                  } catch (e: Exception) {
                    walletRepository.showError("Failed: ${e.message}")
                  }
                }
                loadingState.value = false
                return
              } else {
                try {
                  val body = JSONObject().apply { put("conversation_id", conversationIdState.value) }
                  val resp = wallet.sendSignal("wallet/support/chat/transfer", "POST", body)
                  val data = resp as JSONObject
                  // A missing transferred flag counts as false and produces the no-agent message.
                  if (data.optBoolean("transferred", false)) {
                    messagesState.value = messagesState.value + HelpChatMessage("bot", "✅ You've been connected to a live agent. They'll respond shortly. Please wait...", "")
                  } else {
                    messagesState.value = messagesState.value + HelpChatMessage("bot", "I'm sorry, no live agent is available for this category right now. Please try again later or browse the FAQ answers above.", "")
                  }
                } catch (e: Exception) {
                  walletRepository.showError("Transfer failed: ${e.message}")
                }
                loadingState.value=false
              }
  }
}
