/*
 * Renders one fixed text label for a form as a two-argument content function that takes a Composer
 * and an integer flags value; the instance's index picks the label. Fourteen shared instances, one
 * for each index from 0 to 13, are created once at class load. Each case passes its label string
 * and styling arguments to i4_2.b on the given Composer. Every case first checks the flags and may
 * skip drawing. ComposableCache wraps these same static instances, so both classes share them.
 */
package app.chat.ui3;

import C1.FontWeight;

import D0.Composer;
import D0.ComposerImpl;

import U6.Unit;

import c5.C_2;

import h7.Function2;

import java.util.List;

import z0.i4_2;

import app.chat.ChatTheme;

import androidx.compose.foundation.layout.c_2;

import P0.n_2;

public final class FormFieldComposable implements Function2 {
    /**
     * The label each index draws is set only in invoke: hOption and mOption draw the single
     * letters "H" and "M", and postField draws "What's happening? (optional)".
     */
    public static final FormFieldComposable reviewNotice = new FormFieldComposable(0);
    public static final FormFieldComposable fullNameField = new FormFieldComposable(1);
    public static final FormFieldComposable specialtyField = new FormFieldComposable(2);
    public static final FormFieldComposable feeField = new FormFieldComposable(3);
    public static final FormFieldComposable subscriptionField = new FormFieldComposable(4);
    public static final FormFieldComposable licenseField = new FormFieldComposable(5);
    public static final FormFieldComposable bioField = new FormFieldComposable(6);
    public static final FormFieldComposable medicineField = new FormFieldComposable(7);
    public static final FormFieldComposable hOption = new FormFieldComposable(8);
    public static final FormFieldComposable mOption = new FormFieldComposable(9);
    public static final FormFieldComposable postField = new FormFieldComposable(10);
    public static final FormFieldComposable amountField = new FormFieldComposable(11);
    public static final FormFieldComposable goalNameField = new FormFieldComposable(12);
    public static final FormFieldComposable targetField = new FormFieldComposable(13);
    /**
     * Selects the case in invoke. Any value outside 0 to 12 falls to the default case, which draws
     * "Target ₦".
     */
    public final int index;

    public FormFieldComposable(int index) {
        this.index = index;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unit.INSTANCE is returned on every path, whether the label was drawn or skipped.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // obj must be a Composer and obj2 a Number; other types throw ClassCastException
                // at these casts.
                Composer composer = (Composer) obj;
                // Every case repeats this skip check. It masks the low two bits of the flags, and
                // only when they equal 2 and ComposerImpl.C() returns true does the case call P()
                // and return without drawing. For flags 6, 6 & 3 = 2, so C() is consulted. For
                // flags 7, 7 & 3 = 3, so the label is drawn without consulting C(). The cast to
                // ComposerImpl happens only on this path, so only a Composer whose flag bits equal
                // 2 is required to be a ComposerImpl.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                List items = ChatTheme.items;
                // Unlike the other cases, this one passes a modifier built by c_2.k(n_2.a, 12),
                // StatusCollector.e as the third argument and size C_2.O(13). Its trailing
                // integers are 438 and 131056, where the plain labels use 6 and 131062.
                i4_2.b("Application under review ⏳ — your practice details are with our review team.", c_2.k(n_2.a, 12), StatusCollector.e, C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer, 438, 0, 131056);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.C()) {
                        composerImpl2.P();
                        return unit;
                    }
                }
                List items2 = ChatTheme.items;
                // This is the typical label call: the text comes first and C_2.O(12) fourth, the
                // remaining style slots stay null, zero or false, and the composer is followed by
                // the integers 6, 0 and 131062 that the other plain labels share.
                i4_2.b("Full name (Dr.)", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer2, 6, 0, 131062);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.C()) {
                        composerImpl3.P();
                        return unit;
                    }
                }
                List items3 = ChatTheme.items;
                i4_2.b("Specialty", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer3, 6, 0, 131062);
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.C()) {
                        composerImpl4.P();
                        return unit;
                    }
                }
                List items4 = ChatTheme.items;
                i4_2.b("Fee ₦", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer4, 6, 0, 131062);
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                    if (composerImpl5.C()) {
                        composerImpl5.P();
                        return unit;
                    }
                }
                // This is the only case that passes no size argument. It sets FontWeight.X as the
                // sixth argument instead, and its trailing integers are 196614 and 131038 in place
                // of 6 and 131062.
                i4_2.b("Medora Subscription 🩺", null, 0L, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer5, 196614, 0, 131038);
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                    if (composerImpl6.C()) {
                        composerImpl6.P();
                        return unit;
                    }
                }
                List items6 = ChatTheme.items;
                i4_2.b("MDCN license no. (optional)", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer6, 6, 0, 131062);
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer7;
                    if (composerImpl7.C()) {
                        composerImpl7.P();
                        return unit;
                    }
                }
                List items7 = ChatTheme.items;
                i4_2.b("Short bio (optional)", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer7, 6, 0, 131062);
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                    if (composerImpl8.C()) {
                        composerImpl8.P();
                        return unit;
                    }
                }
                List items8 = ChatTheme.items;
                i4_2.b("Medicine name", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer8, 6, 0, 131062);
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl9 = (ComposerImpl) composer9;
                    if (composerImpl9.C()) {
                        composerImpl9.P();
                        return unit;
                    }
                }
                List items9 = ChatTheme.items;
                // Cases 8 and 9 draw one-letter labels but use exactly the same arguments as the
                // longer plain labels, size C_2.O(12) included.
                i4_2.b("H", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer9, 6, 0, 131062);
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl10 = (ComposerImpl) composer10;
                    if (composerImpl10.C()) {
                        composerImpl10.P();
                        return unit;
                    }
                }
                List items10 = ChatTheme.items;
                i4_2.b("M", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer10, 6, 0, 131062);
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl11 = (ComposerImpl) composer11;
                    if (composerImpl11.C()) {
                        composerImpl11.P();
                        return unit;
                    }
                }
                List items11 = ChatTheme.items;
                // This case uses size C_2.O(13) instead of C_2.O(12); its other arguments match
                // the plain labels.
                i4_2.b("What's happening? (optional)", null, 0L, C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer11, 6, 0, 131062);
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl12 = (ComposerImpl) composer12;
                    if (composerImpl12.C()) {
                        composerImpl12.P();
                        return unit;
                    }
                }
                List items12 = ChatTheme.items;
                i4_2.b("₦ amount", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer12, 6, 0, 131062);
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl13 = (ComposerImpl) composer13;
                    if (composerImpl13.C()) {
                        composerImpl13.P();
                        return unit;
                    }
                }
                List items13 = ChatTheme.items;
                i4_2.b("New goal name", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer13, 6, 0, 131062);
                return unit;
            // Catches index 13 and any index not listed above, so new FormFieldComposable(20)
            // would also draw "Target ₦".
            default:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl14 = (ComposerImpl) composer14;
                    if (composerImpl14.C()) {
                        composerImpl14.P();
                        return unit;
                    }
                }
                List items14 = ChatTheme.items;
                i4_2.b("Target ₦", null, 0L, C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer) composer14, 6, 0, 131062);
                return unit;
        }
    }
}
