/*
 * Checks that GenerateSummaryAction puts the typed text into the view model's replyToState, and
 * that a two-letter input such as ok sets that state back to null.
 */
package app.chat.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackend
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelAssistantTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun suggestionFollowsTheTypedTextAndShortTextClearsIt() = runBlocking {
        LocalBackend.start()
        val vm = ChatViewModel(app)
        GenerateSummaryAction(vm, "are you coming tonight")()
        assertTrue(vm.replyToState.value!!.contains("are you coming tonight"))
        GenerateSummaryAction(vm, "ok")()
        assertNull(vm.replyToState.value)
    }
}
