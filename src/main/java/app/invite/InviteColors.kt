package app.invite

// Colour names the red packet sheet, the group-buy cards, the giving sheet and the shared labels
// read, on the palette of ClaimDialogKt.kt.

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
val TreasuryHeading = ColorBrand
val TreasuryTitle = ColorAccentDark
val TreasuryTrack = ColorSurface
val TreasuryMuted = ColorMuted
val cancelledColor = ColorMuted
val joinedColor = ColorAccentDark
val luckiestColor = ColorGold
