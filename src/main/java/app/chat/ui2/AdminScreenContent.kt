/*
 * Holds fixed admin and ads-header text and icons as values of type @Composable () -> Unit. A
 * caller passes the lambda itself into a slot parameter of a larger composable, which runs it
 * inside its own composition. No state is kept: each lambda builds a new Text, Icon or Column
 * every time it runs. Colors come from Color.White, ComposeFormSupport tints or MaterialTheme, so
 * the only rule is that each value must be invoked from composable code.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.ui.ComposeFormSupport
import app.chat.ui.LocalizedStrings

/**
 * Stateless composable slots (titles, labels, placeholders and icons) used by the
 * admin screens and the ads tab header.
 */
object AdminScreenContent {
    /**
     * The Column puts the subtitle under the bold 18sp heading, and the subtitle's white at 0.8
     * alpha marks it as the secondary line.
     */
    val adminFinancialPanelTitle: @Composable () -> Unit = {
        Column {
            Text(
                "\ud83d\udee1\ufe0f Admin Financial Panel",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "Wallet ledger, user lookup & withdrawals",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 11.sp
            )
        }
    }

    /**
     * The description "Back" becomes the accessibility label, while icons given null, such as
     * actionIcon and searchIcon, count as decorative and screen readers skip them.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(app.chat.local.P0_2.V(), "Back", tint = Color.White)
    }

    val swapDeskIcon: @Composable () -> Unit = {
        Icon(app.chat.local.I0_2.t(), "USD Swap Desk", tint = Color.White)
    }

    val refreshIcon: @Composable () -> Unit = {
        Icon(app.chat.local.P0_2.c0(), "Refresh", tint = Color.White)
    }

    /**
     * This uses the same image call as removeIcon but has no description and uses the muted tint,
     * so the two differ only in label, size and color.
     */
    val actionIcon: @Composable () -> Unit = {
        Icon(app.chat.local.H0_2.x(), null, tint = ComposeFormSupport.mutedIconTint)
    }

    val usersLabel: @Composable () -> Unit = {
        Text("Users", fontSize = 12.sp)
    }

    val refundToBuyerLabel: @Composable () -> Unit = {
        Text("Refund to buyer (NGN)", fontSize = 11.sp)
    }

    val noteLabel: @Composable () -> Unit = {
        Text("Note (optional)")
    }

    val reasonLabel: @Composable () -> Unit = {
        Text("Reason (shown to the poster)")
    }

    val statsLabel: @Composable () -> Unit = {
        Text("Stats", fontSize = 12.sp)
    }

    val nameOrPhoneSearchPlaceholder: @Composable () -> Unit = {
        Text("Search by name or phone")
    }

    /**
     * This uses the same image as userDirectorySearchIcon, but here ComposeFormSupport.iconTint
     * overrides the ambient content color that the other one inherits.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(B.e_2.Z(), null, tint = ComposeFormSupport.iconTint)
    }

    val supportRolesTitle: @Composable () -> Unit = {
        Text("Support Roles", color = Color.White, fontWeight = FontWeight.Bold)
    }

    /**
     * This makes the same image call as userDirectoryBackIcon, but it is tinted white and has no
     * description, so screen readers skip it.
     */
    val supportRolesBackIcon: @Composable () -> Unit = {
        Icon(y5.d_2.C(), null, tint = Color.White)
    }

    val assignRoleIcon: @Composable () -> Unit = {
        Icon(j7.a_2.B(), "Assign Role", tint = Color.White)
    }

    /**
     * A 17sp lineHeight on 12sp text spaces out this paragraph, which spans several lines, and its
     * color comes from ComposeFormSupport rather than the theme.
     */
    val supportRolesDescription: @Composable () -> Unit = {
        Text(
            "Assign support roles to users. When a user requests help with a specific issue category, they'll be routed to the agent assigned that role.",
            modifier = androidx.compose.foundation.layout.c_2.k(Modifier, 12),
            color = ComposeFormSupport.secondaryTextColor,
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
    }

    /**
     * The arguments are positional, in the order image, description, modifier and tint, and the
     * fixed color literal stays the same whatever theme is active.
     */
    val removeIcon: @Composable () -> Unit = {
        Icon(
            app.chat.local.H0_2.x(),
            "Remove",
            androidx.compose.foundation.layout.d_2.n(Modifier, 16),
            Color(0xFFE74C3C)
        )
    }

    val userPhoneLabel: @Composable () -> Unit = {
        Text("User's phone number", fontSize = 13.sp)
    }

    val phonePlaceholder: @Composable () -> Unit = {
        Text("+234...", fontSize = 13.sp)
    }

    val backendToolsTitle: @Composable () -> Unit = {
        Text("Backend Tools", fontWeight = FontWeight.Bold)
    }

    /**
     * Unlike backIcon, this passes no tint, so it takes the ambient content color of the
     * surrounding composition.
     */
    val backendToolsBackIcon: @Composable () -> Unit = {
        Icon(app.chat.local.P0_2.V(), "Back")
    }

    val phoneExampleLabel: @Composable () -> Unit = {
        Text("Phone (e.g. +234...")
    }

    val amountLabel: @Composable () -> Unit = {
        Text("Amount (₦)")
    }

    val userDirectoryTitle: @Composable () -> Unit = {
        Column {
            Text("User Directory", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // onSurfaceVariant ties this subtitle to the active MaterialTheme, unlike the fixed
            // white subtitle of the financial panel title.
            Text(
                "Admin Management",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp
            )
        }
    }

    val userDirectoryBackIcon: @Composable () -> Unit = {
        Icon(y5.d_2.C(), "Back")
    }

    val userDirectoryRefreshIcon: @Composable () -> Unit = {
        Icon(app.chat.local.P0_2.c0(), "Refresh")
    }

    val phoneSearchPlaceholder: @Composable () -> Unit = {
        Text("Search by phone number...", fontSize = 14.sp)
    }

    val userDirectorySearchIcon: @Composable () -> Unit = {
        Icon(B.e_2.Z(), null)
    }

    val clearSearchIcon: @Composable () -> Unit = {
        Icon(app.chat.local.G0_2.C(), "Clear search")
    }

    /**
     * These are the only strings here looked up by key, through LocalizedStrings.text each time
     * the lambda runs, and at 20sp ExtraBold this is the largest title in the object.
     */
    val adsTabTitle: @Composable () -> Unit = {
        Column {
            Text(
                LocalizedStrings.text("tab_name_iads"),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                LocalizedStrings.text("ads_tagline"),
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 11.sp
            )
        }
    }
}
