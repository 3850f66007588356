/*
 * Builds, once at class load, a fixed set of twenty-eight d_2 values, each wrapping one of the
 * shared FormFieldComposable or ActionButtonContent singletons together with false and an integer
 * constant. Callers read the public static fields instead of creating new d_2 objects, so every
 * read of a given field returns the same instance. The static initializer does all the work. The
 * class is abstract and declares only these fields, so it cannot be instantiated directly.
 */
package app.chat.ui3;

import L0.d_2;

public abstract class ComposableCache {
    /**
     * Fields are declared in name order (1, 10, 11, … 19, 2, 20 …), not numeric order. The numeric
     * suffix, not the declaration position, matches the order of assignment in the static block.
     */
    public static final d_2 cachedLambda1;
    public static final d_2 cachedLambda10;
    public static final d_2 cachedLambda11;
    public static final d_2 cachedLambda12;
    public static final d_2 cachedLambda13;
    public static final d_2 cachedLambda14;
    public static final d_2 cachedLambda15;
    public static final d_2 cachedLambda16;
    public static final d_2 cachedLambda17;
    public static final d_2 cachedLambda18;
    public static final d_2 cachedLambda19;
    public static final d_2 cachedLambda2;
    public static final d_2 cachedLambda20;
    public static final d_2 cachedLambda21;
    public static final d_2 cachedLambda22;
    public static final d_2 cachedLambda23;
    public static final d_2 cachedLambda24;
    public static final d_2 cachedLambda25;
    public static final d_2 cachedLambda26;
    public static final d_2 cachedLambda27;
    public static final d_2 cachedLambda28;
    public static final d_2 cachedLambda3;
    public static final d_2 cachedLambda4;
    public static final d_2 cachedLambda5;
    public static final d_2 cachedLambda6;
    public static final d_2 cachedLambda7;
    public static final d_2 cachedLambda8;
    public static final d_2 cachedLambda9;

    static {
        // Each assignment passes the wrapped content first, false second and an integer constant
        // third, and no two constants in this block are equal. Reading the FormFieldComposable
        // fields here forces that class to initialize first, so its singletons exist before they
        // are wrapped.
        cachedLambda1 = new d_2(ActionButtonContent.laterButton, false, -432343537);
        cachedLambda2 = new d_2(FormFieldComposable.subscriptionField, false, 1838996180);
        cachedLambda3 = new d_2(ActionButtonContent.sosButton, false, 838907267);
        cachedLambda4 = new d_2(FormFieldComposable.amountField, false, 170929925);
        cachedLambda5 = new d_2(ActionButtonContent.saveButton, false, -244662801);
        cachedLambda6 = new d_2(ActionButtonContent.withdrawButton, false, -296287059);
        cachedLambda7 = new d_2(FormFieldComposable.goalNameField, false, 790932410);
        cachedLambda8 = new d_2(FormFieldComposable.targetField, false, -1677225423);
        cachedLambda9 = new d_2(ActionButtonContent.createGoalButton, false, 1308140972);
        cachedLambda10 = new d_2(ActionButtonContent.bookButton, false, -936097508);
        cachedLambda11 = new d_2(ActionButtonContent.markDoneButton, false, -1542288503);
        cachedLambda12 = new d_2(ActionButtonContent.cancelRefundButton, false, 1335623431);
        cachedLambda13 = new d_2(ActionButtonContent.acceptButton, false, 1373250983);
        cachedLambda14 = new d_2(ActionButtonContent.completeButton, false, -1095168690);
        cachedLambda15 = new d_2(ActionButtonContent.declineButton, false, -505949374);
        cachedLambda16 = new d_2(FormFieldComposable.reviewNotice, false, 2137100307);
        cachedLambda17 = new d_2(FormFieldComposable.fullNameField, false, 617701234);
        cachedLambda18 = new d_2(FormFieldComposable.specialtyField, false, -1861964970);
        cachedLambda19 = new d_2(FormFieldComposable.feeField, false, 2052008205);
        cachedLambda20 = new d_2(FormFieldComposable.licenseField, false, -1886538391);
        cachedLambda21 = new d_2(FormFieldComposable.bioField, false, -1717286806);
        cachedLambda22 = new d_2(ActionButtonContent.removeButton, false, 1671275950);
        cachedLambda23 = new d_2(FormFieldComposable.medicineField, false, -788786831);
        cachedLambda24 = new d_2(FormFieldComposable.hOption, false, -1866516952);
        cachedLambda25 = new d_2(FormFieldComposable.mOption, false, -1320124311);
        cachedLambda26 = new d_2(ActionButtonContent.addReminderButton, false, -1967565085);
        cachedLambda27 = new d_2(FormFieldComposable.postField, false, 439313402);
        cachedLambda28 = new d_2(ActionButtonContent.sendSosButton, false, 1404213220);
    }
}
