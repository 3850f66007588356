/*
 * Holds seventeen static L0.d_2 values. Each is built from a content field of
 * ScreenContentLambda2, ButtonContents or ActionButtonPreview, a false flag and a fixed integer.
 * All of them are created together when this class is initialised, and every reader shares the
 * same instances.
 */
package app.chat.ui2;

/**
 * Declared abstract with only static fields, so it cannot be instantiated directly and has no
 * instance state.
 */
public abstract class MaterialColorTokens {
    /**
     * Static initialisers run in declaration order. Each one reads a field of another class, so
     * the first access here also initialises those classes.
     */
    public static final L0.d_2 accentLabel = new L0.d_2(ScreenContentLambda2.ajoCreateButton, false, 8996540);
    public static final L0.d_2 backgroundTint = new L0.d_2(ButtonContents.shareButton, false, -854562313);
    public static final L0.d_2 disabledText = new L0.d_2(ScreenContentLambda2.ajoMaxLabel, false, -1470134732);
    public static final L0.d_2 dividerColor = new L0.d_2(ScreenContentLambda2.emptyPlaceholder, false, -891368587);
    public static final L0.d_2 borderStroke = new L0.d_2(ButtonContents.leaveButton, false, 2120889455);
    public static final L0.d_2 iconTint = new L0.d_2(ButtonContents.cancelTextButton, false, 1190726518);
    public static final L0.d_2 secondaryText = new L0.d_2(ButtonContents.joinButton, false, -775954562);
    public static final L0.d_2 shadowLevel = new L0.d_2(ButtonContents.createButton, false, -1868589764);
    public static final L0.d_2 highlightFill = new L0.d_2(ScreenContentLambda2.ajoAmountLabel, false, 1792761623);
    public static final L0.d_2 infoText = new L0.d_2(ScreenContentLambda2.ajoCodeLabel, false, -67063450);
    public static final L0.d_2 overlayAlpha = new L0.d_2(ScreenContentLambda2.ajoCreateIconButton, false, -822795121);
    public static final L0.d_2 pressedFill = new L0.d_2(ScreenContentLambda2.ajoDaysLabel, false, 1431497070);
    public static final L0.d_2 primaryText = new L0.d_2(ScreenContentLambda2.backButton, false, -609178035);
    public static final L0.d_2 errorText = new L0.d_2(ActionButtonPreview.ajoJoinTextButton, false, -1427664215);
    public static final L0.d_2 successText = new L0.d_2(ButtonContents.cancelButton, false, 1024827367);
    public static final L0.d_2 rippleColor = new L0.d_2(ScreenContentLambda2.ajoNameLabel, false, -1612700542);
    public static final L0.d_2 warningText = new L0.d_2(ScreenContentLambda2.ajoJoinButton, false, 540416967);
}
