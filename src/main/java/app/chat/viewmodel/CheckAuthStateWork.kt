/*
 * Decides the starting auth state from the saved backend session. Without a stored token the user
 * is unauthenticated. With a phone and Firebase uid, it shows any matching stored user at once,
 * then makes sure a Firebase session exists before passing the user to handleVerifiedUser.
 */
package app.chat.viewmodel

import app.api.FirebaseSessionRestorer
import com.google.firebase.auth.FirebaseAuth
import com.drarito.chat.data.model.AuthState

internal class CheckAuthStateWork(
    private val viewModel: AuthViewModel
) {
    suspend operator fun invoke() {
        val ctx = viewModel.context
        val prefs = ctx.applicationContext.getSharedPreferences("drarito_backend_session", android.content.Context.MODE_PRIVATE)
        val jwt = prefs.getString("xmpp_token", null)
        // A missing token ends the check here, and phone and uid are never read.
        if (jwt == null) { viewModel.authState.value = AuthState.Unauthenticated; return }
        val phone = prefs.getString("phone", null)
        val uid   = prefs.getString("firebase_uid", null)
        if (phone != null && uid != null) {
            // Show the stored user right away if it matches the saved uid.
            val existing = viewModel.getStoredUser()
            if (existing?.uid == uid) {
                viewModel.authState.value = AuthState.Authenticated(existing)
            }
            // Only restore the Firebase session when Firebase has no signed-in user.
            val firebaseAlreadySignedIn = try {
                FirebaseAuth.getInstance().currentUser != null
            } catch (_: Exception) { false }
            // If the currentUser check threw, firebaseAlreadySignedIn is false, so a restore is
            // still attempted.
            var signedIn = firebaseAlreadySignedIn
            if (!firebaseAlreadySignedIn) {
                try {
                    FirebaseSessionRestorer.restore(ctx)
                    signedIn = FirebaseAuth.getInstance().currentUser != null
                } catch (_: Exception) {}
            }
            if (!signedIn) {
                // A matching stored user that was already shown as Authenticated stays shown even
                // when Firebase is not signed in.
                if (existing == null || existing.uid != uid) {
                    viewModel.authState.value = AuthState.Unauthenticated
                }
            } else {
                viewModel.handleVerifiedUser(phone, uid, rememberMe = false)
            }
        } else {
            viewModel.authState.value = AuthState.Unauthenticated
        }
    }
}
