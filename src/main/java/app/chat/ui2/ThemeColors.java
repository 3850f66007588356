/*
 * Builds sixteen L0.d_2 values once, when the class is first initialised. Each is made from a
 * ButtonContent or FaqLabelLambda member, the constant false and a distinct integer. The field
 * names do not define the contents; each value is fixed only by the member and number passed.
 * Because the fields are static and final, every reader shares the same instances.
 */
package app.chat.ui2;

public abstract class ThemeColors {
    /**
     * The initialisers run top to bottom. Each one reads a static member of ButtonContent or
     * FaqLabelLambda, which first triggers that class's own initialisation.
     */
    public static final L0.d_2 background = new L0.d_2(ButtonContent.ClearButton, false, 243401264);
    public static final L0.d_2 surface = new L0.d_2(ButtonContent.CloseButton, false, -2032050393);
    public static final L0.d_2 onSurface = new L0.d_2(FaqLabelLambda.minimizeCallLabel, false, 372218701);
    public static final L0.d_2 primary = new L0.d_2(FaqLabelLambda.unlabeledIconA, false, 1480641687);
    public static final L0.d_2 secondary = new L0.d_2(FaqLabelLambda.unlabeledIconB, false, -1577308148);
    public static final L0.d_2 error = new L0.d_2(FaqLabelLambda.typeMessagePlaceholder, false, 1718776972);
    public static final L0.d_2 outline = new L0.d_2(ButtonContent.CancelDialogButton, false, -1206896972);
    public static final L0.d_2 divider = new L0.d_2(ButtonContent.SendWithWalletButton, false, 1487020263);
    public static final L0.d_2 hint = new L0.d_2(FaqLabelLambda.cancelLabel, false, 354994131);
    public static final L0.d_2 disabled = new L0.d_2(FaqLabelLambda.messageLabel, false, -899631478);
    public static final L0.d_2 accent = new L0.d_2(ButtonContent.DeclineButton, false, 1210476249);
    public static final L0.d_2 highlight = new L0.d_2(ButtonContent.AcceptButton, false, 1321082128);
    public static final L0.d_2 overlay = new L0.d_2(ButtonContent.ReplyButton, false, -713207934);
    public static final L0.d_2 shadow = new L0.d_2(FaqLabelLambda.videoPlaceholder, false, 134767495);
    public static final L0.d_2 ripple = new L0.d_2(ButtonContent.CancelButton, false, 1765686191);
    public static final L0.d_2 border = new L0.d_2(ButtonContent.SendButton, false, 754869538);
}
