/*
 * Holds reusable composable bodies, each stored once in a singleton so every screen that passes
 * one gets the same lambda instance. Most take a RowScope receiver, so they can only be invoked
 * inside a row-like slot such as a button's content. One takes LazyItemScope instead and belongs
 * inside a lazy list's item block. Text colors come from shared accent constants or plain white.
 */
package app.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ── BUTTON CONTENTS ──────────────────────────────────────────────────

/** Shared content lambdas for buttons and list items across the screens. */
object ActionButtonContents {

    /**
     * Typed as a property rather than a function, so it can be handed directly as a content
     * argument without a new wrapper lambda at each call site.
     */
    val joinGroupBuy: @Composable RowScope.() -> Unit = {
        Text("Join Group Buy", color = Color.White, fontSize = 13.sp)
    }

    val settle: @Composable RowScope.() -> Unit = {
        Text("Settle", color = SettleAccent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }

    val back: @Composable RowScope.() -> Unit = {
        Text("Back", color = BackAccent, fontSize = 16.sp)
    }

    val grantCameraPermission: @Composable RowScope.() -> Unit = {
        Text("Grant Camera Permission")
    }

    val createInviteLink: @Composable RowScope.() -> Unit = {
        Text("Create Invite Link", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }

    /**
     * The RowScope receiver lays the icon and label out side by side, with a fixed 6dp spacer
     * between them. The null content description leaves the text as the only accessible label.
     */
    val shareLink: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Share, null, modifier = Modifier.size(18.dp), tint = Color.White)
        Spacer(Modifier.width(6.dp))
        Text("Share Link", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }

    val newLink: @Composable RowScope.() -> Unit = {
        Text("New Link", color = NewLinkAccent, fontSize = 14.sp)
    }

    val returnTheFavor: @Composable RowScope.() -> Unit = {
        Text("Return the favor \ud83e\udde7", color = FavorAccent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }

    val verifyIdentityNow: @Composable RowScope.() -> Unit = {
        Text("Verify Identity Now", color = Color.White, fontSize = 12.sp)
    }

    val noTransactionsYet: @Composable LazyItemScope.() -> Unit = {
        Text("No transactions yet", modifier = Modifier.padding(vertical = 12.dp), color = MutedTextColor, fontSize = 13.sp)
    }

    val saveGoal: @Composable RowScope.() -> Unit = {
        Text("Save Goal", color = Color.White, fontSize = 13.sp)
    }

    val spendFunds: @Composable RowScope.() -> Unit = {
        Text("Spend Funds", color = Color.White, fontSize = 13.sp)
    }
}
