/*
 * Compose call UI made up of an outgoing ringing screen, an in-call screen, a draggable minimized
 * bubble and a post-call screen, plus the shared top bar, control row, audio route popup, options
 * sheet, keypad and request dialog. CallingScreen and OngoingCallScreen keep per-call UI state in
 * remember keyed by call.id, so a new call id resets mute, route, video and timers. Each user
 * change updates local state first and is then pushed to ChatViewModel. Both screens load the
 * available and current audio routes from the view model once per call id, then render
 * CallControlsRow, which only reports taps. Extra actions go through MoreOptionsSheet, where
 * permission and screen-capture results come back through activity result launchers registered in
 * composition.
 */
package app.chat.ui2

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.FlipCameraAndroid
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.User
import kotlinx.coroutines.delay
import app.chat.firebase.AudioRoute
import media.VideoEffect
import theme.CallColors
import app.chat.viewmodel.ChatViewModel
import kotlin.math.roundToInt

const val NoFlags = 0

/**
 * Top colour of the vertical gradient in CallBackground; the bottom colour is the 0xFF141A2E also
 * used behind the dialog panels.
 */
val GradientStartColor = Color(0xFF0B0F1A)

/**
 * Full-screen ongoing call with controls, shown in a dialog.
 */
@Composable
fun OngoingCallScreen(
    viewModel: ChatViewModel,
    call: CallInfo,
    user: User?,
    otherUserId: Int?,
    onEnd: () -> Unit,
    localUserId: Int?
) {
    // State keyed by call.id is discarded and rebuilt when a different call is shown, so mute,
    // route, video and effect choices never carry over between calls.
    var isMuted by remember(call.id) { mutableStateOf(false) }
    var controlsVisible by remember(call.id) { mutableStateOf(true) }
    // Placeholder values: EARPIECE, with EARPIECE and SPEAKER offered, until the route effect
    // below replaces both with what the view model reports.
    var audioRoute by remember(call.id) { mutableStateOf(AudioRoute.EARPIECE) }
    var availableRoutes by remember(call.id) { mutableStateOf(setOf(AudioRoute.EARPIECE, AudioRoute.SPEAKER)) }
    // Unlike the keyed state, this flag and showMoreSheet are remembered without a key and survive
    // a change of call id while the screen stays composed.
    var showAudioPicker by remember { mutableStateOf(false) }
    var isPeerVideoOn by remember(call.id) { mutableStateOf(false) }
    var elapsedSeconds by remember(call.id) { mutableStateOf(0) }
    // Starts from the call type and is then changed by the video toggles, by the remote-track
    // effect and by accepting a pending request.
    var isVideo by remember(call.id) { mutableStateOf(call.type == CallKind.VIDEO) }
    var videoEffect by remember(call.id) { mutableStateOf(VideoEffect.NONE) }
    var showMoreSheet by remember { mutableStateOf(false) }

    // Keyed on call.type, so a type change on the same call resets isVideo to match and overrides
    // any earlier local toggle.
    LaunchedEffect(call.type) {
        isVideo = call.type == CallKind.VIDEO
    }

    // Remote video state follows the number of remote video tracks
    LaunchedEffect(viewModel.remoteVideoTrackCount.value) {
        // Runs again whenever the remote video track count changes: any count above zero marks the
        // peer's video on, and zero marks it off.
        isPeerVideoOn = viewModel.remoteVideoTrackCount.value > 0
        // Remote video switches local video on only for VIDEO calls, and this effect never
        // switches it off, so a peer turning video off leaves the local choice as it is.
        if (isPeerVideoOn && call.type == CallKind.VIDEO) {
            isVideo = true
        }
    }

    var showKeypad by remember(call.id) { mutableStateOf(false) }
    val context = LocalContext.current
    // Activity result launchers have to be registered during composition. toggleRecording receives
    // this launcher, and the grant result is handed to onRecordingPermissionResult together with
    // this call.
    val recordingPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        viewModel.onRecordingPermissionResult(context, call, result)
    }

    var pulseTick by remember(call.id) { mutableStateOf(0) }
    LaunchedEffect(call.id) {
        while (true) {
            delay(600)
            pulseTick++
        }
    }

    // The capture result goes to the view model and its return value is discarded here. The sheet
    // reads isScreenSharing() from the view model instead.
    val screenShareLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onScreenShareResult(context, result)
    }

    LaunchedEffect(call.id) {
        // Runs once per call id and replaces the placeholder route set and current route with the
        // view model's values.
        availableRoutes = viewModel.availableAudioRoutes()
        audioRoute = viewModel.currentAudioRoute()
    }

    // Elapsed timer
    LaunchedEffect(call.id) {
        // Counts seconds from when this effect starts for the call id, not from the call's
        // creation time. The loop ends when the screen leaves composition or the id changes.
        while (true) {
            delay(1000)
            elapsedSeconds++
        }
    }
    // Recomputed only when elapsedSeconds changes. Minutes are never folded into hours: 125 gives
    // "2:05" and 3725 gives "62:05".
    val timeText = remember(elapsedSeconds) {
        String.format("%d:%02d", elapsedSeconds / 60, elapsedSeconds % 60)
    }

    // An empty onDismissRequest makes back presses and outside taps do nothing, so this screen is
    // left only through the end button, minimize or the caller removing it.
    // usePlatformDefaultWidth = false lets the content span the full screen width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // A tap on empty background toggles the control row. Taps on buttons are handled by their
        // own clickable and do not reach this one.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { controlsVisible = !controlsVisible }
        ) {
            // Drawn first, so the top bar and the controls are layered over the gradient.
            CallBackground(Modifier.fillMaxSize())

            // A null user gives an empty title, and the subtitle is the running timer from this
            // screen.
            CallTopBar(
                title = user?.displayNameOrUsername ?: "",
                subtitle = timeText,
                onMinimize = { viewModel.minimizeCall() }
            )

            // Only the control row hides. The top bar, including minimize, stays on screen.
            if (controlsVisible) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp)
                ) {
                    // Each toggle flips the local value before sending it, so the icon changes at
                    // once and the view model always gets the value now shown.
                    CallControlsRow(
                        onMore = { showMoreSheet = true },
                        isVideo = isVideo,
                        onToggleVideo = {
                            isVideo = !isVideo
                            viewModel.setVideoEnabled(call.id, isVideo)
                        },
                        audioRoute = audioRoute,
                        onAudioRoute = { showAudioPicker = true },
                        isMuted = isMuted,
                        onToggleMute = {
                            isMuted = !isMuted
                            viewModel.setMuted(isMuted)
                        },
                        onEnd = onEnd
                    )
                }
            }

            // The popup is composed inside the call dialog's content. A choice updates the local
            // icon and the view model, and the popup then closes itself.
            if (showAudioPicker) {
                AudioRouteDialog(
                    selectedRoute = audioRoute,
                    availableRoutes = availableRoutes,
                    onSelect = { route ->
                        audioRoute = route
                        viewModel.setAudioRoute(route)
                    },
                    onDismiss = { showAudioPicker = false }
                )
            }
        }
    }

    // DTMF keypad
    if (showKeypad) {
        // Composed outside the call Dialog, so the keypad and the sheets below open as separate
        // dialog windows above the call screen.
        DialpadSheet(onDismiss = { showKeypad = false })
    }

    // These view-model states are read during composition, so the request dialog appears when
    // pendingRequestName becomes non-null and disappears when it returns to null.
    val pendingRequestName = viewModel.pendingRequestName.value
    if (pendingRequestName != null) {
        // When a request carries no call id, accept, decline and reply all act on the current
        // call.
        val requestCallId = viewModel.pendingRequestCallId.value ?: call.id
        // Falls back to the other party of the current call
        val requesterUid = viewModel.pendingRequestUid.value
            ?: if (call.callerUid == viewModel.currentUid) call.calleeUid else call.callerUid
        // Example of the uid fallback: with callerUid 7, calleeUid 9 and currentUid 7, a reply
        // goes to 9, and with currentUid 9 it goes to 7. Accepting turns video and peer video on
        // locally before notifying the view model, so the video layout shows without waiting for
        // remote tracks.
        CallRequestDialog(
            requesterName = pendingRequestName,
            onAccept = {
                isVideo = true
                isPeerVideoOn = true
                viewModel.acceptPendingRequest(requestCallId)
            },
            onDecline = { viewModel.declinePendingRequest(requestCallId) },
            onReply = { text -> viewModel.replyToPendingRequest(requestCallId, requesterUid, text) }
        )
    }

    // Screen-share state is read from the view model on every recomposition. Recording,
    // last-recording and location flags come from view-model state too, so the sheet follows
    // changes made elsewhere while it is open.
    if (showMoreSheet) {
        MoreOptionsSheet(
            isVideoEnabled = isVideo,
            isScreenSharing = viewModel.isScreenSharing(),
            onToggleScreenShare = {
                if (viewModel.isScreenSharing()) {
                    viewModel.stopScreenShare(context)
                } else {
                    // Starting only launches the capture request. Sharing begins after the
                    // launched activity's result reaches onScreenShareResult.
                    viewModel.requestScreenShare(context, screenShareLauncher)
                }
            },
            onFlipCamera = { viewModel.switchCamera() },
            onToggleVideo = {
                isVideo = !isVideo
                viewModel.setVideoEnabled(call.id, isVideo)
            },
            onKeypad = { showKeypad = true },
            videoEffect = videoEffect,
            onVideoEffectChange = { effect ->
                videoEffect = effect
                viewModel.setVideoEffect(effect)
            },
            isRecording = viewModel.isRecording.value,
            onToggleRecording = { viewModel.toggleRecording(context, call, recordingPermissionLauncher) },
            hasRecording = viewModel.lastRecording.value != null,
            onOpenRecording = { viewModel.shareLastRecording(context) },
            isLocationShared = viewModel.callMutedLive.value,
            onToggleLocation = locationShareToggle(viewModel, call),
            onDismiss = { showMoreSheet = false }
        )
    }
}

/**
 * Top overlay with an optional minimize button on the left, an add-participant button on the
 * right, and a centred title above a lock-marked subtitle. Passing null for onMinimize leaves the
 * minimize button out, as CallingScreen does.
 */
@Composable
fun CallTopBar(title: String, subtitle: String, onMinimize: (() -> Unit)?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(top = 8.dp)
    ) {
        // The Box is only composed when a callback exists, so no empty hit area remains in the
        // corner.
        if (onMinimize != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 12.dp)
            ) {
                CircleIconButton(Icons.Default.KeyboardArrowDown, "Minimize", onMinimize)
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 12.dp)
        ) {
            CircleIconButton(Icons.Default.PersonAdd, "Add participant", {})
        }

        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title has no maxLines limit, so a long name can wrap under the corner buttons.
            Text(
                title,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.White.copy(alpha = 0.6f)
                )
                Text(subtitle, color = Color.White.copy(alpha = 0.6f), fontSize = 13.sp)
            }
        }
    }
}

/**
 * Audio route picker popup.
 */
@Composable
fun AudioRouteDialog(
    selectedRoute: AudioRoute,
    availableRoutes: Set<AudioRoute>,
    onSelect: (AudioRoute) -> Unit,
    onDismiss: () -> Unit
) {
    // Rows follow the set's iteration order and show the raw enum name. The selected route is
    // drawn in full white and the others dimmed, and an outside tap closes the popup through
    // onDismiss.
    Popup(alignment = Alignment.Center, onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF141A2E))
                .padding(8.dp)
        ) {
            availableRoutes.forEach { route ->
                Text(
                    route.name,
                    color = if (route == selectedRoute) Color.White else Color.White.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    modifier = Modifier
                        .clickable {
                            // Any choice, including the route already selected, is reported and
                            // then closes the popup.
                            onSelect(route)
                            onDismiss()
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
    }
}

/**
 * Draws a vertical gradient, then a faint white radial glow centred horizontally one third of the
 * way down. The glow's radius equals the shorter side: on a 1080×1920 canvas the centre is (540,
 * 640) and the radius 1080.
 */
@Composable
fun CallBackground(modifier: Modifier) {
    Box(
        modifier = modifier.background(
            Brush.verticalGradient(listOf(GradientStartColor, Color(0xFF141A2E)))
        )
    ) {
        // The glow fades from 6% white to transparent across the radius, so the brush radius and
        // the circle radius must match to avoid a hard edge.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val glowCenter = Offset(size.width / 2f, size.height / 3f)
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color.White.copy(alpha = 0.06f), Color.Transparent),
                    center = glowCenter,
                    radius = size.minDimension
                ),
                radius = size.minDimension,
                center = glowCenter
            )
        }
    }
}

/**
 * 44dp round translucent button used in the top bar. Unlike CallActionItem, it passes its
 * description to the icon for accessibility.
 */
@Composable
private fun CircleIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
    }
}

/**
 * Labelled 58dp round action. When selected, it becomes a white disc with a dark icon, overriding
 * both the background and tint arguments; otherwise it uses the given colours.
 */
@Composable
private fun CallActionItem(
    icon: ImageVector,
    label: String,
    selected: Boolean = false,
    tint: Color = Color.White,
    background: Color = Color.White.copy(alpha = 0.1f),
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the circle is clickable; the label below it is not part of the tap target.
        Box(
            modifier = Modifier
                .size(58.dp)
                .clip(CircleShape)
                .background(if (selected) Color.White else background)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (selected) Color(0xFF0D0D2B) else tint
            )
        }
        Text(
            label,
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * DTMF keypad dialog.
 */
@Composable
fun DialpadSheet(onDismiss: () -> Unit) {
    // The typed digits live only in this composition and start empty each time the sheet is opened
    // again.
    var digits by remember { mutableStateOf("") }

    // Both an outside tap and Close go through onDismiss, so the caller's flag is always cleared.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(Color(0xFF141A2E))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // KeyboardType.Phone brings up a phone-style keyboard. The field still accepts
            // anything typed or pasted.
            OutlinedTextField(
                value = digits,
                onValueChange = { digits = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            TextButton(onClick = onDismiss) {
                Text("Close", color = Color.White)
            }
        }
    }
}

/**
 * Floating minimized call bubble that can be dragged and tapped to expand.
 */
@Composable
fun MinimizedCallView(
    viewModel: ChatViewModel,
    call: CallInfo,
    user: User?,
    otherUserId: Int?,
    onExpand: () -> Unit
) {
    // True from drag start to drag end, so releasing a drag is not also treated as a tap to
    // expand.
    var isDragging by remember(call.id) { mutableStateOf(false) }
    // Wall-clock time refreshed every second by the loop below. Elapsed time is derived from
    // call.createdAtMillis rather than counted, so the bubble shows the call's true age even when
    // it is first composed mid-call.
    var now by remember { mutableStateOf(System.currentTimeMillis()) }

    LaunchedEffect(call.id) {
        while (true) {
            delay(1000)
            now = System.currentTimeMillis()
        }
    }

    val timeText = remember(now) {
        // Negative differences, such as a creation time ahead of this device's clock, clamp to 0
        // and show "0:00". For example, 95,000 ms after creation gives 95 s, shown as "1:35".
        val elapsed = ((now - call.createdAtMillis) / 1000).coerceAtLeast(0L)
        String.format("%d:%02d", elapsed / 60, elapsed % 60)
    }

    var frameTick by remember(call.id) { mutableStateOf(0) }
    LaunchedEffect(call.id) {
        while (true) {
            delay(600)
            frameTick++
        }
    }

    // Audio calls get a small pill and video calls a fixed 120×160dp tile. Both share the same
    // offsets, width tracking and drag rules.
    val isVideo = call.type == CallKind.VIDEO
    val density = LocalDensity.current
    // Offsets are in pixels from the top-left corner of the padded area and are reset when the
    // call id changes.
    var offsetX by remember(call.id) { mutableStateOf(0f) }
    var offsetY by remember(call.id) { mutableStateOf(0f) }
    // Measured bubble width in pixels, used to keep the bubble inside the horizontal bounds. It is
    // 0 until the first layout pass.
    var bubbleWidth by remember(call.id) { mutableStateOf(0f) }

    if (!isVideo) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(12.dp)
        ) {
            // Right-most allowed x is the available width minus the bubble width: a 1000px area
            // with a 300px pill gives 700. Before the first measurement bubbleWidth is 0, so the
            // bound is briefly the full width.
            val maxX = with(density) { maxWidth.toPx() } - bubbleWidth
            // onSizeChanged sits before the padding, so the measured width includes the 14dp side
            // padding. pointerInput precedes clickable, so drags are seen before taps.
            Row(
                modifier = Modifier
                    .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                    .onSizeChanged { bubbleWidth = it.width.toFloat() }
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color.Black.copy(alpha = 0.55f))
                    .pointerInput(maxX) {
                        // The enclosing pointerInput is keyed on maxX, so detection restarts with
                        // the new bound whenever the area or the bubble size changes. Without the
                        // key, the drag lambda would keep the first bound it captured.
                        detectDragGestures(
                            onDragStart = { isDragging = true },
                            onDragEnd = { isDragging = false }
                        ) { change, dragAmount ->
                            change.consume()
                            // x is clamped to [0, maxX]; coerceAtLeast(0f) keeps the range valid
                            // when the bubble is wider than the space, pinning it at 0. y is only
                            // accumulated and has no bound.
                            offsetX = (offsetX + dragAmount.x).coerceIn(0f, maxX.coerceAtLeast(0f))
                            offsetY += dragAmount.y
                        }
                    }
                    .clickable { if (!isDragging) onExpand() }
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Call,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )
                Text(
                    user?.displayNameOrUsername ?: "",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(timeText, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
            }
        }
        // Returning early means the video tile below is composed only for video calls.
        return
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(12.dp)
    ) {
        // Same bound as for the audio pill, with bubbleWidth taken from the 120dp tile converted
        // to pixels.
        val maxX = with(density) { maxWidth.toPx() } - bubbleWidth
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                .size(width = 120.dp, height = 160.dp)
                .onSizeChanged { bubbleWidth = it.width.toFloat() }
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black)
                .pointerInput(maxX) {
                    detectDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = { isDragging = false }
                    ) { change, dragAmount ->
                        change.consume()
                        offsetX = (offsetX + dragAmount.x).coerceIn(0f, maxX.coerceAtLeast(0f))
                        offsetY += dragAmount.y
                    }
                }
                .clickable { if (!isDragging) onExpand() }
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
            ) {
                Text(
                    user?.displayNameOrUsername ?: "",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(timeText, color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp)
            }
        }
    }
}

/**
 * Full-width row with an icon and a label. The whole row, clipped to 12dp corners, is the tap
 * target.
 */
@Composable
fun MoreMenuItem(icon: ImageVector, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Text(label, color = Color.White, fontSize = 14.sp)
    }
}

/** Shares this device's position on [call] once location is allowed (asking first), or stops sharing it. */
@Composable
private fun locationShareToggle(viewModel: ChatViewModel, call: CallInfo): () -> Unit {
    val context = LocalContext.current
    // The launcher is registered in whichever composition calls this function, here inside the
    // open options sheet. A grant starts sharing on this call, and a refusal shows a toast
    // instead.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.startLocationSharing(call, context)
        else viewModel.showToast("Location permission is needed to share your location on this call")
    }
    // viewModel.callMutedLive is the flag checked: when it is true, a tap stops sharing; otherwise
    // the tap always requests fine location first, and sharing starts only from the grant
    // callback. If permission is already granted, the RequestPermission contract returns true
    // without showing a prompt.
    return { if (viewModel.callMutedLive.value) viewModel.stopLocationSharing() else permission.launch(Manifest.permission.ACCESS_FINE_LOCATION) }
}

/**
 * Dialog with additional call actions.
 */
@Composable
fun MoreOptionsSheet(
    isVideoEnabled: Boolean,
    isScreenSharing: Boolean,
    onToggleScreenShare: () -> Unit,
    onFlipCamera: () -> Unit,
    onToggleVideo: () -> Unit,
    onKeypad: () -> Unit,
    videoEffect: VideoEffect,
    onVideoEffectChange: (VideoEffect) -> Unit,
    isRecording: Boolean,
    onToggleRecording: () -> Unit,
    hasRecording: Boolean,
    onOpenRecording: () -> Unit,
    isLocationShared: Boolean,
    onToggleLocation: () -> Unit,
    onDismiss: () -> Unit
) {
    // The top row holds four toggle-style actions whose highlighted state comes from the caller,
    // and menu rows follow below. The sheet changes no flags itself, so labels and highlights
    // update only when the caller recomposes it with new values.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFF141A2E))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                CallActionItem(
                    icon = Icons.Default.ScreenShare,
                    label = "Share screen",
                    selected = isScreenSharing,
                    onClick = onToggleScreenShare
                )
                CallActionItem(
                    icon = Icons.Default.Videocam,
                    label = "Video",
                    selected = isVideoEnabled,
                    onClick = onToggleVideo
                )
                CallActionItem(
                    icon = Icons.Default.FlipCameraAndroid,
                    label = "Flip",
                    onClick = onFlipCamera
                )
                CallActionItem(
                    icon = Icons.Default.FiberManualRecord,
                    label = "Record",
                    selected = isRecording,
                    onClick = onToggleRecording
                )
            }

            // Asks for the keypad and then closes the sheet, so the keypad opens in place of the
            // options.
            MoreMenuItem(Icons.Default.Dialpad, "Keypad") {
                onKeypad()
                onDismiss()
            }

            // The sheet stays open, so the label flips between share and stop.
            MoreMenuItem(Icons.Default.LocationOn, if (isLocationShared) "Stop Sharing My Location" else "Share My Location", onToggleLocation)

            // The share row appears only when the caller reports a saved recording; CallingScreen
            // always passes false.
            if (hasRecording) {
                MoreMenuItem(Icons.Default.Share, "Share recording", onOpenRecording)
            }

            // Effects are offered only while video is enabled. Every VideoEffect constant becomes
            // a row in declaration order, the current one gets a check mark, and picking one
            // leaves the sheet open.
            if (isVideoEnabled) {
                VideoEffect.values().forEach { effect ->
                    MoreMenuItem(
                        icon = if (effect == videoEffect) Icons.Default.Check else Icons.Default.AutoAwesome,
                        label = effect.name,
                        onClick = { onVideoEffectChange(effect) }
                    )
                }
            }
        }
    }
}

/**
 * Post-call screen with redial and message actions.
 */
@Composable
fun CallEndedScreen(
    viewModel: ChatViewModel,
    contact: User,
    callType: CallKind,
    onCancel: () -> Unit,
    onRedial: () -> Unit
) {
    // Message mode swaps the action row for a text field with Cancel and Send. Cancel hides the
    // field but keeps the draft, so reopening shows the same text.
    var showMessageInput by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }

    // Outside taps and back presses both close the screen through onCancel.
    Dialog(
        onDismissRequest = { onCancel() },
        properties = DialogProperties(dismissOnClickOutside = true)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            CallBackground(Modifier.fillMaxSize())

            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    contact.displayNameOrUsername,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Only VIDEO calls get the video wording; any other kind shows "Call ended".
                Text(
                    if (callType == CallKind.VIDEO) "Video call ended" else "Call ended",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 14.sp
                )

                if (showMessageInput) {
                    OutlinedTextField(
                        value = message,
                        onValueChange = { message = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        TextButton(onClick = { showMessageInput = false }) {
                            Text("Cancel", color = Color.White)
                        }
                        TextButton(onClick = {
                            if (message.isNotBlank()) {
                                // Blank or whitespace-only text is not sent. Send still clears the
                                // draft, hides the field and closes the screen through onCancel.
                                viewModel.sendMessage(contact, message)
                            }
                            message = ""
                            showMessageInput = false
                            onCancel()
                        }) {
                            Text("Send", color = Color.White)
                        }
                    }
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        CallActionItem(
                            icon = Icons.Default.Close,
                            label = "Close",
                            onClick = onCancel
                        )
                        CallActionItem(
                            icon = Icons.Default.Message,
                            label = "Message",
                            onClick = { showMessageInput = true }
                        )
                        // The icon follows the type of the ended call; the redial itself is left
                        // to onRedial.
                        CallActionItem(
                            icon = if (callType == CallKind.VIDEO) Icons.Default.Videocam else Icons.Default.Call,
                            label = "Call again",
                            onClick = onRedial
                        )
                    }
                }
            }
        }
    }
}

/**
 * Calling screen shown while waiting for call to be answered.
 */
@Composable
fun CallingScreen(
    viewModel: ChatViewModel,
    call: CallInfo,
    contact: User,
    onCancel: () -> Unit
) {
    // Same per-call state as OngoingCallScreen, except that screen sharing is tracked locally from
    // the launcher result instead of being read from the view model.
    var isMuted by remember(call.id) { mutableStateOf(false) }
    var audioRoute by remember(call.id) { mutableStateOf(AudioRoute.EARPIECE) }
    var availableRoutes by remember(call.id) { mutableStateOf(setOf(AudioRoute.EARPIECE, AudioRoute.SPEAKER)) }
    var showAudioPicker by remember { mutableStateOf(false) }
    var isPeerVideoOn by remember(call.id) { mutableStateOf(false) }
    var isVideo by remember(call.id) { mutableStateOf(call.type == CallKind.VIDEO) }
    var isScreenSharing by remember(call.id) { mutableStateOf(false) }
    var videoEffect by remember(call.id) { mutableStateOf(VideoEffect.NONE) }
    var showMoreSheet by remember { mutableStateOf(false) }
    val context = LocalContext.current

    LaunchedEffect(call.type) {
        isVideo = call.type == CallKind.VIDEO
    }

    var showKeypad by remember(call.id) { mutableStateOf(false) }

    var pulseTick by remember(call.id) { mutableStateOf(0) }
    LaunchedEffect(call.id) {
        while (true) {
            delay(600)
            pulseTick++
        }
    }

    // onScreenShareResult returns a Boolean, which becomes the local sharing flag shown by the
    // sheet.
    val screenShareLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isScreenSharing = viewModel.onScreenShareResult(context, result)
    }

    LaunchedEffect(call.id) {
        availableRoutes = viewModel.availableAudioRoutes()
        audioRoute = viewModel.currentAudioRoute()
    }

    LaunchedEffect(call.id) {
        // Ringback starts once when this screen enters composition and again if the call id
        // changes. Nothing on this screen stops it.
        viewModel.startRingback()
    }

    // Unlike the ongoing screen, back presses and outside taps cancel the attempt through
    // onCancel.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            CallBackground(Modifier.fillMaxSize())

            // Dots follow pulseTick, which rises every 600 ms: tick 6 gives 6 % 4 = 2 dots,
            // "Calling..", and ticks 0, 4 and 8 show none. No minimize button is offered while
            // ringing.
            CallTopBar(
                title = contact.displayNameOrUsername,
                subtitle = "Calling" + ".".repeat(pulseTick % 4),
                onMinimize = null
            )

            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp)
            ) {
                // The controls are always visible here, and the end button cancels the outgoing
                // call.
                CallControlsRow(
                    onMore = { showMoreSheet = true },
                    isVideo = isVideo,
                    onToggleVideo = {
                        isVideo = !isVideo
                        viewModel.setVideoEnabled(call.id, isVideo)
                    },
                    audioRoute = audioRoute,
                    onAudioRoute = { showAudioPicker = true },
                    isMuted = isMuted,
                    onToggleMute = {
                        isMuted = !isMuted
                        viewModel.setMuted(isMuted)
                    },
                    onEnd = onCancel
                )
            }

            if (showAudioPicker) {
                AudioRouteDialog(
                    selectedRoute = audioRoute,
                    availableRoutes = availableRoutes,
                    onSelect = { route ->
                        audioRoute = route
                        viewModel.setAudioRoute(route)
                    },
                    onDismiss = { showAudioPicker = false }
                )
            }
        }
    }

    if (showKeypad) {
        DialpadSheet(onDismiss = { showKeypad = false })
    }

    // Recording is not offered before the call is answered: the flags are false and the recording
    // callbacks do nothing.
    if (showMoreSheet) {
        MoreOptionsSheet(
            isVideoEnabled = isVideo,
            isScreenSharing = isScreenSharing,
            onToggleScreenShare = {
                if (isScreenSharing) {
                    viewModel.stopScreenShare(context)
                    // Stopping clears the local flag immediately, while starting sets it only when
                    // the launcher result arrives.
                    isScreenSharing = false
                } else {
                    viewModel.requestScreenShare(context, screenShareLauncher)
                }
            },
            onFlipCamera = { viewModel.switchCamera() },
            onToggleVideo = {
                isVideo = !isVideo
                viewModel.setVideoEnabled(call.id, isVideo)
            },
            onKeypad = { showKeypad = true },
            videoEffect = videoEffect,
            onVideoEffectChange = { effect ->
                videoEffect = effect
                viewModel.setVideoEffect(effect)
            },
            isRecording = false,
            onToggleRecording = {},
            hasRecording = false,
            onOpenRecording = {},
            isLocationShared = viewModel.callMutedLive.value,
            onToggleLocation = locationShareToggle(viewModel, call),
            onDismiss = { showMoreSheet = false }
        )
    }
}

/**
 * Stateless row of five 48dp buttons: more, video, audio route, mute and end. Each tap is reported
 * to the caller, which owns the state.
 */
@Composable
fun CallControlsRow(
    onMore: () -> Unit,
    isVideo: Boolean,
    onToggleVideo: () -> Unit,
    audioRoute: AudioRoute,
    onAudioRoute: () -> Unit,
    isMuted: Boolean,
    onToggleMute: () -> Unit,
    onEnd: () -> Unit
) {
    // The icon is chosen by the route's position in the AudioRoute declaration, with positions 0
    // to 3 mapping to PhoneInTalk, VolumeUp, Bluetooth and Headset. Any further constant throws
    // NoWhenBranchMatchedException during composition.
    val routeIcon = when (audioRoute.ordinal) {
        0 -> Icons.Default.PhoneInTalk
        1 -> Icons.Default.VolumeUp
        2 -> Icons.Default.Bluetooth
        3 -> Icons.Default.Headset
        else -> throw NoWhenBranchMatchedException()
    }
    // Any route other than EARPIECE is highlighted as a white disc with a dark icon, the same
    // inversion used for mute.
    val routeActive = audioRoute != AudioRoute.EARPIECE

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(32.dp))
            .background(Color.Black.copy(alpha = 0.55f))
            .padding(horizontal = 10.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // More
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onMore),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.MoreHoriz, contentDescription = "More", modifier = Modifier.size(22.dp), tint = Color.White)
        }

        // Video
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onToggleVideo),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                if (isVideo) Icons.Default.Videocam else Icons.Default.VideocamOff,
                contentDescription = "Video",
                modifier = Modifier.size(22.dp),
                tint = Color.White
            )
        }

        // Audio route
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(if (routeActive) Color.White else Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onAudioRoute),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                routeIcon,
                contentDescription = "Audio route",
                modifier = Modifier.size(22.dp),
                tint = if (routeActive) Color(0xFF0D0D2B) else Color.White
            )
        }

        // Mute
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(if (isMuted) Color.White else Color.White.copy(alpha = 0.12f))
                .clickable(onClick = onToggleMute),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                if (isMuted) Icons.Default.MicOff else Icons.Default.Mic,
                contentDescription = "Mute",
                modifier = Modifier.size(22.dp),
                tint = if (isMuted) Color(0xFF0D0D2B) else Color.White
            )
        }

        // End call
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(CallColors.EndCall)
                .clickable(onClick = onEnd),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.CallEnd, contentDescription = "End", modifier = Modifier.size(22.dp), tint = Color.White)
        }
    }
}

/**
 * Dialog for a pending request during a call, with accept, decline and reply actions.
 */
@Composable
fun CallRequestDialog(
    requesterName: String,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onReply: (String) -> Unit
) {
    // Reply mode swaps the Decline/Reply/Accept row for a text field. Cancel returns to the
    // buttons without clearing the draft.
    var showReply by remember { mutableStateOf(false) }
    var reply by remember { mutableStateOf("") }

    // Outside taps and back presses count as declining the request.
    Dialog(
        onDismissRequest = onDecline,
        properties = DialogProperties(dismissOnClickOutside = true)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFF141A2E))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                requesterName,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )

            if (showReply) {
                OutlinedTextField(
                    value = reply,
                    onValueChange = { reply = it },
                    modifier = Modifier.fillMaxWidth()
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = { showReply = false }) {
                        Text("Cancel", color = Color.White)
                    }
                    // The reply is passed on exactly as typed, even if empty, and then the draft
                    // is cleared and the buttons return. The dialog does not close itself and
                    // stays while the caller keeps showing it.
                    TextButton(onClick = {
                        onReply(reply)
                        reply = ""
                        showReply = false
                    }) {
                        Text("Send", color = Color.White)
                    }
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDecline) {
                        Text("Decline", color = Color.White)
                    }
                    TextButton(onClick = { showReply = true }) {
                        Text("Reply", color = Color.White)
                    }
                    TextButton(onClick = onAccept) {
                        Text("Accept", color = Color.White)
                    }
                }
            }
        }
    }
}
