/*
 * Builds four shared L0.d_2 values once, when the class is first loaded, each from an existing
 * static lambda instance, false and its own integer; the abstract class holds nothing else.
 */
package app.chat.ui2;

public abstract class TransferScreenLambdas {

    public static final L0.d_2 dashboardLambda;
    public static final L0.d_2 bankListLambda;
    public static final L0.d_2 accountLambda;
    public static final L0.d_2 historyLambda;
    static {
        // ScreenComposables supplies three of the four wrapped lambdas; bankListLambda alone takes
        // TelemedButtonLambdas.
        ScreenComposables backButton = ScreenComposables.backButton;
        dashboardLambda = new L0.d_2(backButton, false, 1256607727);
        TelemedButtonLambdas talkToHumanAgentButton = TelemedButtonLambdas.talkToHumanAgentButton;
        bankListLambda = new L0.d_2(talkToHumanAgentButton, false, 174669863);
        ScreenComposables messageInputHint = ScreenComposables.messageInputHint;
        accountLambda = new L0.d_2(messageInputHint, false, 1106036114);
        ScreenComposables sendIcon = ScreenComposables.sendIcon;
        historyLambda = new L0.d_2(sendIcon, false, 878028726);
    }

}
