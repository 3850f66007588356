/*
 * Checks that the chat call, run against the local backend, answers only the last user message in
 * the history.
 */
package app.assistant

import localbackend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssistantTest {
    @Before
    fun startBackend() { LocalBackend.start() }

    @Test
    fun theAssistantAnswersTheLatestQuestionOfTheChat() {
        // The first element marks the user's turns, and the final true entry is the question that
        // gets answered.
        val history = listOf(true to "hello", false to "Hi! How can I help?", true to "How do I fund my wallet?")
        assertEquals("You asked: How do I fund my wallet?", OpenRouterChatCall(history))
    }
}
