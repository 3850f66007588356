/*
 * Builds one of three reel-related composable blocks chosen by activeTab: an agent count badge, a
 * My Reels header, or a list of the user's reels with caption, stats and hours until expiry. The
 * content lambda is built once per instance from the reels and tab given at construction, so new
 * data needs a new instance. invoke hands the lambda the caller's Composer and changed flags so it
 * runs inside the current composition.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import com.drarito.chat.data.model.Reel

class ReelsListContent(
    private val reels: List<*>,
    private val activeTab: Int
) : Function2<Composer, Int, Unit>
{
    private val content: @Composable () -> Unit = {
        when (activeTab) {
            0 -> {
                // An empty list gets a fixed label and a different text colour from a non-empty
                // one; for example three reels give "3 agent(s)".
                val text = if (reels.isNotEmpty()) "${reels.size} agent(s)" else "No agent"
                val l = ChatTheme.wallpaperDefault
                val fontSize = 11.sp
                val l2 = Color(if (reels.isNotEmpty()) 4281257073L else 4293348412L)
                Text(text = text, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = l2, fontSize = fontSize, fontWeight = FontWeight.Bold)
            }
            1 -> {
                // Tab 1 shows only the count header; the reels themselves are not listed.
                Text(text = "My Reels (${reels.size})", fontWeight = FontWeight.Bold)
            }
            else -> {
                Column {
                    if (reels.isEmpty()) {
                        Text(text = "You haven't uploaded any reels yet.", color = ChatTheme.typingStatusColor())
                    } else {
                        // The list is cast to Reel only on this tab, so every element must be a
                        // Reel or the loop throws ClassCastException.
                        for (reel in reels as List<Reel>) {
                            Row(
                                modifier = Modifier.fillMaxWidth(1.0F).padding(vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With no content description, screen readers skip the icon.
                                Icon(imageVector = Icons.Filled.VideoFile, contentDescription = null, tint = ChatTheme.surfaceColor)
                                Spacer(modifier = Modifier.width(8.dp))
                                Column {
                                    var caption = reel.caption
                                    // Blank captions, whitespace-only ones included, fall back to
                                    // a placeholder.
                                    if (caption.isBlank()) {
                                        caption = "No caption"
                                    }

                                    Text(text = caption, fontSize = 14.sp)
                                    Text(text = "${reel.viewCount} views · ${reel.likeCount} likes", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                                    // Hours left until the reel expires, never below zero
                                    var l = (reel.expiresAt.toDate().time - System.currentTimeMillis()) / 3600000L
                                    // Integer division truncates, so 5,400,000 ms left gives 1h
                                    // and any part of an hour is dropped.
                                    if (l < 0L) {
                                        l = 0L
                                    }

                                    Text(
                                        text = "${l}h remaining",
                                        color = ChatTheme.typingStatusColor(),
                                        fontSize = 11.sp
                                    )

                                }

                            }
                        }
                    }
                }
            }
        }
    }

    // Runs the composable content with the caller's composer
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
