package app.chat.firebase

import com.google.firebase.auth.FirebaseAuth
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/** Users of the Firebase Auth stand-in for these tests: each signs up with a fresh address. */
class TestUsers {
    private val auth = FirebaseAuth.getInstance()
    private val emails = mutableMapOf<String, String>()

    /** Signs up a new user (who is then the signed-in one) and returns its uid. */
    fun signUp(name: String): String = runBlocking {
        val email = "$name-${UUID.randomUUID()}@example.test"
        auth.createUserWithEmailAndPassword(email, "secret").await().user!!.uid.also { emails[it] = email }
    }

    fun signInAs(uid: String) = runBlocking {
        auth.signOut()
        auth.signInWithEmailAndPassword(emails.getValue(uid), "secret").await()
    }
}
