package app.helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.media.MusicSearchDialog
import app.chat.viewmodel.ChatViewModel
import app.ui.theme.LiveAccent

/**
 * The livesetup route, opened by the reels screen's Go Live: the host's caption and music, then Go
 * Live, which starts the broadcast ([ChatViewModel.goLive]); once live, [onLive] opens the host's
 * live reel.
 */
@Composable
fun LiveSetupScreen(viewModel: ChatViewModel, onClose: () -> Unit, onLive: () -> Unit) {
    var caption by remember { mutableStateOf("") }
    var musicName by remember { mutableStateOf("") }
    var musicUrl by remember { mutableStateOf("") }
    var showMusicSearch by remember { mutableStateOf(false) }
    // True from the tap until the backend and the engine have answered.
    val starting = viewModel.liveJoining.value
    if (showMusicSearch) {
        MusicSearchDialog(viewModel::searchMusic, { name, url ->
            musicName = name
            musicUrl = url
            showMusicSearch = false
        }) { showMusicSearch = false }
    }
    Column(Modifier.fillMaxSize().background(Color.Black).padding(24.dp)) {
        Text("←", Modifier.clickable(onClick = onClose).padding(8.dp), Color.White, 20.sp)
        Text("Go live", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(caption, { caption = it }, Modifier.fillMaxWidth(), label = { Text("Caption") })
        TextButton({ showMusicSearch = true }) { Text(if (musicName.isBlank()) "Add music" else "🎵 $musicName") }
        Spacer(Modifier.height(16.dp))
        Button({
            viewModel.goLive(caption, musicName, musicUrl) { live, message ->
                viewModel.showError(message)
                if (live) onLive()
            }
        }, Modifier.fillMaxWidth(), enabled = !starting, colors = ButtonDefaults.buttonColors(containerColor = LiveAccent)) {
            Text(if (starting) "Going live…" else "🔴 Go Live", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}
