/*
 * Renders several Compose screens: two animated modal cards, a debounced user-search dialog and an
 * inline video player. Each card stages its parts by flipping boolean flags from a LaunchedEffect
 * with fixed delays, while animateFloatAsState turns the flags into alpha and scale values.
 * InlineVideoPlayer builds its ExoPlayer through buildCacheDataSourceFactory, so every player
 * reads and writes one process-wide SimpleCache kept in videoCache. That cache is created on first
 * use under videoCacheLock, and later players reuse it. rememberVideoController ties a
 * VideoController's release() to the composition that remembered it.
 */
package app.emoji

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.theme.Background
import app.theme.BotBg
import app.theme.Surface
import coil.compose.AsyncImage
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

// Shared on-disk cache for reel videos, created lazily once per process
@JvmField
@Volatile
var videoCache: SimpleCache? = null

/**
 * Monitor for the double-checked creation in buildCacheDataSourceFactory; any code that assigns
 * videoCache should hold it, so that only one SimpleCache ever opens the reel_videos folder.
 */
@JvmField
val videoCacheLock = Any()

/**
 * Full-screen scrim with a centred promo card that animates in step by step; it calls onDismiss on
 * a scrim tap, the close icon, the button, or after five seconds. The dialog never hides itself,
 * so the caller must stop composing it, and onDismiss can run more than once if it stays on screen
 * after a tap.
 */
@Composable
fun FreeTransfersDialog(
    onDismiss: () -> Unit,
) {
    // Staggered card entrance
    var cardVisible by remember { mutableStateOf(false) }
    // Springs the card from 0.3 to full size with a medium-bouncy, low-stiffness spring, so it
    // overshoots slightly before settling.
    val cardScale by animateFloatAsState(
        targetValue = if (cardVisible) 1f else 0.3f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
        label = "popupScale"
    )
    // Also sets the scrim's darkness as 0.6 times this value, so at cardAlpha 0.5 the backdrop is
    // black at 0.3 alpha and fades in together with the card.
    val cardAlpha by animateFloatAsState(
        targetValue = if (cardVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 400),
        label = "popupAlpha"
    )

    // Staggered content
    var stageTitle by remember { mutableStateOf(false) }
    var stageAmount by remember { mutableStateOf(false) }
    var stageSubtitle by remember { mutableStateOf(false) }
    var stageButton by remember { mutableStateOf(false) }

    // Each fade waits its own delayMillis after its flag flips: title 0+200, amount 350+400,
    // subtitle 700+600, button 1050+800, so they start at 200, 750, 1300 and 1850 ms and each ends
    // 400 ms later.
    val titleAlpha by animateFloatAsState(
        targetValue = if (stageTitle) 1f else 0f,
        animationSpec = tween(400, delayMillis = 200),
        label = "titleAlpha"
    )
    val amountAlpha by animateFloatAsState(
        targetValue = if (stageAmount) 1f else 0f,
        animationSpec = tween(400, delayMillis = 400),
        label = "amountAlpha"
    )
    // This spring has no delay, so it starts from 0.5 as soon as stageAmount flips at 350 ms,
    // while the amount's alpha only begins rising at 750 ms.
    val amountScale by animateFloatAsState(
        targetValue = if (stageAmount) 1f else 0.5f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "amountScale"
    )
    val subtitleAlpha by animateFloatAsState(
        targetValue = if (stageSubtitle) 1f else 0f,
        animationSpec = tween(400, delayMillis = 600),
        label = "subtitleAlpha"
    )
    val buttonAlpha by animateFloatAsState(
        targetValue = if (stageButton) 1f else 0f,
        animationSpec = tween(400, delayMillis = 800),
        label = "buttonAlpha"
    )

    // Keyed on Unit, so the stages run once each time the dialog enters composition; leaving
    // composition cancels the remaining delays.
    LaunchedEffect(Unit) {
        cardVisible = true
        stageTitle = true
        delay(350)
        stageAmount = true
        delay(350)
        stageSubtitle = true
        delay(350)
        stageButton = true
    }

    // Auto-dismiss
    LaunchedEffect(Unit) {
        // Runs alongside the staging effect; if the dialog leaves composition before 5 s, the
        // coroutine is cancelled and onDismiss is not called late.
        delay(5_000L)
        onDismiss()
    }

    // A tap on the scrim dismisses, but the card's own no-ripple clickable with an empty handler
    // consumes taps on the card, so they never reach this handler.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f * cardAlpha))
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // Center popup card
        Box(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .scale(cardScale)
                .graphicsLayer { alpha = cardAlpha }
                .clip(RoundedCornerShape(28.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Background,
                            BotBg,
                        )
                    )
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Close button
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Same callback as the scrim and the button, so closing goes the same way
                    // whichever control is used.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.size(28.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color.White
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Gift box icon
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    BotBg,
                                    Background,
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.CardGiftcard,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = Color.White
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Title
                Text(
                    text = "Free Transfers!",
                    modifier = Modifier.graphicsLayer { alpha = titleAlpha },
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Amount badge with scale
                Box(
                    modifier = Modifier
                        .graphicsLayer {
                            // Alpha and scale sit in one graphics layer ahead of the clip and
                            // background, so the rounded badge and its text grow and fade as one
                            // unit.
                            alpha = amountAlpha
                            scaleX = amountScale
                            scaleY = amountScale
                        }
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color.Black.copy(alpha = 0.18f))
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                ) {
                    // Kept to one line so the badge width stays fixed while it scales.
                    Text(
                        text = "₦20,000",
                        color = Surface,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = TextStyle(
                            shadow = Shadow(
                                color = Color.Black.copy(alpha = 0.35f),
                                offset = Offset(0f, 2f),
                                blurRadius = 8f,
                            )
                        )
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Description
                Text(
                    text = "Enjoy free P2P and in-chat transfers\nup to ₦20,000 in total transactions.\nNo fees until you hit this limit!",
                    modifier = Modifier.graphicsLayer { alpha = subtitleAlpha },
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                )

                // The button below is only faded by graphicsLayer, so it can still be clicked
                // while its alpha is 0, before about 1850 ms.
                Spacer(modifier = Modifier.height(28.dp))

                // Get Started button
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer { alpha = buttonAlpha }
                        .height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Background,
                    )
                ) {
                    Text(
                        text = "Get Started",
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        letterSpacing = (-0.5).sp,
                    )
                }

                // The disclaimer below reuses subtitleAlpha, so it fades in together with the
                // description at 1300 ms rather than having its own stage.
                Spacer(modifier = Modifier.height(12.dp))

                // Disclaimer
                Text(
                    text = "Fees apply after ₦20,000. P2P: ₦2 / ₦4 per transfer.",
                    modifier = Modifier.graphicsLayer { alpha = subtitleAlpha },
                    color = Color.White.copy(alpha = 0.4f),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Shows an optional thumbnail and, while isPlaying is true, a cached ExoPlayer in a PlayerView
 * that fades in once its first frame is drawn. Only the player whose isCurrentPlayer is true
 * actually plays; the others stay prepared but paused.
 */
@OptIn(UnstableApi::class)
@Composable
fun InlineVideoPlayer(
    videoUrl: String,
    isPlaying: Boolean,
    isCurrentPlayer: Boolean,
    modifier: Modifier,
    isMuted: Boolean = false,
    thumbnailUrl: String = "",
    showPreviewThumbnail: Boolean = false,
    previewScale: Float = 1f,
    onRegisterPlayer: (ExoPlayer?) -> Unit = {},
    onReadyForDisplay: () -> Unit = {}
) {
    // Held in state so the effects below can reach the instance built inside the AndroidView
    // factory; null whenever no player exists.
    var player by remember { mutableStateOf<ExoPlayer?>(null) }
    // Becomes true in onRenderedFirstFrame and drives the video fade and the spinner; it is reset
    // to false when the inner dispose releases the player.
    var isReady by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        // The thumbnail is composed first, so the video drawn later covers it once the fade
        // reaches 1; when a thumbnail exists, no spinner is shown.
        if (thumbnailUrl.isNotBlank()) {
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        } else if (!isReady && isPlaying) {
            // Loading spinner until the first frame is ready
            Box(
                modifier = Modifier
                    .matchParentSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = Color.White.copy(alpha = 0.7f),
                    strokeWidth = 3.dp
                )
            }
        }

        // A 220 ms fade from 0 to 1 after the first frame, so no black surface shows before
        // decoding finishes.
        val videoFadeAlpha by animateFloatAsState(
            targetValue = if (isReady) 1f else 0f,
            animationSpec = tween(durationMillis = 220),
            label = "inlineVideoFadeIn"
        )

        // The whole player exists only while isPlaying; switching it to false removes the
        // AndroidView and runs the inner dispose, which frees the decoder.
        if (isPlaying) {
            AndroidView(
                factory = { ctx ->
                    val exoPlayer = ExoPlayer.Builder(ctx)
                        .setMediaSourceFactory(DefaultMediaSourceFactory(buildCacheDataSourceFactory(ctx)))
                        .build()
                        .apply {
                            volume = if (isMuted) 0f else 1f
                            // Without a preview thumbnail the single item loops forever; with one
                            // it plays once and stops on its last frame.
                            repeatMode = if (showPreviewThumbnail) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ONE
                            setPlaybackSpeed(previewScale)
                            // ExoPlayer delivers listener callbacks on the thread the player was
                            // built on, here the main thread, so writing Compose state here is
                            // allowed.
                            addListener(object : Player.Listener {
                                override fun onRenderedFirstFrame() {
                                    isReady = true
                                    onReadyForDisplay()
                                }
                            })
                            // prepare() starts buffering without setting playWhenReady; starting
                            // playback is left to the effect keyed on isPlaying and
                            // isCurrentPlayer.
                            setMediaItem(MediaItem.fromUri(videoUrl))
                            prepare()
                        }
                    player = exoPlayer
                    onRegisterPlayer(exoPlayer)
                    PlayerView(ctx).apply {
                        useController = false
                        // FIT keeps the video's aspect ratio and letterboxes it inside the box
                        // instead of cropping.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        this.player = exoPlayer
                    }
                },
                modifier = Modifier.matchParentSize().graphicsLayer { alpha = videoFadeAlpha },
            )

            // Keyed on Unit inside the isPlaying branch, so it fires each time that branch leaves
            // composition and clears isReady, which makes the next start show the spinner and fade
            // again.
            DisposableEffect(Unit) {
                onDispose {
                    player?.release()
                    player = null
                    isReady = false
                }
            }
        }
    }

    // isReady is a key because on the first pass the player may still be null; once the first
    // frame arrives the effect runs again with a player set. Example: isPlaying true and
    // isCurrentPlayer false pauses the player, and flipping isCurrentPlayer to true plays it.
    LaunchedEffect(isPlaying, isCurrentPlayer, isReady) {
        val videoPlayer = player ?: return@LaunchedEffect
        if (isCurrentPlayer && isPlaying) {
            videoPlayer.playWhenReady = true
            videoPlayer.play()
        } else {
            videoPlayer.playWhenReady = false
            videoPlayer.pause()
        }
    }

    // Reapplies repeat mode and speed to a live player when these inputs change, because the
    // factory reads them only once, at creation.
    LaunchedEffect(showPreviewThumbnail, previewScale) {
        val videoPlayer = player ?: return@LaunchedEffect
        videoPlayer.repeatMode = if (showPreviewThumbnail) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ONE
        videoPlayer.setPlaybackSpeed(previewScale)
    }

    // Covers the whole composable leaving composition; player is set to null after release, so a
    // second release call through the null check is skipped.
    DisposableEffect(Unit) {
        onDispose {
            player?.release()
            player = null
        }
    }
}

/**
 * Shows a centred verification card with staged fades; unlike the promo dialog it has no timer and
 * no close icon, so the button is the only path to onDismiss.
 */
@Composable
fun BackPressHandler(onDismiss: () -> Unit) {
    var cardVisible by remember { mutableStateOf(false) }
    val cardScale by animateFloatAsState(
        targetValue = if (cardVisible) 1f else 0.3f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow),
        label = "popupScale"
    )
    val cardAlpha by animateFloatAsState(
        targetValue = if (cardVisible) 1f else 0f, animationSpec = tween(400),
        label = "popupAlpha"
    )
    var stageTitle by remember { mutableStateOf(false) }
    var stageBody by remember { mutableStateOf(false) }
    var stageButton by remember { mutableStateOf(false) }
    val titleAlpha by animateFloatAsState(
        targetValue = if (stageTitle) 1f else 0f,
        animationSpec = tween(400, delayMillis = 200), label = "titleAlpha"
    )
    val bodyAlpha by animateFloatAsState(
        targetValue = if (stageBody) 1f else 0f,
        animationSpec = tween(400, delayMillis = 400), label = "bodyAlpha"
    )
    val buttonAlpha by animateFloatAsState(
        targetValue = if (stageButton) 1f else 0f,
        animationSpec = tween(400, delayMillis = 600), label = "buttonAlpha"
    )

    // Flags flip at 0, 350 and 700 ms; with tween delays of 200, 400 and 600 ms, the title, body
    // and button fade in from 200, 750 and 1300 ms, each lasting 400 ms.
    LaunchedEffect(Unit) {
        cardVisible = true; stageTitle = true; delay(350)
        stageBody = true; delay(350); stageButton = true
    }

    // Both clickables are created with enabled false and empty handlers, so a tap on the backdrop
    // or the card does not call onDismiss.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f * cardAlpha))
            .clickable(enabled = false) { },
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(0.85f)
                .scale(cardScale)
                .graphicsLayer { alpha = cardAlpha }
                .clip(RoundedCornerShape(28.dp))
                .background(brush = Brush.linearGradient(colors = listOf(Background, BotBg)))
                .clickable(enabled = false) { }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.size(64.dp)
                        .clip(CircleShape)
                        .background(brush = Brush.linearGradient(colors = listOf(BotBg, Background))),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(imageVector = Icons.Filled.Verified, contentDescription = null, modifier = Modifier.size(32.dp), tint = Color.White)
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(text = "Verify Your Account",
                    modifier = Modifier.graphicsLayer { alpha = titleAlpha },
                    color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                // The body fades with bodyAlpha and shares no stage with the button, so the list
                // text is fully visible at 1150 ms, before the button begins.
                Text(
                    text = "Complete your KYC & BVN verification to unlock:\n\n" +
                            "• Wallet account number\n• Higher transaction limits\n• Bank transfers & withdrawals\n• Bill payments\n\n" +
                            "Tap the Wallet Account button on iPay to verify now.",
                    modifier = Modifier.graphicsLayer { alpha = bodyAlpha },
                    color = Color.White.copy(alpha = 0.85f), fontSize = 15.sp, textAlign = TextAlign.Center, lineHeight = 22.sp)
                Spacer(modifier = Modifier.height(28.dp))
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth().graphicsLayer { alpha = buttonAlpha }.height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Background)
                ) {
                    Text(text = "Verify Now", fontWeight = FontWeight.Bold, fontSize = 16.sp, letterSpacing = (-0.5).sp)
                }
            }
        }
    }
}

/**
 * Dialog that searches users through the suspend search lambda as the query changes and reports a
 * chosen row as onPick(platformUserId, name). loading, error and results are local state that the
 * effect below sets and the when block reads to pick what to show.
 */
@Composable
fun LazyUserList(
    search: suspend (String) -> List<ChatUserDetails2>,
    onPick: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    var query by remember { mutableStateOf("") }
    var results by remember { mutableStateOf<List<ChatUserDetails2>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf("") }

    // Each keystroke restarts this effect and cancels the previous one during its 300 ms delay,
    // which acts as a debounce: typing "ab" then "abc" within 300 ms searches only "abc".
    LaunchedEffect(query) {
        // Queries under two characters never search; loading is set to true so the when block
        // shows the hint, and earlier results are cleared only once the field is empty.
        if (query.length < 2) {
            loading = true
            error = ""
            delay(300)
            if (query.isEmpty()) { results = emptyList(); loading = true }
            return@LaunchedEffect
        }
        loading = true
        error = ""
        delay(300)
        try {
            results = search(query)
            loading = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure shows its message, or a fixed text when the message is null, and
            // stops the loading state; results from the last search are kept.
            error = e.message ?: "Search failed"
            loading = false
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text("Select User", fontWeight = FontWeight.Bold, fontSize = 16.sp)
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Search by name or phone...", color = Color.Gray) },
                    singleLine = true,
                    shape = RoundedCornerShape(24.dp),
                    leadingIcon = { Icon(Icons.Filled.Search, "Search", tint = Color.Gray, modifier = Modifier.size(20.dp)) },
                    trailingIcon = { if (query.isNotEmpty()) { IconButton(onClick = { query = ""; results = emptyList(); loading = true }) { Icon(Icons.Filled.Close, "Clear", tint = Color.Gray, modifier = Modifier.size(16.dp)) } } }
                )
                Spacer(modifier = Modifier.height(8.dp))
                CompositionLocalProvider(LocalContentColor provides Color.Black) {
                    // Checked in order: an error wins over everything, then the short-query hint,
                    // then "No users found", then the list; while a search of two or more
                    // characters is loading, nothing is shown.
                    when {
                        error.isNotEmpty() -> Text(error, color = Color.Black, fontSize = 13.sp, modifier = Modifier.padding(16.dp))
                        loading && query.length < 2 -> Text("Type at least 2 characters", color = Color.Gray, fontSize = 13.sp, modifier = Modifier.padding(16.dp))
                        results.isEmpty() && !loading && query.length >= 2 -> Text("No users found", color = Color.Gray, fontSize = 13.sp, modifier = Modifier.padding(16.dp))
                        results.isNotEmpty() -> LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 280.dp), contentPadding = PaddingValues(vertical = 4.dp)) {
                            // Lazy list keys must be unique, so search must not return two users
                            // with the same platformUserId; tapping a row passes that id and the
                            // name to onPick.
                            items(results, key = { it.platformUserId }) { user ->
                                Row(modifier = Modifier.fillMaxWidth().clickable { onPick(user.platformUserId, user.name) }.padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(user.name, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                        // The second line shows walletAddress in grey, cut to one
                                        // line with an ellipsis like the name above it.
                                        Text(user.walletAddress, color = Color.Gray, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }
    )
}

// ─── Video cache (ExoPlayer via CacheDataSource) ───

@OptIn(UnstableApi::class)
fun buildCacheDataSourceFactory(context: Context): CacheDataSource.Factory {
    // Only the application context is used, so the process-wide cache and data sources never hold
    // a reference to an Activity.
    val appContext = context.applicationContext
    val factory = CacheDataSource.Factory()

    // Double-checked creation of the shared video cache
    val cacheContext = appContext.applicationContext
    // videoCache is volatile, so the unlocked read sees a cache that is already published; the
    // second check under the lock stops two callers from both building one, because SimpleCache
    // throws when a second instance opens a folder in use.
    val cache = videoCache ?: synchronized(videoCacheLock) {
        // NoOpCacheEvictor never removes entries, and StandaloneDatabaseProvider keeps the cache
        // index in a SQLite database in the same app context.
        videoCache ?: SimpleCache(
            File(cacheContext.filesDir, "reel_videos"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(cacheContext)
        ).also { videoCache = it }
    }
    factory.setCache(cache)

    // Cross-protocol redirects let a URL move between http and https while loading;
    // DefaultDataSource wraps this factory so that file, asset and content URIs are also read.
    val httpFactory = DefaultHttpDataSource.Factory()
    httpFactory.setAllowCrossProtocolRedirects(true)
    factory.setUpstreamDataSourceFactory(DefaultDataSource.Factory(appContext, httpFactory))
    // If reading from or writing to the cache fails, the request continues straight from the
    // upstream source instead of failing playback.
    factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    return factory
}

/**
 * remember keeps one VideoController for this composition position, built with the context from
 * the first composition, and release() is called once when that position leaves composition.
 */
@Composable
fun rememberVideoController(): VideoController {
    val context = LocalContext.current
    val controller = remember { VideoController(context) }
    DisposableEffect(Unit) {
        onDispose { controller.release() }
    }
    return controller
}
