/*
 * When viewModel.contactsLoaded holds this user's uid, consumes that value by setting it to null.
 * It then starts voice recording if RECORD_AUDIO is already granted, or asks for the permission
 * through the launcher.
 */
package app.chat.ui2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

class RecordAudioPermissionTask(
    private val viewModel: ChatViewModel, private val user: User, private val context: Context, private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>, private val stateE: MutableState<Boolean?>, private val stateF: MutableState<String?>, private val stateX: MutableState<Boolean?>
) {
     suspend fun run() {
        val encryptionKey = viewModel.contactsLoaded
        if (encryptionKey.value == user.uid) {
            // The value is cleared before branching, so a later run does not act on it a second
            // time.
            encryptionKey.value = null
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) CallActions.startVoiceRecording(
                stateE, stateF, stateX, context, viewModel
            )
            else permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
