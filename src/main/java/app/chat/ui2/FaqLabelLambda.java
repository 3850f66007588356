/*
 * Draws one of thirty fixed pieces of Compose content, chosen by the int each shared instance
 * holds. The public static instances are built once with indexes 0 through 29 and are passed
 * around as two-argument functions. When called with a Composer and an int of change flags, invoke
 * switches on the index and does one of two things: it tells the composer to skip, or it makes a
 * single call. That call is either z0.e1_2.b with a getter result and an optional description, or
 * z0.i4_2.b with a literal string. Each branch returns Unit, and the index never changes after
 * construction, so one instance can be invoked any number of times.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.chat.local.AppHelpers;
import app.chat.local.AppUiUtils;
import app.chat.local.CallScreenUi;
import app.tasks.BackHandler;
import app.ui.UiComponents;
import app.ui.common.CommonUiKt;
import androidx.compose.runtime.Composer;
import D0.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so invoke receives plain Objects: a1 must be a Composer that is in
 * fact a ComposerImpl, and b1 must be a Number, or the casts in every branch throw
 * ClassCastException.
 */
public final class FaqLabelLambda implements Function2 {

    /**
     * Each constant fixes its index at the literal shown; the constant's name does not affect what
     * is drawn, only the switch on that index does.
     */
    public static final FaqLabelLambda messageLabel = new FaqLabelLambda(0);

    public static final FaqLabelLambda videoPlaceholder = new FaqLabelLambda(1);

    public static final FaqLabelLambda minimizeCallLabel = new FaqLabelLambda(2);

    public static final FaqLabelLambda infoIconLarge = new FaqLabelLambda(3);

    public static final FaqLabelLambda infoIconSmall = new FaqLabelLambda(4);

    public static final FaqLabelLambda typeMessagePlaceholder = new FaqLabelLambda(5);

    public static final FaqLabelLambda cancelLabel = new FaqLabelLambda(6);

    public static final FaqLabelLambda backLabel = new FaqLabelLambda(7);

    public static final FaqLabelLambda deleteFaqLabel = new FaqLabelLambda(8);

    public static final FaqLabelLambda deleteLabel = new FaqLabelLambda(9);

    public static final FaqLabelLambda categoryLabel = new FaqLabelLambda(10);

    public static final FaqLabelLambda categoryPlaceholder = new FaqLabelLambda(11);

    public static final FaqLabelLambda questionLabel = new FaqLabelLambda(12);

    public static final FaqLabelLambda enterFaqQuestionLabel = new FaqLabelLambda(13);

    public static final FaqLabelLambda answerLabel = new FaqLabelLambda(14);

    public static final FaqLabelLambda refreshLabel = new FaqLabelLambda(15);

    public static final FaqLabelLambda enterDetailedAnswerLabel = new FaqLabelLambda(16);

    public static final FaqLabelLambda sortOrderLabel = new FaqLabelLambda(17);

    public static final FaqLabelLambda addFaqLabel = new FaqLabelLambda(18);

    public static final FaqLabelLambda searchFaqPlaceholder = new FaqLabelLambda(19);

    public static final FaqLabelLambda searchIcon = new FaqLabelLambda(20);

    public static final FaqLabelLambda clearSearchLabel = new FaqLabelLambda(21);

    public static final FaqLabelLambda phonePlaceholder = new FaqLabelLambda(22);

    public static final FaqLabelLambda groupNamePlaceholder = new FaqLabelLambda(23);

    public static final FaqLabelLambda amountLabel = new FaqLabelLambda(24);

    public static final FaqLabelLambda amountPlaceholder = new FaqLabelLambda(25);

    public static final FaqLabelLambda currencyPrefix = new FaqLabelLambda(26);

    public static final FaqLabelLambda noteMemoLabel = new FaqLabelLambda(27);

    public static final FaqLabelLambda reasonLabel = new FaqLabelLambda(28);

    public static final FaqLabelLambda deleteGroupLabel = new FaqLabelLambda(29);
    /**
     * Chooses the switch branch: 0 to 28 each have their own case, and every other value falls to
     * the default branch that draws "Delete Group". That includes 29 for deleteGroupLabel and any
     * negative or larger number given to the public constructor.
     */
    public final int index;

    public FaqLabelLambda(int i) {
        this.index = i;
    }

    @Override // h7.Function2
    public final Object invoke(Object a1, Object b1) {
        int i = this.index;
        // Shared base passed to androidx.compose.foundation.layout.d_2.n together with a number in
        // branches 0, 2, 3, 4 and 6; the other z0.e1_2.b branches pass null in that position.
        P0.n_2 modifier = P0.n_2.a;
        // Every branch returns this same Unit, which the caller receives as the Object result
        // Function2 requires.
        Unit instance = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) a1;
                // Skip rule used by every branch: the branch calls skipToGroupEnd instead of
                // drawing only when the low two bits of b1 equal 2 and the composer reports it may
                // skip. For flags 6, 6 & 3 is 2, so a skipping composer skips; for flags 1, 1 & 3
                // is 1, so the call runs even while the composer is skipping.
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping())) {
                    // Passes the chatBubbleIcon result, the description "Message", d_2.n(modifier,
                    // 24) and ChatTheme.primaryColor.
                    z0.e1_2.b(CommonUiKt.chatBubbleIcon(), "Message", androidx.compose.foundation.layout.d_2.n(modifier, 24), ChatTheme.primaryColor, composer, 3504, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return instance;
            case 1:
                Composer composer2 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping())) {
                    // Puts ChatTheme.glassTint and c5.C_2.O(13) in the third and fourth positions;
                    // case 5 repeats this call with 0L in the fourth slot and 131066 instead of
                    // 131058 as the last argument.
                    z0.i4_2.b("e.g. Can’t do video, driving…", null, ChatTheme.glassTint, c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 390, 0, 131058);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return instance;
            case 2:
                Composer composer3 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping())) {
                    // Unlike case 0, this passes W0.x_2.e, not a ChatTheme value, in the slot
                    // where case 0 passes ChatTheme.primaryColor, and gives 26 to d_2.n.
                    z0.e1_2.b(android.support.v4.media.session.b_2.S(), "Minimize call", androidx.compose.foundation.layout.d_2.n(modifier, 26), W0.x_2.e, composer3, 3504, 0);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return instance;
            case 3:
                Composer composer4 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer4).getSkipping())) {
                    // Cases 3 and 4 make the same call with a null description; they differ only
                    // in the number given to d_2.n, 18 here and 16 in case 4.
                    z0.e1_2.b(V6.F_2.s(), null, androidx.compose.foundation.layout.d_2.n(modifier, 18), ChatTheme.infoColor, composer4, 3504, 0);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return instance;
            case 4:
                Composer composer5 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer5).getSkipping())) {
                    z0.e1_2.b(V6.F_2.s(), null, androidx.compose.foundation.layout.d_2.n(modifier, 16), ChatTheme.infoColor, composer5, 3504, 0);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return instance;
            case 5:
                Composer composer6 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer6).getSkipping())) {
                    z0.i4_2.b("Type a message…", null, ChatTheme.glassTint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 390, 0, 131066);
                } else {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                }
                return instance;
            case 6:
                Composer composer7 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer7).getSkipping())) {
                    // Same call shape as case 0, with AppUiUtils.getCloseIcon(), "Cancel" and the
                    // W0.x_2.e value that case 2 also uses.
                    z0.e1_2.b(AppUiUtils.getCloseIcon(), "Cancel", androidx.compose.foundation.layout.d_2.n(modifier, 24), W0.x_2.e, composer7, 3504, 0);
                } else {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                }
                return instance;
            case 7:
                Composer composer8 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer8).getSkipping())) {
                    // Passes null and 0L where case 0 passes a modifier and
                    // ChatTheme.primaryColor, and ends with 48 and 12; cases 15, 18, 20 and 21 use
                    // this same shape.
                    z0.e1_2.b(UiComponents.getArrowBackIcon(), "Back", null, 0L, composer8, 48, 12);
                } else {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                }
                return instance;
            case 8:
                Composer composer9 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer9).getSkipping())) {
                    // One of three branches, with case 26 and the default, that pass C1.k.X in the
                    // sixth position; each of them pairs it with 196614 where the other text
                    // branches pass 390 or 6.
                    z0.i4_2.b("Delete FAQ", null, 0L, c5.C_2.O(18), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 196614, 0, 131030);
                } else {
                    ((ComposerImpl) composer9).skipToGroupEnd();
                }
                return instance;
            case 9:
                Composer composer10 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer10).getSkipping())) {
                    // The only branch that builds the value for case 0's ChatTheme.primaryColor
                    // slot inline, from W0.S_2.d applied to a literal; it also passes null for the
                    // modifier and ends with 3120 and 4 instead of 48 and 12.
                    z0.e1_2.b(BackHandler.getDeleteIcon(), "Delete", null, W0.S_2.d(4294916956L), composer10, 3120, 4);
                } else {
                    ((ComposerImpl) composer10).skipToGroupEnd();
                }
                return instance;
            case 10:
                Composer composer11 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer11).getSkipping())) {
                    // Cases 10 through 14, 16 and 17 share this exact call and differ only in the
                    // string; each passes c5.C_2.O(12), 6 and 131062 and leaves every other
                    // optional slot at null or 0.
                    z0.i4_2.b("Category", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer11).skipToGroupEnd();
                }
                return instance;
            case 11:
                Composer composer12 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer12).getSkipping())) {
                    z0.i4_2.b("e.g. wallet, transfer, general", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer12).skipToGroupEnd();
                }
                return instance;
            case 12:
                Composer composer13 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer13).getSkipping())) {
                    z0.i4_2.b("Question", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer13).skipToGroupEnd();
                }
                return instance;
            case 13:
                Composer composer14 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer14).getSkipping())) {
                    z0.i4_2.b("Enter FAQ question", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer14).skipToGroupEnd();
                }
                return instance;
            case 14:
                Composer composer15 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer15).getSkipping())) {
                    z0.i4_2.b("Answer", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer15).skipToGroupEnd();
                }
                return instance;
            case 15:
                Composer composer16 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer16).getSkipping())) {
                    // The one branch inside the 10 to 17 run that uses the z0.e1_2.b shape, with
                    // CallScreenUi.getRefreshIcon() and "Refresh".
                    z0.e1_2.b(CallScreenUi.getRefreshIcon(), "Refresh", null, 0L, composer16, 48, 12);
                } else {
                    ((ComposerImpl) composer16).skipToGroupEnd();
                }
                return instance;
            case 16:
                Composer composer17 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer17).getSkipping())) {
                    z0.i4_2.b("Enter detailed answer", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer17).skipToGroupEnd();
                }
                return instance;
            case 17:
                Composer composer18 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer18).getSkipping())) {
                    z0.i4_2.b("Sort Order", null, 0L, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer18).skipToGroupEnd();
                }
                return instance;
            case 18:
                Composer composer19 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer19).getSkipping())) {
                    z0.e1_2.b(V6.F_2.p(), "Add FAQ", null, 0L, composer19, 48, 12);
                } else {
                    ((ComposerImpl) composer19).skipToGroupEnd();
                }
                return instance;
            case 19:
                Composer composer20 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer20).getSkipping())) {
                    // Same arguments as the case 10 group except c5.C_2.O(14) in place of
                    // c5.C_2.O(12).
                    z0.i4_2.b("Search FAQ by question or category...", null, 0L, c5.C_2.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131062);
                } else {
                    ((ComposerImpl) composer20).skipToGroupEnd();
                }
                return instance;
            case 20:
                Composer composer21 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer21).getSkipping())) {
                    // Passes null as the description, as cases 3 and 4 do.
                    z0.e1_2.b(BackHandler.getSearchIcon(), null, null, 0L, composer21, 48, 12);
                } else {
                    ((ComposerImpl) composer21).skipToGroupEnd();
                }
                return instance;
            case 21:
                Composer composer22 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer22).getSkipping())) {
                    z0.e1_2.b(AppHelpers.getClearIcon(), "Clear search", null, 0L, composer22, 48, 12);
                } else {
                    ((ComposerImpl) composer22).skipToGroupEnd();
                }
                return instance;
            case 22:
                Composer composer23 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer23).getSkipping())) {
                    // Cases 22 and 23 call ChatTheme.onlineStatusColor() on every draw, where
                    // cases 1 and 5 read the ChatTheme.glassTint field, and both pass
                    // c5.C_2.O(13).
                    z0.i4_2.b("e.g. +2348012345678", null, ChatTheme.onlineStatusColor(), c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 131058);
                } else {
                    ((ComposerImpl) composer23).skipToGroupEnd();
                }
                return instance;
            case 23:
                Composer composer24 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer24).getSkipping())) {
                    z0.i4_2.b("Group name (empty = all)", null, ChatTheme.onlineStatusColor(), c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131058);
                } else {
                    ((ComposerImpl) composer24).skipToGroupEnd();
                }
                return instance;
            case 24:
                Composer composer25 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer25).getSkipping())) {
                    // Cases 24, 25, 27 and 28 leave both the third and fourth slots at 0L and end
                    // with 131070, differing only in the string.
                    z0.i4_2.b("Amount (NGN)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer25).skipToGroupEnd();
                }
                return instance;
            case 25:
                Composer composer26 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer26).getSkipping())) {
                    z0.i4_2.b("e.g. 5000.00", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer26).skipToGroupEnd();
                }
                return instance;
            case 26:
                Composer composer27 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer27).getSkipping())) {
                    z0.i4_2.b("₦ ", null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer27, 196614, 0, 131038);
                } else {
                    ((ComposerImpl) composer27).skipToGroupEnd();
                }
                return instance;
            case 27:
                Composer composer28 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer28).getSkipping())) {
                    z0.i4_2.b("Note / Memo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer28).skipToGroupEnd();
                }
                return instance;
            case 28:
                Composer composer29 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer29).getSkipping())) {
                    z0.i4_2.b("Reason for credit/debit", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer29, 6, 0, 131070);
                } else {
                    ((ComposerImpl) composer29).skipToGroupEnd();
                }
                return instance;
            // Reached for index 29 and for any index outside 0 to 28; shares C1.k.X, 196614 and
            // the final 131038 with case 26.
            default:
                Composer composer30 = (Composer) a1;
                if (!((((Number) b1).intValue() & 3) == 2 && ((ComposerImpl) composer30).getSkipping())) {
                    z0.i4_2.b("Delete Group", null, 0L, 0L, null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer30, 196614, 0, 131038);
                } else {
                    ((ComposerImpl) composer30).skipToGroupEnd();
                }
                return instance;
        }
    }
}
