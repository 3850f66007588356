/*
 * Draws the full-screen call UI on a black backdrop: an optional remote screen-share view on top,
 * then either a video layout or a voice layout, chosen by isVideoCallState. The caller owns every
 * MutableState flag passed in, and the screen reads and writes them directly. Taps flip flags that
 * gate overlays, menus and the keypad. Media actions go to ChatViewModel, which also builds the
 * native video views. Both end-call buttons run viewModel.endCall() first and then the caller's
 * onEndCall, so the view model has acted before the caller reacts.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import app.chat.firebase.AudioRoute
import app.chat.components.UserAvatar
import app.chat.theme.AccentColor
import app.chat.theme.EndCallRed
import app.chat.theme.SecondaryTextColor
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.User

/**
 * Keeps no state of its own, so recomposition is driven by the MutableState values read here and
 * by the view model's isInPipMode and videoRequestSent states. Flags the caller passes in, such as
 * isOverlayVisibleState or isKeypadVisibleState, are only ever set to true here; resetting them is
 * left to whatever reads them. The one exception is isAudioMenuOpenState, whose menu's dismiss
 * callback sets it back to false.
 */
@Composable
internal fun CallScreen(
    screenShareId: Int?,
    viewModel: ChatViewModel,
    videoTrackId: Int?,
    callInfo: CallInfo,
    participantsVisibleState: MutableState<Boolean>,
    user: User?,
    statusText: String,
    isVideoCallState: MutableState<Boolean>,
    isCameraOffState: MutableState<Boolean>,
    isParticipantsOpenState: MutableState<Boolean>,
    isMutedState: MutableState<Boolean>,
    onEndCall: () -> Unit,
    isOverlayVisibleState: MutableState<Boolean>,
    audioRouteState: MutableState<AudioRoute>,
    isAudioMenuOpenState: MutableState<Boolean>,
    participantIdsState: MutableState<Set<String>>,
    isKeypadVisibleState: MutableState<Boolean>,
) {
    // Children stack in declaration order unless a zIndex says otherwise, so later siblings such
    // as the overlay controls are drawn above earlier ones.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Remote screen share, labelled unless in picture-in-picture
        if (screenShareId != null) {
            // The view model builds the native view for screenShareId; Compose calls factory when
            // this view first enters composition.
            AndroidView(
                factory = { context -> viewModel.createRemoteVideoView(context, screenShareId) },
                modifier = Modifier.fillMaxSize().background(Color.Black)
            )
            if (!viewModel.isInPipMode.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .statusBarsPadding()
                        .padding(start = 12.dp, top = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.Black.copy(alpha = 0.6f))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Text(text = "📱 Screen share", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        // This flag picks the layout: true draws the video layout, false the voice layout. Both
        // branches fill the screen, and their full-screen backgrounds sit at zIndex(-1f), so they
        // are drawn beneath the screen-share view.
        val isSharing = isVideoCallState.value
        if (isSharing) {
            // A null track id means no remote video is available yet, so a placeholder with the
            // avatar and a waiting message fills the screen instead.
            if (videoTrackId != null) {
                AndroidView(
                    factory = { context -> viewModel.createRemoteVideoView(context, videoTrackId) },
                    modifier = Modifier.fillMaxSize().zIndex(-1f)
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(-1f)
                        .background(Brush.verticalGradient(listOf(Color(0xFF0D0D2B), Color(0xFF1A1645)))),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Falls back to an emoji and an empty photo URL when user is null, so the
                        // avatar can still be drawn before the user has loaded.
                        UserAvatar(user?.emoji ?: "😊", AccentColor, user?.photoUrl ?: "", 120)
                        // The same fixed fallback name is used in both layouts whenever user is
                        // null.
                        val name = user?.name ?: "drariTo User"
                        Text(text = name, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                        Text(text = "Waiting for video…", color = SecondaryTextColor, fontSize = 15.sp)
                    }
                }
            }
            // Tapping the video toggles the overlay controls
            Box(
                modifier = Modifier.fillMaxSize().pointerInput(callInfo.id) {
                    // Keying pointerInput on callInfo.id restarts the gesture detector when the
                    // call changes. Each tap inverts participantsVisibleState, which gates the
                    // whole overlay block below: visible becomes hidden and hidden becomes
                    // visible.
                    detectTapGestures(onTap = { participantsVisibleState.value = !participantsVisibleState.value })
                }
            )
            // Local camera preview
            if (!isCameraOffState.value && !viewModel.isScreenSharing() && !viewModel.isInPipMode.value) {
                // Padding comes before size, background and border, so the 60dp and 16dp offset
                // the 100×140 dp frame from the top-end corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 60.dp, end = 16.dp)
                        .size(100.dp, 140.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF1A1A2E))
                        .border(2.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(14.dp))
                ) {
                    AndroidView(
                        factory = { context -> viewModel.createLocalVideoView(context) },
                        modifier = Modifier.fillMaxSize(),
                        update = { view -> viewModel.updateLocalVideoView(view, isParticipantsOpenState.value) }
                    )
                }
            }
            // Everything in this block, including the name, status, corner buttons and bottom
            // controls, is hidden in picture-in-picture or after a tap has turned
            // participantsVisibleState off.
            if (!viewModel.isInPipMode.value && participantsVisibleState.value) {
                // A red badge marks that the local device is sharing its screen. It uses the same
                // 60dp top offset as the local preview, which is hidden while sharing.
                if (viewModel.isScreenSharing()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 16.dp, top = 60.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(EndCallRed)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        Text(text = "Sharing screen", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .statusBarsPadding()
                        .padding(start = 12.dp, top = 8.dp)
                ) {
                    val name = user?.name ?: "drariTo User"
                    Text(text = name, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(text = statusText, color = SecondaryTextColor, fontSize = 13.sp)
                }
                // The 60dp end padding places this button beside the right-hand column of overlay
                // buttons, and zIndex(1f) draws it above that column where they meet.
                IconButton(
                    onClick = { viewModel.enterPictureInPicture() },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .statusBarsPadding()
                        .padding(top = 4.dp, end = 60.dp)
                        .zIndex(1f)
                ) {
                    Icon(imageVector = Icons.Filled.PictureInPictureAlt, contentDescription = "Picture in picture", tint = Color.White)
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .statusBarsPadding()
                        .padding(top = 8.dp, end = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The add-participant button's click handler does nothing.
                    OverlayIconButton(Icons.Filled.PersonAdd, "Add participant", {})
                    OverlayIconButton(Icons.Filled.Cameraswitch, "Flip camera", { viewModel.switchCamera() })
                }
                Box(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 64.dp)) {
                    // The arguments are passed by position: open the More overlay, camera-on (the
                    // inverse of isCameraOffState), the camera toggle, the current audio route,
                    // open the audio menu, the mute flag, the mute toggle, and the end-call
                    // action.
                    VideoCallControls(
                        { isOverlayVisibleState.value = true },
                        !isCameraOffState.value,
                        {
                            // The flag flips before the call, so the view model gets the new
                            // value. For example, if the camera is on (off = false), a tap sets
                            // off = true and then calls setCameraOff(true).
                            isCameraOffState.value = !isCameraOffState.value
                            viewModel.setCameraOff(isCameraOffState.value)
                        },
                        audioRouteState.value,
                        { isAudioMenuOpenState.value = true },
                        isMutedState.value,
                        {
                            // Same order as the camera toggle: a tap while unmuted sets the flag
                            // to true and then calls setMuted(true).
                            isMutedState.value = !isMutedState.value
                            viewModel.setMuted(isMutedState.value)
                        },
                        {
                            viewModel.endCall()
                            onEndCall()
                        }
                    )
                    if (isAudioMenuOpenState.value) {
                        // The chosen route goes straight to viewModel.setAudioRoute;
                        // audioRouteState is not written here. Dismissing the menu clears
                        // isAudioMenuOpenState, which removes the menu on the next recomposition.
                        AudioRouteMenu(
                            audioRouteState.value,
                            participantIdsState.value,
                            { route -> viewModel.setAudioRoute(route) },
                            { isAudioMenuOpenState.value = false }
                        )
                    }
                }
            }
        } else {
            // The gradient background sits at zIndex(-1f), like the video layout's full-screen
            // views.
            CallBackground(Modifier.fillMaxSize().zIndex(-1f))
            val name = user?.name ?: "drariTo User"
            // For example, with a remote video track present the header reads "End-to-end
            // encrypted"; with a null track it repeats statusText, which the centre column also
            // shows.
            val subtitle = if (videoTrackId != null) "End-to-end encrypted" else statusText
            // The header's action calls viewModel.minimize.
            CallHeader(name, subtitle, { viewModel.minimize() })
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UserAvatar(user?.emoji ?: "😊", AccentColor, user?.photoUrl ?: "", 168)
                Text(text = statusText, color = Color.White.copy(alpha = 0.75f), fontSize = 15.sp)
                // The banner appears only after the view model reports that a video request was
                // sent, and only while the call is not a video call.
                if (viewModel.videoRequestSent.value && !isVideoCallState.value) {
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color.White.copy(alpha = 0.14f))
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Videocam,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = AccentColor
                        )
                        Text(text = "Video request sent — waiting…", color = Color.White, fontSize = 13.sp)
                    }
                }
            }
            // Voice call control panel
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 56.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(Color.White.copy(alpha = 0.06f))
                    .padding(horizontal = 24.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
                    Box {
                        // The icon is picked by the route's declaration position in AudioRoute.
                        // Only positions 0 to 3 have an icon; any other position throws
                        // NoWhenBranchMatchedException.
                        val audioIcon = when (audioRouteState.value.ordinal) {
                            0 -> Icons.Filled.PhoneInTalk
                            1 -> Icons.AutoMirrored.Filled.VolumeUp
                            2 -> Icons.Filled.Bluetooth
                            3 -> Icons.Filled.Headset
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The third argument is true for every route except AudioRoute.EARPIECE.
                        CallControlButton(
                            audioIcon,
                            "Audio",
                            audioRouteState.value != AudioRoute.EARPIECE,
                            onClick = { isAudioMenuOpenState.value = true }
                        )
                        // The same menu as in the video layout. Placing it inside this Box puts it
                        // in the scope of the Audio button.
                        if (isAudioMenuOpenState.value) {
                            AudioRouteMenu(
                                audioRouteState.value,
                                participantIdsState.value,
                                { route -> viewModel.setAudioRoute(route) },
                                { isAudioMenuOpenState.value = false }
                            )
                        }
                    }
                    // Shows the Videocam icon only when this is a video call and the camera is on;
                    // otherwise it shows VideocamOff.
                    CallControlButton(
                        if (isVideoCallState.value && !isCameraOffState.value) Icons.Filled.Videocam else Icons.Filled.VideocamOff,
                        "Video",
                        onClick = {
                            if (isVideoCallState.value) {
                                isCameraOffState.value = !isCameraOffState.value
                            } else {
                                // When the call is not a video call, the tap asks the view model
                                // to request video for this call. If it is a video call, the tap
                                // only flips isCameraOffState and makes no view-model call.
                                viewModel.requestVideo(callInfo)
                            }
                        }
                    )
                    // The mute flag is passed both to choose the icon and as the third argument,
                    // and a tap toggles it in the same flip-then-call order as the video layout.
                    CallControlButton(
                        if (isMutedState.value) Icons.Filled.MicOff else Icons.Filled.Mic,
                        "Mute",
                        isMutedState.value,
                        onClick = {
                            isMutedState.value = !isMutedState.value
                            viewModel.setMuted(isMutedState.value)
                        }
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
                    // More and Keypad each only set their caller-owned flag to true.
                    CallControlButton(Icons.Filled.MoreVert, "More", onClick = { isOverlayVisibleState.value = true })
                    CallControlButton(Icons.Filled.Dialpad, "Keypad", onClick = { isKeypadVisibleState.value = true })
                    // This button sets its own white icon and red background. Like the video
                    // layout's end action, it calls viewModel.endCall() before onEndCall().
                    CallControlButton(
                        Icons.Filled.CallEnd,
                        "End",
                        iconColor = Color.White,
                        backgroundColor = EndCallRed,
                        onClick = {
                            viewModel.endCall()
                            onEndCall()
                        }
                    )
                }
            }
        }
    }
}
