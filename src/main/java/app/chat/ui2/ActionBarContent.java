/*
 * Holds ten values for an action bar and, when invoked, either calls only P() on the first
 * argument or builds a padded, shaped surface coloured from ChatTheme.getWarningColor(), whose
 * inner content is an ActionBarLambda carrying all ten values.
 */
package app.chat.ui2;

import app.chat.ChatTheme;
import app.chat.firebase.BdcSignalsResult;
import app.chat.firebase.BdcSignalsSubscription;

public final class ActionBarContent implements h7.n_2 {
    public final String title;
    public final boolean enabled;
    public final boolean loading;
    public final BdcSignalsSubscription subscription;
    public final boolean showDetails;
    public final h7.a_2 onConfirm;
    public final h7.a_2 onCancel;
    public final BdcSignalsResult result;
    public final h7.a_2 onRetry;
    public final h7.a_2 onDismiss;

    public ActionBarContent(String title, boolean enabled, boolean loading, BdcSignalsSubscription subscription,
            boolean showDetails, h7.a_2 onConfirm, h7.a_2 onCancel, BdcSignalsResult result, h7.a_2 onRetry,
            h7.a_2 onDismiss) {
        this.title = title;
        this.enabled = enabled;
        this.loading = loading;
        this.subscription = subscription;
        this.showDetails = showDetails;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.result = result;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        D0.m_2 composer = (D0.m_2) composerArg;
        D0.q_2 composerImpl;
        // Skip when nothing changed and recomposition may be skipped
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (D0.q_2) composer).C()) {
            composerImpl.P();
        } else {
            P0.q_2 fullWidth = androidx.compose.foundation.layout.d_2.f(P0.n_2.a, 1.0F);
            // The one value 24 feeds both the modifier from c_2.m and the shape from q0.e_2.a, so
            // changing it changes both together.
            float padding = 24;
            P0.q_2 modifier = androidx.compose.foundation.layout.c_2.m(fullWidth, 0.0F, padding, 1);
            q0.d_2 shape = q0.e_2.a(padding);
            z0.J_2 colors = z0.m1_2.m(ChatTheme.getWarningColor(), composer, 0);
            z0.m1_2.c(modifier, shape, colors, null, null,
                    L0.e_2.b(-1524196280, new ActionBarLambda(title, enabled, loading, subscription, showDetails,
                            onConfirm, onCancel, result, onRetry, onDismiss), composer),
                    composer, 196614, 24);
        }
        return U6.r_2.a;
    }
}
