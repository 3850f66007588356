/*
 * Supplies thirty fixed pieces of screen content as two-argument function objects. Each public
 * constant wraps an index, and invoke switches on that index to pass one text or one icon, with
 * its styling, to a single call, or to pass nothing at all. Callers give an m_2 as the first
 * argument and a Number as the second. Every case first runs the same guard on the low two bits of
 * that number and may return early. Every path returns r_2.a. Two icon cases build their vector
 * once and store it in a static field on another class, so later calls and any other reader of
 * that field share one instance.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.chat.StringResources;
import app.chat.local.AppUiUtils;
import app.chat.local.CallScreenUi;
import app.chat.local.StorefrontScreensKt;
import app.helpers.AppHelpersKt;
import c1.G_2;
import c1.e_2;
import c1.f_2;
import c5.C_2;
import C1.k;
import D0.m_2;
import D0.q_2;
import icons.ComposeHelpers;
import K6.n0_2;
import P0.n_2;
import U6.r_2;
import V6.F_2;
import W0.S_2;
import W0.a0_2;
import W0.x_2;
import z0.e1_2;
import z0.i4_2;
import java.util.List;

// Fixed composable content (labels, hints and icons); the index picks which one is emitted.
public final class ComposeScreenContent implements h7.n_2 {

    /**
     * Each constant is a shared instance whose index matches one case label in invoke, so
     * renumbering here changes which content a constant produces. Index 29 has no label of its own
     * and reaches the default branch.
     */
    public static final ComposeScreenContent PayAmountLabel = new ComposeScreenContent(0);
    public static final ComposeScreenContent NgnPrefixLabel = new ComposeScreenContent(1);
    public static final ComposeScreenContent FlatFeeNotice = new ComposeScreenContent(2);
    public static final ComposeScreenContent DownloadHistoryTitle = new ComposeScreenContent(3);
    public static final ComposeScreenContent HistoryEmptyTitle = new ComposeScreenContent(4);
    public static final ComposeScreenContent FixedPriceOptionalLabel = new ComposeScreenContent(5);
    public static final ComposeScreenContent LeaveBlankQrLabel = new ComposeScreenContent(6);
    public static final ComposeScreenContent NgnSuffixLabel = new ComposeScreenContent(7);
    public static final ComposeScreenContent AmountNgnLabel = new ComposeScreenContent(8);
    public static final ComposeScreenContent NgnHeaderLabel = new ComposeScreenContent(9);
    public static final ComposeScreenContent AmountNgnHint = new ComposeScreenContent(10);
    public static final ComposeScreenContent NgnAmountLabel = new ComposeScreenContent(11);
    public static final ComposeScreenContent MoreDetailsHint = new ComposeScreenContent(12);
    public static final ComposeScreenContent PaidIcon = new ComposeScreenContent(13);
    public static final ComposeScreenContent ThemedIcon = new ComposeScreenContent(14);
    public static final ComposeScreenContent HistoryEmptyTitleLarge = new ComposeScreenContent(15);
    public static final ComposeScreenContent UploadReelLabel = new ComposeScreenContent(16);
    public static final ComposeScreenContent CaptionLabel = new ComposeScreenContent(17);
    public static final ComposeScreenContent MusicNameHint = new ComposeScreenContent(18);
    public static final ComposeScreenContent EmptyIcon = new ComposeScreenContent(19);
    public static final ComposeScreenContent OrEnterAmountHint = new ComposeScreenContent(20);
    public static final ComposeScreenContent EmptyAction = new ComposeScreenContent(21);
    public static final ComposeScreenContent AddCommentHint = new ComposeScreenContent(22);
    public static final ComposeScreenContent ReelEmptyTitle = new ComposeScreenContent(23);
    public static final ComposeScreenContent CameraMicNeededLabel = new ComposeScreenContent(24);
    public static final ComposeScreenContent PermissionBlockedNotice = new ComposeScreenContent(25);
    public static final ComposeScreenContent CommentIcon = new ComposeScreenContent(26);
    public static final ComposeScreenContent SettingsIcon = new ComposeScreenContent(27);
    public static final ComposeScreenContent VerificationErrorNotice = new ComposeScreenContent(28);
    public static final ComposeScreenContent VninLabel = new ComposeScreenContent(29);
    /**
     * Selects the switch branch in invoke. It is final and set only by the constructor, so one
     * instance always produces the same content.
     */
    public final int index;

    /**
     * The constructor is public, so any int can be passed. Values outside 0–28, negative ones
     * included, fall through to the default branch, the same as VninLabel.
     */
    public ComposeScreenContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // n_2.a is the base value that c_2.k or d_2.n wraps in the cases that pass a modifier
        // argument. Cases that pass null there leave it unused.
        n_2 modifier;
        modifier = n_2.a;
        // Returned from every branch, including the early exits, so callers always get the same
        // r_2.a object back.
        r_2 unit = r_2.a;
        // Cases 0–28 each return from inside their own block, so none falls through into the next.
        switch (index) {
            case 0: {
                m_2 $composer = (m_2) obj;
                // Nothing changed: skip the content when the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    // When C() returns true, P() is called and the branch returns before the
                    // content call. When it returns false, execution continues as if the bit test
                    // had failed.
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // The text comes from StringResources by key, unlike the literal strings in later
                // cases. Case 10 repeats this branch argument for argument.
                String text = StringResources.get("pay_amount_ngn");
                List wallpaperDefault = ChatTheme.wallpaperDefault;
                // C_2.O(15) fills the fourth argument while color stays 0 and fontWeight stays
                // null. Only the text and this slot are set; the other arguments are null, zero or
                // false.
                long fontSize = C_2.O(15);
                k fontWeight = null;
                long color = 0;
                // Every content call in this method receives $composer in the same position, right
                // before the trailing int flags.
                i4_2.b(text, null, color, fontSize, null, fontWeight, null, 0, null, null, 0, 0, false, 0, 0, null, $composer, 0, 0, 131062);
                return unit;
            }
            case 1: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                String text;
                // The literal "NGN " keeps its trailing space. Cases 7, 9 and 11 use the same
                // string, and case 11 is identical to this branch.
                text = "NGN ";
                long color;
                // ChatTheme.mutedTextColor() is read on each invocation, so the value is whatever
                // that method returns at that moment. Cases 7 and 9 pass 0 in this slot instead.
                color = ChatTheme.mutedTextColor();
                String text2 = text;
                long color2 = color;
                // k.X goes in the sixth argument slot. Every branch that sets it passes 196614 as
                // its first int flag, rather than 0 or 6.
                k fontWeight2 = k.X;
                long fontSize = 0;
                i4_2.b(text2, null, color2, fontSize, null, fontWeight2, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 196614, 0, 131034);
                return unit;
            }
            case 2: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Looked up through StringResources like case 0, but wrapped with c_2.k(modifier,
                // 12) and given C_2.O(13) and the muted color. Its trailing ints 48 and 131056
                // also differ from case 0's.
                String text = StringResources.get("pay_flat_fee_notice");
                List wallpaperDefault = ChatTheme.wallpaperDefault;
                long fontSize = C_2.O(13);
                long color = ChatTheme.mutedTextColor();
                i4_2.b(text, androidx.compose.foundation.layout.c_2.k(modifier, 12), color, fontSize, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, $composer, 48, 0, 131056);
                return unit;
            }
            case 3: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Pairs the f_2 from AppHelpersKt.getDownloadIcon() with the literal "Download
                // history" in the second slot. Case 14 uses the same getter but passes null there.
                f_2 imageVector = AppHelpersKt.getDownloadIcon();
                String str = "Download history";
                f_2 imageVector2 = imageVector;
                n_2 defaultModifier = null;
                String str2 = str;
                n_2 modifier2 = defaultModifier;
                // ChatTheme.typingStatusColor() supplies the color for this case and for case 4.
                // The icon cases from 14 onward use x_2.e instead.
                long color = ChatTheme.typingStatusColor();
                // Flags 48 and 4 here are the same as in case 4, which differs only in its getter
                // and its null string.
                e1_2.b(imageVector2, str2, modifier2, color, $composer, 48, 4);
                return unit;
            }
            case 4: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Passes the f_2 from AppUiUtils.getCloseIcon() with a null string and a null
                // modifier. Cases 15 and 23 call the same getter but pass x_2.e and flag 3120 in
                // place of this color and 48.
                f_2 imageVector = AppUiUtils.getCloseIcon();
                String str = null;
                f_2 imageVector2 = imageVector;
                n_2 modifier2 = null;
                String str2 = str;
                n_2 defaultModifier = modifier2;
                long color = ChatTheme.typingStatusColor();
                e1_2.b(imageVector2, str2, defaultModifier, color, $composer, 48, 4);
                return unit;
            }
            case 5: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Cases 5, 6 and 8 differ only in the StringResources key. Each passes 0 for every
                // long slot and 131070 as the last int.
                String text = StringResources.get("pay_fixed_price_optional");
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                return unit;
            }
            case 6: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Same shape as case 5, with the key "pay_leave_blank_qr".
                String text = StringResources.get("pay_leave_blank_qr");
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                return unit;
            }
            case 7: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                String text;
                // Identical to case 9 argument for argument: the same text, zero color, k.X and
                // flags.
                text = "NGN ";
                long fontSize = 0;
                long color = 0;
                String text2 = text;
                long color2 = color;
                k fontWeight2 = k.X;
                long fontSize2 = fontSize;
                i4_2.b(text2, null, color2, fontSize, null, fontWeight2, null, fontSize, null, null, fontSize2, 0, false, 0, 0, null, $composer, 196614, 0, 131038);
                return unit;
            }
            case 8: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Uses the same key as cases 0 and 10, but without C_2.O(15) and with 131070 as
                // the last int, so the fourth slot stays 0.
                String text = StringResources.get("pay_amount_ngn");
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 0, 0, 131070);
                return unit;
            }
            case 9: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                String text;
                text = "NGN ";
                long fontSize = 0;
                long color = 0;
                String text2 = text;
                long color2 = color;
                k fontWeight2 = k.X;
                long fontSize2 = fontSize;
                i4_2.b(text2, null, color2, fontSize, null, fontWeight2, null, fontSize, null, null, fontSize2, 0, false, 0, 0, null, $composer, 196614, 0, 131038);
                return unit;
            }
            case 10: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Duplicate of case 0: the same key, the same C_2.O(15) and the same flags.
                String text = StringResources.get("pay_amount_ngn");
                List wallpaperDefault = ChatTheme.wallpaperDefault;
                long fontSize = C_2.O(15);
                k fontWeight = null;
                long color = 0;
                i4_2.b(text, null, color, fontSize, null, fontWeight, null, 0, null, null, 0, 0, false, 0, 0, null, $composer, 0, 0, 131062);
                return unit;
            }
            case 11: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                String text;
                text = "NGN ";
                long color;
                // Duplicate of case 1, muted color included.
                color = ChatTheme.mutedTextColor();
                String text2 = text;
                long color2 = color;
                k fontWeight2 = k.X;
                long fontSize = 0;
                i4_2.b(text2, null, color2, fontSize, null, fontWeight2, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 196614, 0, 131034);
                return unit;
            }
            case 12: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // The text is a literal rather than a StringResources lookup. The literal-only
                // cases (12, 17, 18, 20, 24, 25) pass 6 as the first int flag where the lookup
                // cases 5, 6 and 8 pass 0.
                String text = "More details (optional)";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                return unit;
            }
            case 13: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Built once, then cached
                f_2 icon = StorefrontScreensKt.cachedPaidIcon;
                // A null field means no earlier call has built the icon. Once built, the field is
                // set, so later calls skip this block and reuse the same f_2.
                if (icon == null) {
                    // The builder is named "Filled.Paid" and given four 24.0f size values plus the
                    // trailing arguments 0, 0, false and 96. Its path is later filled with the
                    // a0_2 built from x_2.b.
                    e_2 imageVectorBuilder = new e_2("Filled.Paid", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                    int defaultTint = G_2.a;
                    a0_2 solidColor = new a0_2(x_2.b);
                    // Every command from here to the second i() goes to the same n0_2 in sequence,
                    // so their order is part of the result. The numeric arguments are kept exactly
                    // as given.
                    n0_2 pathBuilder = HashCombiner.c(12.0f, 2.0f);
                    pathBuilder.j(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                    pathBuilder.s(4.48f, 10.0f, 10.0f, 10.0f);
                    pathBuilder.s(10.0f, -4.48f, 10.0f, -10.0f);
                    pathBuilder.r(17.52f, 2.0f, 12.0f, 2.0f);
                    pathBuilder.i();
                    pathBuilder.q(12.88f, 17.76f);
                    pathBuilder.t(19.0f);
                    pathBuilder.n(-1.75f);
                    pathBuilder.u(-1.29f);
                    pathBuilder.k(-0.74f, -0.18f, -2.39f, -0.77f, -3.02f, -2.96f);
                    pathBuilder.p(1.65f, -0.67f);
                    pathBuilder.k(0.06f, 0.22f, 0.58f, 2.09f, 2.4f, 2.09f);
                    pathBuilder.k(0.93f, 0.0f, 1.98f, -0.48f, 1.98f, -1.61f);
                    pathBuilder.k(0.0f, -0.96f, -0.7f, -1.46f, -2.28f, -2.03f);
                    pathBuilder.k(-1.1f, -0.39f, -3.35f, -1.03f, -3.35f, -3.31f);
                    pathBuilder.k(0.0f, -0.1f, 0.01f, -2.4f, 2.62f, -2.96f);
                    pathBuilder.t(5.0f);
                    pathBuilder.n(1.75f);
                    pathBuilder.u(1.24f);
                    pathBuilder.k(1.84f, 0.32f, 2.51f, 1.79f, 2.66f, 2.23f);
                    pathBuilder.p(-1.58f, 0.67f);
                    pathBuilder.k(-0.11f, -0.35f, -0.59f, -1.34f, -1.9f, -1.34f);
                    pathBuilder.k(-0.7f, 0.0f, -1.81f, 0.37f, -1.81f, 1.39f);
                    pathBuilder.k(0.0f, 0.95f, 0.86f, 1.31f, 2.64f, 1.9f);
                    pathBuilder.k(2.4f, 0.83f, 3.01f, 2.05f, 3.01f, 3.45f);
                    pathBuilder.j(15.9f, 17.17f, 13.4f, 17.67f, 12.88f, 17.76f);
                    pathBuilder.i();
                    // pathBuilder.b is handed over only after the last path command. b() is then
                    // called, producing the f_2 that is both stored in the field and used below.
                    e_2.a(imageVectorBuilder, pathBuilder.b, solidColor);
                    icon = imageVectorBuilder.b();
                    // The field lives on StorefrontScreensKt, so any other code that reads
                    // cachedPaidIcon gets this same instance.
                    StorefrontScreensKt.cachedPaidIcon = icon;
                }
                f_2 imageVector = icon;
                // The color is a fixed long literal passed to S_2.d rather than a ChatTheme value,
                // so it does not follow theme methods.
                long color = S_2.d(4294951175L);
                // d_2.n(modifier, 28) wraps the base modifier. This case and cases 14, 26 and 27
                // share that value and the flags 3504 and 0.
                e1_2.b(imageVector, null, androidx.compose.foundation.layout.d_2.n(modifier, 28), color, $composer, 3504, 0);
                return unit;
            }
            case 14: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Reuses case 3's download getter, but with a null string, x_2.e as the color, and
                // the d_2.n(modifier, 28) wrapper.
                f_2 imageVector = AppHelpersKt.getDownloadIcon();
                String str = null;
                f_2 imageVector2 = imageVector;
                String str2 = str;
                long color = x_2.e;
                e1_2.b(imageVector2, str2, androidx.compose.foundation.layout.d_2.n(modifier, 28), color, $composer, 3504, 0);
                return unit;
            }
            case 15: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Same call as cases 19 and 23 apart from the getter: the close-icon getter here
                // and in case 23, and F_2.p() in case 19.
                f_2 imageVector = AppUiUtils.getCloseIcon();
                String str = null;
                n_2 modifier2 = null;
                f_2 imageVector2 = imageVector;
                String str2 = str;
                n_2 defaultModifier = modifier2;
                long color = x_2.e;
                e1_2.b(imageVector2, str2, defaultModifier, color, $composer, 3120, 4);
                return unit;
            }
            case 16: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Literal text with k.X in the sixth slot, so its first flag is 196614, like the
                // "NGN " cases.
                String text = "Upload Reel";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, k.X, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 196614, 0, 131038);
                return unit;
            }
            case 17: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Only the text is set. Every other argument up to $composer is null, zero or
                // false.
                String text = "Caption";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                return unit;
            }
            case 18: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Same shape and flags as case 17, with a different literal.
                String text = "Music name (optional)";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                return unit;
            }
            case 19: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // F_2.p() supplies the f_2 here. No other case uses F_2.
                f_2 imageVector = F_2.p();
                String str = null;
                f_2 imageVector2 = imageVector;
                n_2 modifier2 = null;
                String str2 = str;
                n_2 defaultModifier = modifier2;
                long color = x_2.e;
                e1_2.b(imageVector2, str2, defaultModifier, color, $composer, 3120, 4);
                return unit;
            }
            case 20: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // The literal holds a non-ASCII currency sign, so the source must be compiled with
                // an encoding that preserves it.
                String text = "Or enter an amount (₦)";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                return unit;
            }
            case 21: {
                m_2 $composer = (m_2) obj;
                // The guard still runs in this branch, so P() may be called even though nothing
                // else happens here.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Empty lambda → no-op
                return unit;
            }
            case 22: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // The literal ends with a single ellipsis character rather than three dots.
                // C_2.O(13) fills the fourth slot, and the first flag is 3078.
                String text = "Add a comment…";
                long fontSize = 0;
                long fontSize2;
                fontSize2 = C_2.O(13);
                i4_2.b(text, null, fontSize, fontSize2, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 3078, 0, 131062);
                return unit;
            }
            case 23: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Identical to case 15: the close-icon getter, x_2.e and flags 3120 and 4.
                f_2 imageVector = AppUiUtils.getCloseIcon();
                String str = null;
                n_2 modifier2 = null;
                f_2 imageVector2 = imageVector;
                String str2 = str;
                n_2 defaultModifier = modifier2;
                long color = x_2.e;
                e1_2.b(imageVector2, str2, defaultModifier, color, $composer, 3120, 4);
                return unit;
            }
            case 24: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Cases 24 and 25 set nothing but their literal text, with flag 6.
                String text = "Camera & microphone needed";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                return unit;
            }
            case 25: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // A single long literal with no StringResources lookup, so any wording change
                // means editing this string directly.
                String text = "ChatApp needs camera and microphone access to go live. Since it's blocked, open Settings and enable both under Permissions.";
                long fontSize = 0;
                i4_2.b(text, null, fontSize, fontSize, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 6, 0, 131070);
                return unit;
            }
            case 26: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // Built once, then cached
                f_2 icon = CallScreenUi.cachedCommentIcon;
                if (icon == null) {
                    // Same lazy build as case 13, but it stores into
                    // CallScreenUi.cachedCommentIcon under the name "Filled.Comment". The two
                    // caches are independent, so building one never fills the other.
                    e_2 imageVectorBuilder = new e_2("Filled.Comment", 24.0f, 24.0f, 24.0f, 24.0f, 0, 0, false, 96);
                    int defaultTint = G_2.a;
                    a0_2 solidColor = new a0_2(x_2.b);
                    // The command run is divided by four i() calls. Everything up to the last one
                    // ends up in the single pathBuilder.b handed over below.
                    n0_2 pathBuilder = HashCombiner.c(21.99f, 4.0f);
                    pathBuilder.k(0.0f, -1.1f, -0.89f, -2.0f, -1.99f, -2.0f);
                    pathBuilder.o(4.0f, 2.0f);
                    pathBuilder.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    pathBuilder.u(12.0f);
                    pathBuilder.k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                    pathBuilder.n(14.0f);
                    pathBuilder.p(4.0f, 4.0f);
                    pathBuilder.p(-0.01f, -18.0f);
                    pathBuilder.i();
                    pathBuilder.q(18.0f, 14.0f);
                    pathBuilder.o(6.0f, 14.0f);
                    pathBuilder.u(-2.0f);
                    pathBuilder.n(12.0f);
                    pathBuilder.u(2.0f);
                    pathBuilder.i();
                    pathBuilder.q(18.0f, 11.0f);
                    pathBuilder.o(6.0f, 11.0f);
                    pathBuilder.o(6.0f, 9.0f);
                    pathBuilder.n(12.0f);
                    pathBuilder.u(2.0f);
                    pathBuilder.i();
                    pathBuilder.q(18.0f, 8.0f);
                    pathBuilder.o(6.0f, 8.0f);
                    pathBuilder.o(6.0f, 6.0f);
                    pathBuilder.n(12.0f);
                    pathBuilder.u(2.0f);
                    pathBuilder.i();
                    e_2.a(imageVectorBuilder, pathBuilder.b, solidColor);
                    icon = imageVectorBuilder.b();
                    CallScreenUi.cachedCommentIcon = icon;
                }
                f_2 imageVector = icon;
                // Unlike case 13, the color here is x_2.e rather than a literal passed through
                // S_2.d.
                long color = x_2.e;
                e1_2.b(imageVector, null, androidx.compose.foundation.layout.d_2.n(modifier, 28), color, $composer, 3504, 0);
                return unit;
            }
            case 27: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // ComposeHelpers.getShareIcon() supplies the f_2. The modifier, color and flags
                // match cases 14 and 26.
                f_2 imageVector = ComposeHelpers.getShareIcon();
                String str = null;
                f_2 imageVector2 = imageVector;
                String str2 = str;
                long color = x_2.e;
                e1_2.b(imageVector2, str2, androidx.compose.foundation.layout.d_2.n(modifier, 28), color, $composer, 3504, 0);
                return unit;
            }
            case 28: {
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                // A literal with an em dash, wrapped by c_2.k(modifier, 10) and colored by a fixed
                // literal through S_2.d. Its flags are 3510 and 131056.
                String text = "Verification didn't go through — check the vNIN and BVN and try again.";
                long fontSize = C_2.O(12);
                long color = S_2.d(4291176488L);
                i4_2.b(text, androidx.compose.foundation.layout.c_2.k(modifier, 10), color, fontSize, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, $composer, 3510, 0, 131056);
                return unit;
            }
            default: {
                // Reached for index 29 (VninLabel) and for any index not listed above, so a new
                // constant with an unhandled index shows "vNIN" without any error.
                m_2 $composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composer = (q_2) $composer;
                    if (composer.C()) {
                        composer.P();
                        return unit;
                    }
                }
                String text = "vNIN";
                long fontSize = 0;
                // C_2.O(15) matches the value used in case 0, but the flags 3078 and 131062 match
                // case 22's literal-text call.
                long fontSize2 = C_2.O(15);
                i4_2.b(text, null, fontSize, fontSize2, null, null, null, fontSize, null, null, fontSize, 0, false, 0, 0, null, $composer, 3078, 0, 131062);
                return unit;
            }
        }
    }
}
