/*
 * Holds thirteen shared L0.d_2 values, each created once when the class is first loaded and then
 * reused by every reader. Each value is built from one singleton taken from ChatScreenLambda,
 * ScreenContentSlots or ComposeLambdas, together with false and a fixed int. The class is abstract
 * and has only static members, so it is used only through its static fields.
 */
package app.chat.ui2;

public abstract class ComposableSingletons {
    public static final L0.d_2 lambda10;
    public static final L0.d_2 lambda11;
    public static final L0.d_2 lambda12;
    public static final L0.d_2 lambda13;
    public static final L0.d_2 lambda1;
    public static final L0.d_2 lambda2;
    public static final L0.d_2 lambda3;
    public static final L0.d_2 lambda4;
    public static final L0.d_2 lambda5;
    public static final L0.d_2 lambda6;
    public static final L0.d_2 lambda7;
    public static final L0.d_2 lambda8;
    public static final L0.d_2 lambda9;

    static {
        // Fields are assigned in numeric order here, lambda1 to lambda13, though the declarations
        // start at lambda10. Every field is final, so this block is the only place they are set.
        ChatScreenLambda chatScreenLambda = ChatScreenLambda.tabTitle;
        // The thirteen int arguments used in this block are all different from one another, and
        // every value gets false as its second argument.
        lambda1 = new L0.d_2(chatScreenLambda, false, 520682685);
        ScreenContentSlots screenContentSlots = ScreenContentSlots.BottomSpacer;
        lambda2 = new L0.d_2(screenContentSlots, false, 992010663);
        ComposeLambdas composeLambdas = ComposeLambdas.spacerItem;
        lambda3 = new L0.d_2(composeLambdas, false, -1082222491);
        ComposeLambdas composeLambdas2 = ComposeLambdas.saveSettingsButton;
        lambda4 = new L0.d_2(composeLambdas2, false, -218409395);
        ComposeLambdas composeLambdas3 = ComposeLambdas.gotItButton;
        lambda5 = new L0.d_2(composeLambdas3, false, -1134285962);
        ComposeLambdas composeLambdas4 = ComposeLambdas.messagesSecureButton;
        lambda6 = new L0.d_2(composeLambdas4, false, 1350777749);
        ComposeLambdas composeLambdas5 = ComposeLambdas.clearChatButton;
        lambda7 = new L0.d_2(composeLambdas5, false, 1680170744);
        ComposeLambdas composeLambdas6 = ComposeLambdas.cancelOutlinedButton;
        lambda8 = new L0.d_2(composeLambdas6, false, 995903228);
        ChatScreenLambda chatScreenLambda2 = ChatScreenLambda.deleteEmoji;
        lambda9 = new L0.d_2(chatScreenLambda2, false, 1180123083);
        ChatScreenLambda chatScreenLambda3 = ChatScreenLambda.clearHistoryPrompt;
        lambda10 = new L0.d_2(chatScreenLambda3, false, -633669620);
        ScreenContentSlots screenContentSlots2 = ScreenContentSlots.BlockButton;
        lambda11 = new L0.d_2(screenContentSlots2, false, -129732841);
        ScreenContentSlots screenContentSlots3 = ScreenContentSlots.CancelOutlinedSecondary;
        lambda12 = new L0.d_2(screenContentSlots3, false, -814000357);
        ChatScreenLambda chatScreenLambda4 = ChatScreenLambda.blockEmoji;
        lambda13 = new L0.d_2(chatScreenLambda4, false, -629780502);
    }
}
