/*
 * Renders one of two overlay layouts chosen by mode. Mode 0 gives a centered column holding the
 * given string as small text, followed by the subtitle when one is set; any other mode gives a
 * full-screen black box that loads imageUrl through Coil, fitted to the screen, with a faint hint
 * at the bottom. The subtitle state is shared with the caller, and the second layout sets it to
 * null on tap.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.SubtitleColor
import coil.compose.AsyncImage

@Composable
fun CloseOverlayContent(mode: Int, subtitle: MutableState<String?>, imageUrl: String) =
if (mode == 0) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(imageUrl, fontSize = 13.sp)
        // The subtitle line and its 8dp gap appear only while the shared state holds a value.
        if (subtitle.value != null) {
            Spacer(Modifier.height(8.dp))
            Text(subtitle.value!!, color = SubtitleColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
} else {
    // A tap anywhere on the box only sets the shared subtitle to null. This composable never
    // changes mode itself, so the caller decides what the cleared state means.
    Box(Modifier.fillMaxSize().background(Color.Black, RectangleShape).clickable { subtitle.value = null }) {
        AsyncImage(model = imageUrl, contentDescription = null,
            contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
        // The Box stacks its children in order, so this hint draws over the image.
        Text(
            "Tap to close",
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
            color = Color.LightGray.copy(alpha = 0.5f),
            fontSize = 11.sp
        )
    }
}
