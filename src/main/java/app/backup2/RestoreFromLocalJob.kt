/*
 * Runs one restore from a local backup and copies each state the restore flow emits into the
 * shared status string.
 */
package app.backup2

import androidx.compose.runtime.MutableState
import app.backup.BackupManager
import com.drarito.chat.data.model.BackupMetadata

class RestoreFromLocalJob(
    private val repository: BackupManager,
    private val metadata: BackupMetadata,
    private val status: MutableState<String>
) {
    suspend fun run() {
        status.value = "Restoring from local backup..."
        // collect suspends until the flow completes, so run returns only after the restore ends,
        // leaving the last message in status.
        repository.restoreFromLocal(metadata.localPath).collect { state: BackupState ->
            status.value = when (state) {
                BackupState.Idle -> "Idle"
                BackupState.Finalizing -> "Finalizing..."
                is BackupState.CloudDownloading -> state.progress
            }
        }
    }
}
