package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.chat.BrandBlue
import app.chat.BrandRed

/** The reels screen's colours: its buttons, a live reel's join button, and the "LIVE" pill of a running session. */
val BrandPrimary = BrandBlue
val LiveAccent = BrandRed
val LiveActive = Color(0xFFB71C1C)
