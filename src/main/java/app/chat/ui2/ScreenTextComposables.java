/*
 * Supplies thirty ready-made two-argument Compose content blocks, one per static field. The static
 * block gives each field its own index, and invoke switches on that index, so only a field's
 * number decides what it produces, never its name. Each case first checks the Composer's skip
 * condition. It then passes either a literal string or a string looked up by key in
 * StringResources, with style arguments, to z0.i4_2.b; five cases instead pass a value from
 * P0_2.V() or H0_2.x() to z0.e1_2.b.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.chat.ChatTheme;
import app.chat.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * An instance holds no state besides index, so the shared static instances can be reused anywhere.
 * A new one may be built with any int; indices outside 0 to 28 all fall to the default case.
 */
public final class ScreenTextComposables implements Function2 {
    /**
     * Field names are labels only. What each produces is fixed by the index it gets in the static
     * block; for example, settingsTitle gets 17 and renders the settings_title string.
     */
    public static final ScreenTextComposables aboutTitle;
    public static final ScreenTextComposables adminTokenError;
    public static final ScreenTextComposables authTokenError;
    public static final ScreenTextComposables bvnLabel;
    public static final ScreenTextComposables confirmPinLabel;
    public static final ScreenTextComposables currencyPrefix;
    public static final ScreenTextComposables currentPinLabel;
    public static final ScreenTextComposables emptyStateIcon;
    public static final ScreenTextComposables iconPlaceholder;
    public static final ScreenTextComposables listIcon;
    public static final ScreenTextComposables logoPlaceholder;
    public static final ScreenTextComposables merchantAccountTitle;
    public static final ScreenTextComposables merchantBusinessNameLabel;
    public static final ScreenTextComposables merchantCategoryLabel;
    public static final ScreenTextComposables merchantQrFixedPriceHint;
    public static final ScreenTextComposables merchantQrFixedPriceLabel;
    public static final ScreenTextComposables merchantsListTitle;
    public static final ScreenTextComposables newPinLabel;
    public static final ScreenTextComposables notSignedInText;
    public static final ScreenTextComposables securityIcon;
    public static final ScreenTextComposables sellerStoreDescLabel;
    public static final ScreenTextComposables sellerStoreNameLabel;
    public static final ScreenTextComposables sellersListTitle;
    public static final ScreenTextComposables settingsTitle;
    public static final ScreenTextComposables simSwapWarning;
    public static final ScreenTextComposables smileyEmoji;
    public static final ScreenTextComposables storefrontRatePlaceholder;
    public static final ScreenTextComposables storefrontTitle;
    public static final ScreenTextComposables turnOffProtectionPrompt;
    public static final ScreenTextComposables warningText;
    /**
     * Selects the switch case in invoke; because it is final, an instance's content never changes.
     */
    public final int index;

    static {
        // Indices run from 0 to 29 with no gaps, one per field. Renumbering or swapping these
        // assignments changes what each field shows, because invoke keys on the number alone.
        bvnLabel = new ScreenTextComposables(0);
        storefrontTitle = new ScreenTextComposables(1);
        sellerStoreNameLabel = new ScreenTextComposables(2);
        sellerStoreDescLabel = new ScreenTextComposables(3);
        merchantAccountTitle = new ScreenTextComposables(4);
        iconPlaceholder = new ScreenTextComposables(5);
        merchantBusinessNameLabel = new ScreenTextComposables(6);
        merchantCategoryLabel = new ScreenTextComposables(7);
        logoPlaceholder = new ScreenTextComposables(8);
        merchantQrFixedPriceLabel = new ScreenTextComposables(9);
        merchantQrFixedPriceHint = new ScreenTextComposables(10);
        currencyPrefix = new ScreenTextComposables(11);
        sellersListTitle = new ScreenTextComposables(12);
        listIcon = new ScreenTextComposables(13);
        merchantsListTitle = new ScreenTextComposables(14);
        emptyStateIcon = new ScreenTextComposables(15);
        storefrontRatePlaceholder = new ScreenTextComposables(16);
        settingsTitle = new ScreenTextComposables(17);
        authTokenError = new ScreenTextComposables(18);
        notSignedInText = new ScreenTextComposables(19);
        adminTokenError = new ScreenTextComposables(20);
        securityIcon = new ScreenTextComposables(21);
        currentPinLabel = new ScreenTextComposables(22);
        newPinLabel = new ScreenTextComposables(23);
        confirmPinLabel = new ScreenTextComposables(24);
        warningText = new ScreenTextComposables(25);
        turnOffProtectionPrompt = new ScreenTextComposables(26);
        simSwapWarning = new ScreenTextComposables(27);
        smileyEmoji = new ScreenTextComposables(28);
        aboutTitle = new ScreenTextComposables(29);
    }

    /**
     * Any int is accepted without a range check; the default case in invoke decides what unmatched
     * values do.
     */
    public ScreenTextComposables(int i) {
        this.index = i;
    }

    /**
     * Expects obj to be a Composer, which is always cast to ComposerImpl, and obj2 to be a Number.
     * Other argument types make the casts throw ClassCastException. Every branch returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            // Every case repeats the same guard. When the low two bits of obj2 equal exactly 2 and
            // the composer reports it is skipping, the case calls skipToGroupEnd and makes no
            // call. For example, obj2 = 2 or 6 with skipping true skips; obj2 = 0, 1 or 3 always
            // makes the call, even while skipping.
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    break;
                } else {
                    // Index 0 passes the literal "BVN" without going through StringResources. It
                    // puts c5.C_2.O(15) in the fourth argument slot, with flag integers 3078 and
                    // 131062.
                    z0.i4_2.b("BVN", null, 0L, c5.C_2.O(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                    break;
                } else {
                    // Index 1 looks up its text by the key storefront_title. It also puts W0.x_2.e
                    // in the third slot and C1.k.X in the sixth, and its flag integers are 196992
                    // and 131034 instead of the 0 and 131070 used by the plain label cases.
                    String str = StringResources.get("storefront_title");
                    C1.k weight = C1.k.X;
                    z0.i4_2.b(str, null, W0.x_2.e, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 196992, 0, 131034);
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping()) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                    break;
                } else {
                    // Indices 2, 3, 6, 7, 9, 10 and 16 share one shape. Only the looked-up string
                    // is passed, every other slot holds null, 0 or false, and the flags are 0 and
                    // 131070. Only the key differs between them.
                    z0.i4_2.b(StringResources.get("seller_store_name_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer4).getSkipping()) {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b(StringResources.get("seller_store_desc_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer5).getSkipping()) {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                    break;
                } else {
                    // Index 4 has the same arguments as index 1 except its key,
                    // merchant_account_title. Indices 12 and 14 follow that pattern with
                    // sellers_list_title and merchants_list_title.
                    String str4 = StringResources.get("merchant_account_title");
                    C1.k weight4 = C1.k.X;
                    z0.i4_2.b(str4, null, W0.x_2.e, 0L, null, weight4, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 196992, 0, 131034);
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer6).getSkipping()) {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                    break;
                } else {
                    // Indices 5, 8, 13 and 15 make exactly the same call, z0.e1_2.b with P0_2.V(),
                    // W0.x_2.e and flags 3120 and 4. As a result, iconPlaceholder,
                    // logoPlaceholder, listIcon and emptyStateIcon produce identical output
                    // despite their different names.
                    z0.e1_2.b(app.chat.local.P0_2.V(), null, null, W0.x_2.e, composer6, 3120, 4);
                    break;
                }
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer7).getSkipping()) {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b(StringResources.get("merchant_business_name_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                    break;
                }
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer8).getSkipping()) {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b(StringResources.get("merchant_category_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                    break;
                }
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer9).getSkipping()) {
                    ((ComposerImpl) composer9).skipToGroupEnd();
                    break;
                } else {
                    z0.e1_2.b(app.chat.local.P0_2.V(), null, null, W0.x_2.e, composer9, 3120, 4);
                    break;
                }
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer10).getSkipping()) {
                    ((ComposerImpl) composer10).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b(StringResources.get("merchant_qr_fixed_price_label"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                    break;
                }
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer11).getSkipping()) {
                    ((ComposerImpl) composer11).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b(StringResources.get("merchant_qr_fixed_price_hint"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 131070);
                    break;
                }
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer12).getSkipping()) {
                    ((ComposerImpl) composer12).skipToGroupEnd();
                    break;
                } else {
                    // Index 11 passes the literal "NGN " with its trailing space kept, puts C1.k.X
                    // in the sixth slot and uses flags 196614 and 131038.
                    z0.i4_2.b("NGN ", null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 196614, 0, 131038);
                    break;
                }
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer13).getSkipping()) {
                    ((ComposerImpl) composer13).skipToGroupEnd();
                    break;
                } else {
                    String str9 = StringResources.get("sellers_list_title");
                    C1.k weight12 = C1.k.X;
                    z0.i4_2.b(str9, null, W0.x_2.e, 0L, null, weight12, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 196992, 0, 131034);
                    break;
                }
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer14).getSkipping()) {
                    ((ComposerImpl) composer14).skipToGroupEnd();
                    break;
                } else {
                    z0.e1_2.b(app.chat.local.P0_2.V(), null, null, W0.x_2.e, composer14, 3120, 4);
                    break;
                }
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer15).getSkipping()) {
                    ((ComposerImpl) composer15).skipToGroupEnd();
                    break;
                } else {
                    String str10 = StringResources.get("merchants_list_title");
                    C1.k weight14 = C1.k.X;
                    z0.i4_2.b(str10, null, W0.x_2.e, 0L, null, weight14, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 196992, 0, 131034);
                    break;
                }
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer16).getSkipping()) {
                    ((ComposerImpl) composer16).skipToGroupEnd();
                    break;
                } else {
                    z0.e1_2.b(app.chat.local.P0_2.V(), null, null, W0.x_2.e, composer16, 3120, 4);
                    break;
                }
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer17).getSkipping()) {
                    ((ComposerImpl) composer17).skipToGroupEnd();
                    break;
                } else {
                    // Key storefront_rate_placeholder, in the plain label shape described at index
                    // 2.
                    z0.i4_2.b(StringResources.get("storefront_rate_placeholder"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                    break;
                }
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer18).getSkipping()) {
                    ((ComposerImpl) composer18).skipToGroupEnd();
                    break;
                } else {
                    // Index 17 is the only case that uses C1.k.Y rather than C1.k.X. It also sets
                    // W0.x_2.e in the third slot and c5.C_2.O(20) in the fourth, with flags 200064
                    // and 131026.
                    String str12 = StringResources.get("settings_title");
                    C1.k weight17 = C1.k.Y;
                    long fontSize = c5.C_2.O(20);
                    z0.i4_2.b(str12, null, W0.x_2.e, fontSize, null, weight17, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 200064, 0, 131026);
                    break;
                }
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer19).getSkipping()) {
                    ((ComposerImpl) composer19).skipToGroupEnd();
                    break;
                } else {
                    // Indices 18, 19, 20, 22, 23 and 24 pass fixed English literals rather than
                    // resource keys. All their other slots keep defaults, and their flags are 6
                    // and 131070, so changing their text means editing these literals.
                    z0.i4_2.b("Couldn't load your auth token. Please restart the app.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 131070);
                    break;
                }
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer20).getSkipping()) {
                    ((ComposerImpl) composer20).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b("Not signed in", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                    break;
                }
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer21).getSkipping()) {
                    ((ComposerImpl) composer21).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b("Admin token not found. Please restart the app.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131070);
                    break;
                }
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer22).getSkipping()) {
                    ((ComposerImpl) composer22).skipToGroupEnd();
                    break;
                } else {
                    // Index 21 is the only z0.e1_2.b call that uses H0_2.x(). It puts
                    // ChatTheme.getTextTertiary() in the fourth slot, where indices 5, 8, 13 and
                    // 15 pass W0.x_2.e, and uses flags 48 and 4.
                    z0.e1_2.b(app.chat.local.H0_2.x(), null, null, ChatTheme.getTextTertiary(), composer22, 48, 4);
                    break;
                }
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer23).getSkipping()) {
                    ((ComposerImpl) composer23).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b("Current PIN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 131070);
                    break;
                }
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer24).getSkipping()) {
                    ((ComposerImpl) composer24).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b("New PIN (4 digits)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131070);
                    break;
                }
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer25).getSkipping()) {
                    ((ComposerImpl) composer25).skipToGroupEnd();
                    break;
                } else {
                    z0.i4_2.b("Confirm New PIN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                    break;
                }
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer26).getSkipping()) {
                    ((ComposerImpl) composer26).skipToGroupEnd();
                    break;
                } else {
                    // Index 25 writes its literal as Unicode escapes and sets c5.C_2.O(36) in the
                    // fourth slot, with flags 3078 and 131062, the same shape as index 0.
                    z0.i4_2.b("\u26a0\ufe0f", null, 0L, c5.C_2.O(36), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer26, 3078, 0, 131062);
                    break;
                }
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer27).getSkipping()) {
                    ((ComposerImpl) composer27).skipToGroupEnd();
                    break;
                } else {
                    // Index 26 has the same shape as index 11: a literal, C1.k.X in the sixth
                    // slot, and flags 196614 and 131038.
                    z0.i4_2.b("Turn off unlock protection?", null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer27, 196614, 0, 131038);
                    break;
                }
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer28).getSkipping()) {
                    ((ComposerImpl) composer28).skipToGroupEnd();
                    break;
                } else {
                    // Index 27 sets both the third slot, to ChatTheme.getTextTertiary(), and the
                    // fourth, to c5.C_2.O(14), giving flags 3078 and 131058. Its long literal
                    // contains an escaped dash.
                    long fontSize27 = c5.C_2.O(14);
                    z0.i4_2.b("This is what protects your wallet if your SIM card is ever swapped or cloned \u2014 without it, whoever controls your phone number can get straight into your account and money the moment they intercept an OTP. Only turn this off if you understand that risk.", null, ChatTheme.getTextTertiary(), fontSize27, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer28, 3078, 0, 131058);
                    break;
                }
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer29).getSkipping()) {
                    ((ComposerImpl) composer29).skipToGroupEnd();
                    break;
                } else {
                    // Another escaped literal, here with c5.C_2.O(40), the largest value passed to
                    // c5.C_2.O in this class.
                    z0.i4_2.b("\ud83d\ude0a", null, 0L, c5.C_2.O(40), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer29, 3078, 0, 131062);
                    break;
                }
            // The default branch serves index 29, aboutTitle, and also any index not matched
            // above, such as 30 or -1. An out-of-range instance therefore shows the about_title
            // text instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer30).getSkipping()) {
                    ((ComposerImpl) composer30).skipToGroupEnd();
                    break;
                } else {
                    // Pairs C1.k.X with the key about_title and flags 196608 and 131038. Its first
                    // flag differs from the 196614 used by the literal cases 11 and 26.
                    z0.i4_2.b(StringResources.get("about_title"), null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer30, 196608, 0, 131038);
                    break;
                }
        }
        // Unit is returned after every branch, whether the call was made or skipped.
        return unit;
    }
}
