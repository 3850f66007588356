package app.backup2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backup.BackupManager
import app.backup.RestoreState
import app.backup.restoreBackupFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Steps of a restore from a local backup file, as the backup screen shows them. */
sealed class BackupState {
    object Idle : BackupState()
    object Finalizing : BackupState()
    class CloudDownloading(val progress: String) : BackupState()
}

/** Writes an encrypted backup of the local database into the app's files and says how it went. */
suspend fun BackupManager.createLocalBackup(context: Context): String {
    val (state, _) = exportBackup("")
    return if (state == RestoreState.COMPLETED) "Local backup saved" else "Local backup failed"
}

/** Restores the local database from the encrypted backup at [localPath]. */
suspend fun BackupManager.restoreFromLocal(localPath: String): Flow<BackupState> =
    restoreBackupFlow(localPath).map { state ->
        when (state) {
            RestoreState.RESTORED, RestoreState.COMPLETED -> BackupState.Finalizing
            RestoreState.FAILED -> BackupState.CloudDownloading("Restore failed")
            else -> BackupState.CloudDownloading("Decrypting...")
        }
    }

/** The backup screen's two switches; each hands the value the user asked for to its callback. */
@Composable
fun BackupOptions(onAutoBackupChange: (Boolean) -> Unit, onWifiOnlyChange: (Boolean) -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        BackupSwitchRow("Auto Backup", onAutoBackupChange)
        BackupSwitchRow("Back up over Wi-Fi only", onWifiOnlyChange)
    }
}

@Composable
private fun BackupSwitchRow(label: String, onChange: (Boolean) -> Unit) {
    val checked = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label)
        Switch(checked = checked.value, onCheckedChange = { checked.value = it; onChange(it) })
    }
}
