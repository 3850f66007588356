package app.backup2

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.backup.BackupManager
import com.drarito.chat.data.model.BackupMetadata
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The settings list's Chat Backup screen: BackupScreen over the saved backups. Its Backup Now is
 * the email backup (the source form of ChatActionHandler's kind 2: the encrypted export handed to
 * the share sheet); Refresh reloads the list.
 */
@Composable
fun ChatBackupScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val manager = remember { BackupManager(context) }
    val isBusy = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val localBackups = remember { mutableStateOf<List<BackupMetadata>>(manager.backupHistory()) }
    val emailBackup = {
        isBusy.value = true
        status.value = "Preparing encrypted backup for email..."
        scope.launch { EmailBackupAction(manager, isBusy, status, context) }
        Unit
    }
    Scaffold(topBar = { TextButton(onClick = onBack) { Text("Back") } }) { padding ->
        BackupScreen(
            padding, emailBackup, scope, manager, context, { localBackups.value = manager.backupHistory() },
            context.getSharedPreferences("drarito_backup_prefs", 0).getLong("last_backup_time", 0L),
            SimpleDateFormat("MMM d, yyyy HH:mm", Locale.getDefault()), {}, {}, isBusy, status, localBackups
        )
    }
}
