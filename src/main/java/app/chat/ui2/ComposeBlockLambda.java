/*
 * Calls one of three content functions, chosen by the kind fixed at construction, passing the
 * stored list, the first argument cast to D0.m_2 and a value from D0.d_2.b0(1), then returns Unit.
 */
package app.chat.ui2;

import app.chat.local.AppUiUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final int kind;
    public final List items;

    public ComposeBlockLambda(int flags, int kind, List list) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int i = this.kind;
        D0.m_2 composer2 = (D0.m_2) composer;
        ((Number) unused).intValue();
        // Kinds 2 and 3 both call CommunityAlertsContent. Kind 1 calls MyReportsContent, and so
        // does every kind other than 0, 2 and 3, so kind 4 or a negative kind behaves like kind 1.
        switch (i) {
            case 0:
                int changed = D0.d_2.b0(1);
                android.support.v4.media.session.b_2.n(items, composer2, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = D0.d_2.b0(1);
                AppUiUtils.MyReportsContent(items, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = D0.d_2.b0(1);
                AppUiUtils.CommunityAlertsContent(items, composer2, changed3);
                return Unit.INSTANCE;
            case 3:
                int changed4 = D0.d_2.b0(1);
                AppUiUtils.CommunityAlertsContent(items, composer2, changed4);
                return Unit.INSTANCE;
            default:
                int changed5 = D0.d_2.b0(1);
                AppUiUtils.MyReportsContent(items, composer2, changed5);
                return Unit.INSTANCE;
        }
    }
}
