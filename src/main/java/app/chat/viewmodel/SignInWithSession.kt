/*
 * Finishes sign-in after OTP verification. On success it saves the session, signs into Firebase
 * with the server's custom token, registers the messaging token, and hands the profile to
 * handleVerifiedUser. On failure it shows the server's message. On both the success and failure
 * paths, loading is cleared only after the last step that can end the flow.
 */
package app.chat.viewmodel

import android.app.Application
import app.api.AuthOutcome
import app.api.AuthSuccess
import app.api.Failure
import app.api.OtpVerifyResult
import kotlinx.coroutines.tasks.await
import app.helpers.saveSessionPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

class SignInWithSession(
    private val authOutcome: AuthOutcome<OtpVerifyResult>,
    private val state: AuthViewModel,
    private val application: Application,
    private val userId: String?
) {
    suspend fun run() {
        when (authOutcome) {
            is AuthSuccess -> {
                val session = authOutcome.data
                val firebaseUid = session.firebaseUid
                val customToken = session.firebaseCustomToken
                // Both Firebase values are required; if either is missing, the session is not
                // saved and the flow stops with an error.
                if (firebaseUid == null || customToken == null) {
                    state.setLoading(false)
                    state.setErrorMessage("Signed in, but the server didn't return Firebase credentials — check FIREBASE_SERVICE_ACCOUNT_JSON is configured on the backend.")
                    return
                }
                // Preferences are written before the Firebase sign-in, so they stay stored even if
                // that sign-in later fails.
                saveSessionPreferences(application, session.accountId, session.phone, session.role, session.xmppJid, session.xmppToken, firebaseUid)
                try {
                    val currentUser = FirebaseAuth.getInstance().currentUser
                    // Custom-token sign-in is skipped when Firebase already has this uid signed
                    // in, so a repeat login does not sign in again.
                    if (currentUser?.uid != firebaseUid) {
                        FirebaseAuth.getInstance().signInWithCustomToken(customToken).await()
                    }
                } catch (e: Exception) {
                    state.setLoading(false)
                    state.setErrorMessage("Signed in, but couldn't connect to profile storage: ${e.message}")
                    return
                }
                
                // Register the FCM token for notifications
                try {
                    val token = FirebaseMessaging.getInstance().token.await()
                    state.authRepository.updateFcmToken(token)
                } catch (e: Exception) {
                    // Fail silently on FCM token update, don't block login
                }

                // A non-null userId takes precedence; otherwise the trimmed displayName from the
                // auth view model is used.
                val profile = userId ?: state.displayName.trim()
                state.handleVerifiedUser(profile, firebaseUid, rememberMe = true)
                state.setLoading(false)
            }
            is Failure -> {
                state.setLoading(false)
                state.setErrorMessage(authOutcome.message)
            }
        }
    }
}
