/*
 * Deletes one FAQ on the IO dispatcher, then updates the shown list and reports the result in a
 * snackbar.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFaqCoroutine(
    private val context: Context,
    private val faqId: String,
    private val feedback: SnackbarHostState,
    private val faqs: MutableState<List<AdminFaqItem>>
) {
    suspend fun run(): Unit {
        val deleted = withContext(Dispatchers.IO) {
            deleteFaq(context, faqId)
        }
        // On success, every entry with the same id is removed from the local list, without
        // fetching it again. On failure, the list stays as it was.
        if (deleted) {
            faqs.value = faqs.value.filter {
                (it.id) != (faqId)
            }
            feedback.showSnackbar("FAQ deleted successfully")
        } else feedback.showSnackbar("Failed to delete FAQ")
    }
}
