/*
 * Holds one shared static L0.d_2 built from ButtonLambdas.cancelTextButton.
 */
package app.chat.ui2;

public abstract class CancelTextButtonHolder {
    public static final L0.d_2 cancelTextButtonLambda = new L0.d_2(
            ButtonLambdas.cancelTextButton,
           false,
            -1842904551);
}
