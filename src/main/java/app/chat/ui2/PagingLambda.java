/*
 * Answers a yes/no question about the held pager state each time it is invoked, with kind choosing
 * which test is made.
 */
package app.chat.ui2;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class PagingLambda implements Function0 {
    public final int kind;
    public final l0.u_2 pager;

    public PagingLambda(l0.u_2 listState, int i) {
        this.kind = i;
        this.pager = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 make the same test: the looked-up item's a_3, or 0 when the lookup gives
        // null, must be below h().m minus 4. For example, with m = 20, a value of 15 gives true
        // and 16 gives false. Any other kind returns d.b.i().
        switch (this.kind) {
            case 0:
                l0.u_2 listState = this.pager;
                l0.m_2 item = (l0.m_2) V6.q_2.Z0((List) listState.h().j);
                return Boolean.valueOf((item != null ? item.a_3 : 0) < listState.h().m - 4);
            case 1:
                l0.u_2 pager = this.pager;
                l0.m_2 item2 = (l0.m_2) V6.q_2.Z0((List) pager.h().j);
                return Boolean.valueOf((item2 != null ? item2.a_3 : 0) < pager.h().m - 4);
            default:
                return Boolean.valueOf(this.pager.d.b.i());
        }
    }
}
