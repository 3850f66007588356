/*
 * Renders one full-screen page of a status viewer for a single status, built from the status, its
 * sender and viewer state passed in through the constructor, and drawn entirely by Content.
 * Navigation happens only by writing the shared pageIndexState, playingState and focusState
 * holders: taps, a held press and the end of a video change them, and the progress bars read
 * pageIndexState and progressAnimation back to draw themselves. The layers are stacked in one Box
 * in this order: optional video, tap zones, the body chosen by the status type's ordinal, the
 * header with progress bars and sender, and, when showReactions is false, a reaction bar and a
 * Message button. Reactions go through viewModel.reactToStatus on the supplied scope, and Message
 * clears focusState before handing the sender to onAction.
 */
package app.chat.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import app.chat.viewmodel.ChatViewModel
import app.chat.local.AppHelpers
import app.chat.ChatTheme
import app.emoji.EmojiImage
import app.emoji.ReelAudioPlayer
import app.emoji.UserAvatar

// One full-screen page of the status viewer: media, tap zones, progress bars, sender header and reactions
data class StatusItemContent(

    private val status: Status,
    private val imageUrl: String,
    private val pageState: MutableState<Boolean>,
    private val pageIndexState: MutableState<Int>,
    private val statuses: List<com.drarito.chat.data.model.Status>,
    private val showReactions: Boolean,
    private val viewModel: ChatViewModel,
    private val user: User,
    private val onAction: (String, User) -> Unit,
    private val playingState: MutableState<Boolean>,
    private val focusState: MutableState<Boolean>,
    private val previewPlayer: ReelAudioPlayer,
    private val previewText: String,
    private val progressAnimation: Animatable<Float, AnimationVector1D>,
    private val dateFormat: SimpleDateFormat,
    private val scope: CoroutineScope,

) {

    /**
     * Draws the whole page each composition from the constructor values. It holds no state of its
     * own beyond remembered lambdas, so every change of page, pause or close is a write to one of
     * the MutableState holders the caller also reads.
     */
    @Composable
    fun Content(

    ) {
        // One fill-the-screen modifier is shared by the video, the tap-zone row and the body
        // layer, so all three cover the same area. Later children of the outer Box draw on top of
        // earlier ones, which puts the header and the reaction controls above the tap zones.
        val modifier = Modifier.fillMaxSize()

        Box(modifier = modifier.background(Color(0xFF0D0D2B))) {

            // ── Video status ─────────────────────────────────────────────────────
            if (status.type == StatusType.VIDEO && imageUrl.isNotBlank()) {
                // Reading playingState here makes this branch recompose whenever a press-and-hold
                // pauses or resumes, so EmojiImage always receives the current value.
                val playerPlayerState = playingState.value

                // Remembered with pageState as key so the same lambda instance is passed while the
                // holder is unchanged. pageState becomes true only when page 0 is reported and
                // false for any other page.
                val onPageChange = remember(pageState) {
                    { page: Int ->

                        pageState.value = page == 0

                    }
                }

                // Runs the same advance-or-close step as a right-side tap. For example, with 3
                // statuses and pageIndexState at 1 it moves to 2, while at index 2 it sets
                // focusState to false instead.
                val onEnded = remember(statuses, pageIndexState) {
                    {
                        if (pageIndexState.value < statuses.size - 1) {
                            pageIndexState.value = pageIndexState.value + 1
                        } else {
                            focusState.value = false
                        }
                    }
                }

                EmojiImage(
                    imageUrl,
                    true,
                    playerPlayerState,
                    modifier,
                    onPageChange = onPageChange,
                    onEnded = onEnded,
                )
            }

            // Tap zones: left part goes back, right part goes forward; holding pauses
            Row(modifier = modifier) {
                // The left zone takes 35 percent of the width and the right zone takes 65 percent,
                // so on a 400dp wide screen they are 140dp and 260dp. pointerInput is keyed on the
                // current page index, so the gesture block restarts each time the page changes.
                Box(
                    modifier = Modifier
                        .weight(0.35f)
                        .fillMaxHeight()
                        .pointerInput(pageIndexState.value) {
                            // While a finger is down, playingState is false. tryAwaitRelease
                            // suspends until the press is released or cancelled, and playback
                            // resumes in both cases, so a drag that cancels the press does not
                            // leave the page paused.
                            detectTapGestures(
                                onPress = {
                                    playingState.value = false
                                    tryAwaitRelease()
                                    playingState.value = true
                                },
                                onTap = {
                                    if (pageIndexState.value > 0) {
                                        // At index 0 a left tap does nothing, so it never goes
                                        // below the first status.
                                        pageIndexState.value = pageIndexState.value - 1
                                    }
                                }
                            )
                        }
                )
                Box(
                    modifier = Modifier
                        .weight(0.65f)
                        .fillMaxHeight()
                        .pointerInput(pageIndexState.value) {
                            // Same press-to-pause handling as the left zone, so holding anywhere
                            // on the page pauses it.
                            detectTapGestures(
                                onPress = {
                                    playingState.value = false
                                    tryAwaitRelease()
                                    playingState.value = true
                                },
                                onTap = {
                                    if (pageIndexState.value < statuses.size - 1) {
                                        // Advances while a next status exists. On the last one, or
                                        // when statuses is empty and the size minus one is
                                        // negative, the tap clears focusState instead.
                                        pageIndexState.value = pageIndexState.value + 1
                                    } else {
                                        focusState.value = false
                                    }
                                }
                            )
                        }
                )
            }

            // ── Status body, chosen by the type's ordinal ────────────────────────
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                // Branches on the enum position rather than on named constants, so reordering the
                // StatusType entries changes which layout each type receives. Ordinal 0 and any
                // ordinal above 4 fall through to the plain text layout.
                when (status.type.ordinal) {
                    1 -> {
                        // Fits the whole image inside the screen width minus 8dp on each side,
                        // keeping its aspect ratio.
                        AsyncImage(
                            model = imageUrl, contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // Video is drawn above
                    2 -> {
                    }

                    // Shows a large note icon above status.content in bold.
                    3 -> {
                        Column(
                            modifier = Modifier.padding(32.dp),
                            verticalArrangement = Arrangement.spacedBy(
                                16.dp
                            ), horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                imageVector = AppHelpers.getMusicNoteIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(56.dp),
                                tint = Color.White
                            )
                            Text(
                                status.content, fontSize = 20.sp,
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            // The preview pill appears only for a non-blank musicUrl, and tapping
                            // it passes that URL to previewPlayer.play.
                            if (status.musicUrl.isNotBlank()) {
                                Row(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(20.dp))
                                        .background(Color.White.copy(alpha = 0.15f))
                                        .clickable { previewPlayer.play(status.musicUrl) }
                                        .padding(horizontal = 16.dp, vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = AppHelpers.getMusicNoteIcon(),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = Color.White
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // previewPlayer.playing.value is read during composition, so
                                    // the label switches between its two texts as the player
                                    // reports its state.
                                    Text(
                                        text = if
                                            (previewPlayer.playing.value) "Playing preview…" else "▶ Play song preview",
                                        fontSize = 13.sp, color =
                                            Color.White
                                    )
                                }
                            }
                        }
                    }

                    4 -> {
                        Column(
                            modifier = Modifier.padding(32.dp),
                            verticalArrangement = Arrangement.spacedBy(
                                16.dp
                            ), horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                imageVector = AppHelpers.autoAwesomeIcon,
                                contentDescription = null,
                                modifier = Modifier.size(56.dp),
                                tint = ChatTheme.accent
                            )
                            // Shows previewText from the constructor, not status.content, under an
                            // icon tinted with the theme accent.
                            Text(
                                previewText, fontSize = 16.sp,
                                color = Color.White,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    else -> {
                        // Default body: status.content in 26sp bold centred text with 34sp line
                        // height.
                        Text(
                            status.content,
                            modifier = Modifier.padding(32.dp),
                            color = Color.White,
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 34.sp
                        )
                    }
                }
            }

            // Progress bars and sender info at the top
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // One bar per status, each given equal width by weight(1f). For example, with
                    // 4 statuses and pageIndexState at 2, bars 0 and 1 are full, bar 2 is filled
                    // to progressAnimation.value, and bar 3 is empty. Reading the Animatable value
                    // here recomposes the bars on every animation frame.
                    statuses.forEachIndexed { index, _ ->
                        val fraction = when {
                            index < pageIndexState.value -> 1f
                            index == pageIndexState.value -> progressAnimation.value
                            else -> 0f
                        }
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(3.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.White.copy(alpha = 0.3f))
                        ) {
                            // The white inner box fills the given fraction of the 3dp track, drawn
                            // over the translucent track background.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(fraction)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color.White)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Sender info
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 36dp avatar built from the sender's emoji, the theme avatar background and
                    // the photo URL.
                    UserAvatar(user.emoji, ChatTheme.avatarBackground, user.photoUrl, 36.dp)
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = user.name,
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 14.sp
                        )
                        // status.timestamp is converted with toDate and then formatted with the
                        // shared dateFormat passed in by the caller.
                        Text(
                            text = dateFormat.format(status.timestamp.toDate()),
                            color = ChatTheme.secondaryText, fontSize = 11.sp
                        )
                    }
                    // The close lambda is remembered without keys, so the same instance is reused
                    // across recompositions. It only clears focusState and leaves the page index
                    // unchanged.
                    IconButton(onClick = remember { { focusState.value = false } }) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            }

            // The reaction bar and the Message button are drawn only when showReactions is false.
            if (!showReactions) {
                // Six reaction strings, shown left to right in list order.
                val reactions = listOf(
                    "\u2764\ufe0f", "\ud83d\ude02", "\ud83d\ude2e",
                    "\ud83d\ude22", "\ud83d\udc4d", "\ud83d\udd25"
                )
                viewModel.currentUser?.uid
                // The context is captured here during composition because the clickable lambda
                // below is not composable and cannot read LocalContext itself.
                val context = LocalContext.current
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 84.dp)
                        .height(44.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(Color.White.copy(alpha = 0.12f)),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    reactions.forEach { emoji ->
                        Text(
                            text = emoji,
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable {
                                    // Each tap starts a separate coroutine on the supplied scope.
                                    // Nothing waits for its result, so repeated taps can send
                                    // several reactions.
                                    scope.launch {
                                        viewModel.reactToStatus(context, status, emoji)
                                    }
                                }
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            fontSize = 22.sp
                        )
                    }
                }

                // Keyed on viewModel, user and onAction so a new lambda is built when any of them
                // changes. focusState is cleared before onAction receives the sender's uid and the
                // User.
                val onMessage = remember(viewModel, user, onAction) {
                    {
                        focusState.value = false
                        onAction(user.uid, user)
                    }
                }
                // The button sits 28dp above the bottom and is 48dp tall, so its top edge is at
                // 76dp. The reaction bar starts at 84dp, which leaves an 8dp gap between them.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 28.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(
                            Brush.linearGradient(
                                listOf(ChatTheme.gradientStart, ChatTheme.gradientEnd)
                            )
                        )
                        .clickable(onClick = onMessage)
                        .padding(horizontal = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the label, since the whole rounded gradient box carries the click
                    // handler.
                    Text(
                        text = "Message",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

    }
}
