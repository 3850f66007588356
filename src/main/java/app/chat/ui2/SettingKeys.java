/*
 * Holds twenty-nine static d_2 constants. Each is built once, during class initialization, from a
 * content value in ScreenContentLambda4, ChatLambdaSingletons, ContentBlock or ComposeLambdas, the
 * flag false and a fixed integer. The first access to any one field initializes the class, which
 * reads all twenty-nine source fields in declaration order. Each referenced class is therefore
 * initialized as a side effect, and each constant keeps the value its source field held at that
 * moment.
 */
package app.chat.ui2;

import L0.d_2;

public abstract class SettingKeys {
    /**
     * The numbers in the field names follow declaration order only. Renumbering changes the names
     * callers use, not the stored values.
     */
    public static final d_2 settingKey1 = new d_2(ScreenContentLambda4.drugSafetyTitle, false, -2089549038);
    public static final d_2 settingKey2 = new d_2(ScreenContentLambda4.untitledLabelTwo, false, -2066644239);
    public static final d_2 settingKey3 = new d_2(ScreenContentLambda4.verifyButtonLabel, false, -1823363768);
    /**
     * This is the only key taken from ChatLambdaSingletons.
     */
    public static final d_2 settingKey4 = new d_2(ChatLambdaSingletons.ScanWarningContent, false, -1870928899);
    public static final d_2 settingKey5 = new d_2(ContentBlock.scanIconItem, false, -2058419272);
    public static final d_2 settingKey6 = new d_2(ContentBlock.scanBarcodeItem, false, 623920801);
    public static final d_2 settingKey7 = new d_2(ContentBlock.openCameraButton, false, -1236055858);
    public static final d_2 settingKey8 = new d_2(ContentBlock.copyButton, false, -1085342002);
    public static final d_2 settingKey9 = new d_2(ContentBlock.searchGreenbookButton, false, 352182476);
    /**
     * Keys 10 to 12, 15 and 16 are the ones taken from ComposeLambdas.
     */
    public static final d_2 settingKey10 = new d_2(ComposeLambdas.clearTextButtonWide, false, -194579403);
    public static final d_2 settingKey11 = new d_2(ComposeLambdas.dividerItem, false, -2147283873);
    public static final d_2 settingKey12 = new d_2(ComposeLambdas.scratchVerificationItem, false, -1385402562);
    public static final d_2 settingKey13 = new d_2(ScreenContentLambda4.shortcodeNumberField, false, -1930773053);
    public static final d_2 settingKey14 = new d_2(ScreenContentLambda4.pinField, false, -1168891742);
    public static final d_2 settingKey15 = new d_2(ComposeLambdas.openSmsButton, false, -1049581077);
    public static final d_2 settingKey16 = new d_2(ComposeLambdas.dividerItemAlt, false, 1662122682);
    public static final d_2 settingKey17 = new d_2(ContentBlock.registryLookupItem, false, -1870963303);
    public static final d_2 settingKey18 = new d_2(ContentBlock.openGreenbookButton, false, 2054627087);
    public static final d_2 settingKey19 = new d_2(ContentBlock.spacerItem, false, -1163505154);
    public static final d_2 settingKey20 = new d_2(ContentBlock.suspectFakeItem, false, -401623843);
    public static final d_2 settingKey21 = new d_2(ContentBlock.reportCommunityButton, false, 687039022);
    public static final d_2 settingKey22 = new d_2(ScreenContentLambda4.regulatorContactsBlock, false, -1104611274);
    public static final d_2 settingKey23 = new d_2(ContentBlock.warningIconItem, false, 1122138779);
    /**
     * Keys 24 to 28 come from five ScreenContentLambda4 fields. Like every key here, they pass
     * false.
     */
    public static final d_2 settingKey24 = new d_2(ScreenContentLambda4.drugNameField, false, 242232917);
    public static final d_2 settingKey25 = new d_2(ScreenContentLambda4.nafdacNumberField, false, -524269108);
    public static final d_2 settingKey26 = new d_2(ScreenContentLambda4.wrongReasonField, false, -1525324979);
    public static final d_2 settingKey27 = new d_2(ScreenContentLambda4.productSourceField, false, 1768586446);
    public static final d_2 settingKey28 = new d_2(ScreenContentLambda4.stateAreaField, false, 767530575);
    public static final d_2 settingKey29 = new d_2(ContentBlock.cancelPrimaryButton, false, -30602863);
}
