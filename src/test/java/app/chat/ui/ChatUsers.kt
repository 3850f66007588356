package app.chat.ui

import android.app.Application
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/** Users of the stand-ins who sign up, sign in again and open a chat from MainActivity's chat list. */
class ChatUsers(private val compose: ComposeTestRule) {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val emails = mutableMapOf<String, String>()

    /** A user with a profile, signed in with a backend session and past the permissions screen; returns the uid. */
    fun signUp(name: String): String = runBlocking {
        val email = "$name${System.nanoTime()}@example.test"
        val uid = auth.createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
        emails[uid] = email
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to name)).await()
        signIn(uid)
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        uid
    }

    /** Signs [uid] in again, with its backend session. */
    fun signIn(uid: String) = runBlocking {
        auth.signInWithEmailAndPassword(emails.getValue(uid), "secret1").await()
        storeSession()
    }

    /** MainActivity for the signed-in user, with the chat list's row [row] opened. */
    fun open(row: String): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario ->
        compose.waitForText(row)
        compose.onNodeWithText(row).performClick()
    }
}
