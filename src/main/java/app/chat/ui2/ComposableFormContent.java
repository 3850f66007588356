/*
 * Forwards twelve captured values, in constructor order, to AdminScreens3.ActionButtons together
 * with the first invoke argument and the value of D0.d_2.b0(920125489).
 */
package app.chat.ui2;

public final class ComposableFormContent implements h7.n_2 {
    public final String text;
    public final h7.k onTextChange;
    public final h7.a_2 onBack;
    public final UserAccountInfo accountInfo;
    public final boolean busy;
    public final String errorText;
    public final h7.a_2 onApprove;
    public final h7.a_2 onReject;
    public final h7.a_2 onEdit;
    public final h7.a_2 onDelete;
    public final h7.a_2 onShare;
    public final h7.a_2 onClose;

    public ComposableFormContent(String text, h7.k onTextChange, h7.a_2 onBack, UserAccountInfo accountInfo,
            boolean busy, String errorText, h7.a_2 onApprove, h7.a_2 onReject, h7.a_2 onEdit, h7.a_2 onDelete,
            h7.a_2 onShare, h7.a_2 onClose, int changed) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.onBack = onBack;
        this.accountInfo = accountInfo;
        this.busy = busy;
        this.errorText = errorText;
        this.onApprove = onApprove;
        this.onReject = onReject;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onClose = onClose;
    }

    /**
     * Unlike ActionBarContent there is no check on the second argument, so ActionButtons is called
     * on every invoke.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        D0.m_2 composer = (D0.m_2) composerArg;
        int flags = D0.d_2.b0(920125489);
        h7.a_2 onShare = this.onShare;
        h7.a_2 onClose = this.onClose;
        // The six trailing callbacks share the type h7.a_2, so swapping two compiles but wires a
        // button to the wrong action.
        AdminScreens3.ActionButtons(text, onTextChange, this.onBack, accountInfo, busy, errorText, onApprove, onReject,
                onEdit, onDelete, onShare, onClose, composer, flags);
        return U6.r_2.a;
    }
}
