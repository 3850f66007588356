package app.invite

// Colour names the red packet sheet reads, on the palette of ClaimDialogKt.kt.

val ColorPositive = ColorBrand
val ColorNeutral = ColorMuted
val ColorGradientEnd = ColorAccentDark
val ColorSuccess = ColorAccent
val ColorDivider = ColorSurface
