/*
 * Supplies the row content (labels, optional leading icons and spacing) that the chat, channel,
 * account and FX screens pass into Material 3 buttons as their RowScope content slot. Each value
 * is a composable lambda that is stored once in a singleton object, so every call site shares the
 * same lambda instance. Labels come either from StringResources lookups by key or from fixed
 * English strings. The two FX entries build their trending arrow vectors on first composition and
 * keep them in the shared cached fields of TrendingUpIcon and TrendingDownIcon, so later
 * compositions reuse the built ImageVector.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.accounts.AccountIcons
import app.chat.ChatTheme
import app.chat.StringResources
import app.health.HealthUiUtils
import app.icons.ComposeHelpers
import app.state.ThemeHolder
import app.trendingdown.TrendingDownIcon
import app.trendingup.TrendingUpIcon

// Content lambdas for the app's text, outlined and filled buttons.
object ButtonContents {
    /**
     * Sets no color, so the text takes the content color that the enclosing button provides.
     */
    val CancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.get("common_cancel"),
            fontSize = 14.sp,
        )
    }

    /**
     * The explicit ChatTheme.SurfaceColor overrides the button's content color for this label
     * only.
     */
    val JoinButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.get("ajo_join_button"),
            fontSize = 14.sp,
            color = ChatTheme.SurfaceColor,
        )
    }

    /**
     * Icon and text are both colored with ChatTheme.SurfaceColor so they match each other, and a 4
     * dp spacer separates them inside the row.
     */
    val ShareButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = ComposeHelpers.getSendIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ChatTheme.SurfaceColor,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = StringResources.get("ajo_share"),
            fontSize = 13.sp,
            color = ChatTheme.SurfaceColor,
        )
    }

    /**
     * Takes the error color from the current MaterialTheme, so it follows light and dark schemes.
     */
    val LeaveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.get("ajo_leave_button"),
            fontSize = 13.sp,
            color = MaterialTheme.colorScheme.error,
        )
    }

    val CreateButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.get("ajo_create_button"),
            fontSize = 14.sp,
            color = ChatTheme.SurfaceColor,
        )
    }

    /**
     * Composes exactly the same text and size as CancelButton.
     */
    val CancelTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.get("common_cancel"),
            fontSize = 14.sp,
        )
    }

    /**
     * The local var starts from the shared cache and is replaced only when that cache is still
     * null.
     */
    val SellFxButton: @Composable RowScope.() -> Unit = {
        // The icon is built on first use and cached.
        var trendingUp = TrendingUpIcon.cached
        if (trendingUp == null) {
            // Uses a 24 by 24 viewport and a 24 dp default size, but the Icon below scales it to
            // 16 dp.
            val builder = ImageVector.Builder(
                name = "Filled.TrendingUp",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            )
            // Relative steps move from the current point. For example, starting at (16, 6), the
            // steps give (18.29, 8.29), then (13.41, 13.17), then (9.41, 9.17) before the absolute
            // jump to (2, 16.59).
            val path = PathBuilder()
            path.moveTo(16.0f, 6.0f)
            path.lineToRelative(2.29f, 2.29f)
            path.lineToRelative(-4.88f, 4.88f)
            path.lineToRelative(-4.0f, -4.0f)
            path.lineTo(2.0f, 16.59f)
            path.lineTo(3.41f, 18.0f)
            // The return stroke runs (3.41, 18) to (9.41, 12) to (13.41, 16) to (19.71, 9.71), and
            // then on to (22, 12).
            path.lineToRelative(6.0f, -6.0f)
            path.lineToRelative(4.0f, 4.0f)
            path.lineToRelative(6.3f, -6.29f)
            path.lineTo(22.0f, 12.0f)
            // This rises to (22, 6), and close() joins it back to the start point (16, 6), which
            // completes the arrowhead.
            path.verticalLineTo(6.0f)
            path.close()
            // The black fill acts only as the shape mask, because Icon tints it with the current
            // content color by default.
            builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
            trendingUp = builder.build()
            // Storing the vector here means the builder block runs only while the cache is empty.
            TrendingUpIcon.cached = trendingUp
        }
        Icon(
            imageVector = trendingUp,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Sell FX")
    }

    /**
     * The person-add icon is decorative (null contentDescription), because the text beside it
     * already labels the button.
     */
    val NewAccountButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = AccountIcons.getPersonAddIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "New Account")
    }

    val ViewAllButton: @Composable RowScope.() -> Unit = {
        Text(text = "View All")
    }

    /**
     * Same layout as NewAccountButton, but with a smaller 12 sp label.
     */
    val CreateAccountButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = AccountIcons.getPersonAddIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Create Account",
            fontSize = 12.sp,
        )
    }

    /**
     * PlainCancelButton, DismissButton, AbortButton and CancelOutlinedButton all render the same
     * fixed "Cancel" text without a size or color.
     */
    val PlainCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    val DismissButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    val CloseButton: @Composable RowScope.() -> Unit = {
        Text(text = "Close")
    }

    val AbortButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    /**
     * Uses the same cache-then-build pattern as SellFxButton, but with its own TrendingDownIcon
     * cache.
     */
    val BuyFxButton: @Composable RowScope.() -> Unit = {
        // The icon is built on first use and cached.
        var trendingDown = TrendingDownIcon.cached
        if (trendingDown == null) {
            val builder = ImageVector.Builder(
                name = "Filled.TrendingDown",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            )
            // This path is the vertical mirror of the up arrow. It starts at (16, 18) and steps to
            // (18.29, 15.71), then (13.41, 10.83), then (9.41, 14.83) before jumping to (2, 7.41).
            val path = PathBuilder()
            path.moveTo(16.0f, 18.0f)
            path.lineToRelative(2.29f, -2.29f)
            path.lineToRelative(-4.88f, -4.88f)
            path.lineToRelative(-4.0f, 4.0f)
            path.lineTo(2.0f, 7.41f)
            path.lineTo(3.41f, 6.0f)
            path.lineToRelative(6.0f, 6.0f)
            path.lineToRelative(4.0f, -4.0f)
            // From (13.41, 8) this reaches (19.71, 14.29).
            path.lineToRelative(6.3f, 6.29f)
            path.lineTo(22.0f, 12.0f)
            // The relative +6 takes (22, 12) down to (22, 18), where close() meets the start
            // point.
            path.verticalLineToRelative(6.0f)
            path.close()
            builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
            trendingDown = builder.build()
            TrendingDownIcon.cached = trendingDown
        }
        Icon(
            imageVector = trendingDown,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Buy FX")
    }

    val RemoveButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Remove",
            fontSize = 13.sp,
        )
    }

    val CancelOutlinedButton: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    /**
     * The copy icon comes from ThemeHolder, whereas the account and contact icons come from their
     * own helper objects.
     */
    val CopyRefButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = ThemeHolder.getCopyIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Copy Ref",
            fontSize = 12.sp,
        )
    }

    /**
     * SemiBold weight sets this label apart from the other plain-weight texts.
     */
    val DoneButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Done",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Renders the same as CopyRefButton.
     */
    val CopyRefOutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = ThemeHolder.getCopyIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Copy Ref",
            fontSize = 12.sp,
        )
    }

    /**
     * Renders the same as DoneButton.
     */
    val ConfirmDoneButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Done",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * The channel entries from here to SubmitButton use only localized keys with default text
     * styling.
     */
    val PostButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.get("ch_post_button"))
    }

    val OutlinedCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.get("common_cancel"))
    }

    val DeleteButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.get("ch_delete_button"))
    }

    val ChannelCreateButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.get("ch_create_button"))
    }

    val OutlinedDismissButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.get("common_cancel"))
    }

    val SubmitButton: @Composable RowScope.() -> Unit = {
        Text(text = StringResources.get("ch_create_submit"))
    }

    /**
     * SaveButton and SaveOutlinedButton both use a fixed, non-localized label.
     */
    val SaveButton: @Composable RowScope.() -> Unit = {
        Text(text = "Save")
    }

    val SaveOutlinedButton: @Composable RowScope.() -> Unit = {
        Text(text = "Save")
    }

    /**
     * Uses a larger 18 dp icon and an 8 dp gap, compared with the 16 dp and 4 to 6 dp used
     * elsewhere.
     */
    val PickContactsButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = HealthUiUtils.getContactsIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = StringResources.get("new_chat_pick_contacts"))
    }
}
