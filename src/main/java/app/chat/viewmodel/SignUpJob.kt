/*
 * Finishes email sign-up after a duplicate check. A failed check stops with a connection error. An
 * existing phone account that has no email login goes down an OTP path that sets up an email link,
 * and any other duplicate is rejected with a login hint. Otherwise it creates the Firebase
 * account, sets its display name if one was typed, and hands off to createSessionFromFirebase.
 */
package app.chat.viewmodel

import app.api.AuthOutcome
import app.api.AuthSuccess
import app.api.DuplicateCheckResult
import app.api.Failure
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest

internal suspend fun signUpJob(
    validation: AuthOutcome<DuplicateCheckResult>,
    viewModel: AuthViewModel,
    email: String,
    displayName: String
) {
    // Validation gate — abort if the duplicate check could not be completed.
    when (validation) {
        is AuthSuccess -> {}
        is Failure -> {
            viewModel.setLoading(false)
            viewModel.setErrorMessage("Couldn't verify your details — check your connection and try again")
            return
        }
    }
    // Only AuthSuccess gets this far because the Failure branch returns, so data can be read
    // directly.
    val dup = validation.data
    if (dup.exists) {
        // Phone-first signer claiming an email → link instead of rejecting.
        if (dup.field == "phone" && !dup.phoneHasEmailCredential) {
            val linkEmail = email.lowercase()
            // The lowercased email and getPhotoUrlInput() are stored together in pendingEmailLink,
            // and loading stays on while the OTP request is sent for displayName.
            viewModel.pendingEmailLink.value = linkEmail to viewModel.getPhotoUrlInput()
            viewModel.phoneInput.value      = displayName
            viewModel.setLoading(true)
            viewModel.sendOtpRequest(displayName)
            return
        }
        viewModel.setLoading(false)
        viewModel.setErrorMessage(
            if (dup.field == "phone")
                "This number already has email login — log in with your email and password instead"
            else
                "An account already exists for this email — log in with your email instead"
        )
        return
    }

    try {
        val authResult = FirebaseAuth.getInstance().createUserWithEmailAndPassword(
            email,
            viewModel.getPhotoUrlInput()
        ).await()
        val firebaseUser = checkNotNull(authResult.user) { "no user returned" }
        // A display-name failure is swallowed, so an account that was already created is not
        // reported as a sign-up error.
        if (viewModel.getNameInput().isNotBlank()) {
            try {
                firebaseUser.updateProfile(
                    UserProfileChangeRequest.Builder().setDisplayName(viewModel.getNameInput().trim()).build()
                ).await()
            } catch (_: Exception) { }
        }
        viewModel.createSessionFromFirebase(displayName)
    } catch (e: Exception) {
        viewModel.setLoading(false)
        viewModel.setErrorMessage(viewModel.mapAuthError(e))
    }
}
