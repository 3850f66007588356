/*
 * Checks that ChatViewModel's assistant answers only a new question from the peer, and answers it
 * once, while sosMode is on. After the conversation is opened, three lists go through
 * MessageListCollector: the user's own message alone, then with the peer's question, then with
 * that question marked delivered. Answers are read back from Firestore as messages whose senderId
 * is win_ai_assistant.
 */
package app.chat.viewmodel

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.Message
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationAnswerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun onlyANewQuestionOfThePeerIsAnsweredAndOnce() {
        LocalBackend.start()
        val uid = runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("ans${System.nanoTime()}@example.com", "secret1").await().user!!.uid }
        val messages = FirebaseFirestore.getInstance().collection("conversations").document("chat-$uid").collection("messages")
        fun answers() = runBlocking { messages.whereEqualTo("senderId", "win_ai_assistant").get().await().documents.map { it.getString("text") } }
        val vm = ChatViewModel(app)
        vm.openConversation("chat-$uid", null)
        // Publishes pending snapshot state writes so observers see them; the looper idle that
        // follows runs any work they posted.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        vm.sosMode.value = true
        val collector = MessageListCollector(vm, "chat-$uid", 1)
        val mine = Message(id = "m1", senderId = uid, text = "Hello")
        val question = Message(id = "q1", senderId = "peer", text = "Open on Sunday?")
        runBlocking {
            // The user's own message asks nothing; the peer's question is answered once, though the list comes again.
            collector.emit(listOf(mine))
            collector.emit(listOf(mine, question))
            collector.emit(listOf(mine, question.copy(delivered = true)))
        }
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (answers().isNotEmpty()) return@repeat; Thread.sleep(20) }
        // Keeps idling for about another 20 rounds, so a second answer would have time to appear
        // before the count is checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Exactly one answer, made of "You asked: " and the question text.
        assertEquals(listOf("You asked: Open on Sunday?"), answers())
    }
}
