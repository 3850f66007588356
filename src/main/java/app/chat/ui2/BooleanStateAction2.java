package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.chat.local.CallScreenUi;

/**
 * Zero-argument callback that writes a fixed boolean into one state. The value written depends
 * only on v and never on the state's current value, so calling it twice gives the same result as
 * calling it once.
 */
public final class BooleanStateAction2 implements Function0 {
    public final MutableState flag;
    // selects which action this instance runs
    public final int v;

    /**
     * v is stored as given and is not range-checked. A value outside 0–28 does not fail; it takes
     * the default branch.
     */
    public BooleanStateAction2(int i, MutableState mutableState) {
        this.v = i;
        this.flag = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.flag;
        // Cases 0–3 turn the speaker on through CallScreenUi, 4–10 store TRUE directly, 11 sets
        // mic muted and 12 shows the alert. Cases 24, 26 and 28 clear mute, mic mute and the alert
        // through CallScreenUi. Every other value, including any outside 0–28, stores FALSE.
        switch (this.v) {
            case 0:
                CallScreenUi.setSpeakerOn(mutableState, true);
                return Unit.INSTANCE;
            case 1:
                CallScreenUi.setSpeakerOn(mutableState, true);
                return Unit.INSTANCE;
            case 2:
                CallScreenUi.setSpeakerOn(mutableState, true);
                return Unit.INSTANCE;
            case 3:
                CallScreenUi.setSpeakerOn(mutableState, true);
                return Unit.INSTANCE;
            case 4:
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 5:
                Boolean bool2 = Boolean.TRUE;
                mutableState.setValue(bool2);
                return Unit.INSTANCE;
            case 6:
                Boolean bool3 = Boolean.TRUE;
                mutableState.setValue(bool3);
                return Unit.INSTANCE;
            case 7:
                Boolean bool4 = Boolean.TRUE;
                mutableState.setValue(bool4);
                return Unit.INSTANCE;
            case 8:
                Boolean bool5 = Boolean.TRUE;
                mutableState.setValue(bool5);
                return Unit.INSTANCE;
            case 9:
                Boolean bool6 = Boolean.TRUE;
                mutableState.setValue(bool6);
                return Unit.INSTANCE;
            case 10:
                Boolean bool7 = Boolean.TRUE;
                mutableState.setValue(bool7);
                return Unit.INSTANCE;
            case 11:
                CallScreenUi.setMicMuted(mutableState, true);
                return Unit.INSTANCE;
            case 12:
                CallScreenUi.setAlertShown(mutableState, true);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                Boolean bool8 = Boolean.FALSE;
                mutableState.setValue(bool8);
                return Unit.INSTANCE;
            case 19:
                Boolean bool9 = Boolean.FALSE;
                mutableState.setValue(bool9);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                CallScreenUi.setMuted(mutableState, false);
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                CallScreenUi.setMicMuted(mutableState, false);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                CallScreenUi.setAlertShown(mutableState, false);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
