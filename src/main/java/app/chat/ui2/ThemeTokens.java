/*
 * Holds twenty-eight composable lambdas created once when the class loads, for buttons, labels,
 * placeholders and admin screen parts. Each field wraps one constant from ButtonContent,
 * ActionButtonPreview, FaqLabelLambda or AdminScreenContent together with a fixed integer key and
 * a false flag. Callers read the fields directly, so the same instance is reused wherever a field
 * appears.
 */
package app.chat.ui2;

import L0.ComposableLambda;

/**
 * Abstract and made only of static final fields, so nothing here is built per instance and every
 * field is set once, in the static block.
 */
public abstract class ThemeTokens {
    public static final ComposableLambda forceDeleteButton;
    public static final ComposableLambda reasonLabel;
    public static final ComposableLambda cancelFooterButton;
    public static final ComposableLambda cancelTextButton;
    public static final ComposableLambda defaultDeleteButton;
    /**
     * Distinct from cancelTextButton: this one wraps ActionButtonPreview.cancelTextButton rather
     * than ButtonContent.CancelTextButton, so the two are separate lambdas with separate keys.
     */
    public static final ComposableLambda previewCancelTextButton;
    public static final ComposableLambda deleteGroupLabel;
    /**
     * adminPanel, backButton, usdSwapButton and refreshButton are the only four fields that wrap
     * AdminScreenContent constants.
     */
    public static final ComposableLambda adminPanel;
    public static final ComposableLambda backButton;
    public static final ComposableLambda usdSwapButton;
    public static final ComposableLambda refreshButton;
    public static final ComposableLambda retryButton;
    /**
     * Eight fields wrap FaqLabelLambda constants: this one, deleteGroupLabel,
     * groupNamePlaceholder, amountLabel, amountPlaceholder, currencyPrefix, noteMemoLabel and
     * reasonLabel.
     */
    public static final ComposableLambda phonePlaceholder;
    /**
     * ButtonContent supplies fifteen of the twenty-eight fields, more than any other source type.
     */
    public static final ComposableLambda creditWalletButton;
    public static final ComposableLambda debitWalletButton;
    public static final ComposableLambda suspendButton;
    public static final ComposableLambda deactivateOutlinedButton;
    public static final ComposableLambda activateAccountButton;
    public static final ComposableLambda deleteOutlinedButton;
    public static final ComposableLambda groupNamePlaceholder;
    public static final ComposableLambda deactivateButton;
    public static final ComposableLambda activateButton;
    public static final ComposableLambda deleteAccountButton;
    public static final ComposableLambda retryTextButton;
    public static final ComposableLambda amountLabel;
    public static final ComposableLambda amountPlaceholder;
    public static final ComposableLambda currencyPrefix;
    public static final ComposableLambda noteMemoLabel;

    static {
        // Every assignment follows the same two steps: pick the content constant, then wrap it
        // with its own integer key and the false flag. A new field would be added the same way,
        // with a key of its own.
        ButtonContent buttonContent = ButtonContent.ForceDeleteButton;
        forceDeleteButton = new ComposableLambda(buttonContent, false, 1739589228);
        ButtonContent buttonContent2 = ButtonContent.CancelTextButton;
        cancelTextButton = new ComposableLambda(buttonContent2, false, 1919643068);
        ButtonContent buttonContent3 = ButtonContent.DefaultDeleteButton;
        defaultDeleteButton = new ComposableLambda(buttonContent3, false, -2136056211);
        // This is the only field built from ActionButtonPreview.
        ActionButtonPreview actionButtonPreview = ActionButtonPreview.cancelTextButton;
        previewCancelTextButton = new ComposableLambda(actionButtonPreview, false, 258971196);
        FaqLabelLambda faqLabelLambda = FaqLabelLambda.deleteGroupLabel;
        deleteGroupLabel = new ComposableLambda(faqLabelLambda, false, 650640769);
        AdminScreenContent adminScreenContent = AdminScreenContent.adminPanel;
        adminPanel = new ComposableLambda(adminScreenContent, false, -244273741);
        AdminScreenContent adminScreenContent2 = AdminScreenContent.backButton;
        backButton = new ComposableLambda(adminScreenContent2, false, 1339843828);
        AdminScreenContent adminScreenContent3 = AdminScreenContent.usdSwapButton;
        usdSwapButton = new ComposableLambda(adminScreenContent3, false, 79138885);
        AdminScreenContent adminScreenContent4 = AdminScreenContent.refreshButton;
        refreshButton = new ComposableLambda(adminScreenContent4, false, -161428036);
        // retryButton and retryTextButton wrap two different ButtonContent constants, RetryButton
        // and RetryTextButton.
        ButtonContent buttonContent4 = ButtonContent.RetryButton;
        retryButton = new ComposableLambda(buttonContent4, false, -122895616);
        FaqLabelLambda faqLabelLambda2 = FaqLabelLambda.phonePlaceholder;
        phonePlaceholder = new ComposableLambda(faqLabelLambda2, false, 1140471553);
        ButtonContent buttonContent5 = ButtonContent.CreditWalletButton;
        creditWalletButton = new ComposableLambda(buttonContent5, false, 2026191274);
        ButtonContent buttonContent6 = ButtonContent.DebitWalletButton;
        debitWalletButton = new ComposableLambda(buttonContent6, false, -326346029);
        ButtonContent buttonContent7 = ButtonContent.SuspendButton;
        suspendButton = new ComposableLambda(buttonContent7, false, 885079950);
        ButtonContent buttonContent8 = ButtonContent.DeactivateOutlinedButton;
        deactivateOutlinedButton = new ComposableLambda(buttonContent8, false, 261618892);
        ButtonContent buttonContent9 = ButtonContent.ActivateAccountButton;
        activateAccountButton = new ComposableLambda(buttonContent9, false, -13954811);
        ButtonContent buttonContent10 = ButtonContent.DeleteOutlinedButton;
        deleteOutlinedButton = new ComposableLambda(buttonContent10, false, 197261621);
        FaqLabelLambda faqLabelLambda3 = FaqLabelLambda.groupNamePlaceholder;
        groupNamePlaceholder = new ComposableLambda(faqLabelLambda3, false, 1356005156);
        // The plain and outlined deactivate and delete buttons are separate fields, each wrapping
        // its own ButtonContent constant.
        ButtonContent buttonContent11 = ButtonContent.DeactivateButton;
        deactivateButton = new ComposableLambda(buttonContent11, false, 1831998342);
        ButtonContent buttonContent12 = ButtonContent.ActivateButton;
        activateButton = new ComposableLambda(buttonContent12, false, -1689863523);
        ButtonContent buttonContent13 = ButtonContent.DeleteAccountButton;
        deleteAccountButton = new ComposableLambda(buttonContent13, false, -872591935);
        ButtonContent buttonContent14 = ButtonContent.RetryTextButton;
        retryTextButton = new ComposableLambda(buttonContent14, false, -822691002);
        FaqLabelLambda faqLabelLambda4 = FaqLabelLambda.amountLabel;
        amountLabel = new ComposableLambda(faqLabelLambda4, false, -1794133871);
        FaqLabelLambda faqLabelLambda5 = FaqLabelLambda.amountPlaceholder;
        amountPlaceholder = new ComposableLambda(faqLabelLambda5, false, -2025396590);
        FaqLabelLambda faqLabelLambda6 = FaqLabelLambda.currencyPrefix;
        currencyPrefix = new ComposableLambda(faqLabelLambda6, false, 1487980258);
        FaqLabelLambda faqLabelLambda7 = FaqLabelLambda.noteMemoLabel;
        noteMemoLabel = new ComposableLambda(faqLabelLambda7, false, 1329422202);
        // reasonLabel and cancelFooterButton are declared near the top of the class but assigned
        // last. Since each field is final, it is still read only after the static block has
        // finished.
        FaqLabelLambda faqLabelLambda8 = FaqLabelLambda.reasonLabel;
        reasonLabel = new ComposableLambda(faqLabelLambda8, false, -1870718661);
        ButtonContent buttonContent15 = ButtonContent.CancelFooterButton;
        cancelFooterButton = new ComposableLambda(buttonContent15, false, -1285366422);
    }
}
