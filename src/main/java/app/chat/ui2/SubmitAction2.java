/*
 * Serves four click actions over shared states. Variant 0 searches with the text in $stateG, and
 * variant 1 clears that text and searches with an empty query. Variant 2 sets $stateG to 1 and
 * loads a JSON snapshot if none is present; higher variants set it to 2 and load audit entries if
 * the list is empty. So $stateG holds a String in variants 0 and 1 but an Integer in the others,
 * and $stateC holds a JSONObject in variant 2 and a List above it. Both constructors fill the same
 * fields and differ only in where $stateC sits among the parameters.
 */
package app.chat.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

import org.json.JSONObject;

import app.ui.common.CommonUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitAction2 implements Function0 {
    public final int variant;
    public final Context $context;
    public final E8.e_2 $scope;
    public final MutableState $stateC;
    public final MutableState $stateD;
    public final MutableState $stateF;
    public final MutableState $stateG;

    /**
     * Here $stateC is the second parameter, right after $stateG.
     */
    public SubmitAction2(MutableState mutableState, MutableState mutableState2, E8.e_2 scope, Context context, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.$stateG = mutableState;
        this.$stateC = mutableState2;
        this.$scope = scope;
        this.$context = context;
        this.$stateD = mutableState3;
        this.$stateF = mutableState4;
    }

    /**
     * Here $stateC comes after the scope and the context.
     */
    public SubmitAction2(MutableState mutableState, E8.e_2 scope, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.$stateG = mutableState;
        this.$scope = scope;
        this.$context = context;
        this.$stateC = mutableState2;
        this.$stateD = mutableState3;
        this.$stateF = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        E8.e_2 scope = this.$scope;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$stateG;
        switch (this.variant) {
            case 0:
                String value = (String) mutableState.getValue();
                CommonUiKt.launchSearchRequest(scope, this.$context, this.$stateC, this.$stateD, this.$stateF, value);
                return unit;
            case 1:
                // The text is cleared first, so the state and the empty query agree when the
                // search starts.
                mutableState.setValue("");
                CommonUiKt.launchSearchRequest(scope, this.$context, this.$stateC, this.$stateD, this.$stateF, "");
                return unit;
            case 2:
                U6.o_2 sharedStyle = AdminScreens.sharedStyle;
                mutableState.setValue(1);
                MutableState mutableState2 = this.$stateC;
                // The loader starts only while no JSONObject is present; once $stateC holds one,
                // later calls just set $stateG to 1.
                if ((JSONObject) mutableState2.getValue() == null) {
                    // The new SystemSnapshotLoader gets the context, $stateD, $stateF and $stateC,
                    // and is passed to z8.G_2.x along with the scope, null and 3.
                    z8.G_2.x(scope, null, new SystemSnapshotLoader(this.$context, this.$stateD, this.$stateF, mutableState2, null), 3);
                }
                return unit;
            default:
                U6.o_2 sharedStyle2 = AdminScreens.sharedStyle;
                mutableState.setValue(2);
                MutableState mutableState3 = this.$stateC;
                // The audit loader likewise starts only while the list in $stateC is empty.
                if (((List) mutableState3.getValue()).isEmpty()) {
                    z8.G_2.x(scope, null, new LoadAuditEntriesCoroutine(this.$context, this.$stateD, this.$stateF, mutableState3, null), 3);
                }
                return unit;
        }
    }
}
