package app.chat.ui2

import app.chat.ui.storeSession
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend

/** The phone of the user "Root" that [openProfileRow] signs in. */
const val ROOT_PHONE = "+2348010000001"

/**
 * MainActivity for a new user "Root" with a profile and a backend session (an operator when
 * [operator]), after a tap on the Profile tab's [row]; returns the uid and the scenario.
 */
fun ComposeTestRule.openProfileRow(row: String, operator: Boolean = true): Pair<String, ActivityScenario<MainActivity>> {
    val opened = openTab("Profile", operator)
    waitUntil(10_000) { onAllNodes(hasText(row)).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(row).performScrollTo().performClick()
    return opened
}

/** MainActivity for a new user "Root" as [openProfileRow] makes one, after a tap on the bottom [tab]. */
fun ComposeTestRule.openTab(tab: String, operator: Boolean = true): Pair<String, ActivityScenario<MainActivity>> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val auth = FirebaseAuth.getInstance()
    val uid = runBlocking {
        val uid = auth.createUserWithEmailAndPassword("root${System.nanoTime()}@example.test", "secret1").await().user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to "Root", "phone" to ROOT_PHONE)).await()
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", auth.currentUser!!.getIdToken(false).await().token).commit()
        uid
    }
    if (operator) LocalBackend.operators += uid
    app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    storeSession()
    val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
    scenario.onActivity {
    }
    waitUntil(10_000) { onAllNodes(hasText(tab)).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(tab).performClick()
    return uid to scenario
}
