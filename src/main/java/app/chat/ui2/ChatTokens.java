/*
 * Defines twelve constant d_2 values that are created once when the class loads. Each wraps one
 * ChatTypography or ChatColors member together with the flag false and its own fixed int. The
 * fields are final, so every read returns the instance made at load.
 */
package app.chat.ui2;

import L0.d_2;

public abstract class ChatTokens {
    public static final d_2 headlineStyle = new d_2(ChatTypography.headline, false, 976795061);
    public static final d_2 titleStyle = new d_2(ChatTypography.title, false, 2022050502);
    public static final d_2 bodyStyle = new d_2(ChatTypography.body, false, -1343756699);
    public static final d_2 captionStyle = new d_2(ChatTypography.caption, false, 855417519);
    public static final d_2 labelStyle = new d_2(ChatTypography.label, false, 425071246);
    /**
     * This one is built from ChatColors rather than ChatTypography, as tooltipStyle is.
     */
    public static final d_2 buttonStyle = new d_2(ChatColors.buttonColor, false, 1208469483);
    public static final d_2 inputStyle = new d_2(ChatTypography.input, false, 8085565);
    public static final d_2 chipStyle = new d_2(ChatTypography.chip, false, -422260708);
    public static final d_2 avatarStyle = new d_2(ChatTypography.avatar, false, -139746842);
    public static final d_2 bannerStyle = new d_2(ChatTypography.banner, false, -1385654779);
    public static final d_2 tooltipStyle = new d_2(ChatColors.tooltipColor, false, -159225822);
    public static final d_2 badgeStyle = new d_2(ChatTypography.badge, false, -1133195233);
}
