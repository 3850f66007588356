/*
 * Holds composable lambdas that supply the contents of buttons laid out in a row, plus one list
 * item of explanatory text. Most entries show only a label, some at a fixed sp size. Others put a
 * 16 dp icon before the label. Two of the icons are drawn from vector paths the first time they
 * are used and stored in shared holder fields, so later compositions reuse the built image instead
 * of drawing it again.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.StringResources
import common.arrowUpwardIcon
import components.Icon
import components.TextComposable
import app.core.ValueHelpers
import graphics.ColorValue
import graphics.SolidColor
import icons.IconCache
import app.chat.local.AppHelpers
import app.chat.local.CallScreenUi
import paths.PathBuilder
import app.tasks.BackHandler
import theme.ThemeHolder
import units.TextUnits
import vector.ImageVectorBuilder

/**
 * Each property is a val set once when the object is first accessed, so every use gets the same
 * lambda instance. Entries whose names end in Alt or Second repeat a label, either at the same
 * size or at a different fixed size.
 */
internal object ActionButtonPreview {
    /**
     * Label-only entries pass no size or color, so TextComposable's defaults apply; the RowScope
     * receiver ties them to a row's content slot.
     */
    val cancelTextButton: @Composable RowScope.() -> Unit = { TextComposable("Cancel") }
    val rejectOutlinedButton: @Composable RowScope.() -> Unit = { TextComposable("Reject") }
    val approveButton: @Composable RowScope.() -> Unit = { TextComposable("Approve") }
    val rejectOutlinedButtonAlt: @Composable RowScope.() -> Unit = { TextComposable("Reject") }
    val approveButtonAlt: @Composable RowScope.() -> Unit = { TextComposable("Approve") }
    val dismissOutlinedButton: @Composable RowScope.() -> Unit = { TextComposable("Dismiss") }
    val publishButton: @Composable RowScope.() -> Unit = { TextComposable("Publish") }
    /**
     * This entry has a LazyItemScope receiver rather than RowScope, so it is emitted as an item of
     * a lazy list, not as button content. It uses 12 sp text in the typing-status color with 4 dp
     * of bottom padding.
     */
    val alertsItem: @Composable LazyItemScope.() -> Unit = {
        TextComposable(
            "Alerts publish immediately and can't wait for review " +
                "without defeating their purpose \u2014 this is retroactive " +
                "accountability, not pre-moderation. Marking one false " +
                "updates the reporter's trust level and may restrict " +
                "their future reports.",
            Modifier.padding(bottom = 4.dp),
            color = ChatTheme.typingStatusColor(),
            fontSize = TextUnits.sp(12),
        )
    }
    val markFalseOutlinedButton: @Composable RowScope.() -> Unit = { TextComposable("Mark False") }
    val confirmLegitimateButton: @Composable RowScope.() -> Unit = { TextComposable("Confirm Legitimate") }
    /**
     * Long labels such as this one and Release to Seller are fixed at 12 sp, whatever
     * TextComposable's default size is.
     */
    val refundBuyerOutlinedButton: @Composable RowScope.() -> Unit = {
        TextComposable("Refund Buyer", fontSize = TextUnits.sp(12))
    }
    val releaseToSellerButton: @Composable RowScope.() -> Unit = {
        TextComposable("Release to Seller", fontSize = TextUnits.sp(12))
    }
    val confirmButton: @Composable RowScope.() -> Unit = { TextComposable("Confirm", fontSize = TextUnits.sp(12)) }
    val cancelOutlinedButton: @Composable RowScope.() -> Unit = { TextComposable("Cancel") }
    val confirmButtonAlt: @Composable RowScope.() -> Unit = { TextComposable("Confirm") }
    val cancelOutlinedButtonAlt: @Composable RowScope.() -> Unit = { TextComposable("Cancel") }
    val rejectButton: @Composable RowScope.() -> Unit = { TextComposable("Reject") }
    val markReviewedOutlinedButton: @Composable RowScope.() -> Unit = {
        TextComposable("Mark reviewed", fontSize = TextUnits.sp(12))
    }
    val approveButtonSecond: @Composable RowScope.() -> Unit = { TextComposable("Approve", fontSize = TextUnits.sp(12)) }
    val rejectOutlinedButtonSecond: @Composable RowScope.() -> Unit = { TextComposable("Reject", fontSize = TextUnits.sp(12)) }
    /**
     * Sizes differ between otherwise similar labels: Refresh uses 11 sp and the Cancel entry below
     * uses 13 sp.
     */
    val refreshOutlinedButton: @Composable RowScope.() -> Unit = { TextComposable("Refresh", fontSize = TextUnits.sp(11)) }
    val cancelOutlinedButtonSecond: @Composable RowScope.() -> Unit = { TextComposable("Cancel", fontSize = TextUnits.sp(13)) }
    /**
     * Icon entries emit the icon and then the label into the row. The icon is fixed at 16 dp and
     * has no content description. The label's font size comes from
     * ValueHelpers.applyPaddingAndGetLong(Modifier, 4), the same call in every icon entry.
     */
    val restartButton: @Composable RowScope.() -> Unit = {
        Icon(ThemeHolder.restartIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        TextComposable("Restart", fontSize = ValueHelpers.applyPaddingAndGetLong(Modifier, 4))
    }
    val fullRebuildButton: @Composable RowScope.() -> Unit = {
        Icon(CallScreenUi.buildIcon, contentDescription = null, modifier = Modifier.size(16.dp))
        TextComposable("Full Rebuild", fontSize = ValueHelpers.applyPaddingAndGetLong(Modifier, 4))
    }
    val upBuildButton: @Composable RowScope.() -> Unit = {
        Icon(arrowUpwardIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        TextComposable("Up --build", fontSize = ValueHelpers.applyPaddingAndGetLong(Modifier, 4))
    }
    val downButton: @Composable RowScope.() -> Unit = {
        Icon(BackHandler.downIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        TextComposable("Down", fontSize = ValueHelpers.applyPaddingAndGetLong(Modifier, 4))
    }
    val statusButton: @Composable RowScope.() -> Unit = {
        // The icon is built on first use and cached
        var listIcon = AppHelpers.listIcon
        if (listIcon == null) {
            val builder = ImageVectorBuilder("Filled.List", 24f, 24f, 24f, 24f, autoMirror = false)
            val fill = SolidColor(ColorValue.defaultIconColor)
            val path = PathBuilder()
            // Each of these subpaths traces a closed rectangle. For example, from (3,13) it goes 2
            // right to (5,13), 2 up to (5,11), back to (3,11) and 2 down to the start, giving a 2
            // by 2 square. The squares cover rows 11–13, 15–17 and 7–9, and the bars span x 7 to
            // 21.
            path.moveTo(3f, 13f); path.horizontalLineToRelative(2f); path.verticalLineToRelative(-2f); path.lineTo(3f, 11f); path.verticalLineToRelative(2f)
            path.close()
            path.moveTo(3f, 17f); path.horizontalLineToRelative(2f); path.verticalLineToRelative(-2f); path.lineTo(3f, 15f); path.verticalLineToRelative(2f)
            path.close()
            path.moveTo(3f, 9f); path.horizontalLineToRelative(2f); path.lineTo(5f, 7f); path.lineTo(3f, 7f); path.verticalLineToRelative(2f)
            path.close()
            path.moveTo(7f, 13f); path.horizontalLineToRelative(14f); path.verticalLineToRelative(-2f); path.lineTo(7f, 11f); path.verticalLineToRelative(2f)
            path.close()
            path.moveTo(7f, 17f); path.horizontalLineToRelative(14f); path.verticalLineToRelative(-2f); path.lineTo(7f, 15f); path.verticalLineToRelative(2f)
            path.close()
            // The last bar starts at (7,7), goes down 2 to (7,9) and right 14 to (21,9). The
            // remaining corners, (21,7) and (7,7), are passed to lineToPoints.
            path.moveTo(7f, 7f); path.verticalLineToRelative(2f); path.horizontalLineToRelative(14f)
            VectorPaths.lineToPoints(path, 21f, 7f, 7f, 7f)
            // All six subpaths go into one path with a single solid fill in the default icon
            // color.
            builder.addPath(path.nodes, fill = fill)
            listIcon = builder.build()
            // Writing the built icon back to the shared holder is what lets later compositions
            // skip the build. Any other code that reads AppHelpers.listIcon gets the same
            // instance.
            AppHelpers.listIcon = listIcon
        }
        Icon(listIcon, contentDescription = null, modifier = Modifier.size(16.dp))
        TextComposable("Status", fontSize = ValueHelpers.applyPaddingAndGetLong(Modifier, 4))
    }
    val backendLogsButton: @Composable RowScope.() -> Unit = {
        // The icon is built on first use and cached
        var articleIcon = IconCache.articleIcon
        if (articleIcon == null) {
            val builder = ImageVectorBuilder("Filled.Article", 24f, 24f, 24f, 24f, autoMirror = false)
            val fill = SolidColor(ColorValue.defaultIconColor)
            // The outline is traced from (5,3). Each relative curve turns a corner across 2 units:
            // to (3,5), then 14 down to (3,19), a curve to (5,21), 14 right to (19,21), a curve to
            // (21,19), up to (21,5), and a curve back to (19,3).
            val path = VectorPaths.newPathFromLine(19f, 3f, 5f, 3f)
            path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.verticalLineToRelative(14f)
            path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            path.horizontalLineToRelative(14f)
            path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.lineTo(21f, 5f)
            path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            path.close()
            // Three closed bars follow: x 7–14 on rows 15–17, then x 7–17 on rows 11–13 and on
            // rows 7–9.
            path.moveTo(14f, 17f)
            path.lineTo(7f, 17f)
            path.verticalLineToRelative(-2f)
            path.horizontalLineToRelative(7f)
            path.verticalLineToRelative(2f)
            path.close()
            path.moveTo(17f, 13f)
            path.lineTo(7f, 13f)
            path.verticalLineToRelative(-2f)
            path.horizontalLineToRelative(10f)
            path.verticalLineToRelative(2f)
            path.close()
            path.moveTo(17f, 9f)
            path.lineTo(7f, 9f)
            path.lineTo(7f, 7f)
            path.horizontalLineToRelative(10f)
            path.verticalLineToRelative(2f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            articleIcon = builder.build()
            // This icon is cached in IconCache, not in AppHelpers, so the two lazily built icons
            // are kept in different holders.
            IconCache.articleIcon = articleIcon
        }
        Icon(articleIcon, contentDescription = null, modifier = Modifier.size(16.dp))
        TextComposable("Backend Logs", fontSize = ValueHelpers.applyPaddingAndGetLong(Modifier, 4))
    }
    /**
     * The label is looked up in StringResources by key, so the text shown is whatever that lookup
     * returns.
     */
    val adsPostFirstFreeOutlinedButton: @Composable RowScope.() -> Unit = { TextComposable(StringResources.get("ads_post_first_free")) }
    /**
     * This is the only button label here given an explicit color, the chat theme's surface color,
     * and it is set at 14 sp.
     */
    val ajoJoinTextButton: @Composable RowScope.() -> Unit = {
        TextComposable(
            StringResources.get("ajo_join_button"),
            color = ChatTheme.surfaceColor,
            fontSize = TextUnits.sp(14),
        )
    }
}
