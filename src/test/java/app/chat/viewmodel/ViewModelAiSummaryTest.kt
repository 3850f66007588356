/*
 * Drives the reply-suggestion path against the local backend. A signed-in user opens a chat with a
 * peer named Bola, and seven alternating messages are passed to SendAiMessage. The suggestion it
 * leaves in the view model's toast is then checked for speaker labels and for which messages it
 * covers.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelAiSummaryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun replySuggestionReadsTheLastSixMessagesWithTheirSpeakers() = runBlocking {
        LocalBackend.start()
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ai${System.nanoTime()}@example.com", "secret1").await().user!!.uid
        val vm = ChatViewModel(app)
        vm.openConversation("c1", User(uid = "peer", name = "Bola"))
        val messages = (1..7).map { Message(id = "m$it", senderId = if (it % 2 == 0) uid else "peer", text = "line $it") }
        SendAiMessage(vm, messages).run()
        val suggestion = vm.toastMessage.value!!
        assertTrue(suggestion.contains("Bola: line 7") && suggestion.contains("Me: line 2"))
        assertTrue(!suggestion.contains("line 1\n"))
        assertEquals(false, vm.isSpeakerOn.value)
    }
}
