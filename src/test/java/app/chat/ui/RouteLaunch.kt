package app.chat.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/** A new user, signed in with a stored backend session, opening [route]; returns the uid, the scenario and the view model. */
fun openRoute(route: String): Triple<String, ActivityScenario<MainActivity>, ChatViewModel> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val auth = FirebaseAuth.getInstance()
    val uid = runBlocking { auth.createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
    val token = runBlocking { auth.currentUser!!.getIdToken(false).await().token!! }
    runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Ada")).await() }
    app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", token).putString("firebase_uid", uid).putString("phone", "").commit()
    app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("callId", route))
    lateinit var vm: ChatViewModel
    scenario.onActivity {
        vm = ViewModelProvider(it)[ChatViewModel::class.java]
    }
    return Triple(uid, scenario, vm)
}

/** Waits up to ten seconds for a node whose text holds [text]. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
