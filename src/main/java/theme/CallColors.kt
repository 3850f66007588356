package theme

import androidx.compose.ui.graphics.Color

/** Colours of the call controls. */
object CallColors {
    val EndCall = Color(0xFFFF3B5C)
}
