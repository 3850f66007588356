/*
 * Holds the labels of action buttons as composable lambdas with a RowScope receiver, so each can
 * be passed as a button's content slot; each value is built once when the object loads.
 */
package app.invite2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

object ActionButtonContent {
    val BACK: @Composable RowScope.() -> Unit = {
        Text("Back", color = ChatTheme.backgroundColor, fontSize = 16.sp)
    }
    val RETRY: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
    val SHARE_INVITE: @Composable RowScope.() -> Unit = {
        Text("Share invite 📤", fontWeight = FontWeight.SemiBold)
    }
    /**
     * Same text as BACK, but colored with DesktopLinkScreen's text color instead of the theme
     * background color.
     */
    val BACK_SECONDARY: @Composable RowScope.() -> Unit = {
        Text("Back", color = DesktopLinkScreen.textColor, fontSize = 16.sp)
    }
    val GRANT_CAMERA: @Composable RowScope.() -> Unit = {
        Text("Grant Camera")
    }
    val SCAN_ANOTHER: @Composable RowScope.() -> Unit = {
        Text("Scan Another")
    }
    val DONE: @Composable RowScope.() -> Unit = {
        Text("Done", color = DesktopLinkScreen.textColor)
    }
}
