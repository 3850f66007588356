/*
 * Holds four shared L0.d_2 descriptors, each built once in the static initializer. Each one takes
 * a ButtonLambdas or ChatTypography constant, the flag false and a fixed integer key. They are
 * created when the class loads, so every reader sees the same instances.
 */
package app.chat.ui2;

public abstract class StateDescriptors {
    public static final L0.d_2 STATE_KEY_A;
    public static final L0.d_2 STATE_KEY_B;
    public static final L0.d_2 STATE_KEY_C;
    public static final L0.d_2 STATE_KEY_D;

    static {
        ButtonLambdas retryButton = ButtonLambdas.retryButton;
        STATE_KEY_A = new L0.d_2(retryButton, false, 1276221060);
        ChatTypography bodyText = ChatTypography.bodyText;
        STATE_KEY_B = new L0.d_2(bodyText, false, 417184087);
        ButtonLambdas doneTextButton = ButtonLambdas.doneTextButton;
        STATE_KEY_C = new L0.d_2(doneTextButton, false, -1626104552);
        ChatTypography captionText = ChatTypography.captionText;
        STATE_KEY_D = new L0.d_2(captionText, false, 1312825777);
    }
}
