/*
 * Covers the groups and channels screens reached from MainActivity's chat tab on a tall screen.
 * setUp starts and resets LocalBackend and clears AppSettings.preferences. A test may then seed
 * Firestore with another user's profile, a public group or a channel before open creates a fresh
 * signed-in user, launches the activity and taps the Groups or Channels row. The ChatViewModel
 * that open returns is read directly to wait on activeConversationId or follower counts, and group
 * fetches a conversation document so its stored fields can be checked.
 */
package app.chat.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.User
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

/** The groups and channels routes, opened from the chat tab of MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class GroupsChannelsRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so FirebaseFirestore.getInstance() is called on each use.
     */
    private val firestore get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
    }

    /** A new user on the home screen, who taps [row] of the chat tab; returns the uid, the scenario and the view model. */
    private fun open(row: String): Triple<String, ActivityScenario<MainActivity>, ChatViewModel> {
        val auth = FirebaseAuth.getInstance()
        // Creating the account also signs it in, so the activity opens as this new user; nanoTime
        // keeps each email unique.
        val uid = runBlocking { auth.createUserWithEmailAndPassword("gc${System.nanoTime()}@example.test", "secret1").await().user!!.uid }
        app.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).commit()
        storeSession()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        lateinit var vm: ChatViewModel
        // The view model is taken from the activity's provider right after launch, before the row
        // is tapped.
        scenario.onActivity {
            vm = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        waitFor(row)
        compose.onNodeWithText(row).performClick()
        return Triple(uid, scenario, vm)
    }

    /**
     * Exact text matching with an eight-second limit.
     */
    private fun waitFor(text: String) = compose.waitUntil(8000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun group(id: String) = runBlocking { firestore.collection("conversations").document(id).get().await() }

    @Test
    fun aGroupMadeInTheListDialogWithAContactOpensItsChat() {
        // Bola is seeded with the fixed uid "bola", so the test can pick him in the dialog and
        // expect that uid among the participants.
        runBlocking { firestore.collection("users").document("bola").set(User(uid = "bola", name = "Bola")).await() }
        val (uid, scenario, vm) = open("Groups")
        scenario.use {
            waitFor("No groups yet")
            compose.onNodeWithText("+ 👥").performClick()
            // The second editable node in the dialog receives the group's name.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Runners")
            compose.onNodeWithText("☐ Bola").performClick()
            compose.onNodeWithText("✓").performClick()
            // activeConversationId stays empty until a conversation opens, then holds the new
            // group's id.
            compose.waitUntil(8000) { vm.activeConversationId.isNotEmpty() }
            val doc = group(vm.activeConversationId)
            assertEquals("Runners", doc.getString("groupName"))
            // sortedBy puts the user's own uid first (false sorts before true), so the check
            // passes whatever order participantIds were stored in.
            assertEquals(listOf(uid, "bola"), (doc.get("participantIds") as List<*>).sortedBy { it != uid })
        }
    }

    @Test
    fun theWizardMakesAPublicGroup() {
        val (_, scenario, vm) = open("Groups")
        scenario.use {
            waitFor("🌐")
            compose.onNodeWithText("🌐").performClick()
            compose.onNodeWithText("🌐 Public Group").performClick()
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Group name").performTextInput("Readers")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Create").performClick()
            compose.waitUntil(8000) { vm.activeConversationId.isNotEmpty() }
            // The wizard's choice must be stored as groupType "public".
            assertEquals("public", group(vm.activeConversationId).getString("groupType"))
        }
    }

    @Test
    fun aPublicGroupIsJoinedFromTheDiscoverTab() {
        runBlocking {
            // Only bola is a participant and admin, so the new user has to join.
            firestore.collection("conversations").document("pub1").set(mapOf("id" to "pub1", "isGroup" to true, "groupName" to "Chess club",
                "groupType" to "public", "participantIds" to listOf("bola"), "adminIds" to listOf("bola"))).await()
        }
        val (uid, scenario, vm) = open("Groups")
        scenario.use {
            // Opens the discover tab, whose label starts with the globe and a space.
            compose.onNode(hasText("🌐 ", substring = true)).performClick()
            waitFor("Chess club")
            compose.onNodeWithText("Chess club").performClick()
            // Joining must add the user's uid to participantIds, and the joined group then becomes
            // the active conversation.
            compose.waitUntil(8000) { (group("pub1").get("participantIds") as List<*>).contains(uid) }
            assertEquals("pub1", vm.activeConversationId)
        }
    }

    @Test
    fun anOwnerMakesAChannelPostsToItAndDeletesIt() {
        val (_, scenario) = open("Channels")
        scenario.use {
            waitFor("Create channel")
            compose.onNodeWithText("Create channel").performClick()
            // The second editable node takes the channel's name.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Health tips")
            compose.onNodeWithText("✓").performClick()
            waitFor("Health tips")
            compose.onNodeWithText("Health tips").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Drink water")
            compose.onNodeWithText("Post").performClick()
            waitFor("Drink water")
            compose.onNodeWithText("Delete channel").performClick()
            // Two nodes read Delete channel after the first tap; the second one is tapped to
            // confirm.
            compose.onAllNodes(hasText("Delete channel"))[1].performClick()
            compose.waitUntil(8000) { compose.onAllNodes(hasText("Health tips")).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun anotherUsersChannelIsFollowedThenUnfollowed() {
        // Seeded before launch, so Market news is already listed when the Channels screen opens.
        runBlocking { firestore.collection("channels").document("c1").set(Channel("c1", "bola", "Bola", "Market news", "", "📢", "", 1L)).await() }
        val (_, scenario, vm) = open("Channels")
        scenario.use {
            waitFor("Market news")
            // Follow is picked as a child of the Market news node, so only that channel's button
            // can match.
            compose.onNode(hasText("Follow") and hasParent(hasText("Market news"))).performClick()
            waitFor("1 followers")
            // After following, two nodes read Following; the first is tapped and Market news must
            // still show, then the second unfollows it.
            compose.onAllNodes(hasText("Following"))[0].performClick()
            waitFor("Market news")
            compose.onAllNodes(hasText("Following"))[1].performClick()
            waitFor("You don't follow any channel yet")
            // The count under "c1" must drop back to 0 after unfollowing.
            compose.waitUntil(8000) { vm.followerCounts["c1"] == 0 }
            assertEquals(emptyList<Channel>(), vm.followedGroups)
        }
    }
}
