/*
 * Tests sign-in and account flows of AuthViewModel and ChatViewModel against Firebase Auth and
 * Firestore under Robolectric, idling the main looper before each check so posted work has run.
 * newAccount creates an account and then signs out, so the tests that use it start with no
 * signed-in user. The cases are: email sign-in routing to NeedsProfile and then to Authenticated
 * once a profile exists, the wrong-password message, saving a display name, renewing a stored
 * backend session, and an email link whose refusal leaves that email unable to sign in.
 */
package app.chat.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.AuthState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import app.api.Failure
import app.api.saveXmppToken
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelAccountTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * nanoTime keeps each email unique; the pair returned is the email and the new uid.
     */
    private fun newAccount(): Pair<String, String> = runBlocking {
        val email = "acct${System.nanoTime()}@example.com"
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        FirebaseAuth.getInstance().signOut()
        email to uid
    }

    @Test
    fun signInRoutesToProfileSetupThenMain() {
        val (email, uid) = newAccount()
        val vm = AuthViewModel(app)
        // photoUrlInput is set to the account's password before signInWithEmail; the
        // wrong-password test sets another value there and is refused.
        vm.photoUrlInput.value = "secret1"
        vm.signInWithEmail(email)
        shadowOf(Looper.getMainLooper()).idle()
        // No users document exists yet, so sign-in ends in NeedsProfile with an empty second
        // value, and it has already stored an xmpp_token.
        assertEquals(AuthState.NeedsProfile(uid, ""), vm.authState.value)
        assertFalse(vm.isLoading)
        assertNotNull(app.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).getString("xmpp_token", null))

        // Once a users document with a name exists, the same sign-in ends in Authenticated with
        // that name.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("name" to "Ada")).await() }
        vm.signInWithEmail(email)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ada", (vm.authState.value as AuthState.Authenticated).user.name)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheAppsMessage() {
        val (email, _) = newAccount()
        val vm = AuthViewModel(app)
        vm.photoUrlInput.value = "wrong12"
        vm.signInWithEmail(email)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong email or password", vm.errorMessage.value)
        assertFalse(vm.isLoading)
    }

    @Test
    fun displayNameIsSavedAndShown() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("name${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val user = FirebaseFirestore.getInstance().collection("users").document(uid)
        user.set(mapOf("name" to "Ada")).await()
        val vm = ChatViewModel(app)
        vm.loadProfile(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Runs the update directly; the toast, the Firestore document and the signed-in user's
        // name must all show the new name.
        UpdateDisplayName(uid, "Ada Obi", vm).run()
        assertEquals("Name updated!", vm.toastMessage.value)
        assertEquals("Ada Obi", user.get().await().getString("name"))
        assertEquals("Ada Obi", vm.getSignedInUser()?.name)
    }

    /**
     * Up to 250 rounds of about 20 ms; it returns quietly on timeout, so the assertions after it
     * are what fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun signInWithSessionRenewsTheStoredSession() {
        LocalBackend.start()
        val (email, uid) = newAccount()
        // Signs in only to obtain an ID token. The token is saved with saveXmppToken and a phone
        // in the session preferences, and then the user is signed out. loginWithBiometricTokens
        // must restore the Firebase user from that stored session alone, and NeedsProfile carries
        // the stored phone.
        val idToken = runBlocking { FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1").await().user!!.getIdToken(false).await().token!! }
        runBlocking { saveXmppToken(app, idToken) }
        app.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE).edit().putString("phone", "+2348030000001").commit()
        FirebaseAuth.getInstance().signOut()
        val vm = AuthViewModel(app)
        ChatViewModel(app).loginWithBiometricTokens(vm)
        idleUntil { vm.authState.value != AuthState.Loading }
        assertEquals(AuthState.NeedsProfile(uid, "+2348030000001"), vm.authState.value)
        assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        assertFalse(vm.isLoading)
    }

    @Test
    fun linkEmailThenARefusedLinkIsUnlinked() {
        LocalBackend.start()
        // Registers the custom token "custom-link" for the uid "phoneuser1", so the sign-in that
        // follows gives a user with no email.
        Tokens.register("custom-link", "phoneuser1")
        runBlocking { FirebaseAuth.getInstance().signInWithCustomToken("custom-link").await() }
        val email = "link${System.nanoTime()}@example.com"
        val vm = AuthViewModel(app)
        runBlocking { vm.linkEmailCredential(email, "secret1") }
        idleUntil { vm.linkedEmail.value != null }
        assertEquals(email, vm.linkedEmail.value)

        // A primary failure shows its own text as the toast.
        runBlocking { vm.onPrimaryOutcome(Failure("email already attached"), email) }
        assertEquals("email already attached", vm.toastMessage.value)
        val signIn = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1")
        assertFalse(signIn.isSuccessful)
        // The same failure as a secondary outcome sets the longer error message, which says that
        // the user signed in with the phone but that the email belongs to another account.
        runBlocking { vm.onSecondaryOutcome(Failure("email already attached"), email) }
        assertEquals("Signed in with your phone, but that email is already linked to a different account — you can add another one in Settings", vm.errorMessage.value)
    }
}
