/*
 * Builds a vertical, snapping reels feed and its dialogs in Compose. ReelsScreen collects reels,
 * live reels and author profiles from ChatViewModel, lists live cards ahead of reel cards, and
 * marks one ReelCard active from the first visible index and the lifecycle state. Each ReelCard
 * drives video playback, background music, optimistic likes, comments, tips and saving. Saving
 * goes saveReel → downloadVideo → copyWithProgress on an IO coroutine, and reports progress
 * through a MutableState<Int?> the card reads. Posting, editing and tipping go through dialogs
 * whose callbacks hand results back to ReelsScreen and the view model, and reelFilter turns a
 * stored filter id into a colour-matrix render effect.
 */
package app.chat.ui2

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import com.google.firebase.auth.FirebaseAuth
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.LiveReelSession
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User
import app.chat.viewmodel.ChatViewModel
import app.chat.media.MusicSearchDialog
import app.chat.media.ReelVideoPlayer
import app.chat.media.preloadReelVideo
import app.chat.media.rememberReelMusicPlayer
import app.ui.theme.BrandPrimary
import app.ui.theme.LiveAccent
import app.ui.theme.LiveActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** One-tap filters. The matrix is a 4x5 colour matrix (row-major,
 *  android.graphics.ColorMatrix layout); null = no filter. */
val filterPresets: List<ReelFilterOption> = listOf(
    ReelFilterOption("normal", "Normal", null),
    ReelFilterOption("warm", "Warm", floatArrayOf(
        1.15f, 0f, 0f, 0f, 12f, 0f, 1.05f, 0f, 0f, 4f, 0f, 0f, 0.85f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)),
    ReelFilterOption("cool", "Cool", floatArrayOf(
        0.9f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 2f, 0f, 0f, 1.2f, 0f, 12f, 0f, 0f, 0f, 1f, 0f)),
    ReelFilterOption("bw", "B&W", floatArrayOf(
        0.33f, 0.33f, 0.33f, 0f, 0f, 0.33f, 0.33f, 0.33f, 0f, 0f,
        0.33f, 0.33f, 0.33f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)),
    ReelFilterOption("vivid", "Vivid", floatArrayOf(
        1.3f, -0.15f, -0.15f, 0f, 0f, -0.15f, 1.3f, -0.15f, 0f, 0f,
        -0.15f, -0.15f, 1.3f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)),
)

/**
 * Each entry is a String rather than a Char because every emoji here takes more than one UTF-16
 * unit, either as a surrogate pair or as a symbol plus a variation selector.
 */
val reactionEmojis: List<String> =
    listOf("❤️", "😂", "🔥", "👏", "😍", "😮", "😢", "🙏")

/** Card for a live reel in the feed; tapping it joins the live session. */
@Composable
fun LiveReelCard(viewModel: ChatViewModel, reel: LiveReel, onJoin: ((String?) -> Unit) -> Unit) {
    // True from the moment a join starts until the onJoin callback answers. Both the card click
    // and the Join button are disabled while it is set, so one tap cannot start two joins.
    var joining by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }

    // Keyed on joining, so this runs on every change of the flag, but it only acts when a new
    // attempt begins. That clears the message left by the previous failed attempt.
    LaunchedEffect(joining) {
        if (joining) error = null
    }

    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFF101820))
            .clickable(enabled = !joining) {
                // onJoin gets a result callback. ReelsScreen passes null when the join succeeded
                // and the server message when it failed, and that value becomes the error text
                // shown under the button.
                joining = true
                onJoin { result -> joining = false; error = result }
            }
            .padding(20.dp)
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.Red)
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("🔴", fontSize = 12.sp)
                        Spacer(Modifier.width(4.dp))
                        Text("LIVE", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Spacer(Modifier.width(10.dp))
                Text("👁 ${reel.viewerCount} watching", color = Color.White.copy(alpha = 0.6f), fontSize = 13.sp)
            }
            Spacer(Modifier.height(12.dp))
            Text(
                "${reel.hostEmoji} ${reel.hostName}",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // The caption row and its spacer are left out entirely for blank captions, so the card
            // does not keep an empty gap.
            if (!reel.caption.isBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(reel.caption, color = Color.White.copy(alpha = 0.7f), fontSize = 14.sp, maxLines = 2)
            }
            Spacer(Modifier.height(14.dp))
            // Repeats the card's click path, so tapping anywhere on the card and tapping the
            // button start the same join and share the same joining and error state.
            Button(
                onClick = {
                    joining = true
                    onJoin { result -> joining = false; error = result }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !joining,
                colors = ButtonDefaults.buttonColors(containerColor = LiveAccent)
            ) {
                Text(if (joining) "Joining…" else "Join")
            }
            // A failure message stays under the button until the next join attempt clears it
            // through the effect above.
            error?.let {
                Spacer(Modifier.height(6.dp))
                Text(it, color = Color.Red, fontSize = 12.sp)
            }
        }
    }
}

/** Lists the user's earlier reels. */
@Composable
fun PastReelsDialog(list: List<Reel>, onDismiss: () -> Unit) {
    // The Close button and a tap outside the dialog both call onDismiss. Each row shows the reel's
    // caption next to its stored view count.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text("Past reels") },
        text = {
            LazyColumn {
                items(list) { reel ->
                    Text("${reel.caption}  ·  👁 ${reel.viewCount}", fontSize = 14.sp)
                }
            }
        }
    )
}

/**
 * Full-screen page for one reel, with video, a tap and double-tap layer, an info column, an action
 * column and pop-up dialogs. isActive decides whether video and music run, and it is computed by
 * ReelsScreen from the scroll position and lifecycle. Likes and comment counts change locally at
 * once and are also sent to the view model, so the numbers on screen do not wait for a reload.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReelCard(
    reel: Reel,
    viewModel: ChatViewModel,
    currentUserId: String,
    isActive: Boolean,
    isMuted: Boolean,
    authorPhotoUrl: String,
    onShare: () -> Unit,
    onOpenProfile: (String, User?) -> Unit,
    user: User?,
    modifier: Modifier
) {
    // Keyed by reel.id, so the value is seeded from the reel once for each id. After that it
    // changes only through local taps. A refreshed Reel with the same id does not reset it.
    val liked = remember(reel.id) { mutableStateOf(currentUserId in reel.likedBy) }
    val likeCount = remember(reel.id) { mutableStateOf(reel.likeCount) }
    // These flags are not keyed by reel.id. If the same slot is recomposed with a different reel
    // while still composed, an open panel or a pause carries over to it.
    var showLikers by remember { mutableStateOf(false) }
    var showComments by remember { mutableStateOf(false) }
    var showTip by remember { mutableStateOf(false) }
    // Starts from the stored count and is bumped locally when this user sends a comment. It is not
    // re-read from the loaded comment list.
    var commentCount by remember(reel.id) { mutableStateOf(reel.commentCount) }
    // Toggled by a single tap on the tap layer. It feeds both the video player and the music
    // effect.
    var isPaused by remember { mutableStateOf(false) }
    var musicEnabled by remember(reel.id) { mutableStateOf(true) }

    val musicPlayer = rememberReelMusicPlayer()
    val scope = rememberCoroutineScope()
    val heartScale = remember { Animatable(0f) }
    var showHeart by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // null = idle, 0..99 = downloading, 100 = saved
    val saveProgress = remember(reel.id) { mutableStateOf<Int?>(null) }
    // One-shot trigger that the permission launcher sets to true on grant. The effect below
    // consumes it and resets it.
    var storagePermissionGranted by remember(reel.id) { mutableStateOf(false) }
    // Only used on Android 8-9, where saving to the shared Movies folder needs the permission
    val storagePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) storagePermissionGranted = true
        else viewModel.showToast("Storage permission is needed to save reels")
    }

    // Runs the save that was waiting for the permission dialog. The flag is cleared before saving
    // so a later grant can fire again. saveReel gets permissionJustGranted = true so it does not
    // check and launch the request a second time.
    LaunchedEffect(storagePermissionGranted, reel.id) {
        if (storagePermissionGranted) {
            storagePermissionGranted = false
            saveReel(reel, viewModel, context, storagePermissionLauncher, saveProgress, true)
        }
    }
    // Runs when the card enters composition and again when the id changes. A lazy list item
    // scrolled away and later back into view is composed again, so it counts again.
    LaunchedEffect(reel.id) {
        viewModel.incrementReelViewCount(reel.id)
    }
    // Music plays only for the active, unpaused, unmuted reel
    LaunchedEffect(isActive, isPaused, isMuted, musicEnabled, reel.id, reel.musicUrl, reel.musicVolume) {
        // Any change to a key restarts this effect. Pausing or muting therefore calls stop, and
        // undoing it calls play again from the URL. The stored 0–100 volume is scaled to 0–1, for
        // example 80 → 0.8f.
        if (isActive && !isPaused && !isMuted && musicEnabled && !reel.musicUrl.isBlank()) {
            musicPlayer.play(reel.musicUrl, reel.musicVolume / 100f)
        } else {
            musicPlayer.stop()
        }
    }

    // Drives only the music chip. It ignores isPaused and isMuted, so the chip shows ▶ while the
    // reel is paused or muted, as long as music is enabled and present on the active reel.
    val musicPlaying = musicEnabled && isActive && !reel.musicUrl.isBlank()

    Box(modifier.fillMaxSize().background(Color.Black)) {
        // The mute argument reads as isMuted || (musicEnabled && music present && originalVolume <
        // 0), because && binds tighter than ||. A non-negative originalVolume becomes a 0–1
        // volume, for example 40 → 0.4f. A negative value keeps full volume when there is no music
        // and mutes the video when enabled music is present.
        ReelVideoPlayer(
            reel.videoUrl,
            isActive,
            isPaused,
            Modifier.fillMaxSize().reelFilter(reel.filterId),
            true,
            reel.videoUrl,
            isMuted || musicEnabled && !reel.musicUrl.isBlank() && reel.originalVolume < 0,
            if (reel.originalVolume >= 0) reel.originalVolume / 100f else 1f
        )

        // Tap pauses/resumes, double tap likes
        Box(
            Modifier
                .matchParentSize()
                .pointerInput(reel.id) {
                    // pointerInput is keyed by reel.id, so the gesture handlers restart when the
                    // reel changes. Because onDoubleTap is set, a single tap is reported only
                    // after the double-tap timeout passes. A double tap only ever likes and never
                    // unlikes.
                    detectTapGestures(
                        onTap = { isPaused = !isPaused },
                        onDoubleTap = {
                            likeReel(viewModel, reel, liked, likeCount)
                            scope.launch {
                                // Shows the heart, resets its scale to 0 and animates it to full
                                // size, then hides it. If a second double tap starts a new run,
                                // the Animatable cancels the earlier animateTo, so that coroutine
                                // stops before its own hide step.
                                showHeart = true
                                heartScale.snapTo(0f)
                                heartScale.animateTo(1f)
                                showHeart = false
                            }
                        }
                    )
                }
        )
        // Draws the darkening gradient above the tap layer. It has no click or pointer modifier,
        // so touches still reach the tap layer beneath it.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.3f), Color.Transparent, Color.Black.copy(alpha = 0.7f))
                    )
                )
        )

        // The heart exists only while an animation runs. Its scale is read inside graphicsLayer,
        // so each animation frame updates the layer instead of recomposing the icon.
        if (showHeart) {
            Icon(
                Icons.Filled.Favorite,
                null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(96.dp)
                    .graphicsLayer {
                        scaleX = heartScale.value
                        scaleY = heartScale.value
                    },
                tint = Color.White
            )
        }

        /* Bottom-left: author, caption, music, time left */
        Column(Modifier.align(Alignment.BottomStart).padding(start = 16.dp, end = 88.dp, bottom = 20.dp)) {
            Text(reel.authorName, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // The shared-from label appears only when sharedFromId is non-blank. The name shown is
            // sharedFromName from the same reel.
            if (!reel.sharedFromId.isBlank()) {
                Text(
                    "  ·  🔁 Shared from ${reel.sharedFromName}",
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 12.sp
                )
            }
            if (!reel.caption.isBlank()) {
                Spacer(Modifier.height(6.dp))
                Text(
                    reel.caption,
                    color = Color.White.copy(alpha = 0.95f),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            // Tapping the chip flips musicEnabled. That flag restarts the music effect and also
            // changes the video mute expression, so turning music off can unmute the original
            // sound.
            if (!reel.musicName.isBlank()) {
                Spacer(Modifier.height(8.dp))
                Row(
                    Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White.copy(alpha = 0.15f))
                        .clickable { musicEnabled = !musicEnabled }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Filled.MusicNote,
                        null,
                        modifier = Modifier.size(14.dp),
                        tint = if (musicPlaying) Color.White else Color.White.copy(alpha = 0.5f)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        if (musicPlaying) "▶ ${reel.musicName}" else reel.musicName,
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The hours-left value uses integer division, so it rounds down: 5 h 59 min left shows
            // "5h". An expired reel gives a negative difference, which coerceAtLeast turns into
            // "0h".
            Spacer(Modifier.height(8.dp))
            // Always counted from expiresAt
            Text(
                "${((reel.expiresAt.toDate().time - System.currentTimeMillis()) / 3600000L).coerceAtLeast(0L)}h left  ·  👁 ${reel.viewCount}",
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 11.sp
            )
        }

        /* Bottom-right: action column */
        Column(
            Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(BrandPrimary)
                    .clickable {
                        // The screen opens the editor for your own avatar and the profile for others.
                        onOpenProfile(reel.authorUid, user)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Falls back to the author's emoji when no photo URL was resolved. ReelsScreen
                // passes "" when the author profile is not loaded.
                if (!authorPhotoUrl.isBlank()) {
                    AsyncImage(
                        model = authorPhotoUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Text(reel.authorEmoji, fontSize = 20.sp)
                }
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // A normal click toggles the like. A long click opens the likers panel instead and
                // does not change the like.
                Box(
                    Modifier
                        .size(44.dp)
                        .combinedClickable(
                            onLongClick = { showLikers = true },
                            onClick = {
                                if (liked.value) {
                                    // Unliking is optimistic too: the icon and count change before
                                    // viewModel.unlikeReel runs. Liking goes through likeReel,
                                    // which does nothing when the reel is already liked.
                                    liked.value = false
                                    likeCount.value = likeCount.value - 1
                                    viewModel.unlikeReel(reel.id)
                                } else {
                                    likeReel(viewModel, reel, liked, likeCount)
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        if (liked.value) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                        null,
                        modifier = Modifier.size(30.dp),
                        tint = if (liked.value) Color(0xFFE53935) else Color.White
                    )
                }
                // Shows the local count, so a tap changes the number at once, for example 12 → 13
                // on like.
                Text(
                    likeCount.value.toString(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Asks the view model to load this reel's comments before opening the dialog. The
                // dialog reads viewModel.reelComments, so it fills in once the load finishes.
                IconButton(
                    onClick = {
                        viewModel.loadReelComments(reel.id)
                        showComments = true
                    },
                    modifier = Modifier.size(44.dp)
                ) { Icon(Icons.Filled.ChatBubble, null, tint = Color.White) }
                Text(
                    commentCount.toString(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The share count comes straight from the reel and is not bumped locally when
                // shareReel runs.
                IconButton(onClick = onShare, modifier = Modifier.size(44.dp)) {
                    Icon(Icons.Filled.Share, null, tint = Color.White)
                }
                Text(
                    reel.shareCount.toString(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // On the user's own reels the tip button stays visible but does nothing.
                IconButton(
                    onClick = { if (reel.authorUid != currentUserId) showTip = true },
                    modifier = Modifier.size(44.dp)
                ) { Icon(Icons.Filled.MonetizationOn, null, tint = Color(0xFFFFC107)) }
                Text(
                    "Tip",
                    color = Color(0xFFFFC107),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The save state maps to three views: null shows the download button, 0–99 a
                // spinner with "n%" (42 shows "42%"), and 100 or more a green check with "Saved".
                // While the state is 100 the button stays hidden.
                val progress = saveProgress.value
                Box(Modifier.size(44.dp), contentAlignment = Alignment.Center) {
                    if (progress == null) {
                        // A normal tap passes permissionJustGranted = false, so on Android 8–9 the
                        // permission check runs first.
                        IconButton(
                            onClick = {
                                saveReel(reel, viewModel, context, storagePermissionLauncher, saveProgress, false)
                            },
                            modifier = Modifier.size(44.dp)
                        ) { Icon(Icons.Filled.Download, null, tint = Color.White) }
                    } else if (progress < 100) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(26.dp),
                            color = Color.White,
                            strokeWidth = 2.5.dp
                        )
                    } else {
                        Icon(
                            Icons.Filled.CheckCircle,
                            null,
                            modifier = Modifier.size(28.dp),
                            tint = Color(0xFF4CAF50)
                        )
                    }
                }
                Text(
                    if (progress == null) "Save" else if (progress < 100) "$progress%" else "Saved",
                    color = if (progress != null && progress >= 100) Color(0xFF4CAF50) else Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }

        // onCommentAdded raises the local count as soon as Send is tapped, without waiting for the
        // view model's write.
        if (showComments) {
            ReelCommentsDialog(
                reel,
                viewModel,
                onDismiss = { showComments = false },
                onCommentAdded = { commentCount += 1 }
            )
        }
        if (showTip) {
            TipDialog(reel, viewModel, onDismiss = { showTip = false })
        }
        // The panel counts reel.likedBy from the loaded reel, not the local likeCount. After a
        // local like or unlike the two numbers can differ until the reel reloads.
        if (showLikers) {
            Surface(
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                shape = RoundedCornerShape(24.dp),
                color = Color.Black.copy(alpha = 0.8f)
            ) {
                Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "❤️ ${reel.likedBy.size}",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    TextButton(onClick = { showLikers = false }) { Text("Close") }
                }
            }
        }
    }
}

/**
 * Optimistic like: the icon and count update first, then the request goes out with an empty
 * completion callback. When the reel is already liked nothing happens, so a double tap on a liked
 * reel does not add a second like.
 */
fun likeReel(
    viewModel: ChatViewModel,
    reel: Reel,
    liked: MutableState<Boolean>,
    likeCount: MutableState<Int>
) {
    if (!liked.value) {
        liked.value = true
        likeCount.value = likeCount.value + 1
        viewModel.likeReel(reel.id) { }
    }
}

/* Saves the reel's video to the gallery. On Android 8-9 the storage
   permission is requested first; the download runs off the main thread and
   reports progress through saveProgress. */
fun saveReel(
    reel: Reel,
    viewModel: ChatViewModel,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    saveProgress: MutableState<Int?>,
    permissionJustGranted: Boolean
) {
    // a download is already running
    val progress = saveProgress.value
    // A value from 0 to 99 means a download is running, so another tap is ignored. null or 100
    // lets a new save start.
    if (progress != null && progress < 100) return
    // Stops before any permission request or network call when the reel has no video URL.
    if (reel.videoUrl.isBlank()) {
        viewModel.showToast("No video on this reel")
        return
    }
    // Only below Android 10 and only when not coming from a fresh grant. The request's result
    // reaches the card's launcher callback, which sets the trigger flag that re-enters this
    // function with permissionJustGranted = true.
    if (!permissionJustGranted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
        PackageManager.PERMISSION_GRANTED) {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return
    }
    // Set before the coroutine starts, so a second tap in the gap already hits the
    // running-download guard.
    saveProgress.value = 0
    // Runs in viewModelScope, so the download continues after the card leaves composition. It uses
    // Dispatchers.IO because downloadVideo makes a blocking OkHttp call and writes files.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        try {
            // The progress callback writes the card's own state, which moves the button through
            // spinner and percent to the check.
            downloadVideo(context, reel.id, reel.videoUrl) { saveProgress.value = it }
        } catch (e: Exception) {
            // Any failure, including the SecurityException from downloadVideo, puts the state back
            // to null so the Save button returns. The toast is posted on the main thread.
            saveProgress.value = null
            withContext(Dispatchers.Main) { viewModel.showToast("Couldn't save the reel") }
        }
    }
}

/**
 * Shows the loaded comments and a one-line composer. Posting trims the text, clears the field and
 * tells the card to raise its count. The confirm slot is empty and the dismiss slot holds Close.
 */
@Composable
fun ReelCommentsDialog(
    reel: Reel,
    viewModel: ChatViewModel,
    onDismiss: () -> Unit,
    onCommentAdded: () -> Unit
) {
    val comments by viewModel.reelComments
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        title = { Text("Comments (${comments.size})") },
        text = {
            Column {
                // weight with fill = false lets the list shrink to its content while still leaving
                // room for the input row when there are many comments.
                LazyColumn(Modifier.weight(1f, fill = false)) {
                    items(comments) { comment ->
                        Text(comment.authorName, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        Text(comment.text, fontSize = 14.sp)
                        Spacer(Modifier.height(8.dp))
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.weight(1f)
                    )
                    // Send is enabled only for non-blank text. Spaces around the text are trimmed
                    // before the comment goes to addReelComment.
                    TextButton(
                        enabled = !text.isBlank(),
                        onClick = {
                            viewModel.addReelComment(reel.id, text.trim())
                            text = ""
                            onCommentAdded()
                        }
                    ) { Text("Send") }
                }
            }
        }
    )
}

/**
 * Full-screen editor for the author's own reel, covering music, filter and the two volume sliders.
 * Nothing is written until Save, which passes name, url, filterId, originalVolume and musicVolume
 * to onSave in that order. The search dialog for music is composed next to the editor, not inside
 * it.
 */
@Composable
fun ReelEditDialog(
    viewModel: ChatViewModel,
    reel: Reel,
    onDismiss: () -> Unit,
    onSave: (String, String, String, Int, Int) -> Unit
) {
    // Keyed by reel.id, so opening the editor for another reel reseeds the fields from that reel.
    var musicName by remember(reel.id) { mutableStateOf(reel.musicName) }
    var musicUrl by remember(reel.id) { mutableStateOf(reel.musicUrl) }
    // This starts at the reel's stored filter, so saving without choosing one keeps it.
    var filterId by remember(reel.id) { mutableStateOf(reel.filterId) }
    var showMusicSearch by remember { mutableStateOf(false) }
    // The original-sound slider starts at 0 when the reel already has music and at 100 otherwise.
    // The music slider always starts at 100.
    var originalVolume by remember(reel.id) { mutableStateOf(if (!reel.musicUrl.isBlank()) 0 else 100) }
    var musicVolume by remember(reel.id) { mutableStateOf(100) }
    val musicPlayer = rememberReelMusicPlayer()

    // usePlatformDefaultWidth = false lets the editor fill the screen instead of using the
    // platform's dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Text("Edit reel", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // The chosen preset is shown in BrandPrimary. Tapping a preset only changes the
                // local filterId until Save.
                filterPresets.forEach { option ->
                    TextButton(onClick = { filterId = option.id }) {
                        Text(
                            option.label,
                            color = if (option.id == filterId) BrandPrimary else Color.White
                        )
                    }
                }
            }
            TextButton(onClick = { showMusicSearch = true }) {
                Text(if (musicName.isBlank()) "Add music" else "🎵 $musicName", color = Color.White)
            }
            if (!musicUrl.isBlank()) {
                // Preview plays at the music volume set at the moment of the tap. Moving the
                // slider afterwards does not change a preview that is already playing.
                TextButton(onClick = { musicPlayer.play(musicUrl, musicVolume / 100f) }) {
                    Text("Preview", color = Color.White)
                }
                Text("Music volume", color = Color.White, fontSize = 13.sp)
                // Slider values are truncated to whole percents, for example 57.9 → 57.
                Slider(
                    value = musicVolume.toFloat(),
                    onValueChange = { musicVolume = it.toInt() },
                    valueRange = 0f..100f
                )
            }
            Text("Original sound", color = Color.White, fontSize = 13.sp)
            Slider(
                value = originalVolume.toFloat(),
                onValueChange = { originalVolume = it.toInt() },
                valueRange = 0f..100f
            )
            Row {
                // Both Cancel and Save stop the preview player before leaving, so preview music
                // does not keep playing after the editor closes through these buttons.
                TextButton(onClick = {
                    musicPlayer.stop()
                    onDismiss()
                }) { Text("Cancel") }
                // ReelsScreen maps these five values directly onto updateReel and then closes the
                // editor.
                Button(onClick = {
                    musicPlayer.stop()
                    onSave(musicName, musicUrl, filterId, originalVolume, musicVolume)
                }) { Text("Save") }
            }
        }
    }
    // A picked track replaces both name and URL and closes the search. Cancelling leaves the
    // current music as it was.
    if (showMusicSearch) {
        MusicSearchDialog(
            { query, onResult -> viewModel.searchMusic(query, onResult) },
            { name, url ->
                musicName = name
                musicUrl = url
                showMusicSearch = false
            },
            { showMusicSearch = false }
        )
    }
}

/**
 * Lets a viewer send a tip. The amount comes from digit-only text or a preset button and is passed
 * to tipReel as a Long. The dialog cannot be dismissed while a tip is sending, and it closes
 * itself only when the view model reports success.
 */
@Composable
fun TipDialog(reel: Reel, viewModel: ChatViewModel, onDismiss: () -> Unit) {
    // Only ever holds digits because of the filter in onValueChange.
    var amountText by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    val balance = "NGN " + String.format("%,.2f", viewModel.lastSeenMillis.value / 100.0)
    // The wallet is read as the dialog opens, so the balance shown is the wallet's own.
    LaunchedEffect(Unit, RefreshCoroutine3(viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Tapping a preset writes its number into the text field, where it can still be edited.
    val presets = listOf(50L, 100L, 200L, 500L, 1000L)
    // While sending, taps outside the dialog and the back gesture are ignored, and Cancel is
    // disabled.
    AlertDialog(
        onDismissRequest = { if (!sending) onDismiss() },
        confirmButton = {
            val amount = amountText.toLongOrNull()
            Button(
                enabled = !sending && amount != null && amount > 0,
                onClick = {
                    sending = true
                    viewModel.tipReel(reel, amount ?: 0L) { ok, _ ->
                        sending = false
                        // On failure the dialog stays open and sending is reset, so the user can
                        // change the amount and retry. The second callback value is not used.
                        if (ok) onDismiss()
                    }
                }
            ) {
                // The spinner replaces the label while sending, and the button stays disabled for
                // as long as it shows.
                if (sending) CircularProgressIndicator(modifier = Modifier.size(18.dp))
                else Text("Send tip")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !sending) { Text("Cancel") }
        },
        title = { Text("Tip ${reel.authorName}") },
        text = {
            Column {
                Text("Balance: $balance", fontSize = 13.sp)
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    presets.forEach { preset ->
                        TextButton(onClick = { amountText = preset.toString() }, enabled = !sending) {
                            Text("$preset")
                        }
                    }
                }
                // Non-digits are stripped as typed. A number too long for a Long, such as 20
                // digits, gives null from toLongOrNull, so Send stays disabled.
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it.filter(Char::isDigit) },
                    enabled = !sending
                )
            }
        }
    )
}

/**
 * Collects a caption and optional music for a video already picked by ReelsScreen. Post hands the
 * three values back without any checks, so an empty caption is allowed.
 */
@Composable
fun NewReelDialog(
    viewModel: ChatViewModel,
    onDismiss: () -> Unit,
    onPost: (String, String, String) -> Unit
) {
    var caption by remember { mutableStateOf("") }
    var musicName by remember { mutableStateOf("") }
    var musicUrl by remember { mutableStateOf("") }
    var showMusicSearch by remember { mutableStateOf(false) }

    // Opens above the new-reel dialog. Picking a track sets both name and URL and closes the
    // search.
    if (showMusicSearch) {
        MusicSearchDialog(
            viewModel::searchMusic,
            { name, url ->
                musicName = name
                musicUrl = url
                showMusicSearch = false
            },
            { showMusicSearch = false }
        )
    }
    // Post passes the current caption, music name and music URL. ReelsScreen then starts the
    // upload and clears the picked video.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = { onPost(caption, musicName, musicUrl) }) { Text("Post") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("New reel") },
        text = {
            Column {
                OutlinedTextField(value = caption, onValueChange = { caption = it })
                TextButton(onClick = { showMusicSearch = true }) {
                    Text(if (musicName.isBlank()) "Add music" else "🎵 $musicName")
                }
            }
        }
    )
}

/**
 * Entry screen for the reels feed. It collects the view model's reel, live-reel, author and upload
 * state, triggers the initial loads once, and shows one of three states: empty, list or loading.
 * Live cards come first in a snapping list, and ReelCards follow. Overlay buttons sit on top for
 * close, mute, create and going live, and the dialogs for posting, history, editing and the camera
 * rationale sit outside the main box.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReelsScreen(
    viewModel: ChatViewModel,
    onClose: () -> Unit,
    onOpenProfile: (String, User?) -> Unit,
    onOpenCamera: () -> Unit,
    onOpenLive: () -> Unit,
    onStartLive: () -> Unit
) {
    // Flows are collected so the list recomposes when reels or history change. reelsLoading is a
    // Compose State read directly.
    val reels by viewModel.reels.collectAsState()
    val reelHistory by viewModel.reelHistory.collectAsState()
    val loading = viewModel.reelsLoading.value
    // Each of these Unit-keyed effects runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadReels() }

    // Kept as state objects, not just delegated values, so ReelVideoValidator can get both
    // holders. showNewReel and pickedVideo read the same holders.
    val newReelState = remember { mutableStateOf(false) }
    var showNewReel by newReelState
    var showHistory by remember { mutableStateOf(false) }
    var editingReel by remember { mutableStateOf<Reel?>(null) }
    // Index into the combined list, where live reels come first, so reel i sits at position i +
    // liveReels.size.
    var currentIndex by remember { mutableStateOf(0) }
    var muted by remember { mutableStateOf(false) }

    val reelAuthors by viewModel.reelAuthors.collectAsState()
    viewModel.reelFeedStatus.collectAsState()
    viewModel.reelFeedError.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadReelAuthors() }
    val liveReels by viewModel.liveReels.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadLiveReels() }

    val pickedVideoState = remember { mutableStateOf<Uri?>(null) }
    var pickedVideo by pickedVideoState
    val context = LocalContext.current
    // Becomes an empty string when no user is signed in. It is then compared with author ids and
    // likedBy entries.
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    // Pause playback while the screen is not resumed
    val lifecycleOwner = LocalLifecycleOwner.current
    // Becomes false on ON_PAUSE and true on ON_RESUME. Because it is part of each card's isActive,
    // video and music stop while the screen is not resumed.
    var screenVisible by remember { mutableStateOf(true) }
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer. onDispose removes the
    // observer so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> screenVisible = true
                Lifecycle.Event.ON_PAUSE -> screenVisible = false
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    var showCameraRationale by remember { mutableStateOf(false) }
    // Go Live needs both camera and microphone. Only when every requested permission is granted
    // does the stream start. Any denial opens the rationale dialog that links to app settings.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        if (results.values.all { it }) onStartLive() else showCameraRationale = true
    }
    // A picked video longer than 120 s or over 400 MB is refused with the app's message.
    val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        ReelVideoValidator(context, viewModel, pickedVideoState, newReelState).invoke(uri)
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The empty state needs both lists empty and loading finished. With both lists empty and
        // loading still running, the spinner branch shows instead.
        if (reels.isEmpty() && liveReels.isEmpty() && !loading) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Filled.VideoLibrary,
                    null,
                    modifier = Modifier.size(80.dp),
                    tint = Color.White.copy(alpha = 0.3f)
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    "No reels yet",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "Be the first to share a 24-hour reel!",
                    color = Color.White.copy(alpha = 0.4f),
                    fontSize = 14.sp
                )
                Spacer(Modifier.height(24.dp))
                Button(
                    onClick = { pickVideo.launch("video/*") },
                    colors = ButtonDefaults.buttonColors(containerColor = BrandPrimary)
                ) {
                    Icon(Icons.Filled.Add, null)
                    Spacer(Modifier.width(6.dp))
                    Text("Create a reel")
                }
                Spacer(Modifier.height(16.dp))
                TextButton(onClick = { showHistory = true }) {
                    Text("Past reels (${reelHistory.size})")
                }
            }
        } else if (reels.isNotEmpty() || liveReels.isNotEmpty()) {
            val listState = rememberLazyListState()
            // Turns scroll changes into updates of currentIndex. This is what moves isActive from
            // card to card as the list snaps.
            LaunchedEffect(listState) {
                snapshotFlow { listState.firstVisibleItemIndex }.collect { currentIndex = it }
            }
            LaunchedEffect(currentIndex, reels, liveReels) {
                // Preloads the next regular reel. With 2 live reels and currentIndex 3 (reels[1]),
                // it preloads reels[2]. With currentIndex 0 the index is -1, and getOrNull gives
                // null, so nothing is preloaded.
                reels.getOrNull(currentIndex + 1 - liveReels.size)?.let { preloadReelVideo(context, it.videoUrl) }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
            ) {
                // Joining reports null on success or the failure message to the card, and opens
                // the live screen only after a successful join.
                items(liveReels) { live ->
                    LiveReelCard(viewModel, live) { onResult ->
                        viewModel.joinLiveReel(live.id) { joined, message ->
                            onResult(if (joined) null else message)
                            if (joined) onOpenLive()
                        }
                    }
                }
                itemsIndexed(reels) { index, reel ->
                    val author = reelAuthors[reel.authorUid]
                    // A card is active only when its combined-list position equals currentIndex
                    // and the screen is resumed. A tap on the author avatar of the user's own reel
                    // opens the editor, and a tap on anyone else's opens their profile.
                    ReelCard(
                        reel,
                        viewModel,
                        uid,
                        index + liveReels.size == currentIndex && screenVisible,
                        muted,
                        author?.photoUrl ?: "",
                        { viewModel.shareReel(reel) },
                        { authorId, profileUser ->
                            if (authorId == uid) editingReel = reel else onOpenProfile(authorId, profileUser)
                        },
                        author,
                        Modifier.fillParentMaxSize()
                    )
                }
            }
            // Second entry point to create a reel. It opens the system picker for any video type,
            // the same as the empty-state button.
            IconButton(
                onClick = { pickVideo.launch("video/*") },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 64.dp, end = 12.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(BrandPrimary)
            ) { Icon(Icons.Filled.Add, null, tint = Color.White) }
        } else if (loading) {
            // Shown only while loading with both lists empty. Once either list has items, the list
            // is shown even if loading is still set.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = BrandPrimary)
            }
        }

        // A non-null value means an upload is in progress. The banner disappears when the view
        // model sets it back to null.
        val uploadProgress = viewModel.reelUploadProgress.value
        if (uploadProgress != null) {
            // Placed inside the if, so it runs each time the banner enters composition, including
            // on a return to this screen while an upload is still pending.
            LaunchedEffect(Unit) { viewModel.resumePendingReelUpload() }
            // When the upload is stalled, the weak-network text replaces the percentage.
            val weakNetwork = viewModel.reelUploadStalled.value
            Row(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 120.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.Black.copy(alpha = 0.65f))
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = BrandPrimary,
                    strokeWidth = 2.dp
                )
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(
                        if (weakNetwork) "Weak network — buffering…" else "Uploading reel… $uploadProgress%",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        "You can keep scrolling — it posts when done",
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 11.sp
                    )
                }
            }
        }

        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(12.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.4f))
        ) { Icon(Icons.Filled.Close, null, tint = Color.White) }

        // The mute toggle appears only when regular reels exist, since live cards do not read the
        // muted flag.
        if (reels.isNotEmpty()) {
            IconButton(
                onClick = { muted = !muted },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.4f))
            ) {
                Icon(if (muted) Icons.Filled.VolumeOff else Icons.Filled.VolumeUp, null, tint = Color.White)
            }
        }

        // Any existing live session counts as live. The chip then shows "LIVE" and opens the live
        // screen instead of starting a new stream.
        val isLive = viewModel.liveSession.value as LiveReelSession? != null
        Row(
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp, top = 64.dp)
                .clip(RoundedCornerShape(20.dp))
                .clickable {
                    // There are three paths: reopen an active session, start at once when both
                    // permissions are already granted, or ask for both through the launcher.
                    if (isLive) {
                        onOpenLive()
                    } else if (context.checkSelfPermission(Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED &&
                        context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        onStartLive()
                    } else {
                        cameraPermissionLauncher.launch(
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        )
                    }
                }
                .background(if (isLive) LiveActive else BrandPrimary.copy(alpha = 0.9f))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🎥", fontSize = 15.sp)
            Text(
                if (isLive) "LIVE" else "Go Live",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Opens the app's system details page as a new task so the user can grant the permissions by
    // hand.
    if (showCameraRationale) {
        AlertDialog(
            onDismissRequest = { showCameraRationale = false },
            confirmButton = {
                TextButton(onClick = {
                    showCameraRationale = false
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }) { Text("Open settings") }
            },
            dismissButton = {
                TextButton(onClick = { showCameraRationale = false }) { Text("Cancel") }
            },
            title = { Text("Camera & microphone needed") },
            text = { Text("Allow camera and microphone access to go live.") }
        )
    }

    // Needs both a picked video and the show flag. Both paths that close the dialog clear the
    // picked URI, so the next pick starts clean.
    if (showNewReel && pickedVideo != null) {
        NewReelDialog(
            viewModel,
            onDismiss = {
                showNewReel = false
                pickedVideo = null
            },
            onPost = { caption, musicName, musicUrl ->
                pickedVideo?.let { viewModel.uploadReel(it, caption, musicName, musicUrl) }
                showNewReel = false
                pickedVideo = null
            }
        )
    }

    // Lists the earlier reels held in reelHistory. The empty state shows the same count on its
    // button.
    if (showHistory) {
        PastReelsDialog(reelHistory, onDismiss = { showHistory = false })
    }

    // Shown while editingReel is set. Both cancel and save clear it.
    editingReel?.let { reel ->
        ReelEditDialog(
            viewModel,
            reel,
            onDismiss = { editingReel = null },
            onSave = { musicName, musicUrl, filterId, originalVolume, musicVolume ->
                viewModel.updateReel(reel.id, musicName, musicUrl, filterId, originalVolume, musicVolume)
                editingReel = null
            }
        )
    }
}

/* Fetches the video and writes it into the shared gallery.
   Android 10+: MediaStore insert, no permission needed.
   Android 8-9: legacy Movies/drariTo folder, needs the storage permission. */
fun downloadVideo(context: Context, reelId: String, videoUrl: String, onProgress: (Int) -> Unit) {
    // Blocking call: it creates a client and runs execute on the caller's thread, which is why
    // saveReel runs it on Dispatchers.IO. Every failure is thrown, not returned.
    val client = OkHttpClient()
    val request = Request.Builder().url(videoUrl).build()
    // use closes the response, and with it the body stream, on both success and exception.
    client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        val body = response.body ?: throw IOException("empty download")
        // When the length is -1 or 0, copyWithProgress sends no intermediate percentages, only the
        // final 100.
        val total = body.contentLength() // -1 when unknown
        // takeLast returns the whole id when it has 6 characters or fewer. For example,
        // "abc123xyz" gives "123xyz", making "drariTo_reel_123xyz_<millis>.mp4". The timestamp
        // keeps repeated saves of the same reel from colliding.
        val reelIdSlice = reelId.takeLast(6)
        val name = "drariTo_reel_${reelIdSlice}_${System.currentTimeMillis()}.mp4"

        // Below Android 10 it writes a real file into the public Movies folder. From Android 10 on
        // it goes through MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Checked again here because the save can be started through the grant path, and a
            // SecurityException is still caught by saveReel.
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
                throw SecurityException("storage permission required on Android 8-9")
            }
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "drariTo"
            )
            // Fails only when the folder is missing and cannot be created. An existing folder is
            // reused.
            if (!dir.exists() && !dir.mkdirs()) {
                throw IOException("couldn't create the drariTo folder")
            }
            val file = File(dir, name)
            // use closes the file before the media scan, so the scanner sees the complete video.
            FileOutputStream(file).use { output ->
                copyWithProgress(body.byteStream(), output, total, onProgress)
            }
            // Asks the media scanner to index the new file so it shows in the gallery. No
            // completion callback is used.
            MediaScannerConnection.scanFile(
                context, arrayOf(file.absolutePath), arrayOf("video/mp4"), null
            )
        } else {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/drariTo")
                put(MediaStore.MediaColumns.IS_PENDING, 1) // hidden until fully written
            }
            // insert returns null when the entry cannot be created, which becomes an IOException
            // for saveReel to report.
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("couldn't create the gallery entry")
            try {
                (resolver.openOutputStream(uri) ?: throw IOException("couldn't open the gallery stream")).use { output ->
                    copyWithProgress(body.byteStream(), output, total, onProgress)
                }
                // Runs only after the output stream has closed, so the entry becomes visible with
                // all its bytes written.
                val done = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                resolver.update(uri, done, null, null)
            } catch (e: Exception) {
                runCatching { resolver.delete(uri, null, null) } // no orphaned partial entries
                // Rethrown after cleanup so saveReel resets progress and shows its toast.
                throw e
            }
        }
    }
}

/**
 * Copies until end of stream and reports whole percents only when the length is known. It does not
 * close either stream, because the callers' use blocks own them.
 */
fun copyWithProgress(
    input: InputStream,
    output: OutputStream,
    total: Long,
    onProgress: (Int) -> Unit
) {
    // Copies in 64 KiB chunks. A read can return fewer bytes, and only the bytes actually read are
    // written.
    val buffer = ByteArray(64 * 1024)
    var copied = 0L
    // Starting at -1 makes sure the first computed percent, even 0, is reported.
    var lastPercent = -1
    while (true) {
        val read = input.read(buffer)
        if (read == -1) break
        output.write(buffer, 0, read)
        copied += read
        if (total > 0) { // known length: report percent, clamped to 100
            // With total = 1,000,000 and 65,536 bytes copied, 6,553,600 / 1,000,000 gives 6. If
            // the server sends more bytes than it announced, the value is held at 100.
            val percent = ((copied * 100L) / total).toInt().coerceAtMost(100)
            if (percent != lastPercent) { lastPercent = percent; onProgress(percent) }
        }
        // unknown length: no intermediate progress
    }
    // Flushes but does not close, so downloadVideo's use blocks and the IS_PENDING update still
    // run afterwards.
    output.flush()
    // Always sent at the end, so unknown-length downloads also reach "Saved". With a known length,
    // 100 may already have been sent in the loop, and the callback then gets it twice.
    onProgress(100)
}

/** Applies the colour-matrix filter with the given id (API 31+ only). */
fun Modifier.reelFilter(filterId: String): Modifier {
    // Blank and "normal" return the modifier unchanged without searching the presets.
    if (filterId.isBlank() || filterId == "normal") return this
    // An unknown id falls back to the first preset, whose matrix is null, so the reel is shown
    // unfiltered.
    val option = filterPresets.find { it.id == filterId } ?: filterPresets[0]
    val matrix = option.matrix
    // RenderEffect needs API 31 (Android 12). Older devices show the video without the filter.
    if (matrix == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return this
    // The colour matrix is applied as a layer render effect, so every pixel the player draws in
    // this layer is recoloured.
    return graphicsLayer {
        renderEffect = android.graphics.RenderEffect.createColorFilterEffect(
            android.graphics.ColorMatrixColorFilter(matrix)
        ).asComposeRenderEffect()
    }
}
