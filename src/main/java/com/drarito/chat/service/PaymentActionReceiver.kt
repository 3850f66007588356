/*
 * Handles the Accept and Decline buttons of a payment notification. onReceive reads the transfer
 * id, conversation id and action, then keeps the broadcast alive with goAsync. A coroutine on the
 * IO dispatcher answers the transfer through DraritoBackendClient. On success it removes the
 * payment notification, signals the app and posts a low-priority result notice under the same
 * "pay_" id; on failure it only logs.
 */
package com.drarito.chat.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.chat.firebase.DraritoBackendClient
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

class PaymentActionReceiver : BroadcastReceiver() {

    val httpClient = OkHttpClient()
    val jsonMediaType = "application/json".toMediaType()

    override fun onReceive(context: Context, intent: Intent) {
        // Without a transfer id there is nothing to answer, so the broadcast ends at once.
        val pendingTransferId = intent.getStringExtra("pendingTransferId") ?: return
        val conversationId    = intent.getStringExtra("conversationId") ?: ""
        // Any action other than the accept action counts as a decline.
        val isAccept = intent.action == "com.drarito.chat.ACTION_ACCEPT_TRANSFER"

        // goAsync keeps the broadcast open after onReceive returns; finish in the finally block
        // closes it on success and failure alike.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The transfer is answered on the backend before the result is shown.
                DraritoBackendClient(context).respondPendingSend(pendingTransferId, isAccept)
                // Remove notification only once answered: on a failure it stays, to be tapped again.
                try { NotificationManagerCompat.from(context).cancel("pay_$conversationId".hashCode()) }
                catch (_: Exception) {}
                // The wallet changed: the app refreshes as it does for a payment push.
                ChatViewModel.notificationEvents.tryEmit(Unit)
                // The result notice opens the app with no conversation. Request code 0 is shared
                // by every result notice, which works because the intent carries no extras.
                val openIntent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                val pi = PendingIntent.getActivity(
                    context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val title = if (isAccept) "✅ Payment Accepted" else "❌ Payment Declined — Refunded"
                val body  = if (isAccept) "The money is now in the recipient's wallet."
                            else "The money has been sent back to your wallet."
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                    "pay_$conversationId".hashCode(),
                    NotificationCompat.Builder(context, "drarito_messages")
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(title).setContentText(body).setAutoCancel(true)
                        .setContentIntent(pi).setPriority(NotificationCompat.PRIORITY_LOW).build()
                )
            } catch (e: Exception) {
                // Any exception after the backend call, such as a failed notify, also ends up
                // logged here.
                Log.w("DrariToPay", "answering transfer $pendingTransferId failed: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }
}
