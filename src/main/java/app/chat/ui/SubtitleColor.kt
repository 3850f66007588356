package app.chat.ui

import androidx.compose.ui.graphics.Color

/** The grey of a subtitle under a caption. */
val SubtitleColor = Color(0xFF8E8E93)
