/*
 * Renders a backup and restore screen from state and callbacks the caller owns: it formats the
 * last backup time, hosts the two option toggles, starts remote and local backups, lists up to
 * three local backups to restore from, and shows a status line. The caller's MutableState objects
 * are the shared state. isBusy gates the local backup button, status is written both by the local
 * backup coroutine and by RestoreFromLocalJob, and localBackups supplies the restore list. All
 * backup and restore work is launched in the supplied scope.
 */
package app.backup2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.BackupManager
import com.drarito.chat.data.model.BackupMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Keeps no state of its own; every value shown comes from a parameter, so a change to isBusy,
 * status or localBackups recomposes the parts that read it.
 */
@Composable
fun BackupScreen(
    padding: PaddingValues,
    onBackup: () -> Unit,
    scope: CoroutineScope,
    repository: BackupManager,
    context: Context,
    onRefresh: () -> Unit,
    lastBackupTime: Long,
    dateFormat: SimpleDateFormat,
    onFirstSettingChange: (Boolean) -> Unit,
    onSecondSettingChange: (Boolean) -> Unit,
    isBusy: MutableState<Boolean>,
    status: MutableState<String>,
    localBackups: MutableState<List<BackupMetadata>>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Last backup time
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF00243A))
        ) {
            // The value is a millisecond epoch time; 0 is shown as the epoch instant in
            // dateFormat's time zone, not as a "never" message.
            Text(
                text = dateFormat.format(Date(lastBackupTime)),
                modifier = Modifier.padding(16.dp),
                color = Color.White
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) {
            // Both callbacks are passed through unchanged, and this screen does not keep the
            // toggle values itself.
            BackupOptions(onFirstSettingChange, onSecondSettingChange)
        }

        // Remote backup is left entirely to onBackup and is not disabled by isBusy.
        Button(
            onClick = onBackup,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00AFF0))
        ) {
            Text("Backup Now")
        }

        // The click lambda is remembered with scope, repository and context as keys, so it is
        // rebuilt only when one of them changes; isBusy and status are read through their state
        // objects when it runs.
        Button(
            onClick = remember(scope, repository, context) {
                {
                    scope.launch {
                        // Setting the flag before suspending on createLocalBackup disables this
                        // button, because enabled reads !isBusy, so a second local backup cannot
                        // be started from it meanwhile.
                        isBusy.value = true
                        // The returned string becomes the status line shown at the bottom of the
                        // screen.
                        status.value = repository.createLocalBackup(context)
                        // The button becomes enabled again only after createLocalBackup has
                        // returned.
                        isBusy.value = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isBusy.value,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF004466))
        ) {
            Text("Local Backup")
        }

        HorizontalDivider(Modifier.padding(vertical = 4.dp))

        Text(
            "Restore",
            color = Color.LightGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Local backups, at most three
        if (localBackups.value.isNotEmpty()) {
            Text("Available local backups:", color = Color.LightGray, fontSize = 12.sp)
            // Shows the first three entries in the order the list already has; any further entries
            // cannot be reached from this screen.
            for (metadata in localBackups.value.take(3)) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFEFF8FF))
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(dateFormat.format(Date(metadata.createdAtMillis)))
                        // Each click launches a separate RestoreFromLocalJob in scope; restores
                        // are not gated by isBusy, so several can run at once and take turns
                        // writing status.
                        TextButton(onClick = {
                            scope.launch { RestoreFromLocalJob(repository, metadata, status).run() }
                        }) {
                            Text("Restore")
                        }
                    }
                }
            }
        }

        OutlinedButton(
            onClick = onRefresh,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text("Refresh")
        }

        // An empty status hides the line completely rather than leaving a blank gap.
        if (status.value.isNotEmpty()) {
            Text(
                status.value,
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFF004466),
                fontSize = 13.sp
            )
        }
    }
}
