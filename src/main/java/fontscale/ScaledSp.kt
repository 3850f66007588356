package fontscale

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.chat.AppSettings

/** [base] sp grown or shrunk with the text size chosen in the settings (Normal, 15, leaves it as is). */
fun Modifier.Companion.scaledSp(base: Int): TextUnit = (base * AppSettings.getFontSize() / 15f).sp
