/*
 * Draws one of two composable bodies from a single class: the chat tab's unread badge, or two
 * admin rows showing database latency and process uptime. Each constructor fixes kind, count and
 * payload together. invoke switches on kind and casts payload back to the type that constructor
 * stored.
 */
package app.chat.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.ui2.AdminScreens
import org.json.JSONObject

/**
 * Content for a tab's unread badge or for the server info card; [kind] picks
 * which one is drawn.
 */
class BadgedBoxOrInfoCardContent : @Composable Any.() -> Unit {
    /**
     * 0 draws the tab badge, where payload is a BaseTab and count is the unread total. 1 draws the
     * info rows, where payload is a health JSONObject and count is latency in ms.
     */
    val kind: Int
    val count: Int
    val payload: Any?

    constructor(dbLatencyMs: Int, health: JSONObject) {
        kind = 1
        count = dbLatencyMs
        payload = health
    }

    constructor(selected: BaseTab, chatUnreadCount: Int) {
        kind = 0
        payload = selected
        count = chatUnreadCount
    }

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Only the chat tab gets a badge, and only when at least one message is unread, so
                // a count of 0 draws nothing.
                if ((payload as BaseTab) == BottomTab.chat) {
                    if (count > 0) {
                        Badge(
                            modifier = Modifier.border(1.dp, Color.White, CircleShape),
                            containerColor = ChatTheme.primaryColor,
                            content = BadgeCountContent(count),
                        )
                    }
                }
            }
            else -> {
                // Latency above 500 ms takes infoColor, so 501 is highlighted while 500 keeps
                // borderColor.
                AdminScreens.InfoRow("DB latency", "$count ms",
                    if (count > 500) ChatTheme.infoColor else ChatTheme.borderColor)
                // optDouble returns NaN when the key is missing or not numeric, so the row then
                // reads "NaN h".
                AdminScreens.InfoRow("Process uptime",
                    "${(payload as JSONObject).optDouble("process_uptime_hours")} h",
                    ChatTheme.secondaryTextColor())
            }
        }
    }
}
