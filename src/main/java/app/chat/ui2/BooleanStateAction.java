package app.chat.ui2;

public final class BooleanStateAction implements h7.Function0 {
    public final int kind;
    public final D0.MutableState state;

    public BooleanStateAction(int kind, D0.MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 toggles the flag and needs a non-null Boolean, because null throws on unboxing.
        // Kind 1 sets true, and any other kind sets false.
        switch (kind) {
            case 0:
                D0.MutableState state = this.state;
                Object value = state.getValue();
                state.setValue(Boolean.valueOf(!((Boolean) value).booleanValue()));
                return U6.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return U6.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return U6.Unit.INSTANCE;
        }
    }
}
