/*
 * Holds ready-made Compose content slots, each a fixed lambda that draws a label for a button
 * (RowScope receiver) or a row in a lazy list (LazyItemScope receiver). Callers pass a lambda as
 * the content argument of a button or list item. Nothing here handles clicks or holds state. Some
 * labels are literal text, while others are looked up by key in StringResources each time the
 * lambda composes. Several properties draw exactly the same content but are separate objects, so
 * editing one leaves the others unchanged.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import icons.videoCamera

// Composable content lambdas for buttons and list items.
internal object TelemedButtonLambdas {

    /**
     * The trailing Unit here and in every lambda below is only the lambda's result value, so
     * removing it changes nothing on screen.
     */
    val cancelOutlinedButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
        Unit
    }

    val goLiveButton: @Composable RowScope.() -> Unit = {
        Text(text = "Go live")
        Unit
    }

    /**
     * Sets a fixed 13.sp size instead of taking the size from the surrounding button text style.
     */
    val cancelStakeButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel Stake", fontSize = 13.sp)
        Unit
    }

    val cancelOutlinedButtonB: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
        Unit
    }

    /**
     * Because of the RowScope receiver these lay out side by side: a 16.dp icon, a 6.dp gap, then
     * the label. The null content description means accessibility services announce only the text.
     */
    val cancelOutlinedButtonC: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = android.support.v4.media.session.b_2.T(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Search a song")
        Unit
    }

    val cancelOutlinedButtonD: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
        Unit
    }

    val addToStatusButton: @Composable RowScope.() -> Unit = {
        Text(text = "Add to Status")
        Unit
    }

    val discardButton: @Composable RowScope.() -> Unit = {
        Text(text = "Discard")
        Unit
    }

    val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
        Unit
    }

    val closeTextButton: @Composable RowScope.() -> Unit = {
        Text(text = "Close")
        Unit
    }

    /**
     * As a list header it is padded 16.dp left and right and 8.dp above and below. The colour
     * comes from a function call, so it is fetched again whenever the item recomposes.
     */
    val recentUpdatesHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "RECENT UPDATES",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = ChatTheme.typingStatusColor(),
            fontSize = 11.sp,
            fontWeight = C1.k.X,
            letterSpacing = 1.sp,
        )
        Unit
    }

    val addStatusUpdateButton: @Composable RowScope.() -> Unit = {
        Text(text = "Add Status Update")
        Unit
    }

    /**
     * Draws nothing visible; as a list item it only adds 100.dp of blank height.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
        Unit
    }

    val cancelOutlinedButtonE: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
        Unit
    }

    /**
     * Same 14.sp size and weight value as the history headers below, but used as a button label.
     */
    val talkToHumanAgentButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Talk to a Human Agent",
            fontSize = 14.sp,
            fontWeight = C1.k.f,
        )
        Unit
    }

    val cancelTextButtonB: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
        Unit
    }

    /**
     * The label is fetched by key on every composition, so it shows whatever StringResources
     * returns at that moment.
     */
    val declineRequestButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_decline"))
        Unit
    }

    val acceptRequestButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_accept"))
        Unit
    }

    /**
     * Identical to telemedHistoryHeaderB; a style change must be made in both to keep them
     * matching.
     */
    val telemedHistoryHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = StringResources.getString("telemed_history"),
            modifier = Modifier.padding(top = 8.dp),
            color = ChatTheme.typingStatusColor(),
            fontSize = 14.sp,
            fontWeight = C1.k.f,
        )
        Unit
    }

    val cancelRequestButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_cancel_request"))
        Unit
    }

    /**
     * Same icon, gap and text layout as cancelOutlinedButtonC, but with an 18.dp icon instead of
     * 16.dp.
     */
    val joinVideoButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = videoCamera(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = StringResources.getString("telemed_join_video"))
        Unit
    }

    val markCompleteButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_mark_complete"))
        Unit
    }

    /**
     * Drawn in ChatTheme.infoColor at 12.sp, so it reads as a small link-style prompt rather than
     * a normal button label.
     */
    val raiseDisputeButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u2696\ufe0f Something wrong? Raise a dispute",
            color = ChatTheme.infoColor,
            fontSize = 12.sp,
        )
        Unit
    }

    /**
     * Uses the same key as closeOutlinedButtonB, so both always show the same text.
     */
    val closeOutlinedButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_close"))
        Unit
    }

    val withdrawButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_withdraw"))
        Unit
    }

    val closeOutlinedButtonB: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_close"))
        Unit
    }

    val cancelOutlinedButtonF: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.getString("telemed_cancel"))
        Unit
    }

    /**
     * Unlike the other keyed labels, this one overrides the colour and uses a smaller 12.sp size.
     */
    val becomeDoctorButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.getString("telemed_become_doctor"),
            color = W0.x_2.e,
            fontSize = 12.sp,
        )
        Unit
    }

    val telemedHistoryHeaderB: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = StringResources.getString("telemed_history"),
            modifier = Modifier.padding(top = 8.dp),
            color = ChatTheme.typingStatusColor(),
            fontSize = 14.sp,
            fontWeight = C1.k.f,
        )
        Unit
    }

    /**
     * Same style as the history headers but without their 8.dp top padding, so it sits flush with
     * the item above.
     */
    val incomingRequestsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = StringResources.getString("telemed_incoming_requests"),
            color = ChatTheme.typingStatusColor(),
            fontSize = 14.sp,
            fontWeight = C1.k.f,
        )
        Unit
    }
}
