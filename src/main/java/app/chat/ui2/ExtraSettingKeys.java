/*
 * Holds seven static d_2 constants. Each is built once, during class initialization, from a
 * content value in ChatLambdaSingletons or ContentBlock, the flag false and a fixed integer. The
 * first read of any field initializes the class, which reads all seven source fields at that
 * moment.
 */
package app.chat.ui2;

import L0.d_2;

public abstract class ExtraSettingKeys {
    public static final d_2 settingKey1 = new d_2(ChatLambdaSingletons.CurrencyConverterTitle, false, 1410297150);
    public static final d_2 settingKey2 = new d_2(ChatLambdaSingletons.BackButton, false, 1743598527);
    public static final d_2 settingKey3 = new d_2(ChatLambdaSingletons.AmountLabel, false, 785458694);
    public static final d_2 settingKey4 = new d_2(ChatLambdaSingletons.SwapCurrenciesIcon, false, -263351573);
    public static final d_2 settingKey5 = new d_2(ChatLambdaSingletons.YouReceiveLabel, false, 506379261);
    public static final d_2 settingKey6 = new d_2(ContentBlock.convertNowButton, false, -241589558);
    public static final d_2 settingKey7 = new d_2(ContentBlock.howItWorksCard, false, 1602217619);
}
