package app.theme

import androidx.compose.ui.graphics.Color

/** Brand colours of the media and payment sheets: the gradient pair of their buttons and headers, and the card surface. */
val Background = Color(0xFF0084E8)
val BotBg = Color(0xFF00B4FF)
val Surface = Color(0xFFFFFFFF)
