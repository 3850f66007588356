/*
 * Holds three static L0.d_2 fields built once in the static initializer. Two are built from
 * SubscriptionContent singletons and one from ScreenComposables.declineExitButton, each with false
 * and a fixed int key.
 */
package app.chat.ui2;

public abstract class TransferLambdas {
    public static final L0.d_2 transferHeaderLambda;
    public static final L0.d_2 transferFooterLambda;
    public static final L0.d_2 transferButtonLambda;

    static {
        ScreenComposables declineExitButton = ScreenComposables.declineExitButton;
        transferHeaderLambda = new L0.d_2(declineExitButton, false, -1157339826);
        SubscriptionContent scrollHintCard = SubscriptionContent.scrollHintCard;
        transferFooterLambda = new L0.d_2(scrollHintCard, false, -1165190066);
        SubscriptionContent declineButton = SubscriptionContent.declineButton;
        transferButtonLambda = new L0.d_2(declineButton, false, -2130167792);
    }
}
