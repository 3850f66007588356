package com.drarito.chat.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the Reply and Mark as read buttons of a message notification: the reply typed in the
 * notification is sent to the conversation, or the conversation is marked read. Either way the
 * notification goes.
 */
class MessageActionReceiver : BroadcastReceiver() {

    val factory = lazy { ServiceFactory() }

    override fun onReceive(context: Context, intent: Intent) {
        val conversationId = intent.getStringExtra("conversationId") ?: return
        val replyText = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("reply_text")?.toString()
        NotificationManagerCompat.from(context).cancel(conversationId.hashCode())

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = factory.value.apiClient
                if (intent.action == "com.drarito.chat.ACTION_REPLY_MESSAGE") {
                    if (!replyText.isNullOrBlank()) api.sendMessage(conversationId, replyText)
                } else {
                    api.markAsRead(conversationId)
                }
            } catch (e: Exception) {
                Log.w("DrariToMessaging", "${intent.action} for $conversationId failed: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }
}
