/*
 * Draws either an ad card or a consultation row from one captured object, choosing by an int fixed
 * at construction. invoke takes a Composer and an int and returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.chat.ads.HiddenContentScreensKt;
import com.drarito.chat.data.model.Ad;
import com.drarito.chat.data.model.Consultation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdConsultationInvoker implements Function2 {
    public final int startSeconds;
    public final Object sessionId;
    public final boolean authenticated;

    /**
     * The last argument selects the branch, and the first argument must fit it: an Ad for 0 and a
     * Consultation for any other value, or the cast in invoke throws ClassCastException.
     */
    public AdConsultationInvoker(Object ad, boolean z, int i, int i2) {
        this.startSeconds = i2;
        this.sessionId = ad;
        this.authenticated = z;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.startSeconds) {
            case 0: {
                ((Number) p2).intValue();
                HiddenContentScreensKt.AdCard((Ad) this.sessionId, this.authenticated, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ((Number) p2).intValue();
                // The two branches pass different fixed changed-flag values: 1 for AdCard and 49
                // for ConsultationRow.
                SellerHubScreensKt.ConsultationRow((Consultation) this.sessionId, this.authenticated, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
        }
    }
}
