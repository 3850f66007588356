/*
 * Holds two static d_2 constants, built at class initialization from ContentBlock values, the flag
 * false and fixed integers.
 */
package app.chat.ui2;

import L0.d_2;

public abstract class MoreSettingKeys {
    public static final d_2 settingKey1 = new d_2(ContentBlock.crossTextButton, false, -1541303692);
    public static final d_2 settingKey2 = new d_2(ContentBlock.faceRetryButton, false, -439785107);
}
