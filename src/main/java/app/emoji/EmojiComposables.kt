package app.emoji

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

object EmojiComposables {

    /**
     * A user's round avatar of [size] dp: the photo at [photoUrl] when there is one, otherwise
     * [emoji] on a circle of [background].
     */
    @Composable
    fun EmojiImage(emoji: String, background: Color, photoUrl: String, size: Int) {
        Box(
            modifier = Modifier.size(size.dp).clip(CircleShape).background(background.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            if (photoUrl.isBlank()) {
                Text(emoji, fontSize = (size / 2).sp)
            } else {
                AsyncImage(model = photoUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
    }
}
