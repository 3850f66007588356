/*
 * Fetches the current FCM registration token by awaiting the Task, then stores it through
 * chatRepository.updateFcmToken.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.messaging.FirebaseMessaging

class RegisterPushTokenCoroutine(private val viewModel: ChatViewModel) {

    suspend operator fun invoke() {
        try {
            val instance = FirebaseMessaging.getInstance()
            val token = instance.token.await()
            // A null token makes !! throw, and the catch below swallows that like any other
            // failure, so no update is sent.
            viewModel.chatRepository.updateFcmToken(token!!)
        } catch (ignored: Exception) {
            // Token registration failures are silently ignored
        }
    }
}
