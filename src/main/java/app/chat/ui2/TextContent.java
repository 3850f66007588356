/*
 * Composable text lambda that shows one stored string, with kind choosing the style. Kinds 1 and 2
 * set the font size to 12 sp, while kind 0 and any other kind leave every Text parameter except
 * the string at its default. Each branch first checks whether it may skip recomposition.
 */
package app.chat.ui2;

import D0.Composer;
import D0.ComposerImpl;
import U6.Unit;
import app.chat.ChatTheme;
import c5.TextUnits;
import h7.Function2;
import java.util.List;
import z0.TextComposable;

public final class TextContent implements Function2 {
    public final int kind;
    public final String text;

    /**
     * The string comes first and the kind second.
     */
    public TextContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // previous text is kept and nothing is emitted again.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipCurrentGroup();
                        return unit;
                    }
                }
                TextComposable.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                return unit;
            case 1:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipCurrentGroup();
                        return unit;
                    }
                }
                List list = ChatTheme.palette;
                // The 12 sp value is passed as the fourth Text argument, the font size slot; the
                // other style arguments stay at their defaults.
                long sp = TextUnits.sp(12);
                TextComposable.Text(str, null, 0L, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131062);
                return unit;
            case 2:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer4;
                    if (composerImpl3.isSkipping()) {
                        composerImpl3.skipCurrentGroup();
                        return unit;
                    }
                }
                List list2 = ChatTheme.palette;
                long sp2 = TextUnits.sp(12);
                // Kind 2 renders exactly like kind 1.
                TextComposable.Text(str, null, 0L, sp2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131062);
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer5;
                    if (composerImpl4.isSkipping()) {
                        composerImpl4.skipCurrentGroup();
                        return unit;
                    }
                }
                // Matches case 0: any kind other than 0, 1 or 2, such as 3 or -1, renders the text
                // with default styling.
                TextComposable.Text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                return unit;
        }
    }
}
