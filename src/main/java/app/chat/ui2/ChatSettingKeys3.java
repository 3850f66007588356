/*
 * Five static L0.d_2 instances are created once when the class initializes, wrapping values from
 * TransferScreenLambda and ButtonContents; each pairs its value with false and a distinct integer,
 * and repeated reads return the same instance.
 */
package app.chat.ui2;

public abstract class ChatSettingKeys3 {

    public static final L0.d_2 setting01 = new L0.d_2(TransferScreenLambda.refreshAction, false, -715927014);
    public static final L0.d_2 setting02 = new L0.d_2(ButtonContents.removeButton, false, -2147164016);
    public static final L0.d_2 setting03 = new L0.d_2(TransferScreenLambda.userIdField, false, -507277165);
    public static final L0.d_2 setting04 = new L0.d_2(TransferScreenLambda.durationDaysLabel, false, -547551364);
    public static final L0.d_2 setting05 = new L0.d_2(ButtonContents.cancelOutlinedButton, false, -2093327657);

}
