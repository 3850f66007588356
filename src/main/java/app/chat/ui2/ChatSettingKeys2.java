/*
 * Builds five static L0.d_2 instances once at class initialization, each wrapping a value from
 * ScreenComposables or TelemedButtonLambdas with false and its own integer constant, so every read
 * returns the same object.
 */
package app.chat.ui2;

public abstract class ChatSettingKeys2 {

    public static final L0.d_2 setting01 = new L0.d_2(ScreenComposables.supportConsole, false, -1913588181);
    public static final L0.d_2 setting02 = new L0.d_2(ScreenComposables.backButtonWithTitle, false, 561455212);
    public static final L0.d_2 setting03 = new L0.d_2(TelemedButtonLambdas.cancelTextButtonB, false, -1883963873);
    public static final L0.d_2 setting04 = new L0.d_2(ScreenComposables.complaintHint, false, 1516613514);
    public static final L0.d_2 setting05 = new L0.d_2(ScreenComposables.phoneNumberHint, false, -351672717);

}
