/*
 * Holds ready-made composable lambdas passed as slot content into lazy list items, button rows and
 * a card column. The LazyItemScope values render whole list items and the RowScope values render
 * button labels, usually an icon, an 8dp gap and a text. The single ColumnScope value renders a
 * padded card body. Colors come from ChatTheme, and some labels are looked up by key in
 * StringResources. Each lambda reads these values only when it is composed, not when the property
 * is created.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.ReportProblem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources

/**
 * Heading plus explanatory paragraph at 16sp bold and 12sp. The body stresses that a registry
 * match proves the registration exists, not that the physical pack is genuine.
 */
val registryLookupItem: @Composable LazyItemScope.() -> Unit = {
    Text("Registry Lookup (Greenbook)", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = ChatTheme.secondaryTextColor)
    Text(
        "Checks whether a product name or NAFDAC number is in the official registry. " +
            "This confirms the registration exists — it can't confirm the specific pack in your hand is genuine, since a real number can still be printed on a fake box.",
        fontSize = 12.sp, color = ChatTheme.typingStatusColor
    )
}

/**
 * Icon at 18dp with an 8dp spacer before the label. The other icon buttons in this file use the
 * same spacing.
 */
val openGreenbookButton: @Composable RowScope.() -> Unit = {
    Icon(appIcons.getOpenBookIcon(), null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Open NAFDAC Greenbook")
}

/**
 * Despite the name, this draws a horizontal divider line tinted with the accent color rather than
 * blank space.
 */
val spacerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(color = ChatTheme.accentColorValue)
}

/**
 * Uses the same heading/body sizes and colors as the other section items, so sections look
 * consistent when stacked in one list.
 */
val suspectFakeItem: @Composable LazyItemScope.() -> Unit = {
    Text("Suspect a Fake?", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = ChatTheme.secondaryTextColor)
    Text(
        "Report it here to warn other drariTo users, and use NAFDAC's own channels " +
            "so it reaches the actual regulator:",
        fontSize = 12.sp, color = ChatTheme.typingStatusColor
    )
}

val reportCommunityButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.ReportProblem, null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Report to drariTo Community")
}

/**
 * Wraps noticeCardContent in a surface with 14dp rounded corners filled with the theme's success
 * color.
 */
val warningIconItem: @Composable LazyItemScope.() -> Unit = {
    Surface(shape = RoundedCornerShape(14.dp), color = ChatTheme.successColorValue, content = noticeCardContent)
}

/**
 * cancelSecondaryButton and cancelTertiaryButton render identical content. Changing the label here
 * does not change them.
 */
val cancelPrimaryButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

/**
 * Same 14dp rounded surface as warningIconItem, but with a fixed literal fill color instead of a
 * theme color, so it does not follow theme changes.
 */
val scanIconItem: @Composable LazyItemScope.() -> Unit = {
    Surface(shape = RoundedCornerShape(14.dp), color = Color(0xFFFFF8E6), content = cautionCardContent)
}

/**
 * The text tells the user that scanning only shows the raw decoded content and does not verify
 * authenticity. It points them to the registry search for that.
 */
val scanBarcodeItem: @Composable LazyItemScope.() -> Unit = {
    Text("Scan Barcode / QR Code", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = ChatTheme.secondaryTextColor)
    Text(
        "Reads whatever code is printed on the pack and shows you the raw content. " +
            "This does NOT confirm the product is genuine — Nigeria's per-pack drug barcode system " +
            "(separate from an ordinary retail barcode) is still rolling out, and drariTo has no direct " +
            "connection to that data yet. Use the decoded number to search Greenbook below.",
        fontSize = 12.sp, color = ChatTheme.typingStatusColor
    )
}

val openCameraButton: @Composable RowScope.() -> Unit = {
    Icon(qrCodeScannerIcon, null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Open Camera to Scan")
}

val copyButton: @Composable RowScope.() -> Unit = {
    Text("Copy")
}

val searchGreenbookButton: @Composable RowScope.() -> Unit = { Text("Search Greenbook") }

/**
 * The cross glyph is drawn white at 20sp, so it is only visible over a non-white button
 * background.
 */
val crossTextButton: @Composable RowScope.() -> Unit = { Text("✕", color = Color.White, fontSize = 20.sp) }

/**
 * Label text comes from StringResources by key, so the shown wording depends on what that lookup
 * returns for "face_retry".
 */
val faceRetryButton: @Composable RowScope.() -> Unit = { Text(StringResources.getString("face_retry"), color = Color.White) }

val convertNowButton: @Composable RowScope.() -> Unit = { Text("Convert Now") }

/**
 * Although it receives ColumnScope, it nests its own Column with 16dp padding and 4dp spacing, so
 * the caller's column arrangement does not space these two texts.
 */
val howItWorksCard: @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("How it works", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // All four steps are one Text split by newline characters, so they share one style and
        // wrap as a single block. The color comes from MaterialTheme rather than ChatTheme.
        Text(
            "1. Select currencies and enter an amount\n" +
                "2. Tap Get Quote to see the live rate\n" +
                "3. Tap Convert Now to execute (NGN only)\n" +
                "4. Converted funds appear in your FX wallet",
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

val createNewGroupButton: @Composable RowScope.() -> Unit = {
    Icon(groupAddIcon, null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text(StringResources.getString("grp_create_new"), fontWeight = FontWeight.Bold)
}

/**
 * Tints the scanner icon with the primary color, unlike createNewGroupButton whose icon keeps its
 * default tint.
 */
val joinInviteButton: @Composable RowScope.() -> Unit = {
    Icon(qrCodeScannerIcon, null, modifier = Modifier.size(18.dp), tint = ChatTheme.primaryColor)
    Spacer(Modifier.width(8.dp))
    Text("Join with invite code", color = ChatTheme.secondaryTextColor, fontWeight = FontWeight.SemiBold)
}

val cancelSecondaryButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

val inviteLinkButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Link, null, modifier = Modifier.size(18.dp), tint = ChatTheme.primaryColor)
    Spacer(Modifier.width(8.dp))
    Text("Invite via link", color = ChatTheme.secondaryTextColor)
}

val cancelTertiaryButton: @Composable RowScope.() -> Unit = { Text("Cancel") }

val saveButton: @Composable RowScope.() -> Unit = { Text("Save") }

val addOptionButton: @Composable RowScope.() -> Unit = { Text(StringResources.getString("grp_add_option")) }

val commonCancelButton: @Composable RowScope.() -> Unit = { Text(StringResources.getString("common_cancel")) }

val postPollButton: @Composable RowScope.() -> Unit = { Text(StringResources.getString("grp_post_poll")) }

/**
 * Adds 80dp of empty height as a full list item.
 */
val spacerItem80: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }

val editNameDescText: @Composable RowScope.() -> Unit = { Text(StringResources.getString("grp_edit_name_desc")) }

/**
 * Uses a 16dp icon and a leading space inside the text instead of a Spacer, so the gap depends on
 * the font's space width.
 */
val muteButtonItem: @Composable RowScope.() -> Unit = {
    Icon(notificationsIcon, null, modifier = Modifier.size(16.dp))
    Text(" Mute")
}

/**
 * Literal label, unlike leaveGroupButton below, which is resolved through StringResources.
 */
val deleteGroupButton: @Composable RowScope.() -> Unit = { Text(
    "Delete group") }

val leaveGroupButton: @Composable RowScope.() -> Unit = { Text(StringResources.getString("grp_leave_group")) }
