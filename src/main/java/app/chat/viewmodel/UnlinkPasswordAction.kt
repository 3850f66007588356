/*
 * Acts only when sign-in ended in Failure. It removes the password provider from the current
 * Firebase user, then shows an explanatory error. Unlink errors are ignored, so the message still
 * appears.
 */
package app.chat.viewmodel

import com.google.firebase.auth.FirebaseAuth
import app.api.AuthOutcome
import app.api.Failure
import kotlinx.coroutines.tasks.await

internal class UnlinkPasswordAction(
    private val authState: AuthOutcome<*>,
    private val callbacks: AuthViewModel
) {
    suspend operator fun invoke() {
        if (authState !is Failure) return
        try {
            FirebaseAuth.getInstance().currentUser?.unlink("password")?.await()
        } catch (e: Exception) {}
        callbacks.setErrorMessage("Signed in with your phone, but that email is already linked to a different account — you can add another one in Settings")
    }
}
