package com.drarito.chat.service

import android.content.Context
import android.util.Log
import app.chat.firebase.ChatRepository

/**
 * Keeps the server's copy of this device's push state current: a new push token is stored on the
 * signed-in user, so pushes reach this device.
 */
class ServiceStateSyncer(val context: Context, private val apiService: ChatRepository) {

    suspend fun syncToken(token: String) {
        try {
            apiService.updateFcmToken(token)
        } catch (e: Exception) {
            Log.w("DrariToMessaging", "push token sync failed: ${e.message}")
        }
    }
}
