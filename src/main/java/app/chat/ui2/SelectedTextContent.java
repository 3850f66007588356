/*
 * Draws one option's text, at full strength when the shared selected index equals this entry's
 * index and dimmed otherwise.
 */
package app.chat.ui2;

public final class SelectedTextContent implements h7.Function2 {
    public final int selectedIndex;
    public final String text;
    public final D0.MutableState selectedState;

    /**
     * The constructor order is index, state, text, which differs from the field order, so call
     * sites must pass the state second.
     */
    public SelectedTextContent(int selectedIndex, D0.MutableState selectedState, String text) {
        this.selectedIndex = selectedIndex;
        this.text = text;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        D0.Composer composer2 = (D0.Composer) composer;
        // The text is drawn unless the low two bits of changed are 2 and the composer is skipping;
        // in that case only skipToGroupEnd runs.
        if ((((Number) changed).intValue() & 3) != 2 || !((D0.ComposerImpl) composer2).getSkipping()) {
            C1.FontWeight fontWeight = C1.FontWeight.f;
            // The selected entry is drawn at full alpha, the others dimmed.
            long color = ((Number) selectedState.getValue()).intValue() == selectedIndex ? W0.x_2.e : W0.x_2.c(W0.x_2.e, 0.6f);
            long fontSize = c5.C_2.O(14);
            String text = this.text;
            int i = 199680;
            z0.i4_2.b(text, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, i, 0, 131026);
            return U6.Unit.INSTANCE;
        }
        ((D0.ComposerImpl) composer2).skipToGroupEnd();
        return U6.Unit.INSTANCE;
    }
}
