/*
 * Checks that replies to a status become messages in the one-to-one conversation with the status
 * author, and that a signed-out user is refused. A fresh Firebase user is made for each run from a
 * nanoTime email. SendReply is addressed by the author's uid and SendStatusReply by the chat id,
 * yet both write into the same messages collection.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelStatusReplyTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun statusReplyQuotesTheStatusInTheChatWithItsAuthor() = runBlocking {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reply${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        // As the status viewer sends it: with no chat yet by the author's uid, then in the chat.
        SendReply(vm, "bola", "Nice pic", "status-1", "Bola", "https://img/1.jpg")()
        assertEquals("Reply sent", vm.toastMessage.value)
        // The chat id is both uids sorted and joined by an underscore, so the pair gets one id
        // whichever side starts the chat.
        val chat = listOf(uid, "bola").sorted().joinToString("_")
        SendStatusReply(vm, chat, "Where is this?", "status-1", "Bola", "https://img/1.jpg")()
        val sent = FirebaseFirestore.getInstance().collection("conversations").document(chat).collection("messages").get().await().documents
        assertEquals(setOf("Nice pic", "Where is this?"), sent.map { it.getString("text") }.toSet())
        // Both messages carry the same quoted sender label, built from the author name passed to
        // each reply.
        assertEquals(listOf("📸 Bola's Status"), sent.map { it.getString("replyToSenderName") }.distinct())
        assertEquals("status-1", sent.first().getString("replyToId"))
        FirebaseAuth.getInstance().signOut()
        SendReply(vm, "bola", "Hi", "status-1", "Bola", "")()
        assertEquals("Couldn't send reply: Not signed in", vm.toastMessage.value)
    }
}
