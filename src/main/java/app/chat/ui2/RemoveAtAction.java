package app.chat.ui2;

public final class RemoveAtAction implements h7.a_2 {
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
        return U6.r_2.a;
    }
}
