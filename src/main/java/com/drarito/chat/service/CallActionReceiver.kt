package com.drarito.chat.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.DisconnectCause
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Handles the Decline button of the incoming-call notification: the ringing stops and the call
 * document is marked declined, which the caller's side listens for.
 */
class CallActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.drarito.chat.ACTION_DECLINE_CALL") return
        val callId = intent.getStringExtra("callId") ?: return

        NotificationManagerCompat.from(context).cancel(DrariToMessagingService.callNotificationId(callId))
        context.stopService(Intent(context, CallForegroundService::class.java))
        DrariToConnectionService.connectionsById[callId]?.disconnectWithCause(DisconnectCause.REJECTED)
        FirebaseFirestore.getInstance().collection("calls").document(callId).update("status", "declined")
    }
}
