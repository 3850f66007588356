package app.chat.ui2;

public final class RemoveAtAction implements kotlin.jvm.functions.Function0 {
    public final N0.u_2 list;
    public final int index;

    /**
     * The index is fixed here; invoking removes whatever element occupies that position at that
     * moment.
     */
    public RemoveAtAction(N0.u_2 list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.list.remove(this.index);
        return Unit.INSTANCE;
    }
}
