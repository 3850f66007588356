/*
 * Holds reusable composable lambdas, stored as top-level values, that supply the content of dialog
 * buttons and of an empty-list placeholder. The button lambdas have a RowScope receiver, so each
 * can be passed directly as the content slot of a Material button, which lays its content out in a
 * row. The empty-state lambda has a LazyItemScope receiver, so it can be handed to a lazy list's
 * item call.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import fontscale.scaledSp

/**
 * This and cancelTextButton below render identical content and differ only by name.
 */
val cancelOutlinedButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

val submitButton: @Composable RowScope.() -> Unit = {
    Text("Submit")
}

val enableNowButton: @Composable RowScope.() -> Unit = {
    Text("Enable Now")
}

/** Empty state item shown when there are no shops yet. */
val emptyShopItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth()
            .padding(vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The emoji is sized at a fixed 42.sp, so it does not follow the scaling used by the line
        // below.
        Text("🛍", fontSize = 42.sp)
        // Only this line sizes its text through Modifier.scaledSp, while its neighbors use fixed
        // sp values, so its size can differ from the 12.sp hint that follows.
        Text("No shops yet — be the first to open one!", color = ChatTheme.typingStatusColor(), fontSize = Modifier.scaledSp(10))
        Text("iShop tab → ⋮ → Open my Shop", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
    }
}

/**
 * Unlike the other labels, this one sets its own green color and bold weight, which override the
 * content color the enclosing button would otherwise apply.
 */
val gotItButton: @Composable RowScope.() -> Unit = {
    Text("Got it", color = Color(0xFF07C160), fontWeight = FontWeight.Bold)
}

val cancelTextButton: @Composable RowScope.() -> Unit = {
    Text("Cancel")
}

val laterButton: @Composable RowScope.() -> Unit = {
    Text("Later")
}

val updateNowButton: @Composable RowScope.() -> Unit = {
    Text("Update Now")
}

val notNowButton: @Composable RowScope.() -> Unit = {
    Text("Not Now")
}
