/*
 * Follows a notification reply from start to finish. A conversation document is written to
 * Firestore for the signed-up user, and DrariToMessagingService posts a message notification for
 * it. The notification's first action is then fired with typed RemoteInput text.
 * MessageActionReceiver, registered by hand, must cancel the notification and add the text to the
 * conversation's messages subcollection. The test polls that subcollection until a query returns
 * documents.
 */
package com.drarito.chat.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageActionReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The reply lands through ChatRepository.sendMessage in the Firestore stand-in.
    @Test
    fun replyFromTheNotificationIsSentToTheConversation() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret123")
        FirebaseFirestore.getInstance().collection("conversations").document("conv-5")
            .set(mapOf("participantIds" to listOf(FirebaseAuth.getInstance().currentUser!!.uid, "friend")))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Robolectric.buildService(DrariToMessagingService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("conversationId", "conv-5"))
            .create().startCommand(0, 1)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The first action on a message notification is the reply.
        val reply = notifications.getNotification("conv-5".hashCode()).actions[0]
        val typed = Intent()
        // Packs 'on my way' into the intent under the reply_text key, the way a typed reply
        // arrives.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply_text").build()), typed,
            Bundle().apply { putCharSequence("reply_text", "on my way") })

        // Robolectric registers no manifest receivers here; the app's manifest declares this one.
        context.registerReceiver(MessageActionReceiver(), IntentFilter("com.drarito.chat.ACTION_REPLY_MESSAGE"),
            Context.RECEIVER_NOT_EXPORTED)
        // When sent, the typed intent is filled into the action's PendingIntent, so the broadcast
        // carries the reply text.
        reply.actionIntent.send(context, 0, typed)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val messages = FirebaseFirestore.getInstance().collection("conversations").document("conv-5").collection("messages")
        var texts = emptyList<String?>()
        // The message can land after a delay, so the query is retried up to 100 times with a 20 ms
        // sleep each, about two seconds in all; once texts is filled, the remaining rounds do
        // nothing.
        repeat(100) {
            if (texts.isEmpty()) {
                Thread.sleep(20)
                val query = messages.get()
                shadowOf(android.os.Looper.getMainLooper()).idle()
                // The result is read only after the task completes, because reading an unfinished
                // Task's result throws.
                if (query.isComplete) texts = query.result.documents.map { it.getString("text") }
            }
        }

        assertNull(notifications.getNotification("conv-5".hashCode()))
        assertEquals(listOf("on my way"), texts)
    }
}
