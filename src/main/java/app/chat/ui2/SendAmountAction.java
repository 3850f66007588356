/*
 * Checks the entered amount for the currently selected PaymentTarget, then starts a coroutine that
 * either submits the amount or reports that it is invalid. Mode 0 launches CreditWalletAction and
 * every other mode launches WalletPaymentAction; apart from that, the two branches are identical.
 * The amount comes from y8.m_2.e applied to the amountState text, and the note comes from
 * y8.g_2.f0 applied to the textState text. The launched action receives the scope, the dispatcher
 * and all the state holders. Nothing is launched when no target is selected.
 */
package app.chat.ui2;

public final class SendAmountAction implements h7.a_2 {
    /**
     * 0 selects the credit-wallet branch; any other value selects the wallet-payment branch.
     */
    public final int mode;
    public final E8.e_2 scope;
    public final String title;
    public final String label;
    public final D0.f0_2 valueState;
    public final D0.f0_2 amountState;
    /**
     * Not used directly here; it is handed on as the dispatcher of every launched action or
     * notice.
     */
    public final z0.r3_2 timeProvider;
    public final D0.f0_2 textState;
    public final D0.f0_2 amountState2;
    public final D0.f0_2 extraState;
    public final D0.f0_2 flagState;
    public final D0.f0_2 detailState;
    public final D0.f0_2 priceState;
    public final D0.f0_2 countState;
    public final D0.f0_2 nameState;
    public final D0.f0_2 idState;
    public final D0.f0_2 photoState;
    public final D0.f0_2 linkState;

    public SendAmountAction(
            E8.e_2 scope,
            D0.f0_2 valueState,
            D0.f0_2 amountState,
            z0.r3_2 timeProvider,
            D0.f0_2 textState,
            String title,
            String label,
            D0.f0_2 amountState2,
            D0.f0_2 extraState,
            D0.f0_2 flagState,
            D0.f0_2 detailState,
            D0.f0_2 priceState,
            D0.f0_2 countState,
            D0.f0_2 nameState,
            D0.f0_2 idState,
            D0.f0_2 photoState,
            D0.f0_2 linkState,
            int mode) {
        this.mode = mode;
        this.scope = scope;
        this.valueState = valueState;
        this.amountState = amountState;
        this.timeProvider = timeProvider;
        this.textState = textState;
        this.title = title;
        this.label = label;
        this.amountState2 = amountState2;
        this.extraState = extraState;
        this.flagState = flagState;
        this.detailState = detailState;
        this.priceState = priceState;
        this.countState = countState;
        this.nameState = nameState;
        this.idState = idState;
        this.photoState = photoState;
        this.linkState = linkState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                PaymentTarget target = (PaymentTarget) this.valueState.getValue();
                // With no PaymentTarget selected, invoke launches nothing and just returns
                // U6.r_2.a.
                if (target != null) {
                    Double amount = y8.m_2.e((String) this.amountState.getValue());
                    E8.e_2 coroutineScope = this.scope;
                    z0.r3_2 dispatcher = this.timeProvider;
                    // Only a non-null amount above zero goes on to payment. Rounding rather than
                    // truncating absorbs double error: 19.99 * 100 is 1998.9999999999998, which
                    // Math.round turns into 1999 hundredths.
                    if (amount != null && !(amount <= 0.0d)) {
                        // Amount is sent in hundredths of the entered unit
                        long amountInHundredths = Math.round(amount * 100);
                        String note = y8.g_2.f0((String) this.textState.getValue()).toString();
                        // Besides the target, the rounded amount and the note, the action gets
                        // title, label, the scope, the dispatcher and every state holder,
                        // including amountState and textState, followed by a trailing null.
                        z8.G_2.x(coroutineScope, null, new CreditWalletAction(target, amountInHundredths, note, this.title, this.label, dispatcher, this.amountState2, this.extraState, this.amountState, this.textState, coroutineScope, this.flagState, this.detailState, this.valueState, this.priceState, this.countState, this.nameState, this.idState, this.photoState, this.linkState, null), 3);
                    } else {
                        // An invalid amount launches only a notice built from the dispatcher, and
                        // the state holders are left untouched.
                        z8.G_2.x(coroutineScope, null, new InvalidCreditAmountNotice(dispatcher, null), 3);
                    }
                }
                return U6.r_2.a;
            }
            // Follows mode 0 step for step, but launches WalletPaymentAction and
            // InvalidPaymentAmountNotice instead.
            default: {
                PaymentTarget target = (PaymentTarget) this.valueState.getValue();
                if (target != null) {
                    Double amount = y8.m_2.e((String) this.amountState.getValue());
                    E8.e_2 coroutineScope = this.scope;
                    z0.r3_2 dispatcher = this.timeProvider;
                    if (amount != null && !(amount <= 0.0d)) {
                        // Amount is sent in hundredths of the entered unit
                        long amountInHundredths = Math.round(amount * 100);
                        String note = y8.g_2.f0((String) this.textState.getValue()).toString();
                        z8.G_2.x(coroutineScope, null, new WalletPaymentAction(target, amountInHundredths, note, this.title, this.label, dispatcher, this.amountState2, this.extraState, this.amountState, this.textState, coroutineScope, this.flagState, this.detailState, this.valueState, this.priceState, this.countState, this.nameState, this.idState, this.photoState, this.linkState, null), 3);
                    } else {
                        z8.G_2.x(coroutineScope, null, new InvalidPaymentAmountNotice(dispatcher, null), 3);
                    }
                }
                return U6.r_2.a;
            }
        }
    }
}
