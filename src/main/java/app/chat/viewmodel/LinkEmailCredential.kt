/*
 * Adds an email/password sign-in to the current Firebase user and then registers the email with
 * the backend, sending any failure to the auth view model's OTP flag and toast.
 */
package app.chat.viewmodel

import app.api.AuthApi
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth

class LinkEmailCredential(
    val email: String,
    val password: String,
    val viewModel: AuthViewModel,
) {

    suspend operator fun invoke() {
        try {
            val current = FirebaseAuth.getInstance().currentUser
                ?: throw IllegalStateException("not signed in")

            // Step 1: link the password credential to the current Firebase user.
            val credential = EmailAuthProvider.getCredential(email, password)
            current.linkWithCredential(credential).await()

            // Step 2: hand a freshly refreshed ID token to the backend.
            val token = current.getIdToken(true)
                .await()
                .token
                ?: throw IllegalStateException("no ID token")

            // The token is fetched only after linking succeeds; the backend reply goes to
            // ConversationResultHandler, built from the view model, the email and 0.
            AuthApi.attachEmail(token, ConversationResultHandler(viewModel, email, 0))
        } catch (e: Exception) {
            viewModel.isOtpSent.value = false
            viewModel.setToastMessage(viewModel.mapAuthError(e))
        }
    }
}
