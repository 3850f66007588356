package app.chat.ui2;

public final class StringContent implements h7.Function2 {
    public final String text;
    public final int flags;

    public StringContent(String text, int flags) {
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        D0.Composer composer2 = (D0.Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 of the stored flags is forced on before SectionHeader is called. The changed
        // argument is only unboxed and plays no other part.
        int updatedFlags = D0.d_2.b0(this.flags | 1);
        AdminScreens.SectionHeader(this.text, composer2, updatedFlags);
        return U6.Unit.INSTANCE;
    }
}
