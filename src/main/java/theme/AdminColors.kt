package theme

import androidx.compose.ui.graphics.Color

// Colours of the admin sheet: a light surface with cards, and a strong and a soft tone for each
// status (green for done, amber for waiting, red for failed or destructive).

val AdminSurface = Color(0xFFF2F4F8)
val AdminCard = Color(0xFFFFFFFF)
val AdminAccent = Color(0xFF3949AB)
val AdminTextPrimary = Color(0xFF1B1F2A)
val AdminTextSecondary = Color(0xFF5A6172)
val AdminTextMuted = Color(0xFF8A90A0)
val AdminGreen = Color(0xFF1E8E4E)
val AdminGreenSoft = Color(0xFFDDF3E6)
val AdminAmber = Color(0xFFB26A00)
val AdminAmberSoft = Color(0xFFFFF0D6)
val AdminRed = Color(0xFFC62828)
val AdminRedSoft = Color(0xFFFCE1E1)
