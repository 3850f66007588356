/*
 * Renders one row of a lazy chat list that mixes day headers and messages, called as invoke(scope,
 * index). Each entry is a pair: a non-null day string draws a DaySeparator, and otherwise the
 * message is drawn as a swipeable MessageBubble fed by the view model's selection, pin, reaction,
 * status and transfer lookups. A horizontal swipe of 120 px or more, measured when the finger
 * lifts, sets replyJumpState. The bubble's callbacks send clicks, reactions, retries, expansion
 * and reply jumps back to ChatViewModel and the shared Compose state.
 */
package app.chat.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.drarito.chat.data.model.Message
import components.DaySeparator
import kotlinx.coroutines.CoroutineScope
import theme.Primary
import app.chat.viewmodel.ChatViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Holds the list data and the shared state passed in by the screen; rows are looked up by index,
 * so index must lie within items.
 */
class MessageListItem(
    private val items: List<Pair<String?, Message?>>,
    private val chatViewModel: ChatViewModel,
    private val highlightedMessageId: MutableState<String?>,
    private val replyJumpState: MutableState<Message?>,
    private val emojiOptions: List<String>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val elapsedState: MutableState<Long>,
    private val dialogVisibleState: MutableState<Boolean>,
    private val expandedState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // An entry with a non-null day returns after drawing the separator and never reads its
        // message half.
        val (day, msg) = items[index]
        if (day != null) {
            DaySeparator(day)
            return
        }
        // When day is null the message must be present, because a null here throws.
        val message = msg!!
        // Compares the sender with the current user's uid, falling back to an empty string when
        // there is no user.
        val isFromMe = message.senderId == (chatViewModel.currentUser()?.uid ?: "")
        // Only the map's values are kept, in iteration order, and they are passed as the bubble's
        // pendingMessages argument.
        val pendingMessages = message.reactions.values.toList()
        // This is null when the view model holds no details for this message id.
        val reactionDetails = chatViewModel.reactionDetails.value[message.id]
        val txId = message.pendingTransferId
        // Transfer status is loaded only for a non-blank pending transfer id. Keying the effect on
        // that id reruns the load when the id changes, not on every recomposition.
        if (!txId.isBlank()) {
            LaunchedEffect(message.pendingTransferId) {
                chatViewModel.loadTransferStatus(message)
            }
        }
        // Horizontal drag offset of the bubble, reset for every message
        val swipeOffset = remember(message.id) { mutableStateOf(0f) }
        val haptic = LocalHapticFeedback.current
        // Briefly tints the message that a reply jump landed on
        val jumpTint = animateColorAsState(
            if (message.id == highlightedMessageId.value) Primary.copy(alpha = 0.22f) else Color.Transparent,
            tween(if (message.id == highlightedMessageId.value) 180 else 900),
            label = "replyJumpTint",
        )
        // Modifier order matters here. The tint is drawn before offset, so it stays in place while
        // the content slides. pointerInput is keyed on message.id, so the gesture handler restarts
        // when this row shows another message.
        Box(
            modifier = Modifier
                .background(jumpTint.value, RoundedCornerShape(12))
                .offset { IntOffset(swipeOffset.value.roundToInt(), 0) }
                .pointerInput(message.id) {
                    // Swipe to reply
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (abs(swipeOffset.value) >= 120.0f) {
                                // Only a release at 120 px or more in either direction triggers
                                // haptics and the reply; for example, -130 px qualifies and 100 px
                                // does not. The offset then snaps back to 0 whatever the distance.
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                replyJumpState.value = message
                            }
                            swipeOffset.value = 0f
                        },
                        onHorizontalDrag = { _, dragAmount ->
                            swipeOffset.value += dragAmount
                        },
                    )
                },
        ) {
            // Swipe progress: 60 px gives 0.5 and 120 px gives 1, and the value keeps growing past
            // the threshold.
            val offset = abs(swipeOffset.value) / 120.0f
            // The indicator shows only past 10 percent of the threshold, that is, beyond 12 px.
            if (offset > 0.1f) {
                // Reply indicator that fades in while the bubble is swiped
                val isRight = swipeOffset.value > 0.0f
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = if (isRight) 8.dp else 0.dp, end = if (!isRight) 8.dp else 0.dp),
                    contentAlignment = if (isRight) Alignment.CenterStart else Alignment.CenterEnd,
                ) {
                    // The circle's alpha is 0.9 times the progress, for example 0.45 at a 60 px
                    // swipe.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(Primary.copy(alpha = 0.9f * offset)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.Reply,
                            contentDescription = "Reply",
                            modifier = Modifier.size(18.dp),
                            tint = Color.White,
                        )
                    }
                }
            }
            // The values gathered here go to MessageBubble by position, so their order below must
            // match its parameter list.
            val uid = chatViewModel.currentUser()?.uid ?: ""
            val profile = chatViewModel.messageStatuses[message.id]
            val selected = chatViewModel.selectedMessageIds.contains(message.id)
            val isIncoming = chatViewModel.selectedMessageIds.contains(message.id)
            val bName = chatViewModel.transferStatuses[message.pendingTransferId]
            val txId2 = chatViewModel.isGroupChat()
            val isSelected = chatViewModel.pinnedMessageIds.contains(message.id)
            // True once elapsedState holds a positive value; it is passed as the bubble's last
            // argument.
            val highlighted2 = elapsedState.value > 0L
            // The lambdas forward each bubble action. An expanded id is written to expandedState,
            // and a reply jump hands the scope, list state and highlight state to jumpToMessage.
            MessageBubble(
                message,
                isFromMe,
                uid,
                chatViewModel,
                pendingMessages,
                reactionDetails,
                selected,
                isIncoming,
                bName,
                txId2,
                isSelected,
                profile,
                { chatViewModel.onMessageClick(message) },
                {
                    // The view model is told about the long click first, and then the dialog is
                    // shown through dialogVisibleState.
                    chatViewModel.onMessageLongClick(message)
                    dialogVisibleState.value = true
                },
                { emoji -> chatViewModel.toggleReaction(message, emoji) },
                { chatViewModel.retryMessage(message) },
                { id -> expandedState.value = id },
                { chatViewModel.openImage(it) },
                { chatViewModel.openLink(it) },
                { chatViewModel.openProfile(it) },
                { chatViewModel.copyText(it) },
                { messageId -> chatViewModel.jumpToMessage(messageId, emojiOptions, scope, listState, highlightedMessageId) },
                highlighted2,
            )
        }
    }
}
