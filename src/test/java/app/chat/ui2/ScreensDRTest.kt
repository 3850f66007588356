/*
 * Checks dispute, new-chat, role, poll, delete-message, product, group-moderation, group-wizard,
 * reels, red-packet and admin-FAQ composables. Each one is fed mutableStateOf values and callbacks
 * built here, so a test can read what a screen wrote or hand it state. LocalBackend is started but
 * not reset, so Firestore and backend data persist across tests. Tests therefore key their data
 * with the new uid (order-uid, g-uid, a question holding the uid) to find their own records.
 * signUp creates only an auth user, with no profile document, and leaves it signed in.
 */
package app.chat.ui2

import android.app.Application
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensDRTest {
    @get:Rule
    val rule = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The nanoTime suffix keeps addresses distinct across calls with the same prefix.
     */
    private fun signUp(prefix: String): String = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("$prefix${System.nanoTime()}@example.com", "secret1")
            .await().user!!.uid
    }

    @Before
    fun start() {
        // No reset here, unlike the A–C screens; lookups below filter on uid-bearing ids for that
        // reason.
        LocalBackend.start()
        StringResources.appContext = app
    }

    @Test
    fun disputeScreenRaisesADisputeOnTheOrder() {
        val uid = signUp("dsp")
        val vm = ChatViewModel(app)
        val reason = mutableStateOf("")
        val closed = mutableStateOf(false)
        rule.setContent {
            // The picker only fills the screen's launcher parameter; its result is ignored.
            val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { _: Uri? -> }
            // The description is prefilled as "Box was crushed" and the related id is "order-"
            // plus the uid, which the query below matches on.
            DisputeScreen(
                listOf("Item not received", "Item damaged"), picker, reason, mutableStateOf("Box was crushed"), vm,
                mutableStateOf(""), { closed.value = true }, "order-$uid", "Blue kettle"
            )
        }
        // No reason picked yet: Submit stays disabled.
        rule.onNodeWithText("Submit").assertIsNotEnabled()
        rule.onNodeWithText("Item damaged").performClick()
        rule.onNodeWithText("Submit").performScrollTo().performClick()
        // The close callback runs at once on submit, before the write finishes, so the test then
        // waits on isSubmitting.
        assertEquals(true, closed.value)
        rule.idleUntil { !vm.isSubmitting() }
        assertEquals("✅ Dispute raised — an admin will review it", vm.toastMessage.value)
        val dispute = runBlocking {
            // The collection may hold other tests' disputes, so the one for this order is picked
            // by relatedId.
            FirebaseFirestore.getInstance().collection("disputes").get().await().documents
                .single { it.getString("relatedId") == "order-$uid" }
        }
        assertEquals("Item damaged", dispute.getString("reason"))
        assertEquals("Box was crushed", dispute.getString("description"))
        assertFalse(vm.isSubmitting())
    }

    @Test
    fun newChatFindsAUserAndStartsTheChat() {
        val other = signUp("bob")
        // Bob's profile is written while Bob is signed in; "me" then signs up and becomes the
        // searching user.
        runBlocking { FirebaseFirestore.getInstance().collection("users").document(other).set(mapOf("uid" to other, "name" to "Bob")).await() }
        val me = signUp("me")
        val vm = ChatViewModel(app)
        var started: Pair<String, String>? = null
        rule.setContent {
            val scan = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean -> }
            NewChatContent(scan, mutableStateOf(""), mutableStateOf(null), mutableStateOf(null), vm, { id, name -> started = id to name }, mutableStateOf(true), mutableStateOf(false))
        }
        // Search stays disabled while the field is empty.
        rule.onNodeWithText("Search").assertIsNotEnabled()
        // The search is by uid, the only key Bob's profile shares with the query.
        rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput(other)
        rule.onNodeWithText("Search").performClick()
        rule.idleUntil { rule.onAllNodesWithText("Bob").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Start chat").performClick()
        rule.idleUntil { started != null }
        // The conversation id is both uids sorted and joined with "_"; the callback also gets the
        // found user's name.
        assertEquals(listOf(me, other).sorted().joinToString("_") to "Bob", started)
        // Starting the chat also makes it the view model's active conversation.
        assertEquals(started!!.first, vm.activeConversationId)
    }

    @Test
    fun newChatShowsWhyAnUnknownUserIsNotFound() {
        signUp("me")
        val vm = ChatViewModel(app)
        rule.setContent {
            val scan = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean -> }
            NewChatContent(scan, mutableStateOf(""), mutableStateOf(null), mutableStateOf(null), vm, { _, _ -> }, mutableStateOf(true), mutableStateOf(false))
        }
        // No user has the id "nobody", so the search ends in "User not found".
        rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("nobody")
        rule.onNodeWithText("Search").performClick()
        rule.idleUntil { rule.onAllNodesWithText("User not found").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("User not found").assertExists()
    }

    @Test
    fun roleScreenAssignsTheChosenRoleOnlyWithAPhone() {
        signUp("adm")
        val vm = ChatViewModel(app)
        val phone = mutableStateOf("")
        val busy = mutableStateOf(false)
        var submitted = false
        rule.setContent {
            RoleScreenContent2(phone, mutableStateOf(""), {}, busy, { submitted = true }, rememberCoroutineScope(), vm)
        }
        // A role must be chosen before a phone number can enable Submit.
        rule.onNodeWithText("Card Issues").performScrollTo().performClick()
        // A blank phone is refused: Submit stays off.
        rule.onNodeWithText("Submit").performScrollTo().assertIsNotEnabled()
        // Surrounding spaces in the number do not block submission.
        rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput(" 08030000000 ")
        rule.onNodeWithText("Submit").performScrollTo().performClick()
        rule.idleUntil { submitted }
        assertEquals(true, submitted)
        // The busy flag is back to false once the submit callback has run.
        assertFalse(busy.value)
        // Only that some toast was set is checked, not its text.
        assertEquals(true, vm.toastMessage.value != null)
    }

    @Test
    fun pollDialogPostsThePollToTheOpenGroupOnlyWithTwoOptions() {
        val uid = signUp("pol")
        val vm = ChatViewModel(app)
        // The group conversation must exist and be opened before sendGroupPoll, which writes into
        // the open conversation.
        runBlocking { FirebaseFirestore.getInstance().collection("conversations").document("g-$uid").set(mapOf("participantIds" to listOf(uid), "isGroup" to true)).await() }
        vm.openConversation("g-$uid", null)
        val options = mutableStateOf(listOf("", ""))
        rule.setContent {
            // PollDialogContent returns a composable lambda, called here in place with the current
            // composer.
            PollDialogContent(mutableStateOf(""), options, {}, { q, o -> vm.sendGroupPoll(q, o) }, 1)(currentComposer, 0)
        }
        rule.onNodeWithText("Question").performTextInput("Lunch?")
        rule.onNodeWithText("Option 1").performTextInput("Rice")
        // One option is not a poll: Create stays off.
        rule.onNodeWithText("Create poll").assertIsNotEnabled()
        rule.onNodeWithText("Option 2").performTextInput("Beans")
        rule.onNodeWithText("Create poll").performClick()
        var poll: com.google.firebase.firestore.DocumentSnapshot? = null
        rule.idleUntil {
            // Each poll re-reads the messages subcollection and keeps the first document, if any,
            // for the asserts below.
            poll = runBlocking { FirebaseFirestore.getInstance().collection("conversations").document("g-$uid").collection("messages").get().await().documents.firstOrNull() }
            poll != null
        }
        assertEquals("Lunch?", poll!!.getString("pollQuestion"))
        // The options are stored in the order they were typed.
        assertEquals(listOf("Rice", "Beans"), poll!!.get("pollOptions"))
    }

    @Test
    fun deleteMessageDialogOffersDeleteForAllOnlyForSeveral() {
        var deleted = ""
        // With false as its first argument the dialog offers only "Delete for me".
        rule.setContent { DeleteMessageDialog(false, { deleted = "all" }, { deleted = "me" }, {}, 1)() }
        rule.onNodeWithText("Delete for all").assertDoesNotExist()
        rule.onNodeWithText("Delete for me").performClick()
        assertEquals("me", deleted)
    }

    @Test
    fun productCardShowsTheNewBadgeAndThePriceInNaira() {
        // 150099 kobo is 1500.99 naira, but the card shows NGN 1,500, so the fraction is dropped.
        val product = com.drarito.chat.data.model.Product(title = "Blue kettle", priceKobo = 150_099, sellerName = "Ada")
        rule.setContent { ProductCardContent(1, product, true)(currentComposer, 0) }
        rule.onNodeWithText("NEW").assertExists()
        // "%,d" uses the default locale's grouping, the same as the card's own formatting.
        rule.onNodeWithText("NGN " + "%,d".format(1500)).assertExists()
    }

    @Test
    fun groupModerationCardHandsTheGroupToItsActionAndLocksTheBusyRow() {
        var deactivated: Pair<String, String>? = null
        val busy = mutableStateOf<String?>(null)
        rule.setContent {
            androidx.compose.foundation.layout.Column {
                // onNodeWithText("Deactivate") fails if more than one node matches, so only the
                // active group g1 may show a Deactivate button.
                GroupModerationCard(
                    "2 groups", listOf(AdminGroupItem("g1", "Runners", 12, "active"), AdminGroupItem("g2", "Chess", 4, "suspended")),
                    "", {}, {}, false, busy.value, { id, name -> deactivated = id to name }, { _, _ -> }, { _, _ -> }
                )
            }
        }
        // A row's subtitle is the member count and status joined by " · ".
        rule.onNodeWithText("4 members · suspended").assertExists()
        rule.onNodeWithText("Deactivate").performClick()
        assertEquals("g1" to "Runners", deactivated)
        // Setting the busy id to g1 recomposes the card and disables that row's button.
        busy.value = "g1"
        rule.onNodeWithText("Deactivate").assertIsNotEnabled()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    fun groupWizardNeedsANameThenCreatesTheGroupWithThePickedMembers() {
        val me = signUp("gw")
        val vm = ChatViewModel(app)
        // Starts as PRIVATE; the click on "🌐 Public Group" must change it, since createGroup's
        // private flag is derived from this state.
        val type = mutableStateOf(com.drarito.chat.data.model.GroupType.PRIVATE)
        val members = androidx.compose.runtime.mutableStateListOf<String>()
        val description = mutableStateOf("Weekend runs")
        var created: String? = null
        rule.setContent {
            GroupCreateContent2(mutableStateOf(0), members, listOf(com.drarito.chat.data.model.User(uid = "bob-$me", name = "Bob")), type,
                mutableStateOf("🏃"), mutableStateOf(""), description, listOf("🏃"), {},
                { name -> vm.createGroup(name, description.value, "", type.value == com.drarito.chat.data.model.GroupType.PRIVATE, members.toList()) { created = it } },
                com.drarito.chat.data.model.User(uid = me))
        }
        rule.onNodeWithText("🌐 Public Group").performClick()
        // The first Next leaves the type step for the info step.
        rule.onNodeWithText("Next").performClick()
        // A blank name is refused: Next stays off on the info step.
        rule.onNodeWithText("Next").assertIsNotEnabled()
        // The name is typed padded with spaces, yet "Runners" is stored.
        rule.onNodeWithText("Group name").performTextInput("  Runners ")
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Bob").performClick()
        // Picking Bob adds his uid to members, counted as "1 member selected".
        rule.onNodeWithText("1 member selected").assertExists()
        rule.onNodeWithText("Create").performClick()
        rule.idleUntil { created != null }
        val group = runBlocking { FirebaseFirestore.getInstance().collection("conversations").document(created!!).get().await() }
        assertEquals("Runners", group.getString("groupName"))
        assertEquals("public", group.getString("groupType"))
        // The creator comes first in participantIds, followed by the picked members.
        assertEquals(listOf(me, "bob-$me"), group.get("participantIds"))
    }

    @Test
    fun myReelsListShowsPlaceholderCaptionAndHoursLeft() {
        // Expiry 3.5 h ahead shows "3h remaining", so the half hour is dropped.
        val expires = com.google.firebase.Timestamp(java.util.Date(System.currentTimeMillis() + 3 * 3_600_000L + 1_800_000L))
        // A caption of only whitespace shows the "No caption" placeholder.
        val reel = com.drarito.chat.data.model.Reel(caption = " ", viewCount = 7, likeCount = 2, expiresAt = expires)
        rule.setContent { ReelsListContent(listOf(reel), 2)(currentComposer, 0) }
        rule.onNodeWithText("No caption").assertExists()
        rule.onNodeWithText("7 views · 2 likes").assertExists()
        rule.onNodeWithText("3h remaining").assertExists()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    fun redPacketNeedsTwoSharesThenSendsTheSplit() {
        // Starts at one share, which must leave Send disabled.
        val shares = mutableStateOf(1)
        var sent: List<Any>? = null
        rule.setContent {
            RedPacketContent(10_000, shares.value, mutableStateOf("10000"), mutableStateOf(""), mutableStateOf("GROUP_EQUAL"), mutableStateOf("Eid"), {}, false,
                { total, count, mode, note -> sent = listOf(total, count, mode, note) }, 1)(currentComposer, 0)
        }
        // One share is not a red packet: Send stays off.
        rule.onNodeWithText("Send").assertIsNotEnabled()
        // Changing shares recomposes the dialog: 10000 / 3 shows 3333 per share, the remainder
        // dropped.
        shares.value = 3
        rule.onNodeWithText("Each share: \u20A6" + "%,d".format(3333)).assertExists()
        rule.onNodeWithText("Send").performClick()
        // The callback gets the total as a Long and the share count as an Int.
        assertEquals(listOf(10_000L, 3, "GROUP_EQUAL", "Eid"), sent)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h900dp")
    fun adminFaqNeedsAnAnswerThenAddsSwitchesOffAndDeletesTheEntry() {
        val uid = signUp("faq")
        // Maps a made-up token to the uid so backend calls carrying it act as this user.
        localbackend.Tokens.register("tok-$uid", uid)
        LocalBackend.operators += uid
        // The FAQ screen reads its token from the stored xmpp_token session preference.
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "tok-$uid").commit()
        rule.setContent { AdminFaqScreen {} }
        // The uid in the question keeps it unique across tests, since the FAQ store is not reset.
        val question = "How do refunds work $uid?"
        rule.onNodeWithText("Question").performTextInput(question)
        // No answer yet: Save stays off.
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.onNodeWithText("Answer").performTextInput("Within 3 days.")
        rule.onNodeWithText("Save").performClick()
        // The entry's switch appears once the saved FAQ is listed.
        rule.idleUntil { rule.onAllNodes(androidx.compose.ui.test.isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        // Fetches the admin FAQ list anew through a fresh view model and returns the one entry
        // with this question.
        val faq = { runBlocking { ChatViewModel(app).requestJson("wallet/admin/faqs") }.getJSONArray("faqs").let { a -> (0 until a.length()).map { a.getJSONObject(it) }.single { it.getString("question") == question } } }
        rule.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        // The switch writes asynchronously, so the test polls the backend until the entry reads
        // inactive.
        rule.idleUntil { !faq().getBoolean("active") }
        assertFalse(faq().getBoolean("active"))
        rule.onNodeWithText("Delete").performClick()
        // The first Delete opens a confirmation; the second "Delete" node confirms it.
        rule.onAllNodesWithText("Delete")[1].performClick()
        rule.idleUntil { rule.onAllNodesWithText(question).fetchSemanticsNodes().isEmpty() }
        assertEquals(0, rule.onAllNodesWithText(question).fetchSemanticsNodes().size)
    }
}
