/*
 * Holds nine static L0.d_2 values, each built from a content field of AccountScreenLambda,
 * ScreenComposables or TelemedButtonLambdas, a false flag and a fixed integer. All nine are
 * created together when this class is first initialised.
 */
package app.chat.ui2;

public abstract class MaterialTypeTokens {
    /**
     * Each field is a static final single instance shared by every reader.
     */
    public static final L0.d_2 bodyStyle = new L0.d_2(AccountScreenLambda.NAME_LABEL, false, 1153333532);
    public static final L0.d_2 buttonStyle = new L0.d_2(ScreenComposables.nairaLabel, false, -1528701004);
    public static final L0.d_2 captionStyle = new L0.d_2(AccountScreenLambda.PHONE_NUMBER_LABEL, false, 1167776013);
    public static final L0.d_2 headlineStyle = new L0.d_2(AccountScreenLambda.PLAIN_TITLE_ITEM, false, -921416764);
    public static final L0.d_2 labelStyle = new L0.d_2(AccountScreenLambda.USER_ID_LABEL, false, 1138505733);
    public static final L0.d_2 overlineStyle = new L0.d_2(AccountScreenLambda.AMOUNT_STAKING_LABEL, false, -1096539066);
    public static final L0.d_2 titleStyle = new L0.d_2(TelemedButtonLambdas.cancelStakeButton, false, 1923709141);
    public static final L0.d_2 tooltipStyle = new L0.d_2(TelemedButtonLambdas.cancelOutlinedButtonB, false, 963383431);
    public static final L0.d_2 chipStyle = new L0.d_2(ScreenComposables.durationYearsLabel, false, 1155258697);
}
