package app.theme

import androidx.compose.ui.graphics.Color

// Colours of the free-transfers card (app/emoji) and the exchange services tabs (app/backup2).

val Background = Color(0xFF0084E8)
val BotBg = Color(0xFF00B4FF)
val Surface = Color(0xFFFFFFFF)
val LoadingTextColor = Color(0xFF6B6890)
val TabBarContainerColor = Color(0xFFFFFFFF)
val TabBarContentColor = Color(0xFF0084E8)
