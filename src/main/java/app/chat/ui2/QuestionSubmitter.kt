/*
 * submit sets loadingState to false and then launches a QuestionSubmitCoroutine in the apiClient
 * scope. That job receives the form values, the context, the snackbar host, the shared states and
 * the scope itself. submit returns right away without waiting for the submission.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the question form, then launches the submit coroutine on [apiClient]. */
class QuestionSubmitter(
    private val apiClient: CoroutineScope,
    private val loadingState: MutableState<Boolean?>,
    private val context: Context,
    private val chatRepository: SnackbarHostState,
    private val answerState: MutableState<String?>,
    private val snackbarHostState: MutableState<String?>,
    private val categoryState: MutableState<String?>,
) {
    fun submit(category: String, question: String, answer: String, defaultChoice: Int, enabled: Boolean) {
        // The state is set synchronously, before the launch, so the UI reacts even before the
        // coroutine starts.
        loadingState.value = false
        apiClient.launch {
            QuestionSubmitCoroutine(category, question, answer, defaultChoice, enabled, context, chatRepository, answerState, apiClient, snackbarHostState, categoryState).run()
        }
    }
}
