/*
 * Fetches the device's Firebase messaging token and hands it to the auth repository; a failure in
 * either step is silently ignored.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.messaging.FirebaseMessaging

class FetchPushTokenRoutine(
    private val repository: AuthViewModel
) {
    suspend fun run() {
        runCatching {
            val token = FirebaseMessaging.getInstance().token.await()
            repository.authRepository.updateFcmToken(token)
        }
    }
}
