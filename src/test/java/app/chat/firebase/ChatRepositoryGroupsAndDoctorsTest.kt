/*
 * Checks ChatRepository's group, channel and doctor features against Firestore under Robolectric,
 * switching the acting user with TestUsers. Group tests check that the creator is admin and that
 * admin-only actions are refused to plain members until promotion. Channel tests watch posts
 * through ChannelPostsObserver wrapped in a callbackFlow and check that only the owner can post or
 * delete while others follow and unfollow. Doctor tests take an application from pending to
 * approved, then set availability and save a blood-pressure reading under the user's profile.
 */
package app.chat.firebase

import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.ChannelPost
import com.drarito.chat.data.model.Result
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRepositoryGroupsAndDoctorsTest {
    private val auth = FirebaseAuth.getInstance()
    private val repository = ChatRepository()
    private val users = TestUsers()

    private fun signUp(name: String): String = users.signUp(name)

    private fun signInAs(uid: String) = users.signInAs(uid)

    @Test
    fun anAdminManagesGroupMembersAndRolesWhileAMemberCannot() = runBlocking {
        val member = signUp("member")
        val other = signUp("other")
        val admin = signUp("admin")
        // Created by admin, the latest sign-up, with two members. false yields groupType "public",
        // as checked below.
        val groupId = (repository.createGroupConversation("Runners", "Morning runs", "sports", false, listOf(member, other)) as Result.Success).data
        // A blank, whitespace-only name counts as missing.
        assertEquals(Result.Error("Group name is required"), repository.createGroupConversation(" ", "", "", true, emptyList()))

        signInAs(member)
        // Refused, because member is not yet an admin.
        assertEquals(Result.Error("Only group admins can do that"), repository.removeGroupMember(groupId, other))

        signInAs(admin)
        assertTrue(repository.promoteAdmin(groupId, member) is Result.Success)
        signInAs(member)
        // After promotion, member may remove other.
        assertTrue(repository.removeGroupMember(groupId, other) is Result.Success)
        val group = repository.fetchConversation(groupId)
        // After the removal, participantIds and adminIds both list the creator first and then
        // member.
        assertEquals(listOf(admin, member), group.get("participantIds"))
        assertEquals(listOf(admin, member), group.get("adminIds"))
        assertEquals("public", group.getString("groupType"))

        signInAs(admin)
        assertTrue(repository.demoteAdmin(groupId, member) is Result.Success)
        // Demotion removes member from adminIds only.
        assertEquals(listOf(admin), repository.fetchConversation(groupId).get("adminIds"))
    }

    @Test
    fun aChannelOwnerPostsAndFollowersSeeThePostWhileOthersCannotPost() = runBlocking {
        val reader = signUp("reader")
        signUp("owner")
        val channelId = (repository.createChannel("Health tips", "Daily tips", "📢") as Result.Success).data
        val posts = Channel<List<ChannelPost>>(Channel.UNLIMITED)
        val watching = launch(Dispatchers.Default) {
            // ChannelPostsObserver.observe gets the callbackFlow's producer scope and sends each
            // post list into it. The collector runs on Dispatchers.Default, so it keeps receiving
            // while the test blocks.
            callbackFlow { ChannelPostsObserver(repository, channelId).observe(this) }.collect { posts.send(it) }
        }
        // Posted as owner, the latest sign-up, who created the channel.
        assertTrue(repository.addChannelPost(channelId, "Drink water") is Result.Success)

        // Skips the empty lists sent before the post arrives.
        val seen = withTimeout(5_000) { var list = posts.receive(); while (list.isEmpty()) list = posts.receive(); list }
        assertEquals("Drink water", seen.single().text)
        assertEquals(channelId, seen.single().channelId)
        signInAs(reader)
        assertEquals(Result.Error("Only the channel owner can post"), repository.addChannelPost(channelId, "spam"))
        assertTrue(repository.followChannel(channelId) is Result.Success)
        // One follower after follow, zero after unfollow, both counted on demand.
        assertEquals(Result.Success(1), repository.countFollowers(channelId))
        val followed = withTimeout(5_000) { repository.getFollowedChannels().first() }
        assertEquals(listOf("Health tips"), followed.map { it.name })
        // A follower cannot delete the channel.
        assertEquals(Result.Error("Only the channel owner can delete it"), repository.deleteChannel(channelId))
        assertTrue(repository.unfollowChannel(channelId) is Result.Success)
        assertEquals(Result.Success(0), repository.countFollowers(channelId))
        watching.cancel()
    }

    @Test
    fun aDoctorAppliesIsApprovedSetsAvailabilityAndSavesAReading() = runBlocking {
        val doctor = signUp("doctor")
        // An empty license number is rejected, and no status is written.
        assertEquals(Result.Error("License number is required"), repository.submitDoctorApplication("Ada", "Obi", "", "MDCN"))
        assertTrue(repository.submitDoctorApplication("Ada", "Obi", "MDCN-123", "MDCN") is Result.Success)
        val users = repository.firestore.collection("users")
        // A valid application sets doctorStatus "pending" on the applicant's users document.
        assertEquals("pending", users.document(doctor).get().await().getString("doctorStatus"))

        // A second user is signed up, is now the current user, and performs the approval.
        signUp("admin")
        assertTrue(repository.updateDoctorStatus(doctor, approve = true) is Result.Success)
        assertEquals("approved", users.document(doctor).get().await().getString("doctorStatus"))

        signInAs(doctor)
        assertTrue(repository.setDoctorAvailability(true) is Result.Success)
        assertEquals(true, users.document(doctor).get().await().getBoolean("isDoctorAvailable"))
        // Saved as the doctor, into the bpReadings subcollection of that user's document.
        assertTrue(repository.saveBpReading(BpReading(systolic = 128, diastolic = 84, pulse = 70, timestampMillis = 1L)) is Result.Success)
        val readings = users.document(doctor).collection("bpReadings").get().await().toObjects(BpReading::class.java)
        assertEquals(listOf(128 to 84), readings.map { it.systolic to it.diastolic })
    }
}
