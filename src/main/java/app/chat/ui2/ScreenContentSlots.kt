/*
 * Defines reusable Compose content lambdas as top-level values, so each slot is one shared
 * function object rather than a new lambda at every call site. Values typed RowScope.() -> Unit
 * match the content parameter of Material 3 buttons, and LazyItemScope.() -> Unit values match the
 * content of LazyListScope.item. Most labels are fixed English literals, while
 * OutlinedCancelButton and CreateGroupButton look up their text through StringResources.get.
 * Colours come from ChatTheme, except ReportTextButton and any slot that sets no colour.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.StringResources
import app.chat.ChatTheme

/**
 * The label is looked up by the key "common_cancel" each time the slot composes, whereas the other
 * Cancel slots below show a fixed literal.
 */
internal val OutlinedCancelButton: @Composable RowScope.() -> Unit =
    { Text(StringResources.get("common_cancel")) }

internal val ShareWhatsAppButton: @Composable RowScope.() -> Unit =
    { Text("Share via WhatsApp", fontSize = 15.sp, fontWeight = FontWeight.Bold) }

internal val MaybeLaterButton: @Composable RowScope.() -> Unit =
    { Text("Maybe Later", color = ChatTheme.secondaryTextColor()) }

internal val BlockTextButton: @Composable RowScope.() -> Unit =
    { Text("Block", color = ChatTheme.dangerColor) }

internal val CancelTextButton: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

/**
 * The colour is a fixed ARGB literal rather than a ChatTheme value, so it does not change with
 * ChatTheme.
 */
internal val ReportTextButton: @Composable RowScope.() -> Unit =
    { Text("Report", color = Color(0xFFFF9800)) }

internal val CancelDialogButton: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

internal val DeleteTextButton: @Composable RowScope.() -> Unit =
    { Text("Delete", color = ChatTheme.dangerColor) }

internal val CancelSecondaryButton: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

internal val InviteFriendsButton: @Composable RowScope.() -> Unit =
    { Text("Invite Friends") }

internal val FindByPhoneButton: @Composable RowScope.() -> Unit =
    { Text("Find by Phone") }

/**
 * fillMaxWidth plus uneven padding (16dp start, 12dp top, 4dp bottom) lines the label up with list
 * rows and leaves more room above it than below it.
 */
internal val BlockedContactsItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Blocked Contacts",
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
        color = ChatTheme.dangerColor,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * EmptyUnreadSpacer, EmptyCallsSpacer, ArchivedSpacer, UnblockSpacer and LogOutSpacer are separate
 * 80dp spacers, so changing one height leaves the others as they are.
 */
internal val EmptyUnreadSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(Modifier.height(80.dp)) }

/**
 * The Column adds 48dp padding on every side and puts 12dp between the icon, title and subtitle,
 * all centred horizontally.
 */
internal val EmptyUnreadContent: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("✅", fontSize = 60.sp)
        Text(
            "All caught up!",
            color = ChatTheme.primaryTextColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            "No unread messages right now.",
            color = ChatTheme.secondaryTextColor(),
            fontSize = 14.sp
        )
    }
}

internal val EmptyCallsSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(Modifier.height(80.dp)) }

/**
 * Uses the same layout as EmptyUnreadContent, with its own icon and texts, so the two must be
 * edited together to stay alike.
 */
internal val EmptyCallsContent: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("\uD83D\uDCDE", fontSize = 60.sp)
        Text(
            "No calls yet",
            color = ChatTheme.primaryTextColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            "Your call history will show up here.",
            color = ChatTheme.secondaryTextColor(),
            fontSize = 14.sp
        )
    }
}

internal val ArchivedSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(Modifier.height(80.dp)) }

/**
 * ArchivedHeader, PublicGroupsHeader and PrivateGroupsHeader repeat one style (11sp bold, 1sp
 * letter spacing, secondary text colour), so a style change has to be made in all three.
 */
internal val ArchivedHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        "ARCHIVED",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = ChatTheme.secondaryTextColor(),
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp
    )
}

/**
 * contentDescription is null, so accessibility services skip the icon and read the label; the 6dp
 * spacer separates the 16dp icon from the text.
 */
internal val CreateGroupButton: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.GroupAdd,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(6.dp))
    Text(StringResources.get("create_group"))
}

internal val PublicGroupsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        "PUBLIC GROUPS",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = ChatTheme.secondaryTextColor(),
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp
    )
}

internal val PrivateGroupsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        "PRIVATE GROUPS",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = ChatTheme.secondaryTextColor(),
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp
    )
}

/**
 * Same icon layout as CreateGroupButton, but the label is a literal instead of the "create_group"
 * resource.
 */
internal val CreateNewGroupButton: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.GroupAdd,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(6.dp))
    Text("Create New Group")
}

internal val UnblockSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(Modifier.height(80.dp)) }

/**
 * Drawn with the accent colour at 12sp SemiBold, so it is smaller than the other button labels.
 */
internal val UnblockButton: @Composable RowScope.() -> Unit =
    { Text("Unblock", color = ChatTheme.accentColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }

internal val LogOutSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(Modifier.height(80.dp)) }

internal val LogOutButton: @Composable RowScope.() -> Unit =
    { Text("Log Out") }

internal val CancelOutlinedButton: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

internal val BlockButton: @Composable RowScope.() -> Unit =
    { Text("Block") }

internal val CancelOutlinedSecondary: @Composable RowScope.() -> Unit =
    { Text("Cancel") }

/**
 * At 12dp, this spacer gives much less end-of-list room than the 80dp spacers above.
 */
internal val BottomSpacer: @Composable LazyItemScope.() -> Unit =
    { Spacer(Modifier.height(12.dp)) }
