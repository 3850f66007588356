/*
 * Passes the stored text, plus a long that c5.C_2.Y derives from 4294967296L and the stored alpha,
 * to z0.i4_2.b each time the composer does not take the early return.
 */
package app.chat.ui2;

public final class AlphaTextComposable implements h7.Function2 {
    public final float alpha;
    public final String text;

    public AlphaTextComposable(String str, float f) {
        this.text = str;
        this.alpha = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D0.Composer composer = (D0.Composer) obj;
        // Skip recomposition when nothing changed.
        if ((((Number) obj2).intValue() & 3) == 2) {
            D0.ComposerImpl composerImpl = (D0.ComposerImpl) composer;
            if (composerImpl.C()) {
                composerImpl.P();
                return U6.Unit.INSTANCE;
            }
        }
        // Both inputs are final, so a changed alpha needs a new instance to show up here.
        long alphaColor = c5.C_2.Y(4294967296L, this.alpha);
        z0.i4_2.b(this.text, null, 0L, alphaColor, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131062);
        return U6.Unit.INSTANCE;
    }
}
