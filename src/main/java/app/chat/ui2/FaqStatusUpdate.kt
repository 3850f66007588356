package app.chat.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

suspend fun updateFaqStatus(
    context: Context,
    item: AdminFaqItem,
    msg: SnackbarHostState,
    faqList: MutableState<List<AdminFaqItem>>,
    isHelpful: Boolean
) {
    // faqToggle runs on the IO dispatcher. On failure the list is left unchanged and only an error
    // snackbar shows.
    val result = withContext(Dispatchers.IO) { FaqToggleCoroutine(context, item.id, item.active)() }
    if (!result) {
        msg.showSnackbar("Failed to update status"); return
    }
    // A new list is assigned so state readers see the change. Only the entry with a matching id
    // takes isHelpful.
    faqList.value = faqList.value.map { if (it.id == item.id) it.copy(active = isHelpful) else it }
    msg.showSnackbar("FAQ status updated")
}
