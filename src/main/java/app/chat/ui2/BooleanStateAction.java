/*
 * Click handler over one boolean state: kind 0 flips it, kind 1 sets it true and any other kind
 * sets it false.
 */
package app.chat.ui2;

public final class BooleanStateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public BooleanStateAction(int kind, androidx.compose.runtime.MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                androidx.compose.runtime.MutableState state = this.state;
                Object value = state.getValue();
                // The cast and unboxing need the state to already hold a non-null Boolean; a null
                // value throws NullPointerException.
                state.setValue(Boolean.valueOf(!((Boolean) value).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
