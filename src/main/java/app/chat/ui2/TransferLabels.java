/*
 * Eight shared instances, indexed 0 to 7, each supply one fixed piece of transfer-form UI on
 * invoke. Indexes 0 and 1 pass an icon with the content description "Back" or "Refresh" to
 * z0.e1_2.b. Indexes 2 to 7 pass a fixed label string to z0.i4_2.b. Every branch first checks the
 * same early-return condition: when the low two bits of the second argument equal 2 and C() is
 * true, it calls P() and emits nothing. Any index outside 0 to 6 falls to the default branch.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.chat.local.CallScreenUi;

import java.util.List;

public final class TransferLabels implements h7.Function2 {
    /**
     * The public constructor also accepts other indexes: new TransferLabels(9) takes the default
     * branch and gives the same "Destination account name" output as index 7.
     */
    public static final TransferLabels backLabel = new TransferLabels(0);
    public static final TransferLabels refreshLabel = new TransferLabels(1);
    public static final TransferLabels amountLabel = new TransferLabels(2);
    public static final TransferLabels currencyPrefix = new TransferLabels(3);
    public static final TransferLabels bankSearchHint = new TransferLabels(4);
    public static final TransferLabels noBanksMessage = new TransferLabels(5);
    public static final TransferLabels nubanHint = new TransferLabels(6);
    public static final TransferLabels accountNameHint = new TransferLabels(7);

    /**
     * Set once by the constructor and never changed, so an instance always takes the same branch.
     */
    public final int labelIndex;

    public TransferLabels(int i) {
        this.labelIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U6.Unit nVar = U6.Unit.INSTANCE;
        switch (this.labelIndex) {
            case 0 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                // Both icon branches pass W0.x_2.e and the same trailing ints 3120 and 4; only the
                // icon and its description differ.
                z0.e1_2.b(CallScreenUi.getArrowBackIcon(), "Back", null,
                        W0.x_2.e, composer, 3120, 4);
                return nVar;
            }
            case 1 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                z0.e1_2.b(CallScreenUi.getRefreshIcon(), "Refresh", null,
                        W0.x_2.e, composer, 3120, 4);
                return nVar;
            }
            case 2 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                // This read of ChatTheme.wallpaperDefault is repeated in cases 4, 6 and the
                // default; reading the static field runs ChatTheme's static initializer on first
                // access.
                List emptyList = ChatTheme.wallpaperDefault;
                // Cases 2, 4, 6 and the default share this layout: 0L in the third slot,
                // c5.C_2.O(15) in the fourth, and trailing ints 6, 0, 131062; only the string
                // differs.
                z0.i4_2.b("Amount (USD)", null, 0L, c5.C_2.O(15),
                        null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 131062);
                return nVar;
            }
            case 3 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                // Unlike the plain labels, this one fills the third slot with
                // ChatTheme.mutedTextColor() and the sixth with C1.k.X, leaving the fourth at 0L,
                // with trailing ints 196614 and 131034.
                C1.k semibold = C1.k.X;
                long color = ChatTheme.mutedTextColor();
                z0.i4_2.b("$ ", null, color, 0L, null, semibold,
                        null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 196614, 0, 131034);
                return nVar;
            }
            case 4 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                List emptyList = ChatTheme.wallpaperDefault;
                z0.i4_2.b("Destination bank — type to search", null, 0L, c5.C_2.O(15),
                        null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 6, 0, 131062);
                return nVar;
            }
            case 5 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                // Only case 5 combines mutedTextColor() in the third slot with no c5.C_2.O(15)
                // value and no C1.k.X, ending in 131066.
                long color = ChatTheme.mutedTextColor();
                z0.i4_2.b("No banks match — type the code manually", null,
                        color, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131066);
                return nVar;
            }
            case 6 -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                List emptyList = ChatTheme.wallpaperDefault;
                // The "10 digits" in this string is only text; nothing here checks the length of
                // what is entered.
                z0.i4_2.b("Destination NUBAN (10 digits)", null, 0L,
                        c5.C_2.O(15), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062);
                return nVar;
            }
            // Handles index 7 and every index that the explicit cases do not match.
            default -> {
                D0.Composer composer = (D0.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return nVar;
                    }
                }
                List emptyList = ChatTheme.wallpaperDefault;
                z0.i4_2.b("Destination account name", null, 0L,
                        c5.C_2.O(15), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 6, 0, 131062);
                return nVar;
            }
        }
    }
}
