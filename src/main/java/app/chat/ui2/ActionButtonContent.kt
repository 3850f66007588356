/*
 * Defines top-level composable lambdas that callers pass as button content (RowScope extensions)
 * or lazy list item content (LazyItemScope extensions). Button lambdas lay out a label in the Row
 * in order, sometimes after a leading icon and a small gap. Some labels are looked up through
 * StringResources.getString by key each time the lambda composes, and others are fixed English
 * text. List item lambdas wrap a full-width Surface whose body is another lambda passed as
 * content, sometimes followed by a Spacer. Each lambda is a top-level val, so one instance is
 * shared by every caller.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.health.HealthUiUtils
import app.ui.common.CommonUiKit
import app.ui.icons.AppIcons

// Content lambdas for buttons and lazy list items.

internal val cancelTextButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

/**
 * The explicit color argument on Text overrides the content color the surrounding button would
 * otherwise supply, so this label is drawn in ChatTheme.infoColor.
 */
internal val deleteTextButton: @Composable RowScope.() -> Unit = {
    Text("Delete", color = ChatTheme.infoColor)
}

internal val cancelTextButtonSecondary: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

/**
 * The key "common_cancel" is resolved when this lambda composes, so the label follows whatever
 * StringResources returns at that moment rather than a fixed literal.
 */
internal val cancelOutlinedButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("common_cancel"))
}

internal val saveButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("common_save"))
}

internal val leaveGroupTextButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("grp_leave_button"), color = ChatTheme.infoColor)
}

internal val cancelStringTextButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("common_cancel"))
}

internal val cancelLabelOutlinedButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

internal val cancelOutlinedButtonTertiary: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("common_cancel"))
}

internal val tryAgainButton: @Composable RowScope.() -> Unit = {
    Text("Try Again")
}

/**
 * Padding is horizontal only, so the card adds no vertical space of its own; the trailing 8.dp
 * Spacer sets the gap below each item. The card has 14.dp rounded corners and a 1.dp shadow.
 */
val dividerItem: @Composable LazyItemScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth().padding(horizontal = 14.dp), shape = RoundedCornerShape(14.dp), color = ChatTheme.dividerColor, shadowElevation = 1.dp, content = dividerItemCardContent)
    Spacer(Modifier.height(8.dp))
}

/**
 * The icon's contentDescription is null, leaving the Text as the label; the Row lays out a 16.dp
 * icon, a 4.dp gap, then 14.sp bold text.
 */
internal val addReadingButtonWithIcon: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.getAddIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(StringResources.getString("health_add_reading"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/**
 * The header text gets 16.dp horizontal and 6.dp vertical padding and takes its color from
 * ChatTheme.secondaryTextColor(), which is called on each composition.
 */
internal val historyHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(StringResources.getString("health_history"), modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold, color = ChatTheme.secondaryTextColor())
}

/**
 * Unlike dividerItem, padding(14.dp) applies to all four sides of the card, and the Spacer below
 * it adds a further 100.dp of height.
 */
val dividerItemTall: @Composable LazyItemScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth().padding(14.dp), shape = RoundedCornerShape(12.dp), color = ChatTheme.cardColor, content = dividerItemTallCardContent)
    Spacer(Modifier.height(100.dp))
}

internal val subscribeButton: @Composable RowScope.() -> Unit = {
    Text("Subscribe", fontSize = 12.sp, fontWeight = FontWeight.Bold)
}

internal val cancelOutlinedButtonAlt: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("common_cancel"))
}

internal val saveReadingButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("health_save_reading"))
}

internal val cancelOutlinedButtonSecondary: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("common_cancel"))
}

internal val saveReadingButtonAlt: @Composable RowScope.() -> Unit = {
    Text(StringResources.getString("health_save_reading"))
}

/**
 * Uses the same layout as dividerItem, with 14.dp side padding, a 1.dp shadow and an 8.dp Spacer,
 * but a different content lambda inside the card.
 */
val dividerItemShort: @Composable LazyItemScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth().padding(horizontal = 14.dp), shape = RoundedCornerShape(14.dp), color = ChatTheme.dividerColor, shadowElevation = 1.dp, content = dividerItemShortCardContent)
    Spacer(Modifier.height(8.dp))
}

internal val addReadingButton: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.getAddIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(StringResources.getString("health_add_reading"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

internal val historyItem: @Composable LazyItemScope.() -> Unit = {
    Text(StringResources.getString("health_history"), modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold, color = ChatTheme.secondaryTextColor())
}

internal val retryButton: @Composable RowScope.() -> Unit = {
    Text("Retry")
}

/**
 * The three semicolon-separated calls still lay out left to right in the RowScope: a 14.dp icon, a
 * 4.dp gap, then a 12.sp label.
 */
internal val callOutlinedButton: @Composable RowScope.() -> Unit = {
    Icon(HealthUiUtils.getCallIcon(), contentDescription = null, modifier = Modifier.size(14.dp)); Spacer(Modifier.width(4.dp)); Text("Call", fontSize = 12.sp)
}

/**
 * The button shows only an icon, and tint forces it to white instead of the content color the
 * surrounding button supplies.
 */
internal val callIconButton: @Composable RowScope.() -> Unit = {
    Icon(CommonUiKit.getActionIcon(), contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.White)
}

internal val cancelOutlinedButtonStyled: @Composable RowScope.() -> Unit = {
    Text("Cancel", fontSize = 13.sp)
}

internal val acceptAndCallButton: @Composable RowScope.() -> Unit = {
    Text("Accept & Call", fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }

/**
 * This icon has contentDescription "Call", unlike the other icon lambdas here, and a larger 18.dp
 * size with a 6.dp gap.
 */
internal val callButtonWithIcon: @Composable RowScope.() -> Unit = {
    Icon(HealthUiUtils.getCallIcon(), contentDescription = "Call", modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(text = "Call", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The Surface fills the width with no padding and is followed by no Spacer, so this item adds no
 * outer space around its card.
 */
val dividerItemSpacer: @Composable LazyItemScope.() -> Unit = { Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = ChatTheme.panelColor, content = dividerItemSpacerCardContent) }

/**
 * RoundedCornerShape takes corners in the order topStart, topEnd, bottomEnd, bottomStart, so c =
 * 4.dp gives tight 4.dp corners on the start side and 16.dp corners on the end side. The Surface
 * has no width modifier, so it wraps its content inside the full-width Row.
 */
val boxColumnItem: @Composable LazyItemScope.() -> Unit = { val c = 4.dp; Row(Modifier.fillMaxWidth()) { Surface(shape = RoundedCornerShape(c, 16.dp, 16.dp, c), color = ChatTheme.warningColorValue(), content = boxColumnItemCardContent) } }
