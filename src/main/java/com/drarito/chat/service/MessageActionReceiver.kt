package com.drarito.chat.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.drarito.chat.MainActivity

/**
 * Handles the Reply and Mark as read buttons of a message notification. Both dismiss the
 * conversation's notification; Reply then opens the conversation to write the answer in.
 */
class MessageActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val conversationId = intent.getStringExtra("conversationId") ?: return
        NotificationManagerCompat.from(context).cancel(conversationId.hashCode())

        if (intent.action == "com.drarito.chat.ACTION_REPLY_MESSAGE") {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("conversationId", conversationId)
            })
        }
    }
}
