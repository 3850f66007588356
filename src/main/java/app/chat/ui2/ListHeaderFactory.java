/*
 * Static table of shared L0.d_2 values. Each one pairs a lambda from HealthScreenLambdas,
 * ActionButtonContent, ChatTypography or ButtonLambdas with false and its own fixed int. The
 * fields are created once, in declaration order, when the class is first used, and every reader
 * gets the same instances. The class is abstract and declares no instance members.
 */
package app.chat.ui2;

public abstract class ListHeaderFactory {


    /**
     * Reading any field here initializes the whole class, which reads the static lambdas of the
     * four source classes, so those classes are initialized first if needed.
     */
    public static final L0.d_2 helpFaqContent = new L0.d_2(HealthScreenLambdas.helpFaqLambda, false, -802036015);

    public static final L0.d_2 bottomButtonContent = new L0.d_2(HealthScreenLambdas.bottomButtonLambda, false, -2019757102);

    public static final L0.d_2 callSupportContent = new L0.d_2(HealthScreenLambdas.callSupportLambda, false, -261304093);

    public static final L0.d_2 callButtonWithIconContent = new L0.d_2(ActionButtonContent.callButtonWithIcon, false, 2056351455);

    public static final L0.d_2 primaryContent = new L0.d_2(ChatTypography.primaryLambda,false, -776280248);

    public static final L0.d_2 dividerItemSpacerContent = new L0.d_2(ActionButtonContent.dividerItemSpacer,false, 680647469);

    public static final L0.d_2 secondaryContent = new L0.d_2(ChatTypography.secondaryLambda,false, -1502384675);

    public static final L0.d_2 boxColumnItemContent = new L0.d_2(ActionButtonContent.boxColumnItem,false, -503322274);

    public static final L0.d_2 liveAgentButtonContent = new L0.d_2(ButtonLambdas.liveAgentButton, false, 1880267808);

    public static final L0.d_2 callOutlinedButtonContent = new L0.d_2(ActionButtonContent.callOutlinedButton,false, 211618967);

    public static final L0.d_2 messageInputContent = new L0.d_2(HealthScreenLambdas.messageInputLambda, false, -515668404);

    public static final L0.d_2 callIconButtonContent = new L0.d_2(ActionButtonContent.callIconButton, false, -640945405);

    public static final L0.d_2 actionButtonContent = new L0.d_2(HealthScreenLambdas.actionButtonLambda, false, 545205804);

    public static final L0.d_2 cancelOutlinedButtonStyledContent = new L0.d_2(ActionButtonContent.cancelOutlinedButtonStyled, false, -284490696);

    public static final L0.d_2 acceptAndCallButtonContent = new L0.d_2(ActionButtonContent.acceptAndCallButton, false, 632123446);
}
