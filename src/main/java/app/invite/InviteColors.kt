package app.invite

// Colour names the red packet sheet, the group-buy cards and the shared button labels read, on the
// palette of ClaimDialogKt.kt.

val ColorPositive = ColorBrand
val ColorNeutral = ColorMuted
val ColorGradientEnd = ColorAccentDark
val ColorSuccess = ColorAccent
val ColorDivider = ColorSurface

val GroupBuyTint = ColorAccentLight
val GroupBuyTextPrimary = ColorBrand
val GroupBuyTextSecondary = ColorMuted
val GroupBuyPriceColor = ColorAccentDark
val GroupBuyAccent = ColorAccent
val TreasuryTextPrimary = ColorBrand
val TreasuryAccent = ColorAccentDark
val SettleAccent = ColorAccentDark
val BackAccent = ColorAccentDark
val NewLinkAccent = ColorAccentDark
val FavorAccent = ColorAccentDark
val MutedTextColor = ColorMuted
