/*
 * Clears six captured Compose states in one call and returns Unit. The inline path and the
 * MediaPickerScreen path receive the same states in the same order, so flagA to flagF must line up
 * with the parameter order of resetPickerState.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Actions that reset six captured Compose [MutableState]s. Kinds 0 and 1 reset them inline,
 * the other kinds through [MediaPickerScreen#resetPickerState].
 */
public final class ResetStateAction3 implements Function0 {
    public final int kind;
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState flagC;
    public final MutableState flagD;
    public final MutableState flagE;
    public final MutableState flagF;

    public ResetStateAction3(MutableState flagA, MutableState flagB, MutableState flagC, MutableState flagD, MutableState flagE, MutableState flagF, int kind) {
        this.kind = kind;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
    }

    /**
     * Kinds 0 and 1 run identical steps. Any other kind, negative included, delegates.
     */
    @Override public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
        case 0: {
            // Afterwards flagA reads false, flagC and flagD read an empty string, and flagB, flagE
            // and flagF read null.
            MutableState flagA = this.flagA;

            Boolean falseValue = Boolean.FALSE;
            flagA.setValue(falseValue);
            this.flagB.setValue(null);
            this.flagC.setValue("");
            this.flagD.setValue("");
            this.flagE.setValue(null);
            this.flagF.setValue(null);

            return unit;
        }
        case 1: {
            MutableState flagA = this.flagA;

            Boolean falseValue = Boolean.FALSE;
            flagA.setValue(falseValue);
            this.flagB.setValue(null);
            this.flagC.setValue("");
            this.flagD.setValue("");
            this.flagE.setValue(null);
            this.flagF.setValue(null);

            return unit;
        }
        default: {
            MediaPickerScreen.resetPickerState(this.flagA, this.flagB, this.flagC, this.flagD, this.flagE, this.flagF);
            return unit;
        }
        }
    }
}
