/*
 * Finishes code sign-in. On success it requires Firebase credentials in the response, saves the
 * session, signs into Firebase with the custom token, links any pending e-mail credential and
 * hands the user to handleVerifiedUser. On failure it maps the server message to user text. Early
 * exits clear loading first.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.api.AuthApi
import app.api.AuthOutcome
import app.api.AuthSuccess
import app.api.Failure
import app.api.OtpVerifyResult
import kotlinx.coroutines.tasks.await
import app.helpers.saveSessionPreferences
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun verifyCodeSignIn(
    verifyResult: AuthOutcome<OtpVerifyResult>,
    vm: AuthViewModel,
    app: Application
) {
    if (verifyResult is AuthSuccess) {
        val v = verifyResult.data
        val firebaseUid = v.firebaseUid
        val firebaseToken = v.firebaseCustomToken
        // Both values are checked before anything is saved, so a partial response leaves no stored
        // session.
        if (firebaseUid == null || firebaseToken == null) {
            vm.setLoading(false)
            vm.setErrorMessage("Signed in, but the server didn't return Firebase credentials — check FIREBASE_SERVICE_ACCOUNT_JSON is configured on the backend.")
            return
        }

        saveSessionPreferences(
            app,
            v.accountId, v.phone, v.role, v.xmppJid, v.xmppToken, firebaseUid
        )

        // The session preferences are already saved when this sign-in runs, so they stay stored if
        // it fails.
        try {
            FirebaseAuth.getInstance().signInWithCustomToken(firebaseToken).await()
        } catch (e: Exception) {
            vm.setLoading(false)
            vm.setErrorMessage("Signed in, but couldn't connect to profile storage: ${e.message}")
            return
        }

        // Link a pending e-mail/password credential to the freshly signed-in user
        vm.pendingEmailLink.value?.let { (emailTicket, code) ->
            vm.pendingEmailLink.value = null
            // The pending link is cleared before the attempt, so a failed link is not retried; its
            // error is shown but sign-in still continues.
            try {
                val fa = FirebaseAuth.getInstance().currentUser
                    ?: throw IllegalStateException("not signed in")
                val credential = EmailAuthProvider.getCredential(emailTicket, code)
                fa.linkWithCredential(credential).await()
                // Forces a token refresh so the ID token sent to attachEmail is issued after the
                // link.
                val freshIdToken = fa.getIdToken(true).await().token
                    ?: throw IllegalStateException("no ID token")
                AuthApi.attachEmail(freshIdToken, ConversationResultHandler(vm, emailTicket, 1))
            } catch (e: Exception) {
                vm.setErrorMessage(vm.mapAuthError(e))
            }
        }

        vm.viewModelScope.launch(Dispatchers.IO) { FetchPushTokenRoutine(vm).run() }
        vm.handleVerifiedUser(v.phone, firebaseUid, true)
        vm.setLoading(false)
    } else if (verifyResult is Failure) {
        vm.setLoading(false)
        vm.setErrorMessage(when {
            // Matching ignores case, e.g. "EXPIRED" also gets the expired text; any other message
            // is shown as sent.
            verifyResult.message.equals("invalid", ignoreCase = true) -> "Wrong code — try again"
            verifyResult.message.equals("expired", ignoreCase = true) -> "Code expired — request new"
            else -> verifyResult.message
        })
    } else {
        throw NoWhenBranchMatchedException()
    }
}
