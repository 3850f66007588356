/*
 * Signs in with Firebase using the given email and the current photoUrlInput value as password,
 * then creates a session. A failure clears loading and shows the mapped error.
 */
package app.chat.viewmodel

import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.FirebaseAuth

/** Email + password login. */
suspend fun AuthViewModel.signIn(email: String) {
    return try {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, photoUrlInput.value).await()
            createSessionFromFirebase(null)
    } catch (e: Exception) {
        setLoading(false)
        setErrorMessage(mapAuthError(e))
    }
}
