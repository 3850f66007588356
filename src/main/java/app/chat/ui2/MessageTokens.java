/*
 * Defines eleven constant d_2 values that are created once at class load. Six wrap ChatColors
 * members and five wrap ChatTypography members, each with the flag false and its own fixed int.
 */
package app.chat.ui2;

import L0.d_2;

public abstract class MessageTokens {
    public static final d_2 primaryStyle = new d_2(ChatColors.primaryColor, false, -1429789999);
    public static final d_2 secondaryStyle = new d_2(ChatColors.secondaryColor, false, 588752276);
    public static final d_2 tertiaryStyle = new d_2(ChatColors.tertiaryColor, false, 2051469003);
    public static final d_2 surfaceStyle = new d_2(ChatColors.surfaceColor, false, -1313825453);
    /**
     * The ChatTypography-based fields start here, interleaved with errorStyle and accentStyle,
     * which use ChatColors.
     */
    public static final d_2 footnoteStyle = new d_2(ChatTypography.footnote, false, 1007438367);
    public static final d_2 overlineStyle = new d_2(ChatTypography.overline, false, -1006098839);
    public static final d_2 errorStyle = new d_2(ChatColors.errorColor, false, -1780884760);
    public static final d_2 subtitleStyle = new d_2(ChatTypography.subtitle, false, -866803091);
    public static final d_2 codeStyle = new d_2(ChatTypography.code, false, 477802345);
    public static final d_2 accentStyle = new d_2(ChatColors.accentColor, false, 1603167050);
    public static final d_2 monospaceStyle = new d_2(ChatTypography.monospace, false, 1873573201);
}
