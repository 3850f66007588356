package app.chat.local

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import app.chat.firebase.SnapshotListener2
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.drarito.chat.MainActivity
import com.drarito.chat.service.CallActionReceiver
import com.drarito.chat.service.CallForegroundService
import com.drarito.chat.service.DrariToConnectionService
import com.drarito.chat.service.DrariToMessagingService

/** The incoming-call notification (moved out of AppUiUtils.kt, whose other members stay out). */
object AppUiUtils {
    /**
     * Posts the incoming call notification, starts the ringing foreground service
     * and watches the call document.
     */
    @JvmStatic
    fun showIncomingCallNotification(
        context: Context,
        callId: String,
        callerName: String,
        callerEmoji: String,
        isVideo: Boolean
    ) {
        val appCtx = context.applicationContext

        // Report the call to the connection service unless it is already known there
        try {
            // Reports the call only if the connection service has no entry for callId, so
            // repeated pushes for one call report it once. Any failure is ignored so the
            // notification is still posted.
            if (!DrariToConnectionService.activeConnections.containsKey(callId)) {
                CommonUtils.reportIncomingCall(appCtx, callId, callerName, isVideo)
            }
        } catch (ignored: Exception) {
        }

        // 1. Start CallForegroundService in the ringing phase
        val serviceIntent = Intent(appCtx, CallForegroundService::class.java).apply {
            putExtra("caller_name",    callerName)
            putExtra("phase",          "ringing")
            putExtra("call_id",        callId)
            putExtra("is_video_call",  isVideo)
        }
        // If the foreground service cannot start, CallFallback.handle takes over. Failures
        // there are ignored too, and the notification below is still built.
        try {
            ContextCompat.startForegroundService(appCtx, serviceIntent)
        } catch (ignored: Exception) {
            try {
                CallFallback.handle(appCtx, callId)
            } catch (alsoIgnored: Exception) {}
        }

        val nm = appCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 2. Call channel — high importance, vibration and lights, no channel sound
        val channelId = "drarito_calls_v3"
        // The channel is created only when missing. Android keeps an existing channel's
        // settings, so changing the settings here needs a new channelId.
        if (nm.getNotificationChannel(channelId) == null) {
            val ch = NotificationChannel(
                channelId,
                "Chat Calls",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableVibration(true)
                // Starts at once, then 800 ms on, 600 ms off, 800 ms on, 600 ms off.
                vibrationPattern = longArrayOf(0, 800, 600, 800, 600)
                setSound(null, null)
                enableLights(true)
                lightColor = Color.parseColor("#7B5CFA")
                setShowBadge(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = "Incoming audio/video calls"
            }
            nm.createNotificationChannel(ch)
        }

        // 3. Answer PendingIntent — opens MainActivity and asks it to accept the call
        val mainIntent = Intent(appCtx, MainActivity::class.java).apply {
            // The answer and full-screen intents target the same activity. Distinct request
            // codes (hashCode and hashCode + 2) keep them as separate PendingIntents, so
            // FLAG_UPDATE_CURRENT on one does not replace the other's extras, such as
            // autoAcceptCallId. Int overflow in "+ 2" only wraps.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("callId",             callId)
            putExtra("autoAcceptCallId",   callId)
        }
        val answerPending = PendingIntent.getActivity(
            appCtx, callId.hashCode(), mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // 4. Full-screen PendingIntent — same Activity, also used as the content intent
        val fullScreenIntent = Intent(appCtx, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("callId", callId)
        }
        val fullScreenPending = PendingIntent.getActivity(
            appCtx, callId.hashCode() + 2, fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // 5. Decline PendingIntent — sends a broadcast handled by CallActionReceiver
        val declineIntent = Intent(appCtx, CallActionReceiver::class.java).apply {
            action = "com.drarito.chat.ACTION_DECLINE_CALL"
            putExtra("callId", callId)
        }
        // The decline broadcast uses hashCode + 1 as its request code.
        val declinePending = PendingIntent.getBroadcast(
            appCtx,
            callId.hashCode() + 1,
            declineIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The title joins the emoji and the name with a space.
        val title = "$callerEmoji $callerName"
        val person = Person.Builder().setName(title).build()
        val text  = if (isVideo) "📹 Incoming video call" else "📞 Incoming voice call"

        // 6. Build the notification with the incoming-call style
        val builder = NotificationCompat.Builder(appCtx, channelId)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(false)
            .setAutoCancel(true)
            .setLights(Color.parseColor("#7B5CFA"), 300, 300)
            .setContentIntent(fullScreenPending)
            .setStyle(NotificationCompat.CallStyle.forIncomingCall(person, declinePending, answerPending))
            .setFullScreenIntent(fullScreenPending, true)

        val notification: Notification = builder.build()

        try {
            val manager = appCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The notification id is "call_$callId".hashCode(). Cancelling this notification
            // elsewhere must use the same expression. A SecurityException here is ignored.
            manager.notify("call_$callId".hashCode(), notification)
        } catch (ignored: SecurityException) {
        }

        // Watch the call document and start the watcher thread
        val registrations = arrayOfNulls<ListenerRegistration>(1)
        try {
            registrations[0] = FirebaseFirestore.getInstance()
                .collection("calls")
                .document(callId)
                .addSnapshotListener(SnapshotListener2<DocumentSnapshot>(appCtx, callId, registrations, 4))
        } catch (ignored: Exception) {
        }

        // The watcher thread starts even when the snapshot listener could not be registered.
        Thread(CallWatcherTask(appCtx, callId, registrations, 24)).start()
    }
}

object CommonUtils {
    /**
     * Reports an incoming call to the telecom framework on the account MainActivity registers;
     * DrariToConnectionService then creates its connection from these extras.
     */
    @JvmStatic
    fun reportIncomingCall(context: Context, callId: String, callerName: String, isVideo: Boolean) {
        val handle = PhoneAccountHandle(ComponentName(context, DrariToConnectionService::class.java), "drarito_self_managed_account")
        val callExtras = Bundle().apply {
            putString("callId", callId)
            putString("callerName", callerName)
            putBoolean("isVideo", isVideo)
        }
        val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        tm.addNewIncomingCall(handle, Bundle().apply { putBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS, callExtras) })
    }
}

object CallFallback {
    /** Without the ringing service the call screen opens directly, as a tap on the call would open it. */
    @JvmStatic
    fun handle(context: Context, callId: String) {
        context.startActivity(Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("callId", callId)
        })
    }
}

/** Clears an unanswered call's notification and its call-document listener after one minute. */
class CallWatcherTask(
    val context: Context,
    val callId: String?,
    val registrations: Array<ListenerRegistration?>,
    val kind: Int
) : Runnable {
    override fun run() {
        // Sleeping blocks the calling thread for 60 s, so this must not run on the main thread.
        // An interrupt during the sleep lands in the catch and skips all cleanup.
        try {
            Thread.sleep(60000L)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(DrariToMessagingService.callNotificationId(callId!!))
            // Only the first registration in the array is removed.
            registrations[0]?.remove()
        } catch (e: Exception) {
            // Ignored.
        }
    }
}
