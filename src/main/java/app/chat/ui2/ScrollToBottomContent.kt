/*
 * Provides two round buttons over a ListPagerState that are shown only while the list can still
 * scroll forward. A tap launches scrollForward in the coroutine scope the caller supplies. The two
 * buttons differ only in the glow modifier and in the background alpha.
 */
package app.chat.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.ui.glow
import app.livestream.ui.LiveStreamScreens
import app.state.ListPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Round "Scroll to bottom" button with a glow; a tap scrolls the list down. */
@Composable
fun ScrollToBottom(scrollState: ListPagerState, scope: CoroutineScope) {
    // Visibility follows canScrollForward, so the button animates out once nothing is left ahead
    // and animates back in when there is.
    AnimatedVisibility(visible = scrollState.canScrollForward) {
        // The lambda is remembered per scrollState and scope, so recomposition reuses one instance
        // until either input changes.
        val onClick: () -> Unit = remember(scrollState, scope) { { scope.launch { scrollState.scrollForward() } } }
        // Clip comes before background and clickable, so both the fill and the touch indication
        // stay inside the circle rather than the square bounds.
        Box(
            modifier = Modifier.size(42.dp).clip(CircleShape).background(ChatTheme.darkSurface.copy(alpha = 0.78f))
                .border(1.dp, ChatTheme.primaryColor.copy(alpha = 0.3f), CircleShape)
                .glow(12.dp, CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                LiveStreamScreens.downIcon(), contentDescription = "Scroll to bottom", tint = Color.White,
                modifier = Modifier.size(28.dp)
            )
        }
    }
}

/** Round "Scroll to bottom" button without a glow; a tap scrolls the list down. */
@Composable
fun PlainScrollToBottom(scrollState: ListPagerState, scope: CoroutineScope) {
    AnimatedVisibility(visible = scrollState.canScrollForward) {
        val onClick: () -> Unit = remember(scrollState, scope) { { scope.launch { scrollState.scrollForward() } } }
        // This has the same chain as ScrollToBottom without glow, and a less transparent 0.85
        // background instead of 0.78.
        Box(
            modifier = Modifier.size(42.dp).clip(CircleShape).background(ChatTheme.darkSurface.copy(alpha = 0.85f))
                .border(1.dp, ChatTheme.primaryColor.copy(alpha = 0.3f), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                LiveStreamScreens.downIcon(), contentDescription = "Scroll to bottom", tint = Color.White,
                modifier = Modifier.size(28.dp)
            )
        }
    }
}
