/*
 * Draws the in-call screen from state that the caller owns and passes in as MutableState holders,
 * choosing the video or the audio layout on each composition from isVideoCall. Button handlers
 * flip those holders and then forward the new value to ChatViewModel through setMuted,
 * setCameraEnabled, selectAudioRoute, upgradeToVideo, minimizeCall or endCall, so the UI flag and
 * the call engine move together. The audio-device dialog and the options and keypad flags are
 * plain booleans here; other code reacts to showOptions and showKeypad.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.chat.firebase.AudioRoute
import app.chat.ui.components.Avatar
import app.chat.ui.theme.AvatarGradient
import app.chat.ui.theme.EndCallBackground
import app.chat.ui.theme.EndCallColor
import app.chat.ui.theme.TextSecondary
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.User

/**
 * In-call content: the video layout (remote video, caller header, side actions and the
 * action bar) or the audio layout (avatar and the rounded control panel).
 */
@Composable
fun ActiveCallScreen(
    viewModel: ChatViewModel,
    remoteVideo: MutableState<*>,
    caller: User,
    isVideoCall: MutableState<Boolean>,
    isCameraOff: MutableState<Boolean>,
    showOptions: MutableState<Boolean>,
    isMuted: MutableState<Boolean>,
    onClose: () -> Unit,
    audioRoute: MutableState<AudioRoute>,
    showAudioDevices: MutableState<Boolean>,
    availableAudioDevices: MutableState<Set<AudioRoute>>,
    callInfo: CallInfo,
    showKeypad: MutableState<Boolean>,
) {
    // Children of this Box are stacked in declaration order, so the video or gradient goes first
    // and every later overlay draws on top of it.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (isVideoCall.value) {
            // ── Video call ──────────────────────────────────────────────────────
            if (!isCameraOff.value) {
                // The factory runs once each time this branch enters composition, so turning the
                // camera off and on builds a new remote view, while update rebinds whenever
                // remoteVideo.value changes and recomposes this scope.
                AndroidView(
                    factory = { context -> viewModel.createRemoteVideoView(context) },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> viewModel.bindRemoteVideo(view, remoteVideo.value) },
                )
            } else {
                // Placeholder while the camera is off.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Brush.verticalGradient(listOf(Color(0xFF0D0D2B), Color(0xFF1A1645)))),
                    contentAlignment = Alignment.Center,
                ) {
                    // The contentDescription is null, so accessibility services skip this icon.
                    Icon(
                        Icons.Filled.VideocamOff,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.White.copy(alpha = 0.5f),
                    )
                }
            }

            // Caller name and status over a top fade.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Transparent)))
                    .padding(top = 56.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The caller name comes from the User passed in, while the status line below comes
                // from the view model on each composition.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        caller.name,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The label is chosen from viewModel.isRemoteRinging() when this text
                    // composes; false gives "Calling" and true gives "Ringing…".
                    Text(
                        if (!viewModel.isRemoteRinging()) "Calling" else "Ringing\u2026",
                        color = TextSecondary,
                        fontSize = 14.sp,
                    )
                }
            }

            // Side actions in the top-right corner.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 8.dp, end = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The side actions stack top to bottom under the status bar inset, 10 dp apart.
                IconLabelButton(Icons.Filled.PictureInPictureAlt, "Minimize", { viewModel.minimizeCall() })
                IconLabelButton(Icons.Filled.PersonAdd, "Add participant", {})
                IconLabelButton(Icons.Filled.Cameraswitch, "Flip camera", { viewModel.switchCamera() })
                // Filters toggles the same showOptions flag as the first callback of the action
                // bar, so either control opens or closes the same options state.
                IconLabelButton(Icons.Filled.AutoFixHigh, "Filters", { showOptions.value = !showOptions.value })
            }

            // The action bar and the device dialog share this bottom-anchored Box, lifted 64 dp
            // from the edge.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 64.dp),
            ) {
                // The arguments are positional: options toggle, camera-on flag (the inverse of
                // isCameraOff), camera toggle, current route, open-devices action, muted flag,
                // mute toggle and end action, so reordering the parameters of CallActionBar would
                // silently swap behaviours.
                CallActionBar(
                    { showOptions.value = !showOptions.value },
                    !isCameraOff.value,
                    {
                        // The flag is flipped first and its inverse is sent, so the engine gets
                        // the new camera state. For example, if isCameraOff goes from false to
                        // true, setCameraEnabled(false) is called.
                        isCameraOff.value = !isCameraOff.value
                        viewModel.setCameraEnabled(!isCameraOff.value)
                    },
                    audioRoute.value,
                    { showAudioDevices.value = true },
                    isMuted.value,
                    {
                        // As with the camera, the flag is flipped before setMuted, which receives
                        // the new value. For example, false becomes true and setMuted(true) is
                        // called.
                        isMuted.value = !isMuted.value
                        viewModel.setMuted(isMuted.value)
                    },
                    {
                        // The view model ends the call before onClose lets the host leave this
                        // screen.
                        viewModel.endCall()
                        onClose()
                    },
                )

                // The dialog stays shown while showAudioDevices is true. Picking a route only
                // calls selectAudioRoute, and this screen clears the flag only through the dismiss
                // callback.
                if (showAudioDevices.value) {
                    AudioRouteDialog(
                        audioRoute.value,
                        availableAudioDevices.value,
                        { route -> viewModel.selectAudioRoute(route) },
                        { showAudioDevices.value = false },
                    )
                }
            }
        } else {
            // ── Audio call ──────────────────────────────────────────────────────
            GradientBackground(Modifier.fillMaxSize())

            // The audio header takes the name, a status text picked like the video one but always
            // ending in an ellipsis, and the minimize action.
            CallHeaderBar(
                caller.name,
                if (!viewModel.isRemoteRinging()) "Calling\u2026" else "Ringing\u2026",
                { viewModel.minimizeCall() },
            )

            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The avatar is drawn at 168 dp from the caller's emoji and photoUrl.
                Avatar(caller.emoji, AvatarGradient, caller.photoUrl, 168.dp)
            }

            // Rounded control panel at the bottom.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 56.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(Color.White.copy(alpha = 0.06f))
                    .padding(horizontal = 24.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The first row holds the audio-route and video buttons, 28 dp apart.
                Row(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
                    Box {
                        // The icon follows the declaration order of AudioRoute, not its names.
                        // Reordering the enum changes which icon shows, and a fifth constant
                        // reaches the else branch and throws during composition.
                        val routeIcon = when (audioRoute.value.ordinal) {
                            0 -> Icons.Filled.PhoneInTalk
                            1 -> Icons.Filled.VolumeUp
                            2 -> Icons.Filled.Bluetooth
                            3 -> Icons.Filled.Headset
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The button is highlighted for any route other than EARPIECE, and a tap
                        // opens the same device dialog flag used by the video layout.
                        CallControlButton(
                            routeIcon,
                            "Audio",
                            active = audioRoute.value != AudioRoute.EARPIECE,
                            onClick = { showAudioDevices.value = true },
                        )

                        // This dialog sits inside the Box next to the route button, and it uses
                        // the same callbacks as the one in the video layout.
                        if (showAudioDevices.value) {
                            AudioRouteDialog(
                                audioRoute.value,
                                availableAudioDevices.value,
                                { route -> viewModel.selectAudioRoute(route) },
                                { showAudioDevices.value = false },
                            )
                        }
                    }

                    // The icon shows a live camera only when this is a video call with the camera
                    // on.
                    CallControlButton(
                        if (isVideoCall.value && !isCameraOff.value) Icons.Filled.Videocam else Icons.Filled.VideocamOff,
                        "Video",
                        onClick = {
                            if (isVideoCall.value) {
                                // As in the action bar, the flag is flipped and its inverse is
                                // sent to setCameraEnabled.
                                isCameraOff.value = !isCameraOff.value
                                viewModel.setCameraEnabled(!isCameraOff.value)
                            } else {
                                // Both flags are set before upgradeToVideo, so the next
                                // composition switches this screen to the video branch with the
                                // camera shown as on.
                                isVideoCall.value = true
                                isCameraOff.value = false
                                viewModel.upgradeToVideo(callInfo)
                            }
                        },
                    )
                }

                // The second row holds More, Keypad and End.
                Row(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
                    // More toggles showOptions; this composable only flips the flag and does not
                    // show anything for it itself.
                    CallControlButton(
                        Icons.Filled.MoreHoriz,
                        "More",
                        onClick = { showOptions.value = !showOptions.value },
                    )
                    // Keypad only toggles showKeypad, which is not read anywhere else on this
                    // screen.
                    CallControlButton(
                        Icons.Filled.Dialpad,
                        "Keypad",
                        onClick = { showKeypad.value = !showKeypad.value },
                    )
                    // End uses the dedicated end-call colours and the same endCall-then-onClose
                    // order as the video action bar.
                    CallControlButton(
                        Icons.Filled.CallEnd,
                        "End",
                        containerColor = EndCallBackground,
                        contentColor = EndCallColor,
                        onClick = {
                            viewModel.endCall()
                            onClose()
                        },
                    )
                }
            }
        }
    }
}
