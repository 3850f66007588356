/*
 * Callback taking a Composer that holds the arguments for one of two screens and draws it when
 * invoked. The BdcSignals constructor fixes $r8$classId to 0, which routes invoke to
 * android.support.v4.media.session.b_2.y; the TreasuryInfo constructor fixes it to 1, which routes
 * to GivingSheets.GivingSheet. Fields are typed loosely so both argument sets fit, and each branch
 * casts them back to the types its own constructor stored.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import app.api.TreasuryInfo;
import app.chat.firebase.BdcSignalsResult;
import app.chat.firebase.BdcSignalsSubscription;
import app.invite.GivingSheets;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final int $r8$classId;
    public final Object $content;
    public final Object $content2;
    public final boolean $isRefreshing;
    public final String $originalMod;
    public final boolean $pinned;
    public final Function $stateFlow;
    public final Function $stateFlow2;
    public final Function0 $targetProduct;
    public final Function0 $targetUserId;

    /**
     * Stores the second argument as $isRefreshing and the fourth as $pinned, and GivingSheet
     * receives them in that same order around the string. For example, arguments (info, true, s,
     * false) arrive at GivingSheet as info, true, s, false.
     */
    public ScreenContentComposable(TreasuryInfo treasuryInfo, boolean z, String str, boolean z2, Function2 function2, Function2 function22, Function2 function23, Function0 function0, Function0 function02, int i) {
        this.$r8$classId = 1;
        this.$content = treasuryInfo;
        this.$pinned = z2;
        this.$originalMod = str;
        this.$isRefreshing = z;
        this.$content2 = function2;
        this.$stateFlow = function22;
        this.$stateFlow2 = function23;
        this.$targetProduct = function0;
        this.$targetUserId = function02;
    }

    /**
     * The four Function0 callbacks land in $targetProduct, $targetUserId, $stateFlow and
     * $stateFlow2, and branch 0 passes them to b_2.y in that same order.
     */
    public ScreenContentComposable(BdcSignalsSubscription bdcSignalsSubscription, BdcSignalsResult bdcSignalsResult, boolean z, boolean z2, String str, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.$r8$classId = 0;
        this.$content = bdcSignalsSubscription;
        this.$content2 = bdcSignalsResult;
        this.$isRefreshing = z;
        this.$pinned = z2;
        this.$originalMod = str;
        this.$targetProduct = function0;
        this.$targetUserId = function02;
        this.$stateFlow = function03;
        this.$stateFlow2 = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Branch 0 gives b0 a fixed constant and branch 1 gives it 1; neither folds in a
                // stored change-flag value.
                int changed = D0.d_2.b0(196609);
                Function0 function0 = (Function0) this.$stateFlow;
                Function0 function02 = (Function0) this.$stateFlow2;
                android.support.v4.media.session.b_2.y((BdcSignalsSubscription) this.$content, (BdcSignalsResult) this.$content2, this.$isRefreshing, this.$pinned, this.$originalMod, this.$targetProduct, this.$targetUserId, function0, function02, $composer, changed);
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = D0.d_2.b0(1);
                GivingSheets.GivingSheet((TreasuryInfo) this.$content, this.$isRefreshing, this.$originalMod, this.$pinned, (Function2) this.$content2, (Function2) this.$stateFlow, (Function2) this.$stateFlow2, this.$targetProduct, this.$targetUserId, $composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
