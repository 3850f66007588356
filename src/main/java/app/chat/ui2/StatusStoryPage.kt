/*
 * Renders one full-screen status story with its controls, driven entirely by state objects handed
 * in by the caller. A single composable entry point stacks layers in a Box: an optional blurred
 * backdrop, a segmented progress bar, a reshare badge, the video or image and text body, and a
 * bottom panel with caption, viewer counts, reply field and reactions. Taps and holds on the whole
 * page write to the shared elapsed and progress states, and the reply, focus, viewer-sheet,
 * reaction-menu and selected-reaction states are written here for the caller to act on. Replies,
 * reactions and shares go out through ChatViewModel calls.
 */
package app.chat.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.GlassAccentColor as AccentColor
import app.chat.media.ReelVideoPlayer
import app.chat.viewmodel.ChatViewModel
import app.emoji.ReelAudioPlayer
import coil.compose.AsyncImage
import com.drarito.chat.data.model.StatusViewerEntry

/**
 * Bundles everything one page needs; besides the caption's expanded flag, the page keeps no state
 * of its own. It writes to elapsedState, progressState, replyInput, replyFocus, viewersExpanded,
 * reactionMenu and selectedReaction. It reads durationState, progressFraction, viewers and
 * musicPlayer. initialPage is the index of this status within statuses and drives both the
 * progress segments and the page counter.
 */
class StatusStoryPage(
    val status: StatusPost,
    val initialPage: Int,
    val progressState: MutableState<Float>,
    val elapsedState: MutableState<Float>,
    val durationState: MutableFloatState,
    val isEnabled: Boolean,
    val replyText: MutableState<String>,
    val statuses: List<StatusPost>,
    val progressFraction: Animatable<Float, AnimationVector1D>,
    val musicPlayer: ReelAudioPlayer,
    val showNavigation: Boolean,
    val viewers: MutableState<List<StatusViewerEntry>>,
    val viewersExpanded: MutableState<Boolean>,
    val replyInput: MutableState<String>,
    val actions: ChatViewModel,
    val replyFocus: MutableState<Boolean>,
    val reactionMenu: MutableState<Boolean>,
    val selectedReaction: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        // The background is black whenever the status has a non-blank media URI, otherwise the
        // status's own bgColor. The pointerInput is keyed on initialPage, so the gesture detector
        // restarts when the page index changes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(if (!status.mediaUri.isNullOrBlank()) Color.Black else status.bgColor)
                .pointerInput(initialPage) {
                    // tryAwaitRelease returns on both release and cancel, so elapsed is restored
                    // after a hold unless a tap has already finished the story. A tap sets elapsed
                    // to the full duration and progress to 1, which marks the current story as
                    // finished.
                    detectTapGestures(
                        onPress = {
                            // Holding keeps the story at the elapsed time it had when pressed
                            val heldAt = elapsedState.value
                            tryAwaitRelease()
                            if (elapsedState.value != durationState.floatValue) {
                                // This only runs when the elapsed time still differs from the
                                // duration after release. A hold that ends without a tap rolls
                                // elapsed back to the value captured at press time.
                                elapsedState.value = heldAt
                            }
                        },
                        onTap = {
                            elapsedState.value = durationState.floatValue
                            progressState.value = 1f
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // For image statuses (media present, not a video), a cropped, 28dp-blurred copy at 75%
            // alpha fills the page as a backdrop. The sharp, fitted copy is drawn later in the
            // body column. Videos skip this because the player fills the page itself.
            if (!status.mediaUri.isNullOrBlank() && status.type != InputType.VIDEO) {
                AsyncImage(
                    model = status.mediaUri,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize().blur(28.dp).alpha(0.75f),
                    contentScale = ContentScale.Crop
                )
                // A 30% black scrim over the blurred backdrop darkens it further.
                Box(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.3f)))
            }

            // One progress segment per status: finished ones full, the current one animated
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Only the index matters here; the status objects themselves are not read.
                statuses.forEachIndexed { index, _ ->
                    var fill = 0f
                    // Example with 4 statuses and initialPage 2: segments 0 and 1 are full,
                    // segment 2 follows progressFraction, and segment 3 stays at 0. Reading
                    // progressFraction.value during composition makes the bar recompose as the
                    // animation runs.
                    if (index < initialPage) {
                        fill = 1f
                    } else if (index == initialPage) {
                        fill = progressFraction.value
                    }
                    // Each segment is the dim 30% white track, and all segments share the row
                    // width equally through weight(1f).
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(3.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color.White.copy(alpha = 0.3f))
                    ) {
                        // The bright fill is a fraction of the track width, so a progressFraction
                        // of 0.4 covers 40% of the segment.
                        Box(
                            Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(fill)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.White)
                        )
                    }
                }
            }

            // The reshare pill sits 30dp from the top, just under the progress bar, which is
            // placed 12dp down and is 3dp tall.
            if (status.isReshare) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 30.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.Black.copy(alpha = 0.4f))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("\ud83d\udd01", fontSize = 13.sp)
                    // A blank source name falls back to the word "someone". A name of "Ana" gives
                    // "Reshared from Ana".
                    val resharedFrom = status.resharedFromName
                    Text(
                        "Reshared from " + (if (resharedFrom.isBlank()) "someone" else resharedFrom),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // The video plays through the reels' player while the page is enabled.
            if (status.type == InputType.VIDEO && !status.mediaUri.isNullOrBlank()) {
                // The first argument is force-unwrapped, which is safe only because of the
                // isNullOrBlank check just above. The remaining positional arguments are passed
                // through unchanged.
                ReelVideoPlayer(status.mediaUri!!, isEnabled, false, Modifier.fillMaxSize(), false, status.mediaUri, false, 1f)
            }

            // For image statuses the body is pinned to the top with 44dp of top padding, clearing
            // the progress bar and reshare pill. In every other case it uses uniform 32dp padding
            // and is centred by the outer Box's contentAlignment.
            Column(
                modifier = if (!status.mediaUri.isNullOrBlank() && status.type != InputType.VIDEO) {
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 32.dp, top = 44.dp, end = 32.dp, bottom = 32.dp)
                } else {
                    Modifier.padding(32.dp)
                },
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same condition as the backdrop at 113, so the blurred and sharp copies of an
                // image always appear together.
                if (!status.mediaUri.isNullOrBlank() && status.type != InputType.VIDEO) {
                    AsyncImage(
                        model = status.mediaUri,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Fit
                    )
                }
                // Text is shown large and centred only when there is no media. When media is
                // present, the same text goes to the caption in the bottom panel at 246, so a
                // non-blank text appears in exactly one place.
                if (!status.text.isBlank() && status.mediaUri.isNullOrBlank()) {
                    Text(
                        status.text,
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                // The song chip appears only for MUSIC statuses with a non-blank musicUrl. Tapping
                // it toggles the preview of that URL.
                if (status.type == InputType.MUSIC && !status.musicUrl.isBlank()) {
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color.White.copy(alpha = 0.15f))
                            .clickable { musicPlayer.togglePreview(status.musicUrl) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(Icons.Filled.MusicNote, null, Modifier.size(18.dp), tint = Color.White)
                        Spacer(Modifier.width(8.dp))
                        // The label reads the player's shared isPlaying state, which takes no URL.
                        // It therefore reflects whatever the player is doing, not specifically
                        // this status's song.
                        Text(
                            if (musicPlayer.isPlaying.value) "Playing preview\u2026" else "\u25b6 Play song preview",
                            color = Color.White,
                            fontSize = 13.sp
                        )
                    }
                }
            }

            // The bottom panel fades from transparent at the top to 45% black at 35% of its
            // height, then to 75% black at the bottom, keeping white text readable over bright
            // media.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.35f to Color.Black.copy(alpha = 0.45f),
                            1f to Color.Black.copy(alpha = 0.75f)
                        )
                    )
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This is the counterpart of 202: the caption is shown here only when both text
                // and media are present.
                if (!status.text.isBlank() && !status.mediaUri.isNullOrBlank()) {
                    // Keyed on status.id, so a page slot reused for a different status starts
                    // collapsed again.
                    var expanded by remember(status.id) { mutableStateOf(false) }
                    // A caption is collapsible when it is long or spans several lines
                    val isLong = if (status.text.length <= 90) {
                        // Worked cases: a 120-character caption is long; a 60-character caption
                        // with 3 newlines is long; a 60-character caption with 2 newlines is not.
                        // In the last case the caption still renders up to 3 lines with no "Read
                        // more" link.
                        status.text.count { it == '\n' } >= 3
                    } else {
                        true
                    }
                    // Collapsed text is cut at 3 lines with an ellipsis. Once expanded, the line
                    // limit becomes Int.MAX_VALUE.
                    Column(Modifier) {
                        Text(
                            status.text,
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (expanded) Int.MAX_VALUE else 3
                        )
                        // Expansion is one-way. After "Read more" is tapped the link disappears,
                        // and nothing here collapses the caption again.
                        if (isLong && !expanded) {
                            Text(
                                "Read more",
                                modifier = Modifier.clickable { expanded = true },
                                color = Color.White.copy(alpha = 0.85f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }

                // Read once per composition. Replacing the list held in viewers triggers
                // recomposition of this panel.
                val viewerEntries = viewers.value
                // The viewer row needs at least one viewer entry and showNavigation. With either
                // missing, the row is skipped entirely.
                if (viewerEntries.isNotEmpty() && showNavigation) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Blank emojis are dropped, then identical emojis are grouped and counted
                        // in first-seen order. Example: viewer emojis ["X", "", "X", "Y"] give
                        // [("X", 2), ("Y", 1)].
                        val reactionCounts = viewerEntries
                            .map { it.emoji }
                            .filter { !it.isBlank() }
                            .groupBy { it }
                            .map { (emoji, group) -> emoji to group.size }
                        // Each reaction chip opens the viewers sheet, just like the eye pill, by
                        // setting viewersExpanded to true.
                        if (reactionCounts.isNotEmpty()) {
                            for ((emoji, count) in reactionCounts) {
                                Row(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(14.dp))
                                        .background(Color.White.copy(alpha = 0.18f))
                                        .clickable { viewersExpanded.value = true }
                                        .padding(horizontal = 10.dp, vertical = 4.dp),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(emoji, fontSize = 14.sp)
                                    Text(count.toString(), color = Color.White, fontSize = 12.sp)
                                }
                            }
                            // Because the row also applies spacedBy(6dp), this spacer widens the
                            // gap before the eye pill to 6 + 4 + 6 = 16dp.
                            Spacer(Modifier.width(4.dp))
                        }
                        // This pill counts every viewer entry, including viewers with no reaction.
                        // With 4 viewers of whom 3 reacted, the chips add up to 3 while this pill
                        // shows 4.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color.White.copy(alpha = 0.18f))
                                .clickable { viewersExpanded.value = true }
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(Icons.Filled.Visibility, null, Modifier.size(14.dp), tint = Color.White)
                            Text(viewerEntries.size.toString(), color = Color.White, fontSize = 12.sp)
                        }
                    }
                }

                // The action row holds the reply field, an optional viewers button, an optional
                // send button and the scrolling reaction strip, in that order.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the field the width left over after its unweighted siblings
                    // are measured.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(22.dp))
                            .background(Color.White.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The text lives in replyInput, and focus changes are mirrored into
                        // replyFocus for the code that owns that state. The decorationBox draws
                        // only the bare field, with no placeholder or inner padding.
                        BasicTextField(
                            value = replyInput.value,
                            onValueChange = { replyInput.value = it },
                            modifier = Modifier.onFocusChanged { replyFocus.value = it.isFocused },
                            textStyle = TextStyle(color = Color.White, fontSize = 13.sp),
                            singleLine = true,
                            cursorBrush = SolidColor(AccentColor),
                            decorationBox = { innerTextField -> innerTextField() }
                        )
                    }
                    // The eye button is shown only with showNavigation; the share button at 402 is
                    // shown only without it. Exactly one of the two appears.
                    if (showNavigation) {
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.15f))
                                .clickable { viewersExpanded.value = true },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.Filled.Visibility, null, Modifier.size(16.dp), tint = Color.White)
                        }
                    }
                    // Whitespace-only input counts as blank, so the send button stays hidden until
                    // real text is typed.
                    if (!replyInput.value.isBlank()) {
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(AccentColor)
                                .clickable {
                                    // The reply is sent with the text as it stands at click time,
                                    // and the field is cleared only after the call returns.
                                    // Clearing it also hides this button on the next composition.
                                    actions.replyToStatus(status, replyInput.value)
                                    // Clearing here is what makes the send button disappear after
                                    // a reply is sent.
                                    replyInput.value = ""
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(Icons.AutoMirrored.Filled.Send, null, Modifier.size(16.dp), tint = Color.White)
                        }
                    }
                    // The reaction strip scrolls horizontally on its own, so a long
                    // quickReactionEmojis list does not push other controls off screen.
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The emoji matching selectedReaction gets both a 25% white background and
                        // the accent colour; every other emoji is plain white on a transparent
                        // background.
                        for (emoji in quickReactionEmojis) {
                            Text(
                                emoji,
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(
                                        if (selectedReaction.value == emoji) Color.White.copy(alpha = 0.25f)
                                        else Color.Transparent
                                    )
                                    .clickable {
                                        // selectedReaction is set before the call, so the
                                        // highlight changes even if reactToStatus fails. Tapping
                                        // the already selected emoji calls reactToStatus again
                                        // with the same value.
                                        selectedReaction.value = emoji
                                        actions.reactToStatus(status, emoji)
                                    }
                                    .padding(horizontal = 5.dp, vertical = 4.dp),
                                color = if (selectedReaction.value == emoji) AccentColor else Color.White,
                                fontSize = 18.sp
                            )
                        }
                        // The "+" button only sets reactionMenu to true; showing the full picker
                        // is up to whoever observes that state.
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.15f))
                                .clickable { reactionMenu.value = true },
                            contentAlignment = Alignment.Center
                        ) {
                            Text("+", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        }
                        // The share button shares the whole status through actions.shareStatus.
                        if (!showNavigation) {
                            Box(
                                modifier = Modifier
                                    .size(30.dp)
                                    .clip(CircleShape)
                                    .background(Color.White.copy(alpha = 0.15f))
                                    .clickable { actions.shareStatus(status) },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(Icons.Filled.Share, "Share", Modifier.size(16.dp), tint = Color.White)
                            }
                        }
                    }
                }

                // With several statuses the footer shows a 1-based position, so initialPage 1 of 5
                // reads "2/5". A single status gets the shorter tap-to-close hint instead.
                Text(
                    if (statuses.size > 1) {
                        "Hold to pause \u00b7 tap for next \u00b7 ${initialPage + 1}/${statuses.size}"
                    } else {
                        "Hold to pause \u00b7 tap to close"
                    },
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 11.sp
                )
            }
        }
    }
}
