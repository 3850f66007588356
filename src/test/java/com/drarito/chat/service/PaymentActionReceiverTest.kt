/*
 * Drives PaymentActionReceiver with the same broadcasts that a payment notification's Accept and
 * Decline send, against LocalBackend with registered tokens. DraritoBackendClient acts for
 * whichever token signIn stored last, so the first test makes its requests as the payer and then
 * switches to the payee before broadcasting. Each broadcast must end with an event on
 * ChatViewModel.notificationEvents, and the final balances show which transfer was taken. The
 * second test waits on the receiver's pending result to check that an unknown transfer leaves the
 * notification in place.
 */
package com.drarito.chat.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.DraritoBackendClient
import app.chat.viewmodel.ChatViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localbackend.LocalBackend
import localbackend.Tokens
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PaymentActionReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * commit() stores the token synchronously, so the very next request uses it.
     */
    private fun signIn(token: String) =
        context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).edit().putString("xmpp_token", token).commit()

    // Ben sends Ada a transfer that waits for her; her Accept or Decline on the notification answers it on
    // the backend and tells the app to refresh.
    @Test
    fun acceptAndDeclineAnswerTheTransferAndRefreshTheApp() = runBlocking {
        LocalBackend.start()
        Tokens.register("ben-token", "ben")
        Tokens.register("ada-token", "ada")
        LocalBackend.pay("ben", 10_000)
        val backend = DraritoBackendClient(context)
        signIn("ben-token")
        val send = JSONObject().put("to_firebase_uid", "ada").put("amount_kobo", 3_000)
        // Both sends are 3,000 to the same payee, which yields two separate pending transfer ids.
        val first = backend.requestJson("/wallet/pending-send", "POST", send).getString("pending_transfer_id")
        val second = backend.requestJson("/wallet/pending-send", "POST", send).getString("pending_transfer_id")
        signIn("ada-token")
        context.registerReceiver(PaymentActionReceiver(),
            IntentFilter().apply { addAction("com.drarito.chat.ACTION_ACCEPT_TRANSFER"); addAction("com.drarito.chat.ACTION_DECLINE_TRANSFER") },
            Context.RECEIVER_NOT_EXPORTED)

        for ((action, id) in listOf("ACCEPT" to first, "DECLINE" to second)) {
            // UNDISPATCHED starts collecting at once, before the broadcast is sent; withTimeout
            // fails the test if no event comes within 5 seconds.
            val refreshed = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { ChatViewModel.notificationEvents.first() } }
            context.sendBroadcast(Intent("com.drarito.chat.ACTION_${action}_TRANSFER")
                .putExtra("pendingTransferId", id).putExtra("conversationId", "c1"))
            // Idling the main looper delivers the broadcast to the receiver.
            shadowOf(Looper.getMainLooper()).idle()
            refreshed.await()
        }

        // The accepted 3,000 reaches the payee and the declined 3,000 stays with the payer, so
        // 10,000 minus 3,000 leaves 7,000.
        assertEquals(3_000L, LocalBackend.balance("ada"))
        assertEquals(7_000L, LocalBackend.balance("ben"))
    }

    // When the backend can't answer (here it knows no such transfer), the payment notification stays with its
    // Accept and Decline, to be tapped again.
    @Test
    fun aFailedAnswerKeepsThePaymentNotification() {
        LocalBackend.start()
        Tokens.register("ada-token", "ada")
        signIn("ada-token")
        // Posts a payment notification for c2, so there is one to keep or remove.
        Robolectric.buildService(DrariToMessagingService::class.java, Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("type", "payment").putExtra("conversationId", "c2").putExtra("pendingTransferId", "404")).create().startCommand(0, 1)
        val receiver = PaymentActionReceiver()
        context.registerReceiver(receiver, IntentFilter("com.drarito.chat.ACTION_ACCEPT_TRANSFER"), Context.RECEIVER_NOT_EXPORTED)

        context.sendBroadcast(Intent("com.drarito.chat.ACTION_ACCEPT_TRANSFER").putExtra("pendingTransferId", "404").putExtra("conversationId", "c2"))
        shadowOf(Looper.getMainLooper()).idle()
        // The receiver finishes its work through its pending result; waiting up to 5 seconds on
        // that future makes the check below run only after the failed answer.
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(5, TimeUnit.SECONDS)

        // A payment notification's id is the hashCode of 'pay_' plus the conversation id.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification("pay_c2".hashCode())
        assertEquals(listOf("Accept", "Decline"), notification?.actions?.map { it.title.toString() })
    }
}
