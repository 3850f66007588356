/*
 * Checks group settings, invite links and paid spaces by driving MainActivity under Robolectric
 * with the Compose test rule. newLoginUser creates an account with a users profile document, and
 * signInFromLogin launches the activity and signs in through the login form. Each test first seeds
 * backend state: users, a group made through ChatViewModel's repository, a space document or
 * wallet credits. It then acts through the UI inside the scenario's use block, so the activity
 * closes afterwards. Finally it checks Firestore documents or LocalBackend balances.
 */
package app.chat.ui

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user with a profile, signed up as [name] with the password "secret1"; returns the uid and the email. */
fun newLoginUser(name: String): Pair<String, String> = runBlocking {
    // The nanoTime suffix keeps emails distinct when several users are made in one run; for
    // example, "Ada" gives "ada<nanos>@example.test".
    val email = "$name${System.nanoTime()}@example.test".lowercase()
    // Creating an account with Firebase Auth also signs that account in, so the last user created
    // is the current user when later repository calls run; the !! fails the test if no user comes
    // back.
    val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").await().user!!.uid
    // The profile document is keyed by the uid and holds only uid and name.
    FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("uid" to uid, "name" to name)).await()
    uid to email
}

/** MainActivity from the login screen: [email] signs in with "secret1" and the home tabs show. */
fun ComposeTestRule.signInFromLogin(email: String): ActivityScenario<MainActivity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Signing out and clearing the session preferences makes the launch start at the login screen
    // instead of resuming a stored session; commit writes synchronously, so these values are in
    // place before the activity starts.
    FirebaseAuth.getInstance().signOut()
    app.getSharedPreferences("drarito_backend_session", 0).edit().clear().commit()
    app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    // Typing waits for the login form, since the activity renders after launch.
    waitForText("Sign in")
    // Matching the text together with a set-text action picks the editable Email field and not
    // some other node that only shows the word.
    onNode(hasSetTextAction() and hasText("Email")).performTextInput(email)
    onNodeWithText("Password").performTextInput("secret1")
    onNodeWithText("Sign in").performClick()
    // The Chats tab text marks the signed-in home; the caller owns the returned scenario and must
    // close it.
    waitForText("Chats")
    return scenario
}

/** Groups and spaces from the program's start: MainActivity under Robolectric with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GroupsSpacesStartTest {
    /**
     * The empty rule hosts no content itself; ActivityScenario launches the activity, and the rule
     * only finds and drives its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        LocalBackend.start()
        // Clearing the preferences held in AppSettings keeps a value from an earlier test out of
        // this one.
        AppSettings.preferences = null
    }

    /** A group "Book club" of the signed-in user alone; returns its id. */
    private fun bookClub(): String = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        (ChatViewModel(app).chatRepository.createGroupConversation("Book club", "", "", false, emptyList()) as Result.Success).data
    }

    /**
     * Signs in, opens the group from the chat list, then the ⋮ menu and its ⚙ entry; returns the
     * scenario so the caller closes it with use.
     */
    private fun openSettings(email: String) = compose.signInFromLogin(email).also {
        compose.waitForText("Book club")
        compose.onNodeWithText("Book club").performClick()
        compose.onNodeWithText("⋮").performClick()
        compose.onNodeWithText("⚙").performClick()
    }

    @Test
    fun savedGroupSettingsAreShownAgainAfterARestart() {
        val (_, email) = newLoginUser("Ada")
        bookClub()
        openSettings(email).use {
            compose.onNodeWithText("30s").performClick()
            compose.onNodeWithText("Save").performClick()
            compose.waitForText("Group settings updated")
        }
        // A fresh sign-in and launch, so the selection must come from saved data and not from
        // screen state.
        openSettings(email).use {
            // Waits up to 10 s for the 30s option to be both shown and selected, since the
            // settings load after the screen opens.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("30s") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anInviteCreatedInTheGroupMakesItsUserAMemberWhoSeesTheGroup() {
        // Bola is created before Ada, so Ada is the signed-in user when bookClub runs and is the
        // group's only member.
        val (bola, bolaEmail) = newLoginUser("Bola")
        val (_, adaEmail) = newLoginUser("Ada")
        val group = bookClub()
        val link = compose.signInFromLogin(adaEmail).use {
            compose.waitForText("Book club")
            compose.onNodeWithText("Book club").performClick()
            // The second click hits the same text again once the chat is open, which leads to the
            // screen offering Invite via link.
            compose.onNodeWithText("Book club").performClick()
            compose.onNodeWithText("Invite via link").performClick()
            compose.waitForText("/groups/invite/")
            // Reads the full text of the node whose text contains the invite path, which is the
            // link Bola pastes later.
            compose.onNode(hasText("/groups/invite/", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text].first().text
        }
        // signInFromLogin signs Ada out first, so this session is Bola's alone.
        compose.signInFromLogin(bolaEmail).use { scenario ->
            compose.onNodeWithText("Groups").performClick()
            compose.onNodeWithText("Join with invite code").performClick()
            compose.onNode(hasSetTextAction()).performTextInput(link)
            compose.waitForText("Join Group")
            compose.onNodeWithText("Join Group").performClick()
            compose.waitForText("Message")
            // After joining, the app lands inside the group's chat, so back is pressed until the
            // Chats tab shows again; waitForIdle lets each back press settle before the next
            // check.
            while (compose.onAllNodes(hasText("Chats")).fetchSemanticsNodes().isEmpty()) {
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                compose.waitForIdle()
            }
            compose.waitForText("Book club")
        }
        // Membership is checked in Firestore, not only on screen: Bola's uid must be in the
        // conversation's participantIds.
        val members = runBlocking { FirebaseFirestore.getInstance().collection("conversations").document(group).get().await().get("participantIds") as List<*> }
        assertEquals(true, bola in members)
    }

    @Test
    fun aPaidSpaceIsRefusedForWantOfMoneyThenJoinedFromTheWallet() {
        // Only the host's uid is needed; the host never signs in.
        val (host, _) = newLoginUser("Host")
        val (bola, email) = newLoginUser("Bola")
        runBlocking {
            FirebaseFirestore.getInstance().collection("spaces").document("s1").set(mapOf("id" to "s1", "hostUid" to host, "hostName" to "Host",
                "title" to "Morning talk", "channelName" to "space_s1", "status" to "live", "priceKobo" to 50_000L, "createdAtMillis" to 1L)).await()
        }
        // The space costs 50_000 and Bola starts with 20_000, so the first Join must be refused.
        LocalBackend.credit(bola, 20_000)
        compose.signInFromLogin(email).use {
            compose.onNodeWithText("Spaces").performClick()
            compose.waitForText("Morning talk")
            compose.onNodeWithText("Join").performClick()
            compose.waitForText("Insufficient wallet balance")
            // 20_000 + 40_000 = 60_000 now covers the 50_000 price, so the same Join button
            // succeeds.
            LocalBackend.credit(bola, 40_000)
            compose.onNodeWithText("Join").performClick()
            compose.waitForText("You're listener")
        }
        // 60_000 − 50_000 leaves 10_000 for Bola, and the host's balance is the full 50_000 price.
        assertEquals(10_000L, LocalBackend.balance(bola))
        assertEquals(50_000L, LocalBackend.balance(host))
    }
}
