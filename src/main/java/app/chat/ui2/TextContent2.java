/*
 * Composes text by forwarding a stored string, a colour int, a change mask and a default mask to
 * b_2.h together with the Composer.
 */
package app.chat.ui2;

import android.support.v4.media.session.b_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent2 implements Function2 {
    public final String $text;
    public final int $textColor;
    public final int $$changed;
    public final int $$default;

    /**
     * The string comes last here but is stored first. The three ints are the colour, the change
     * mask and the default mask, in that order.
     */
    public TextContent2(int i, int i2, int i3, String str) {
        this.$text = str;
        this.$textColor = i;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The change mask is OR-ed with 1 before D0.d_2.b0, so 6 becomes 7, while the default mask
        // passes through untouched.
        b_2.h(this.$text, this.$textColor, composer, D0.d_2.b0(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
