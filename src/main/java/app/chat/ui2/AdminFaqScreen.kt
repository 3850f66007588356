/*
 * Edits and lists the admin FAQs on one screen. The form at the top creates an entry, or rewrites
 * the tapped entry while editing is set; the list below gives each entry an active switch and a
 * delete that is confirmed first. The list lives in faqs and is replaced whole by reload, which
 * runs once on entry and after each successful save. The switch and delete handlers are handed
 * faqs and the snackbar. Network work runs on Dispatchers.IO inside coroutines of the screen's
 * scope.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The admin_faq route: the FAQ list of the admin API (FetchFaqsCoroutine) with the add or edit
 * form (FaqSubmitter, UpdateFaqTask), each entry's active switch (updateFaqStatus) and its
 * delete, asked first (DeleteFaqCoroutine).
 */
@Composable
fun AdminFaqScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val faqs = remember { mutableStateOf<List<AdminFaqItem>>(emptyList()) }
    val editing = remember { mutableStateOf<AdminFaqItem?>(null) }
    val category = remember { mutableStateOf("general") }
    val question = remember { mutableStateOf("") }
    val answer = remember { mutableStateOf("") }
    val pendingDelete = remember { mutableStateOf<AdminFaqItem?>(null) }
    // The fetch runs on the IO dispatcher, and its result replaces the whole list.
    val reload: suspend () -> Unit = { faqs.value = withContext(Dispatchers.IO) { FetchFaqsCoroutine(context).fetchFaqs() } }
    // Keyed on Unit, the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { reload() }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onBack) { Text("Back") }
            Text(if (editing.value == null) "Add New FAQ" else "Edit FAQ", color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(category.value, { category.value = it }, Modifier.fillMaxWidth(), label = { Text("Category") })
            OutlinedTextField(question.value, { question.value = it }, Modifier.fillMaxWidth(), label = { Text("Question") })
            OutlinedTextField(answer.value, { answer.value = it }, Modifier.fillMaxWidth(), label = { Text("Answer") })
            // A new entry starts from blank strings, the current FAQ count (5 with five listed)
            // and true. An edit starts from the tapped entry, so every other field carries over
            // and only the three trimmed texts change. Save is enabled only when question and
            // answer aren't blank; the category may be blank.
            Button(
                onClick = {
                    val base = editing.value ?: AdminFaqItem("", "", "", "", faqs.value.size, true)
                    val item = base.copy(category = category.value.trim(), question = question.value.trim(), answer = answer.value.trim())
                    scope.launch {
                        // editing, read when the coroutine runs, picks between creating and
                        // updating.
                        val saved = withContext(Dispatchers.IO) { if (editing.value == null) FaqSubmitter(context, item) else UpdateFaqTask(context, item)() }
                        // A successful save leaves edit mode and clears question and answer but
                        // keeps the category for the next entry. A failure keeps everything typed.
                        if (saved) {
                            editing.value = null
                            question.value = ""
                            answer.value = ""
                            reload()
                        }
                        // The snackbar shows after the reload, so the list is already current.
                        snackbar.showSnackbar(if (saved) "FAQ saved" else "Failed to save FAQ")
                    }
                },
                enabled = question.value.isNotBlank() && answer.value.isNotBlank()
            ) { Text("Save") }
            // The list takes the height left under the form.
            LazyColumn(Modifier.weight(1f)) {
                // Rows are keyed by id, so two entries with the same id make LazyColumn throw.
                items(faqs.value, key = { it.id }) { faq ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A tap copies the entry into the form and switches it to editing that
                        // entry.
                        Column(Modifier.weight(1f).clickable {
                            editing.value = faq
                            category.value = faq.category
                            question.value = faq.question
                            answer.value = faq.answer
                        }) {
                            Text(faq.question, color = ChatTheme.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                            Text(faq.answer, color = ChatTheme.textSecondary, fontSize = 12.sp)
                        }
                        // The switch shows faq.active from the list, so it moves only when faqs
                        // changes.
                        Switch(faq.active, { active -> scope.launch { updateFaqStatus(context, faq, snackbar, faqs, active) } })
                        // Delete only marks the entry; the dialog below asks before anything is
                        // removed.
                        TextButton(onClick = { pendingDelete.value = faq }) { Text("Delete") }
                    }
                }
            }
        }
    }
    // The dialog shows while an entry is marked. Confirm clears the mark before launching the
    // delete, so the dialog closes at once; Cancel or dismissing only clears it.
    pendingDelete.value?.let { faq ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingDelete.value = null
                    scope.launch { DeleteFaqCoroutine(context, faq.id, snackbar, faqs).run() }
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { pendingDelete.value = null }) { Text("Cancel") } },
            text = { Text("Are you sure you want to delete this FAQ?\n\n\"" + faq.question + "\"") }
        )
    }
}
