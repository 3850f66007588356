/*
 * Holds twenty-seven static L0.d_2 instances, each built once when the class initializes by
 * wrapping a value from ScreenContentLambda2, TransferScreenLambda or ButtonContents together with
 * false and an integer constant. Because the fields are static final, every read of a field
 * returns the same object.
 */
package app.chat.ui2;

/**
 * Declares only static fields. Being abstract, it cannot be instantiated directly, and every
 * member is reached statically.
 */
public abstract class ChatSettingKeys1 {

    /**
     * Initializers run top to bottom on first use of the class. Touching a source class such as
     * ScreenContentLambda2 here initializes it first, and its field value is captured at that
     * moment.
     */
    public static final L0.d_2 setting01 = new L0.d_2(ScreenContentLambda2.bureauDeChangeHeader, false, 1435321342);
    public static final L0.d_2 setting02 = new L0.d_2(ScreenContentLambda2.backIconButton, false, 540826205);
    public static final L0.d_2 setting03 = new L0.d_2(TransferScreenLambda.refreshLabel, false, 2057885356);
    public static final L0.d_2 setting04 = new L0.d_2(TransferScreenLambda.userIdLabel, false, -246099325);
    public static final L0.d_2 setting05 = new L0.d_2(TransferScreenLambda.accountHeaderWidget, false, 238537506);
    public static final L0.d_2 setting06 = new L0.d_2(TransferScreenLambda.transactionHistoryTitle, false, -378395654);
    public static final L0.d_2 setting07 = new L0.d_2(TransferScreenLambda.transactionHistoryAction, false, 1501130969);
    public static final L0.d_2 setting08 = new L0.d_2(TransferScreenLambda.primaryNgnField, false, -1182813636);
    public static final L0.d_2 setting09 = new L0.d_2(ButtonContents.buyFxButton, false, 858599920);
    /**
     * The integer constant differs in every field of this class. A line copied to add a field
     * needs its own source value and a constant not already used here.
     */
    public static final L0.d_2 setting10 = new L0.d_2(ButtonContents.sellFxButton, false, 1884669102);
    public static final L0.d_2 setting11 = new L0.d_2(ButtonContents.newAccountButton, false, -235825662);
    public static final L0.d_2 setting12 = new L0.d_2(ButtonContents.viewAllButton, false, -595706745);
    public static final L0.d_2 setting13 = new L0.d_2(ScreenContentLambda2.activeStatus, false, 276340782);
    public static final L0.d_2 setting14 = new L0.d_2(ButtonContents.createAccountButton, false, 264817992);
    public static final L0.d_2 setting15 = new L0.d_2(ScreenContentLambda2.closeButton, false, -1859762595);
    public static final L0.d_2 setting16 = new L0.d_2(ScreenContentLambda2.accountNameLabel, false, -463199388);
    public static final L0.d_2 setting17 = new L0.d_2(ButtonContents.plainCancelButton, false, 489182917);
    public static final L0.d_2 setting18 = new L0.d_2(ScreenContentLambda2.closeIconButton, false, 1059971666);
    public static final L0.d_2 setting19 = new L0.d_2(ScreenContentLambda2.amountNgnLabel, false, 1403758123);
    public static final L0.d_2 setting20 = new L0.d_2(TransferScreenLambda.amountExampleHint, false, -598553206);
    public static final L0.d_2 setting21 = new L0.d_2(ButtonContents.dismissButton, false, 862838506);
    public static final L0.d_2 setting22 = new L0.d_2(TransferScreenLambda.closeButtonLabel, false, 231168905);
    /**
     * This closeButton comes from ButtonContents, not the ScreenContentLambda2.closeButton wrapped
     * by setting15; the two fields are separate instances with separate constants.
     */
    public static final L0.d_2 setting23 = new L0.d_2(ButtonContents.closeButton, false, 690295891);
    public static final L0.d_2 setting24 = new L0.d_2(TransferScreenLambda.amountExampleHint100, false, 811185253);
    public static final L0.d_2 setting25 = new L0.d_2(ButtonContents.abortButton, false, -47357564);
    public static final L0.d_2 setting26 = new L0.d_2(TransferScreenLambda.refreshButtonLabel, false, -1053421030);
    public static final L0.d_2 setting27 = new L0.d_2(TransferScreenLambda.closeButtonStyled, false, 652846993);

}
