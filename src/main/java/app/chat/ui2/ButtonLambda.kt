package app.chat.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import helpers.ComposeHelpers
import media.ReelIcons

/**
 * Icon and label sit in their own nested Row spaced 8dp apart, so the gap stays the same whatever
 * arrangement the caller's row uses; the icon is fixed at 20dp and has no content description.
 */
val UploadQrButton: @Composable RowScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = P0.b_2.g0) {
        Icon(
            ComposeHelpers.getImageIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Text("Upload QR from Gallery", fontSize = 14.sp, fontWeight = C1.k.f)
    }
}

/**
 * The label is looked up from StringResources by key and set at 15sp; CloseButtonOutlined2 below
 * renders the same key at the same size.
 */
val CloseButtonOutlined1: @Composable RowScope.() -> Unit = {
    Text(
        StringResources.get("common_close"),
        fontSize = 15.sp
    )
}

val CloseButtonOutlined2: @Composable RowScope.() -> Unit = {
    Text(
        StringResources.get("common_close"),
        fontSize = 15.sp
    )
}

/**
 * Same pattern as the close labels above, using the cancel key at 15sp; CancelButtonOutlined2
 * matches it.
 */
val CancelButtonOutlined1: @Composable RowScope.() -> Unit = {
    Text(
        StringResources.get("common_cancel"),
        fontSize = 15.sp
    )
}

val CancelButtonOutlined2: @Composable RowScope.() -> Unit = {
    Text(
        StringResources.get("common_cancel"),
        fontSize = 15.sp
    )
}

/**
 * No font size or style is passed, so Text takes its size from LocalTextStyle at the call site;
 * this holds for each of the plain labels below.
 */
val CloseButtonOutlined3: @Composable RowScope.() -> Unit = {
    Text(StringResources.get("common_close"))
}

val CopyNumberButton: @Composable RowScope.() -> Unit = {
    Text("Copy Number")
}

val CloseButtonOutlined4: @Composable RowScope.() -> Unit = {
    Text(StringResources.get("common_close"))
}

val ContinueButton: @Composable RowScope.() -> Unit = {
    Text("Continue", fontSize = 16.sp, fontWeight = C1.k.X)
}

val SkipForNowButton: @Composable RowScope.() -> Unit = {
    Text("Skip for now", color = W0.x_2.c(W0.x_2.e, 0.6f), fontSize = 13.sp)
}

val CancelButtonOutlined3: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

/**
 * Icon, spacer and text are emitted straight into the caller's RowScope, so the enclosing Row
 * places them side by side and the 8dp Spacer supplies the gap.
 */
val UploadReelButton: @Composable RowScope.() -> Unit = {
    Icon(
        ReelIcons.getUploadIcon(),
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text("Upload Reel")
}

/**
 * The colour is a fixed ARGB literal rather than a theme value, so it does not follow ChatTheme.
 */
val RemoveButton: @Composable RowScope.() -> Unit = {
    Text("Remove", color = Color(0xFFE53935))
}

val ShareToReelsButton: @Composable RowScope.() -> Unit = {
    Text("Share to my reels", color = W0.x_2.e, fontWeight = C1.k.X)
}

val UploadButton: @Composable RowScope.() -> Unit = {
    Text("Upload", color = ChatTheme.surfaceColor)
}

val CancelButtonText1: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

/**
 * Same icon, spacer and text pattern as UploadReelButton, with a smaller 16dp icon and a 6dp gap.
 */
val SearchSongButton: @Composable RowScope.() -> Unit = {
    Icon(
        b_2.T(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text("Search a song")
}

val CloseButtonText1: @Composable RowScope.() -> Unit = {
    Text("Close")
}

val CancelButtonText2: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

val CloseButtonText2: @Composable RowScope.() -> Unit = {
    Text("Close")
}

val OpenSettingsButton: @Composable RowScope.() -> Unit = {
    Text("Open Settings")
}

val CancelButtonText3: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

val CancelButtonOutlined4: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

val CloseButtonOutlined5: @Composable RowScope.() -> Unit = {
    Text("Close")
}

val WithdrawButton: @Composable RowScope.() -> Unit = {
    Text("Withdraw")
}

/**
 * From here on, the seller, save and cancel labels come from StringResources keys rather than
 * literals.
 */
val SellerWithdrawButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.get("seller_withdraw_button"))
}

val CancelButtonOutlined5: @Composable RowScope.() -> Unit = {
    Text(StringResources.get("common_cancel"))
}

val SaveButton: @Composable RowScope.() -> Unit = {
    Text(StringResources.get("common_save"))
}

val CancelButtonOutlined6: @Composable RowScope.() -> Unit = {
    Text(StringResources.get("common_cancel"))
}

/**
 * The vector is kept in b_2.f rather than in remember, so one instance is shared by every
 * composition and outlives any single one; the fill colour is read only when it is first built.
 */
val SaveShareQrButton: @Composable RowScope.() -> Unit = {
    // The print icon is built on first use and cached afterwards
    val printIcon = b_2.f ?: ImageVector.Builder(
        "Filled.Print",
        24.dp,
        24.dp,
        24f,
        24f
    ).apply {
        // Icon draws with its default tint from LocalContentColor, which replaces this fill colour
        // on screen.
        addPath(
            pathData = PathBuilder().apply {
                // Body outline: from (19,8) left to (5,8), a 3-unit rounded corner down to (2,11),
                // down to y 17, a lower tab from x 6 to 18 reaching y 21, up to (22,11) and a
                // rounded corner back to the start.
                moveTo(19f, 8f)
                lineTo(5f, 8f)
                curveToRelative(-1.66f, 0f, -3f, 1.34f, -3f, 3f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(12f)
                verticalLineToRelative(-4f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(-6f)
                curveToRelative(0f, -1.66f, -1.34f, -3f, -3f, -3f)
                close()
                // The rectangle from (8,14) to (16,19) is traced in the opposite direction to the
                // body, so under the default non-zero fill it is cut out of the body.
                moveTo(16f, 19f)
                lineTo(8f, 19f)
                verticalLineToRelative(-5f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(5f)
                close()
                // A circle of radius 1 centred at (19,11), made from one explicit quarter curve
                // and three reflective curves that mirror the previous control point; it also
                // winds opposite to the body, so it shows as a hole.
                moveTo(19f, 12f)
                curveToRelative(-0.55f, 0f, -1f, -0.45f, -1f, -1f)
                reflectiveCurveToRelative(0.45f, -1f, 1f, -1f)
                reflectiveCurveToRelative(1f, 0.45f, 1f, 1f)
                reflectiveCurveToRelative(-0.45f, 1f, -1f, 1f)
                close()
                // A separate rectangle from (6,3) to (18,7) above the body; the 1-unit gap down to
                // y 8 keeps the two shapes apart.
                moveTo(18f, 3f)
                lineTo(6f, 3f)
                verticalLineToRelative(4f)
                horizontalLineToRelative(12f)
                lineTo(18f, 3f)
                close()
            }.nodes,
            fill = SolidColor(W0.x_2.b)
        )
    }.build().also { b_2.f = it }
    Icon(
        printIcon,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(StringResources.get("merchant_qr_save_share"))
}
