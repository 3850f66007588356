/*
 * Holds fourteen static L0.d_2 instances, created once on class initialization from values in
 * TransferScreenLambda and ButtonContents. Each is paired with false and an integer constant
 * unique within this class, and every read returns the same object.
 */
package app.chat.ui2;

public abstract class ChatSettingKeys5 {

    public static final L0.d_2 setting01 = new L0.d_2(TransferScreenLambda.backButtonLabel, false, 417416101);
    public static final L0.d_2 setting02 = new L0.d_2(TransferScreenLambda.noteOptionalLabel, false, 858110352);
    public static final L0.d_2 setting03 = new L0.d_2(TransferScreenLambda.amountFieldLabel, false, 162731410);
    public static final L0.d_2 setting04 = new L0.d_2(ButtonContents.copyRefOutlinedButton, false, 31869245);
    public static final L0.d_2 setting05 = new L0.d_2(ButtonContents.confirmDoneButton, false, -1740863045);
    public static final L0.d_2 setting06 = new L0.d_2(TransferScreenLambda.backButtonSecond, false, 180530036);
    /**
     * Three fields wrap naira-symbol values: nairaSymbolSecond here, nairaSymbolLabel in setting11
     * and nairaSymbolWidget in setting12. Each is its own source field with its own constant.
     */
    public static final L0.d_2 setting07 = new L0.d_2(TransferScreenLambda.nairaSymbolSecond, false, -1669630800);
    public static final L0.d_2 setting08 = new L0.d_2(TransferScreenLambda.selectBankLabel, false, -2138803722);
    public static final L0.d_2 setting09 = new L0.d_2(TransferScreenLambda.accountNumberLabel, false, 1825716087);
    public static final L0.d_2 setting10 = new L0.d_2(TransferScreenLambda.amountLabel, false, 712230175);
    public static final L0.d_2 setting11 = new L0.d_2(TransferScreenLambda.nairaSymbolLabel, false, 1247319969);
    public static final L0.d_2 setting12 = new L0.d_2(TransferScreenLambda.nairaSymbolWidget, false, 1568479560);
    /**
     * copyRefButton is a different source value from the copyRefOutlinedButton wrapped by
     * setting04.
     */
    public static final L0.d_2 setting13 = new L0.d_2(ButtonContents.copyRefButton, false, 1138958092);
    public static final L0.d_2 setting14 = new L0.d_2(ButtonContents.doneButton, false, -639989494);

}
