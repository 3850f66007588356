package app.chat.ui2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import coil.compose.AsyncImage
import com.drarito.chat.data.model.FakeDrugReport

/**
 * The drug_safety route, the source form of the compiled ReportsScreen: the Verify tab (the
 * scratch-panel SMS check, the Greenbook registry, NAFDAC's own channels and the report form),
 * the community alerts an admin published, and the user's own reports with their review status.
 */
@Composable
fun ReportsScreen(viewModel: ChatViewModel, onBack: () -> Unit) {
    val tab = remember { mutableStateOf(0) }
    val showForm = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.observeDrugReports() }
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("Back") }
            Text("💊 Drug Safety", color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
        }
        TabRow(tab.value) {
            listOf("Verify", "Community Alerts", "My Reports").forEachIndexed { i, label ->
                Tab(tab.value == i, { tab.value = i }, text = { Text(label) })
            }
        }
        when (tab.value) {
            0 -> VerifyTab { showForm.value = true }
            1 -> ReportList(viewModel.publishedDrugReports.value, "No published community alerts yet", false)
            else -> ReportList(viewModel.myDrugReports.value, "You haven't submitted any reports", true)
        }
    }
    if (showForm.value) ReportForm(viewModel) { showForm.value = false }
}

@Composable
private fun VerifyTab(onReport: () -> Unit) {
    val context = LocalContext.current
    val shortcode = remember { mutableStateOf("") }
    val pin = remember { mutableStateOf("") }
    LazyColumn(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(18.dp)) {
        item {
            Text("Scratch-Panel Verification (MAS)", color = ChatTheme.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("Scratch the panel on your medicine pack to reveal the PIN, and enter both the PIN and the shortcode number printed on the same pack.", color = ChatTheme.textSecondary, fontSize = 12.sp)
            OutlinedTextField(shortcode.value, { shortcode.value = it }, Modifier.fillMaxWidth(), label = { Text("Shortcode number (from your pack)") })
            OutlinedTextField(pin.value, { pin.value = it }, Modifier.fillMaxWidth(), label = { Text("PIN (under the scratch panel)") })
            // Both the number and the PIN must be there before the SMS app opens.
            Button(onClick = {
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + shortcode.value)).putExtra("sms_body", pin.value).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, enabled = shortcode.value.isNotBlank() && pin.value.isNotBlank()) { Text("Open SMS to Send") }
        }
        item {
            Text("Registry Lookup (Greenbook)", color = ChatTheme.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("Checks whether a product name or NAFDAC number is in the official registry; it can't confirm the pack in your hand is genuine.", color = ChatTheme.textSecondary, fontSize = 12.sp)
            Button(onClick = { openGreenbook(context) }) { Text("Open NAFDAC Greenbook") }
        }
        item {
            Text("Suspect a Fake?", color = ChatTheme.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("Report it here to warn other drariTo users, and use NAFDAC's own channels so it reaches the actual regulator:", color = ChatTheme.textSecondary, fontSize = 12.sp)
            Button(onClick = onReport) { Text("Report to drariTo Community") }
            Text("📞 Complaints: 0909 763 0506 / 0909 763 0507\n✉️ reforms@nafdac.gov.ng\n💬 Free SMS to 20543 (any network)", color = ChatTheme.textSecondary, fontSize = 12.sp)
        }
    }
}

@Composable
private fun ReportList(reports: List<FakeDrugReport>, empty: String, showStatus: Boolean) {
    if (reports.isEmpty()) Text(empty, Modifier.padding(20.dp), color = ChatTheme.textSecondary)
    LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        items(reports, key = { it.id }) { DrugReportCard(it, showStatus) }
    }
}

@Composable
private fun DrugReportCard(report: FakeDrugReport, showStatus: Boolean) {
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(report.drugName, color = ChatTheme.textPrimary, fontWeight = FontWeight.Bold)
            // Only "published" and "dismissed" get their own label; any other status is under review.
            if (showStatus) Text(when (report.status) { "published" -> "Published"; "dismissed" -> "Dismissed"; else -> "Under review" }, color = ChatTheme.textSecondary, fontSize = 11.sp)
        }
        if (report.nafdacNumber.isNotBlank()) Text("NAFDAC No: " + report.nafdacNumber, fontSize = 12.sp)
        if (report.stateOrArea.isNotBlank()) Text("Area: " + report.stateOrArea, fontSize = 12.sp)
        if (report.description.isNotBlank()) Text(report.description, fontSize = 13.sp)
        if (report.photoUrl.isNotBlank()) AsyncImage(report.photoUrl, null, Modifier.fillMaxWidth().height(140.dp))
    }
}

/** The report form: the drug's name is needed; the rest and a photo are optional. */
@Composable
private fun ReportForm(viewModel: ChatViewModel, onClose: () -> Unit) {
    val fields = remember { List(5) { mutableStateOf("") } }
    val photoUrl = remember { mutableStateOf("") }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.uploadFakeDrugReportPhoto(uri) { photoUrl.value = it ?: "" }
    }
    val labels = listOf("Drug/product name", "NAFDAC number (if visible)", "What seemed wrong?", "Where you got it (optional)", "State / area")
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Report a Suspected Fake") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("This goes to an admin for review before it's ever shown to other users.", fontSize = 12.sp)
                fields.forEachIndexed { i, field -> OutlinedTextField(field.value, { field.value = it }, Modifier.fillMaxWidth(), label = { Text(labels[i]) }) }
                TextButton(onClick = { picker.launch("image/*") }, enabled = !viewModel.isBusy.value) {
                    Text(if (photoUrl.value.isBlank()) "Add a photo (optional)" else "Photo added")
                }
            }
        },
        confirmButton = {
            Button(onClick = {
                val (name, nafdac, wrong, source, area) = fields.map { it.value }
                viewModel.submitFakeDrugReport(name, nafdac, wrong, source, area, photoUrl.value, onClose)
            }, enabled = !viewModel.isBusy.value && fields[0].value.isNotBlank()) { Text("Submit Report") }
        },
        dismissButton = { TextButton(onClick = onClose) { Text("Cancel") } }
    )
}

