/*
 * Zero-argument callback whose two constructors choose the branch: the one taking a String third
 * argument sets $r8$classId to 0, and the one taking a MutableState third argument sets it to 1.
 * Both branches read the current String from $stateFlow$inlined at call time, so every invoke uses
 * the latest value. Branch 0 builds a GroupsLoader from that value and hands it to z8.G_2.x with
 * the captured scope, while branch 1 calls AdminScreens3.submitPhoneNumber.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendMessageAction implements Function0 {
    public final MutableState $newKeyFlow$inlined;
    public final String $prefs;
    public final String $activity;
    public final MutableState $privacyFlow$inlined;
    public final MutableState $profileFlow$inlined;
    public final int $r8$classId;
    public final MutableState $stateFlow$inlined;
    public final E8.e_2 $this_awaitingCorrectionAction;

    public SendMessageAction(MutableState valueFlow, E8.e_2 storageFlow, MutableState mutableState, String collection, String preferencesKey, MutableState stateFlow, MutableState errorFlow) {
        this.$r8$classId = 1;
        this.$stateFlow$inlined = valueFlow;
        this.$this_awaitingCorrectionAction = storageFlow;
        this.$newKeyFlow$inlined = mutableState;
        this.$prefs = collection;
        this.$activity = preferencesKey;
        this.$profileFlow$inlined = stateFlow;
        this.$privacyFlow$inlined = errorFlow;
    }

    public SendMessageAction(MutableState valueFlow, E8.e_2 scope, String labels, String body, MutableState onHamburgerClick, MutableState onStarClick, MutableState onRefresh) {
        this.$r8$classId = 0;
        this.$stateFlow$inlined = valueFlow;
        this.$this_awaitingCorrectionAction = scope;
        this.$prefs = labels;
        this.$activity = body;
        this.$newKeyFlow$inlined = onHamburgerClick;
        this.$profileFlow$inlined = onStarClick;
        this.$privacyFlow$inlined = onRefresh;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        State stateFlow = this.$stateFlow$inlined;
        switch (this.$r8$classId) {
            case 0:
                U6.o_2 gateway = AdminScreens3.defaultStore;
                // The cast lets null through but throws ClassCastException if the state holds a
                // non-String value.
                String path = (String) stateFlow.getValue();
                E8.e_2 scope = this.$this_awaitingCorrectionAction;
                String value = this.$activity;
                // GroupsLoader receives the value just read first, then $prefs and $activity in
                // that order, followed by the three remaining states; the null and 3 arguments of
                // the outer call are fixed.
                z8.G_2.x(scope, null, new GroupsLoader(path, this.$prefs, value, this.$newKeyFlow$inlined, this.$profileFlow$inlined, this.$privacyFlow$inlined, null), 3);
                return unit;
            default:
                U6.o_2 gateway2 = AdminScreens3.defaultStore;
                String currentInput = (String) stateFlow.getValue();
                E8.e_2 scope2 = this.$this_awaitingCorrectionAction;
                String value2 = this.$activity;
                MutableState flow = this.$profileFlow$inlined;
                MutableState mutableState = this.$privacyFlow$inlined;
                // Here the freshly read input goes last, after the scope, the state stored from
                // the constructor's third argument, the two strings and the other two states.
                AdminScreens3.submitPhoneNumber(scope2, this.$newKeyFlow$inlined, this.$prefs, value2, flow, mutableState, currentInput);
                return unit;
        }
    }
}
