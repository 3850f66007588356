/*
 * Draws a round avatar: a Box clipped to a circle over a linear gradient, holding either the photo
 * or the emoji.
 */
package app.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** A round avatar: the photo when there is one, else the emoji on the gradient. */
@Composable
fun Avatar(emoji: String, gradient: List<Color>, photoUrl: String?, size: Dp) {
    Box(
        Modifier.size(size).clip(CircleShape).background(Brush.linearGradient(gradient)),
        contentAlignment = Alignment.Center
    ) {
        if (photoUrl.isNullOrBlank()) {
            // The emoji is drawn at 0.45 of the avatar size, so a 40dp avatar gets an 18sp emoji.
            // A null or blank URL takes this branch.
            Text(emoji, fontSize = (size.value * 0.45f).sp)
        } else {
            // Crop scales the photo to fill the square, and the Box's CircleShape clip rounds it.
            // The gradient is drawn behind the image.
            AsyncImage(photoUrl, contentDescription = null, modifier = Modifier.size(size), contentScale = ContentScale.Crop)
        }
    }
}
