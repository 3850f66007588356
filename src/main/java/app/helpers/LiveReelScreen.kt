package app.helpers

import android.net.Uri
import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import app.chat.ui2.LiveReelTimer
import app.chat.ui2.PreviewViewCreator
import app.chat.ui2.OpenCallAction
import app.chat.ui2.connectionTimeoutHint
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.EndLiveReelJob
import app.chat.viewmodel.ReelUploader
import app.chat.viewmodel.SendTip
import app.chat.viewmodel.leaveLiveReel
import app.chat.viewmodel.likeLiveReel
import app.ui.theme.LiveAccent
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import java.io.File

/**
 * The live reel this user hosts or watches: the host's camera, or the host's video once it arrives,
 * the LIVE badge with the running time and counts, the host's name and caption, a like and a tip for
 * the host. Closing or going back leaves a watched live reel; the host's End Live ends the broadcast,
 * and the host's close keeps it on air (the reels screen's LIVE button opens it again).
 */
@Composable
fun LiveReelScreen(viewModel: ChatViewModel, onClose: () -> Unit) {
    // The live this user hosts wins over one it watches.
    val hosted = viewModel.liveSession.value
    val isHost = hosted != null
    val session = hosted ?: viewModel.businessLive.value
    val liveReels by viewModel.liveReels.collectAsState()
    val reel = liveReels.firstOrNull { it.id == (session?.liveId ?: "") }
    val context = LocalContext.current
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
    val videoView = remember { mutableStateOf<SurfaceView?>(null) }
    val remoteUid = remember { mutableStateOf<Int?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val connected = remember { mutableStateOf(false) }
    val elapsed = remember { mutableStateOf<Long?>(0L) }
    var showTip by remember { mutableStateOf(false) }
    var tipAmount by remember { mutableStateOf("100") }
    var sending by remember { mutableStateOf(false) }
    LaunchedEffect(reel?.startedAt) { LiveReelTimer(reel, elapsed).run() }
    LaunchedEffect(session?.liveId) {
        if (session == null) {
            error.value = "This live session is no longer available. Go back and tap Go Live again."
            return@LaunchedEffect
        }
        // The engine's events reach this screen's state; a join the engine confirmed before the
        // screen came up counts as connected too.
        val engine = viewModel.callRepository
        engine.onError = { error.value = it }
        engine.onStateChange = {
            connected.value = true
            if (error.value?.contains("hasn't connected") == true) error.value = null
        }
        engine.onStatusText = { connected.value = false }
        engine.onUidChange = { remoteUid.value = it }
        if (isHost) videoView.value = engine.startLocalPreview(context)
        // The header's counts come from the live reel's document as it stands now that this
        // user hosts or has joined it.
        viewModel.loadLiveReels()
        if (engine.awaitJoin(15_000)) connected.value = true
    }
    val close = { if (isHost) onClose() else endLiveReel(viewModel, false, onClose) }
    BackHandler(onBack = close)
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        videoView.value?.let { view -> AndroidView({ view }, Modifier.fillMaxSize()) }
        val remote = remoteUid.value
        if (remote != null && videoView.value == null) {
            LaunchedEffect(remote) { PreviewViewCreator(viewModel, context, remoteUid, videoView)() }
        }
        if (videoView.value == null) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("🎥", fontSize = 48.sp)
                Spacer(Modifier.height(12.dp))
                Text(if (isHost) "Starting your broadcast…" else "Connecting to live reel…", color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp)
                error.value?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(it, color = Color.Red, fontSize = 13.sp)
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Default.Close, "Close", Modifier.clip(CircleShape).background(Color.Black.copy(alpha = 0.4f))
                    .clickable(onClick = close).padding(8.dp).size(24.dp), Color.White
            )
            Spacer(Modifier.width(12.dp))
            Text("LIVE", Modifier.clip(RoundedCornerShape(20.dp)).background(Color.Red).padding(horizontal = 10.dp, vertical = 4.dp),
                Color.White, 13.sp, fontWeight = FontWeight.Bold)
            if (reel?.startedAt != null) {
                // 3725 s shows as 1:02:05, 125 s as 2:05.
                val seconds = elapsed.value ?: 0L
                Spacer(Modifier.width(8.dp))
                Text(
                    if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                    else String.format("%d:%02d", seconds / 60, seconds % 60),
                    Modifier.clip(RoundedCornerShape(20.dp)).background(Color.Black.copy(alpha = 0.4f)).padding(horizontal = 10.dp, vertical = 4.dp),
                    Color.White, 13.sp, fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(10.dp))
            Text("👁 ${reel?.viewerCount ?: 0}  ❤️ ${reel?.likeCount ?: 0}  💬 ${reel?.commentCount ?: 0}", color = Color.White, fontSize = 13.sp)
        }
        if (!connected.value) {
            LaunchedEffect(session?.liveId) { connectionTimeoutHint(connected, error) }
            Text("Connecting to Agora…", Modifier.align(Alignment.TopCenter).padding(top = 64.dp), Color.White.copy(alpha = 0.75f), 12.sp)
        }
        Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(16.dp)) {
            if (reel != null) {
                Text("${reel.hostEmoji} ${reel.hostName}", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                if (reel.caption.isNotBlank()) Text(reel.caption, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
                if (reel.musicTitle.isNotBlank()) Text("🎵 ${reel.musicTitle}", color = Color.White.copy(alpha = 0.75f), fontSize = 13.sp)
                Spacer(Modifier.height(12.dp))
            }
            // The host of the reel gets no like or tip button.
            if (reel != null && reel.hostUid != uid) Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
                OutlinedButton({ viewModel.viewModelScope.launch { likeLiveReel(reel.id, uid) } }, Modifier.weight(1f)) {
                    Icon(Icons.Default.Favorite, null, Modifier.size(18.dp), if (uid in reel.likedBy) Color.Red else Color.White)
                    Spacer(Modifier.width(6.dp))
                    Text("Like", color = Color.White)
                }
                Button({ showTip = true }, Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = LiveAccent)) {
                    Text("Tip", color = Color.White)
                }
            }
            if (isHost) {
                Button({ OpenCallAction(viewModel, true, onClose, 1)() }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = Color.Red)) {
                    Text("End Live", color = Color.White)
                }
                Spacer(Modifier.height(6.dp))
                Text("Your camera + mic are live. Tap End Live when done — the broadcast ends for everyone.", color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
            }
        }
        if (showTip && reel != null) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable { showTip = false }, contentAlignment = Alignment.Center) {
                Column(
                    Modifier.fillMaxWidth(0.85f).clip(RoundedCornerShape(20.dp)).background(Color(0xFF1A1A2A)).padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("Tip ${reel.hostName}", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(12.dp))
                    OutlinedTextField(tipAmount, { tipAmount = it }, Modifier.fillMaxWidth(), label = { Text("Amount (₦)") }, singleLine = true)
                    Spacer(Modifier.height(12.dp))
                    // A tip in flight disables the button, so it is not sent twice.
                    Button({
                        val naira = tipAmount.toLongOrNull() ?: 0L
                        if (naira < 50L) viewModel.showError("Tips must be at least ₦50")
                        else {
                            sending = true
                            viewModel.viewModelScope.launch {
                                SendTip(viewModel, reel.id, { sent, message ->
                                    viewModel.showError(message)
                                    if (sent) showTip = false
                                    sending = false
                                }, naira * 100, reel.hostUid)()
                            }
                        }
                    }, Modifier.fillMaxWidth(), enabled = !sending, colors = ButtonDefaults.buttonColors(containerColor = LiveAccent)) {
                        Text(if (sending) "Sending…" else "Send tip", color = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * Ends the hosted live or leaves the watched one: the engine leaves its channel, then the backend is
 * told. The host's local recording, when it holds more than 4 KiB of video, is posted as a reel with
 * the live's caption and music.
 */
fun endLiveReel(viewModel: ChatViewModel, isHost: Boolean, onClose: () -> Unit) {
    if (isHost) {
        val session = viewModel.liveSession.value
        viewModel.liveSession.value = null
        // release stops and destroys the recorder, so the path is read first.
        val recordingPath = viewModel.callRepository.recordingPath
        viewModel.callRepository.release()
        val recording = recordingPath?.let { File(it) }?.takeIf { it.length() > 4096L }
        if (recording != null) {
            viewModel.showError("Live ended — saving your reel…")
            val uploader = ReelUploader(viewModel, Uri.fromFile(recording), viewModel.currentUid, viewModel.city, viewModel.channelToken, viewModel.callerName, 7) { _, message -> viewModel.showError(message) }
            viewModel.viewModelScope.launch { uploader.upload() }
        } else {
            viewModel.showError("Live ended — no recording was captured, so no reel was saved")
        }
        viewModel.city = ""
        viewModel.channelToken = ""
        viewModel.callerName = ""
        if (session != null) viewModel.viewModelScope.launch { EndLiveReelJob(viewModel, session) { viewModel.loadLiveReels() }.run() }
    } else {
        val session = viewModel.businessLive.value
        viewModel.businessLive.value = null
        viewModel.callRepository.release()
        if (session != null) viewModel.viewModelScope.launch { viewModel.leaveLiveReel(session) }
    }
    onClose()
}
