/*
 * Composable content function that builds a full-width modifier with padding 8, a shape from
 * q0.e_2.a(18) and colours derived from the chat theme's surface colour. It then calls z0.m1_2.c
 * with them and a ComposableContentBody as content. All ten captured values go unchanged to that
 * body, so this class adds only the surrounding layout and the skip check.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final boolean $canClick;
    public final String $detail;
    public final String $heroHint;
    public final String $helper;
    public final Function1 $onAmountChange;
    public final String $paystackKey;
    public final Function1 $onRecipientPubkeyChange;
    public final Function0 $onSend;
    public final boolean $open;
    public final Function0 $onClose;

    public ComposableContentWrapper(boolean canClick, String detail, String heroHint, String helper, Function1 onAmountChange, String paystackKey, Function1 onRecipientPubkeyChange, Function0 onSend, boolean open, Function0 onClose) {
        this.$canClick = canClick;
        this.$detail = detail;
        this.$heroHint = heroHint;
        this.$helper = helper;
        this.$onAmountChange = onAmountChange;
        this.$paystackKey = paystackKey;
        this.$onRecipientPubkeyChange = onRecipientPubkeyChange;
        this.$onSend = onSend;
        this.$open = open;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D0.m_2 composer = (D0.m_2) obj;
        D0.q_2 composerImpl;
        // Drawing is skipped only when the low two bits of the second argument equal 2 and the
        // composer's C() returns true; then P() is called instead. Other bit values, for example 0
        // or 3, always build the content.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer).C()) {
            composerImpl.P();
        } else {
            q0.d_2 shape = q0.e_2.a(18);
            z0.J_2 colors = z0.m1_2.m(ChatTheme.surfaceColor(), composer, 0);
            P0.q_2 modifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.f(P0.n_2.a,
                    1.0F), 8);
            // The body is wrapped by L0.e_2.b with a fixed key and the composer, and that wrapped
            // value is the sixth argument to z0.m1_2.c.
            ComposableContentBody body = new ComposableContentBody(this.$canClick, this.$detail, this.$heroHint, this.$helper, this.$onAmountChange, this.$paystackKey, this.$onRecipientPubkeyChange, this.$onSend, this.$open, this.$onClose);
            z0.m1_2.c(modifier, shape, colors, null, null, L0.e_2.b(-1300466399, body, composer),
                    composer, 196614, 24);
        }
        return Unit.INSTANCE;
    }
}
