package app.chat.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

/** A new user, signed in with a stored backend session, opening [route] with [args]; returns the uid, the scenario and the view model. */
fun openRoute(route: String, vararg args: Pair<String, String>): Triple<String, ActivityScenario<MainActivity>, ChatViewModel> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val auth = FirebaseAuth.getInstance()
    val uid = runBlocking { auth.createUserWithEmailAndPassword("ada${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
    storeSession()
    app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    val scenario = ActivityScenario.launch<MainActivity>(routeIntent(route, *args))
    lateinit var vm: ChatViewModel
    scenario.onActivity {
        vm = ViewModelProvider(it)[ChatViewModel::class.java]
    }
    return Triple(uid, scenario, vm)
}

/**
 * Stores the signed-in Firebase user's backend session (none without one) as the program's sign-in keeps it, and a
 * profile named Ada where the user has none, so that the start restores that user.
 */
fun storeSession() = runBlocking {
    val user = FirebaseAuth.getInstance().currentUser ?: return@runBlocking
    val profile = FirebaseFirestore.getInstance().collection("users").document(user.uid)
    if (!profile.get().await().exists()) profile.set(mapOf("uid" to user.uid, "name" to "Ada")).await()
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("drarito_backend_session", 0).edit()
        .putString("xmpp_token", user.getIdToken(false).await().token).putString("firebase_uid", user.uid).putString("phone", "").commit()
}

/**
 * MainActivity's launch intent that opens [route] with [args]: the destination link that the
 * app's NavController follows when it sets its graph (NavDeepLinkBuilder's form: the root graph,
 * then the route's destination).
 */
fun routeIntent(route: String, vararg args: Pair<String, String>): Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, NavDestination.createRoute(route).hashCode()))
    .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, bundleOf(*args))

/** Waits up to ten seconds for a node whose text holds [text]. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Empties FileProvider's static cache of the roots it resolved: each Robolectric test has its own data folder, so a root
 * an earlier test cached would not hold this one's files.
 */
fun forgetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
