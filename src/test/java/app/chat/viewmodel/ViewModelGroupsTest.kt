/*
 * Exercises ChatViewModel's group, channel, announcement, poll and space actions against Firebase
 * Auth and Firestore. Each scenario signs up a fresh user whose uid keys the documents it seeds,
 * so runs don't collide. It calls the action and idles the main looper before reading Firestore or
 * the toast. Refusals appear as toasts of the form "Couldn't ...: reason". In the space scenario
 * each newly created user is signed in, so the host, a listener and a late joiner act in turn, and
 * the host signs back in to end the space.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelGroupsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs every task queued on the main looper, where the view model's results land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun blankGroupNameIsRefused() {
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("grp${System.nanoTime()}@example.com", "secret1").await() }
        val vm = ChatViewModel(app)
        var called = false
        // For a blank name the success callback must not run; only the toast reports the refusal.
        vm.createGroup(" ", "", "", false, emptyList()) { called = true }
        idle()
        assertFalse(called)
        assertEquals("Couldn't create group: Group name is required", vm.toastMessage.value)
    }

    @Test
    fun onlyTheOwnerPostsToAChannel() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("chn${System.nanoTime()}@example.com", "secret1")
            .await().user!!.uid
        val channels = FirebaseFirestore.getInstance().collection("channels")
        // Two channels are seeded, one owned by the signed-in user and one by another uid, so one
        // post is accepted and the other refused.
        channels.document("mine-$uid").set(mapOf("ownerUid" to uid)).await()
        channels.document("theirs-$uid").set(mapOf("ownerUid" to "someone")).await()
        val vm = ChatViewModel(app)
        vm.postToChannel("mine-$uid", "Hello followers")
        vm.postToChannel("theirs-$uid", "Hi")
        idle()
        // Exactly one post may exist on the owned channel.
        assertEquals("Hello followers", channels.document("mine-$uid").collection("posts").get().await().documents.single().getString("postText"))
        assertEquals("Couldn't post: Only the channel owner can post", vm.toastMessage.value)
    }

    @Test
    fun joiningAPublicGroupAddsMeAndAPrivateOneRefuses() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("join${System.nanoTime()}@example.com", "secret1")
            .await().user!!.uid
        val groups = FirebaseFirestore.getInstance().collection("conversations")
        // Both groups start with the single participant "owner", so a successful join yields
        // ["owner", uid] in that order.
        groups.document("pub-$uid").set(mapOf("groupType" to "public", "participantIds" to listOf("owner"))).await()
        groups.document("priv-$uid").set(mapOf("groupType" to "private", "participantIds" to listOf("owner"))).await()
        val vm = ChatViewModel(app)
        var joined = false
        vm.joinGroup("pub-$uid") { joined = true }
        idle()
        assertEquals(true, joined)
        assertEquals(listOf("owner", uid), groups.document("pub-$uid").get().await().get("participantIds"))
        vm.joinGroup("priv-$uid")
        idle()
        assertEquals("Couldn't join: This group is private", vm.toastMessage.value)
    }

    @Test
    fun announcementIsPostedToAllAndABlankOneRefused() = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann${System.nanoTime()}@example.com", "secret1").await()
        val vm = ChatViewModel(app)
        // PostAnnouncementCoroutine completes before returning, so the toast is checked without
        // idling; blank text is refused.
        PostAnnouncementCoroutine(vm, " ")
        assertEquals("Couldn't post: Write the announcement first", vm.toastMessage.value)
        // nanoTime makes the text unique, so exactly one matching announcement is expected.
        val text = "Maintenance at ${System.nanoTime()}"
        PostAnnouncementCoroutine(vm, text)
        assertEquals("\u2705 Posted to all users", vm.toastMessage.value)
        assertEquals(1, FirebaseFirestore.getInstance().collection("announcements").whereEqualTo("text", text).get().await().size())
    }

    @Test
    fun pollNeedsAQuestionAndTwoOptions() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("poll${System.nanoTime()}@example.com", "secret1")
            .await().user!!.uid
        val group = FirebaseFirestore.getInstance().collection("conversations").document("poll-$uid")
        // The conversation lists the user and is marked as a group, and openConversation makes it
        // the target of sendGroupPoll.
        group.set(mapOf("participantIds" to listOf(uid), "isGroup" to true)).await()
        val vm = ChatViewModel(app)
        vm.openConversation("poll-$uid", null)
        // One option is refused; two are stored as the single message's pollOptions.
        vm.sendGroupPoll("Lunch?", listOf("Rice"))
        idle()
        assertEquals("Couldn't post poll: A poll needs a question and two options", vm.toastMessage.value)
        vm.sendGroupPoll("Lunch?", listOf("Rice", "Beans"))
        idle()
        assertEquals(listOf("Rice", "Beans"), group.collection("messages").get().await().documents.single().get("pollOptions"))
    }

    @Test
    fun spaceIsJoinedByItsHostAndAListenerThenEnded() = runBlocking {
        localbackend.LocalBackend.start()
        val auth = FirebaseAuth.getInstance()
        val hostEmail = "host${System.nanoTime()}@example.com"
        val host = auth.createUserWithEmailAndPassword(hostEmail, "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        vm.createSpace("Morning talk", "", 0, false)
        idle()
        val spaces = FirebaseFirestore.getInstance().collection("spaces")
        // The space created above is found by hostUid, and single() requires exactly one.
        val space = spaces.whereEqualTo("hostUid", host).get().await().documents.single().toObject(com.drarito.chat.data.model.Space::class.java)!!
        // The creator joins with the "host" role; a second user joining the same space gets
        // "listener", the space as callStatus and a named entry under participants.
        JoinSpace(vm, space)()
        assertEquals("host", vm.callSession.value)

        val listener = auth.createUserWithEmailAndPassword("listener${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm2 = ChatViewModel(app)
        JoinSpace(vm2, space)()
        assertEquals("listener", vm2.callSession.value)
        assertEquals(space.id, vm2.callStatus.value?.id)
        assertNotNull(spaces.document(space.id).collection("participants").document(listener).get().await().getString("name"))
        // Leaving with false clears only this listener's callSession.
        vm2.leaveSpace(false)
        assertEquals(null, vm2.callSession.value)

        auth.signInWithEmailAndPassword(hostEmail, "secret1").await()
        // With the host signed back in, leaveSpace(true) marks the space "ended".
        vm.leaveSpace(true)
        repeat(100) { idle(); if (vm.callStatus.value == null) return@repeat; Thread.sleep(20) }
        assertEquals("ended", spaces.document(space.id).get().await().getString("status"))
        // A new user is signed in for the last join, which the ended space refuses while
        // reconnecting stays false.
        auth.createUserWithEmailAndPassword("late${System.nanoTime()}@example.com", "secret1").await()
        JoinSpace(vm2, space)()
        assertEquals("Couldn't join: This space has ended", vm2.toastMessage.value)
        assertFalse(vm2.reconnecting.value)
    }
}
