/*
 * Renders AdminScreens.StatusChip from a stored title and long timestamp, passing the composer
 * through.
 */
package app.chat.ui2;

public final class TitledContent implements h7.Function2 {
    public final String title;
    public final long timestamp;
    public final int flags;

    public TitledContent(String title, long timestamp, int flags) {
        this.title = title;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        D0.Composer composer2 = (D0.Composer) composer;
        ((Integer) changed).getClass();
        // The flag value comes from the stored flags with the lowest bit set; the changed argument
        // is only cast to Integer.
        int updatedFlags = D0.d_2.b0(this.flags | 1);
        AdminScreens.StatusChip(this.title, this.timestamp, composer2, updatedFlags);
        return U6.Unit.INSTANCE;
    }
}
