/*
 * Holds six composable lambdas created once when the class loads. Each wraps one constant from
 * ButtonLambda, ComposeScreenContent or ScreenTextComposables together with a fixed integer key
 * and a false flag.
 */
package app.chat.ui2;

import L0.ComposableLambda;

/**
 * Abstract with only static members, so it is used through its fields and never instantiated.
 */
public abstract class ThemeShapes2 {
    public static final ComposableLambda cancelButtonOutlined;
    public static final ComposableLambda verificationErrorNotice;
    public static final ComposableLambda vninLabel;
    public static final ComposableLambda bvnLabel;
    public static final ComposableLambda closeButtonOutlined;
    public static final ComposableLambda withdrawButton;

    static {
        // Each wrapper is built exactly once here, and the fields are final, so every read of a
        // field returns the same instance.
        ButtonLambda buttonLambda = ButtonLambda.CancelButtonOutlined4;
        cancelButtonOutlined = new ComposableLambda(buttonLambda, false, -2067326103);
        ComposeScreenContent composeScreenContent = ComposeScreenContent.VerificationErrorNotice;
        verificationErrorNotice = new ComposableLambda(composeScreenContent, false, 1292339164);
        ComposeScreenContent composeScreenContent2 = ComposeScreenContent.VninLabel;
        vninLabel = new ComposableLambda(composeScreenContent2, false, -927625096);
        // bvnLabel wraps a ScreenTextComposables constant, while vninLabel and
        // verificationErrorNotice wrap ComposeScreenContent constants.
        ScreenTextComposables screenTextComposables = ScreenTextComposables.bvnLabel;
        bvnLabel = new ComposableLambda(screenTextComposables, false, 294635041);
        // The other two ButtonLambda constants are wrapped in the same way as the cancel button
        // above.
        ButtonLambda buttonLambda2 = ButtonLambda.CloseButtonOutlined5;
        closeButtonOutlined = new ComposableLambda(buttonLambda2, false, 900070880);
        ButtonLambda buttonLambda3 = ButtonLambda.WithdrawButton;
        withdrawButton = new ComposableLambda(buttonLambda3, false, -339822043);
    }
}
