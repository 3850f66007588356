/*
 * Feeds data messages to DrariToMessagingService by starting it with a messaging-event intent,
 * then inspects what it posts through the NotificationManager shadow. Chat notifications are
 * looked up by the hashCode of the conversation id, and payment notifications by the same id with
 * 'pay_' in front. Call notifications are looked up by callNotificationId. Calls need a
 * FirebaseAuth user, so those tests sign one up, and @After signs out so no user carries over to
 * the next test.
 */
package com.drarito.chat.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrariToMessagingServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Each pair becomes a string extra; starting the service with ACTION_MESSAGING_EVENT hands
     * those extras to it as an incoming message's data.
     */
    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(DrariToMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * The saved intent is the one the notification's PendingIntent opens on tap.
     */
    private fun tapIntent(notification: Notification): Intent =
        shadowOf(notification.contentIntent).savedIntent

    private fun signIn() {
        // Creating the account signs it in; idling the main looper lets the task's callbacks run
        // before the push arrives.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("callee@example.com", "secret123")
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun chatMessagePushPostsNotificationThatOpensTheConversation() {
        push("type" to "message", "conversationId" to "conv-1", "senderName" to "Ada", "messageText" to "hello")

        // The id is conversationId.hashCode(), so one conversation has a single notification.
        val notification = notifications.getNotification("conv-1".hashCode())
        assertEquals("drarito_messages", notification.channelId)
        assertEquals("💬  Ada", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("hello", notification.extras.getString(Notification.EXTRA_TEXT))
        val tap = tapIntent(notification)
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("conv-1", tap.getStringExtra("conversationId"))
    }

    @Test
    fun mutedConversationPostsNothing() {
        // The mute key is muted_conv__ plus the conversation id and holds an end time in
        // milliseconds; here that time is a minute ahead, so the message is held back.
        context.getSharedPreferences("drarito_prefs", 0).edit()
            .putLong("muted_conv__conv-2", System.currentTimeMillis() + 60_000).commit()
        push("conversationId" to "conv-2", "messageText" to "quiet")
        assertNull(notifications.getNotification("conv-2".hashCode()))
    }

    @Test
    fun paymentPushPostsAcceptAndDeclineForThePendingTransfer() {
        push("type" to "payment", "conversationId" to "conv-3", "senderName" to "Ada",
            "amount" to "5000", "pendingTransferId" to "pt-9")

        val notification = notifications.getNotification("pay_conv-3".hashCode())
        assertEquals("drarito_payments", notification.channelId)
        // The amount string 5000 is shown as given, with the naira sign in front.
        assertEquals("₦5000 from Ada", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("💬 Ada sent you ₦5000\n\nTap Accept to receive or Decline to refund.",
            notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(listOf("Accept", "Decline"), notification.actions.map { it.title.toString() })
        // The Accept action's intent names the accept-transfer action and carries the pending
        // transfer id.
        val accept = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals("com.drarito.chat.ACTION_ACCEPT_TRANSFER", accept.action)
        assertEquals("pt-9", accept.getStringExtra("pendingTransferId"))
        assertEquals("conv-3", tapIntent(notification).getStringExtra("conversationId"))
    }

    @Test
    fun callPushRingsUntilTheCallEndsAndTapOpensTheCall() {
        signIn()
        push("type" to "call", "callId" to "call-7", "senderName" to "Ada", "callType" to "video")

        val id = DrariToMessagingService.callNotificationId("call-7")
        // The id depends only on the call id: the same call gives the same id, and another call
        // gives a different one.
        assertEquals(id, DrariToMessagingService.callNotificationId("call-7"))
        assertNotEquals(id, DrariToMessagingService.callNotificationId("call-8"))
        assertEquals("call-7", tapIntent(notifications.getNotification(id)).getStringExtra("callId"))

        // A call_end push for the same callId removes the ringing notification.
        push("type" to "call_end", "callId" to "call-7")
        assertNull(notifications.getNotification(id))
    }

    @Test
    fun callPushIsIgnoredWithoutSignedInUser() {
        // No user is signed in here, so the call push posts nothing.
        push("type" to "call", "callId" to "call-9", "senderName" to "Ada")
        assertNull(notifications.getNotification(DrariToMessagingService.callNotificationId("call-9")))
    }
}
