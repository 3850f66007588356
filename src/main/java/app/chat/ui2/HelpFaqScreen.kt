package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * The help_faq route, the readers' side of the support FAQ: each support category
 * (SupportCategoriesLoader) with its questions; a tap on a question shows or hides its answer.
 */
@Composable
fun HelpFaqScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    val categories = remember { mutableStateOf<List<SupportCategory>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val open = remember { mutableStateOf<BionicService?>(null) }
    LaunchedEffect(Unit) { SupportCategoriesLoader(viewModel, categories, loading)(this) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text("Back") }
        Text("Help & FAQ", color = ChatTheme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        if (!loading.value && categories.value.all { it.faq.isEmpty() }) Text("No questions yet", color = ChatTheme.textSecondary)
        categories.value.filter { it.faq.isNotEmpty() }.forEach { c ->
            Text(c.label, color = ChatTheme.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            c.faq.forEach { faq ->
                Text(faq.question, Modifier.fillMaxWidth().clickable { open.value = if (open.value == faq) null else faq }.padding(vertical = 4.dp), color = ChatTheme.accent)
                if (open.value == faq) Text(faq.answer, color = ChatTheme.textSecondary, fontSize = 14.sp)
            }
        }
    }
}
