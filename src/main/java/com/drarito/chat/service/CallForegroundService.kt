/*
 * Runs while a call is incoming or in progress: each start command posts the ongoing call
 * notification as a foreground service and, in the ringing phase, starts the shared ringtone held
 * in PlaybackFlags and attaches a Firestore listener on calls/{callId}. The registration is kept
 * in callListener so a repeated start replaces it and onDestroy removes it; onDestroy also
 * silences PlaybackFlags.
 */
package com.drarito.chat.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import app.emoji.PlaybackFlags
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.chat.firebase.SnapshotListener2
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

/**
 * Foreground service of an incoming call. In the "ringing" phase it plays the ringtone (the call
 * channel has no sound of its own) and watches the call document; the watcher stops the service
 * once the call is no longer ringing, and stopping it stops the ringtone.
 */
class CallForegroundService : Service() {

    /**
     * At most one live registration per service instance; it is replaced on every ringing start.
     */
    var callListener: ListenerRegistration? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val callId = intent?.getStringExtra("call_id")
        // Without a call id there is nothing to watch, so the service stops at once and is not
        // restarted.
        if (callId == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A start without a phase is treated as ringing.
        val phase = intent.getStringExtra("phase") ?: "ringing"
        val isVideo = intent.getBooleanExtra("is_video_call", false)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel("drarito_call_service", "Calls in progress", NotificationManager.IMPORTANCE_LOW)
        )
        val notification = NotificationCompat.Builder(this, "drarito_call_service")
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(intent.getStringExtra("caller_name") ?: "drariTo")
            .setContentText(if (isVideo) "📹 Incoming video call" else "📞 Incoming voice call")
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .build()
        // SnapshotListener2 cancels this same id when the call ends.
        if (Build.VERSION.SDK_INT >= 34) {
            // From API 34 the service type is passed to startForeground; earlier releases take
            // only the id and the notification.
            startForeground(9002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(9002, notification)
        }

        if (phase == "ringing") {
            // Locked on PlaybackFlags so two start commands cannot both see no ringtone playing
            // and start two; a ringtone already playing is left as it is.
            synchronized(PlaybackFlags) {
                if (PlaybackFlags.activePlayer?.isPlaying != true) {
                    PlaybackFlags.activePlayer = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                    PlaybackFlags.activePlayer?.play()
                }
            }
            // Removing the old registration first keeps a repeated ringing start from leaving two
            // listeners on the same document.
            callListener?.remove()
            callListener = FirebaseFirestore.getInstance().collection("calls").document(callId)
                .addSnapshotListener(SnapshotListener2<DocumentSnapshot>(phase, callId, this, 3))
        }
        // Not sticky: if the process is killed, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Stops the ringtone before the listener goes, so no ringing outlives the service.
        PlaybackFlags.silence()
        callListener?.remove()
        callListener = null
        super.onDestroy()
    }
}
