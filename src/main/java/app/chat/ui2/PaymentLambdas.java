/*
 * Holds ten static L0.d_2 fields, each built once in the static initializer from a singleton of
 * ScreenComposables or SubscriptionContent, the value false and a fixed int key, so every reader
 * shares one instance per field.
 */
package app.chat.ui2;

public abstract class PaymentLambdas {
    /**
     * Field names do not follow the wrapped singleton: buttonLambda wraps
     * SubscriptionContent.includedCard and cardLambda wraps cancelButton, so check the initializer
     * before reuse.
     */
    public static final L0.d_2 buttonLambda;
    public static final L0.d_2 cardLambda;
    public static final L0.d_2 dialogLambda;
    public static final L0.d_2 footerLambda;
    public static final L0.d_2 formLambda;
    public static final L0.d_2 iconLambda;
    public static final L0.d_2 listItemLambda;
    public static final L0.d_2 actionLambda;
    public static final L0.d_2 sheetLambda;

    public static final L0.d_2 topBarLambda;

    static {
        // Three entries come from ScreenComposables (telemedSubscriptionScreen, backBarWithTitle,
        // cancelSubscriptionScreen); the other seven come from SubscriptionContent.
        ScreenComposables telemedSubscriptionScreen = ScreenComposables.telemedSubscriptionScreen;
        topBarLambda = new L0.d_2(telemedSubscriptionScreen, false, 1072967521);
        ScreenComposables backBarWithTitle = ScreenComposables.backBarWithTitle;
        actionLambda = new L0.d_2(backBarWithTitle, false, -2023719198);
        SubscriptionContent cancelButton = SubscriptionContent.cancelButton;
        cardLambda = new L0.d_2(cancelButton, false, -909567209);
        SubscriptionContent keepButton = SubscriptionContent.keepButton;
        sheetLambda = new L0.d_2(keepButton, false, 2037266517);
        ScreenComposables cancelSubscriptionScreen = ScreenComposables.cancelSubscriptionScreen;
        formLambda = new L0.d_2(cancelSubscriptionScreen, false, 1493591280);
        SubscriptionContent overviewCard = SubscriptionContent.overviewCard;
        footerLambda = new L0.d_2(overviewCard, false, -1104509911);
        SubscriptionContent includedCard = SubscriptionContent.includedCard;
        buttonLambda = new L0.d_2(includedCard, false, -1231417533);
        SubscriptionContent activeButton = SubscriptionContent.activeButton;
        dialogLambda = new L0.d_2(activeButton, false, 2070884427);
        SubscriptionContent cancelSubscriptionButton = SubscriptionContent.cancelSubscriptionButton;
        listItemLambda = new L0.d_2(cancelSubscriptionButton, false, -278677004);
        // Reading each singleton here triggers its class's static initialization if it has not run
        // yet.
        SubscriptionContent trialButton = SubscriptionContent.trialButton;
        iconLambda = new L0.d_2(trialButton, false, 1186148620);
    }
}
