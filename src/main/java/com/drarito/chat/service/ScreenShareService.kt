/*
 * Keeps a screen-sharing call in the foreground by posting an ongoing, low-importance notification
 * from onCreate. The foreground state is set up before any start command is handled. The service
 * does nothing else: it cannot be bound, and the system does not restart it after killing it.
 */
package com.drarito.chat.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.drarito.chat.R

/**
 * Foreground service with `mediaProjection` type for screen-share.
 */
class ScreenShareService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val channel = NotificationChannel(
            "drarito_screen_share",
            "Screen sharing",
            NotificationManager.IMPORTANCE_LOW
        )
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(this, "drarito_screen_share")
            .setContentTitle("drariTo")
            .setContentText("Sharing your screen in a call")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .build()

        // From API 34 the media projection type is passed explicitly; earlier releases use the
        // two-argument form. Both post under the fixed id 9001.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(9001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(9001, notification)
        }
    }

    /**
     * START_NOT_STICKY: if the system kills the service, it is not recreated, so sharing does not
     * resume by itself.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
