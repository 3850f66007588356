/*
 * Provides small composable bodies as shared Function2 instances that take a Composer and changed
 * flags. Each static constant fixes one index, and invoke switches on it to pick a string or icon
 * source, an optional color and fixed arguments, then passes a string to z0.i4_2.b or an
 * ImageVector to z0.e1_2.b. Every branch first checks the changed flags and returns early when the
 * group can be skipped, and every branch returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.chat.StringResources;
import app.chat.ChatTheme;
import app.chat.local.AppUiUtils;
import app.chat.local.CallScreenUi;
import app.tasks.BackHandler;
import app.ui.UiComponents;
import app.ui.common.CommonUiKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable text and icon lambdas; the index picks which element is drawn.
public final class TransferScreenLambda implements Function2 {
    /**
     * Set once by the constructor; values 0 to 28 have their own branch, and every other value,
     * including 29, falls to default.
     */
    public final /* synthetic */ int screenIndex;
    /**
     * Built once and shared, so callers reuse the same instance for each element instead of
     * allocating a new lambda.
     */
    public static final TransferScreenLambda largeAmountHint = new TransferScreenLambda(0);
    public static final TransferScreenLambda closeIcon = new TransferScreenLambda(1);
    public static final TransferScreenLambda smallAmountHint = new TransferScreenLambda(2);
    public static final TransferScreenLambda refreshButtonIcon = new TransferScreenLambda(3);
    public static final TransferScreenLambda closeButtonIcon = new TransferScreenLambda(4);
    public static final TransferScreenLambda refreshIcon = new TransferScreenLambda(5);
    public static final TransferScreenLambda dashboardTitle = new TransferScreenLambda(6);
    public static final TransferScreenLambda accountBalanceIcon = new TransferScreenLambda(7);
    public static final TransferScreenLambda historyTitle = new TransferScreenLambda(8);
    public static final TransferScreenLambda historyIcon = new TransferScreenLambda(9);
    public static final TransferScreenLambda primaryNgnBadge = new TransferScreenLambda(10);
    public static final TransferScreenLambda arrowBackIcon = new TransferScreenLambda(11);
    public static final TransferScreenLambda userIdLabel = new TransferScreenLambda(12);
    public static final TransferScreenLambda durationLabel = new TransferScreenLambda(13);
    public static final TransferScreenLambda backIcon = new TransferScreenLambda(14);
    public static final TransferScreenLambda amountNairaLabel = new TransferScreenLambda(15);
    public static final TransferScreenLambda nairaPrefix = new TransferScreenLambda(16);
    public static final TransferScreenLambda noteLabel = new TransferScreenLambda(17);
    public static final TransferScreenLambda amountLabel = new TransferScreenLambda(18);
    public static final TransferScreenLambda nairaPrefix2 = new TransferScreenLambda(19);
    public static final TransferScreenLambda backIcon2 = new TransferScreenLambda(20);
    public static final TransferScreenLambda selectBankLabel = new TransferScreenLambda(21);
    public static final TransferScreenLambda accountNumberLabel = new TransferScreenLambda(22);
    public static final TransferScreenLambda accountNumberHint = new TransferScreenLambda(23);
    public static final TransferScreenLambda tintedCloseIcon = new TransferScreenLambda(24);
    public static final TransferScreenLambda infoBackIcon = new TransferScreenLambda(25);
    public static final TransferScreenLambda postPlaceholder = new TransferScreenLambda(26);
    public static final TransferScreenLambda discoverTabLabel = new TransferScreenLambda(27);
    public static final TransferScreenLambda emojiLabel = new TransferScreenLambda(28);
    public static final TransferScreenLambda nameLabel = new TransferScreenLambda(29);

    /**
     * Public, so any index can be created; one above 29 would behave exactly like nameLabel.
     */
    public /* synthetic */ TransferScreenLambda(int i2) {
        this.screenIndex = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Read once before the switch and used as the base argument in branches 3, 4, 7, 9, 10, 16
        // and 19; other branches ignore it.
        P0.n_2 modifier = P0.n_2.a;
        // Returned from every branch, including the early skip returns.
        Unit unitResult = Unit.INSTANCE;
        switch (this.screenIndex) {
            default: {
                Composer composer = (Composer) p1;
                // The flags arrive boxed; anything that is not a Number throws ClassCastException.
                int bits = ((Number) p2).intValue();
                // Skipping needs both the low two bits equal to 2 and the composer reporting
                // skipping, e.g. bits 6 give 6 & 3 = 2 and qualify, while bits 3 or 0 always
                // compose.
                if ((bits & 3) == 2) {
                    // The cast runs only when the low bits are 2, so a Composer that is not a
                    // ComposerImpl throws only on that path.
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // The text is looked up by key on every run that is not skipped, unlike the
                // literal strings in most other branches.
                String value = StringResources.getString("ch_name_label");
                // Only the string and composer differ from the defaults here; branches 26 and 28
                // pass the same fixed arguments with their own keys.
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unitResult;
            }
            case 28: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Same shape as the default branch; only the key differs.
                String value = StringResources.getString("ch_emoji_label");
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unitResult;
            }
            case 27: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = StringResources.getString("ch_tab_discover");
                // Unlike the other key-based labels, this one also passes c5.C_2.O(13) as the
                // fourth argument, with 3072 and 131062 in place of 0 and 131070.
                long fontSize = c5.C_2.O(13);
                z0.i4_2.b(value, null, 0, fontSize, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 3072, 0, 131062);
                return unitResult;
            }
            case 26: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Matches branches 28 and default apart from the key.
                String value = StringResources.getString("ch_post_placeholder");
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
                return unitResult;
            }
            case 25: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Icon from BackHandler paired with ChatTheme.infoColor and no description; its
                // flag pair 3120, 4 matches branch 11, not the other back icons.
                ImageVector icon = BackHandler.getBackIcon();
                long color = ChatTheme.infoColor;
                z0.e1_2.b(icon, null, null, color, composer, 3120, 4);
                return unitResult;
            }
            case 24: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Same close icon as branches 1 and 4, tinted with typingStatusColor but given no
                // description and no size modifier.
                ImageVector icon = AppUiUtils.getCloseIcon();
                long color = ChatTheme.typingStatusColor();
                z0.e1_2.b(icon, null, null, color, composer, 48, 4);
                return unitResult;
            }
            case 23: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Literal hint text, not a key lookup; literal branches pass 6 where key-based
                // ones pass 0.
                String value = "e.g. 0123456789";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 22: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Branches 0, 2, 12, 13, 15, 17, 18, 21, 22 and 23 share this literal shape; only
                // the text differs.
                String value = "Account Number";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 21: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "Select Bank";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 20: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Branches 20 and 14 are identical: the UiComponents arrow back icon, description
                // Back, secondaryTextColor tint.
                ImageVector icon = UiComponents.getArrowBackIcon();
                String desc = "Back";
                long tint = ChatTheme.secondaryTextColor();
                z0.e1_2.b(icon, desc, null, tint, composer, 48, 4);
                return unitResult;
            }
            case 19: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "₦";
                // Branches 19 and 16 are identical: a naira sign with a modifier from
                // c_2.m(modifier, 8, 0.0F, 2), primaryColor, c5.C_2.O(18) and C1.k.X; the palette
                // list read here is never used.
                List paletteColors = ChatTheme.paletteColors;
                long fontSize = c5.C_2.O(18);
                C1.k weight = C1.k.X;
                long color = ChatTheme.primaryColor;
                P0.q_2 paddingModifier = androidx.compose.foundation.layout.c_2.m(modifier, 8, 0.0F, 2);
                z0.i4_2.b(value, paddingModifier, color, fontSize, null, weight, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 197046, 0, 131024);
                return unitResult;
            }
            case 18: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Plain word only; branch 15 shows the same word with the currency sign in the
                // text.
                String value = "Amount";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 17: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "Note (optional)";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 16: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "₦";
                List paletteColors = ChatTheme.paletteColors;
                long fontSize = c5.C_2.O(18);
                C1.k weight = C1.k.X;
                long color = ChatTheme.primaryColor;
                // c_2.m gets 8, 0.0F and 2 here, while branch 10 builds its modifier with c_2.l, 8
                // and 4.
                P0.q_2 paddingModifier = androidx.compose.foundation.layout.c_2.m(modifier, 8, 0.0F, 2);
                z0.i4_2.b(value, paddingModifier, color, fontSize, null, weight, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 197046, 0, 131024);
                return unitResult;
            }
            case 15: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "Amount (₦)";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 14: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Mirrors branch 20; editing one without the other makes the two back icons
                // differ.
                ImageVector icon = UiComponents.getArrowBackIcon();
                String desc = "Back";
                long tint = ChatTheme.secondaryTextColor();
                z0.e1_2.b(icon, desc, null, tint, composer, 48, 4);
                return unitResult;
            }
            case 13: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // The unit appears only in the text; nothing in this branch limits what is
                // entered.
                String value = "Duration (days)";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 12: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "User ID";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 11: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Arrow back icon from CallScreenUi, not UiComponents as in branches 14 and 20,
                // tinted with W0.x_2.e and passed no description.
                ImageVector icon = CallScreenUi.getArrowBackIcon();
                long tint = W0.x_2.e;
                z0.e1_2.b(icon, null, null, tint, composer, 3120, 4);
                return unitResult;
            }
            case 10: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "Primary NGN";
                List paletteColors = ChatTheme.paletteColors;
                // Uses c5.C_2.O(11) and the same W0.x_2.e color as branch 11, smaller than the 18
                // used for the naira signs.
                long fontSize = c5.C_2.O(11);
                C1.k weight = C1.k.X;
                long color = W0.x_2.e;
                // Modifier built with c_2.l, 8 and 4, unlike the c_2.m modifier of branches 16 and
                // 19.
                P0.q_2 paddingModifier = androidx.compose.foundation.layout.c_2.l(modifier, 8, 4);
                z0.i4_2.b(value, paddingModifier, color, fontSize, null, weight, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 197046, 0, 131024);
                return unitResult;
            }
            case 9: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Branches 9 and 7 share this shape: a d_2.n(modifier, 20) modifier, 0L as the
                // color, flags 432 and 8, no description.
                ImageVector icon = CommonUiKt.historyIcon();
                P0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.n(modifier, 20);
                z0.e1_2.b(icon, null, iconModifier, 0L, composer, 432, 8);
                return unitResult;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Titles 8 and 6 pass C1.k.f as the sixth argument with 196614 and 131038, unlike
                // the plain literal labels.
                String value = "Transaction History";
                z0.i4_2.b(value, null, 0, 0, null, C1.k.f, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                return unitResult;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Only the icon source differs from branch 9.
                ImageVector icon = AppUiUtils.getAccountBalanceIcon();
                P0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.n(modifier, 20);
                z0.e1_2.b(icon, null, iconModifier, 0L, composer, 432, 8);
                return unitResult;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                String value = "Dashboard & Accounts";
                z0.i4_2.b(value, null, 0, 0, null, C1.k.f, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                return unitResult;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Refresh icon with its description but no tint or modifier; branch 3 adds
                // typingStatusColor and a d_2.n(modifier, 18) modifier.
                z0.e1_2.b(CallScreenUi.getRefreshIcon(), "Refresh", null, 0, composer, 48, 12);
                return unitResult;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                ImageVector icon = AppUiUtils.getCloseIcon();
                String desc = "Close";
                long tint = ChatTheme.typingStatusColor();
                P0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.n(modifier, 18);
                // Close icon with description, typingStatusColor tint and d_2.n(modifier, 18); its
                // last argument is 0, against 12 in branch 1.
                z0.e1_2.b(icon, desc, iconModifier, tint, composer, 432, 0);
                return unitResult;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                ImageVector icon = CallScreenUi.getRefreshIcon();
                String desc = "Refresh";
                long tint = ChatTheme.typingStatusColor();
                P0.q_2 iconModifier = androidx.compose.foundation.layout.d_2.n(modifier, 18);
                // Same arguments as branch 4 apart from the icon and description.
                z0.e1_2.b(icon, desc, iconModifier, tint, composer, 432, 0);
                return unitResult;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Literal hint like branch 0, with a smaller example amount.
                String value = "e.g. 100";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Bare close icon with description Close and no tint; the same icon appears tinted
                // in branches 4 and 24.
                z0.e1_2.b(AppUiUtils.getCloseIcon(), "Close", null, 0, composer, 48, 12);
                return unitResult;
            }
            case 0: {
                Composer composer = (Composer) p1;
                int bits = ((Number) p2).intValue();
                if ((bits & 3) == 2) {
                    ComposerImpl ci = (ComposerImpl) composer;
                    if (ci.getSkipping()) {
                        ci.skipToGroupEnd();
                        return unitResult;
                    }
                }
                // Index 0 belongs to largeAmountHint; this hint is literal text like branch 2.
                String value = "e.g. 150000";
                z0.i4_2.b(value, null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return unitResult;
            }
        }
    }
}
