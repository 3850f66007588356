/*
 * Builds seventeen composable lambdas once, in the static initializer. Each one wraps a content
 * object read from ChatTypography, ChatColors or ShopPaymentScreenContent, paired with a fixed
 * integer key. The fields are static finals, so every caller shares the same wrapper instances for
 * as long as the class is loaded. The seventeen keys are all distinct, and every wrapper is built
 * with the same false flag.
 */
package app.chat.ui2;

import composables.ComposableLambda;

/** Shared composable lambdas, created once and reused by the screens. */
public abstract class ChatStyles {
    /**
     * lambda1 through lambda6 alternate between typography and color content; the initializer
     * below shows which source each field wraps.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    /**
     * lambda8 and lambda9 wrap payment screen content rather than chat styling, like lambda7
     * before them.
     */
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda11;
    public static final ComposableLambda lambda12;
    public static final ComposableLambda lambda13;
    public static final ComposableLambda lambda14;
    public static final ComposableLambda lambda15;
    public static final ComposableLambda lambda16;
    public static final ComposableLambda lambda17;

    static {
        // Reading each content object from its static field first triggers that class's own static
        // initialization before the wrapper is built.
        ChatTypography lambda1Content = ChatTypography.lambda1Content;
        lambda1 = new ComposableLambda(lambda1Content, false, -1781831523);
        ChatColors lambda2Content = ChatColors.lambda2Content;
        lambda2 = new ComposableLambda(lambda2Content, false, 866966305);
        ChatTypography lambda3Content = ChatTypography.lambda3Content;
        lambda3 = new ComposableLambda(lambda3Content, false, -1999585990);
        ChatColors lambda4Content = ChatColors.lambda4Content;
        lambda4 = new ComposableLambda(lambda4Content, false, 552290840);
        ChatTypography lambda5Content = ChatTypography.lambda5Content;
        lambda5 = new ComposableLambda(lambda5Content, false, -1130427919);
        ChatColors lambda6Content = ChatColors.lambda6Content;
        lambda6 = new ComposableLambda(lambda6Content, false, 611511577);
        // lambda7 to lambda9 wrap the three ShopPaymentScreenContent entries rather than chat
        // typography or colors.
        ShopPaymentScreenContent loginLanguagePrompt = ShopPaymentScreenContent.LoginLanguagePrompt;
        lambda7 = new ComposableLambda(loginLanguagePrompt, false, -1071207182);
        ShopPaymentScreenContent phoneNumberInput = ShopPaymentScreenContent.PhoneNumberInput;
        lambda8 = new ComposableLambda(phoneNumberInput, false, 929189536);
        ShopPaymentScreenContent pinMaskedField = ShopPaymentScreenContent.PinMaskedField;
        lambda9 = new ComposableLambda(pinMaskedField, false, -1826388638);
        // lambda10 through lambda17 all wrap ChatTypography content, each under its own key.
        ChatTypography lambda10Content = ChatTypography.lambda10Content;
        lambda10 = new ComposableLambda(lambda10Content, false, 1679251870);
        ChatTypography lambda11Content = ChatTypography.lambda11Content;
        lambda11 = new ComposableLambda(lambda11Content, false, 343878141);
        ChatTypography lambda12Content = ChatTypography.lambda12Content;
        lambda12 = new ComposableLambda(lambda12Content, false, -857114603);
        ChatTypography lambda13Content = ChatTypography.lambda13Content;
        lambda13 = new ComposableLambda(lambda13Content, false, -1425086826);
        ChatTypography lambda14Content = ChatTypography.lambda14Content;
        lambda14 = new ComposableLambda(lambda14Content, false, -1993059049);
        ChatTypography lambda15Content = ChatTypography.lambda15Content;
        lambda15 = new ComposableLambda(lambda15Content, false, 217996019);
        ChatTypography lambda16Content = ChatTypography.lambda16Content;
        lambda16 = new ComposableLambda(lambda16Content, false, 1537269432);
        ChatTypography lambda17Content = ChatTypography.lambda17Content;
        lambda17 = new ComposableLambda(lambda17Content, false, 1466177372);
    }
}
