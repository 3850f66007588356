/*
 * Exports a backup, clears the progress flag, and then either reports failure or launches the
 * intent the export returned. Success requires both the COMPLETED state and a non-null intent.
 */
package app.backup2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.backup.BackupManager
import app.backup.RestoreState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EmailBackupAction(
    backupManager: BackupManager,
    inProgress: MutableState<Boolean>,
    statusMessage: MutableState<String>,
    context: Context
) {
    val (result, intent) = backupManager.exportBackup("")
    // The flag is cleared before the result is checked, so it resets on both the failure and the
    // success path.
    inProgress.value = false
    if (result != RestoreState.COMPLETED || intent == null) {
        statusMessage.value = "Email backup failed"
        return
    }
    statusMessage.value = "Opening email app..."
    // The launch switches to the main dispatcher whatever dispatcher the caller is running on.
    withContext(Dispatchers.Main) {
        context.startActivity(intent)
    }
}
