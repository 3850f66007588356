package app.chat.ui2;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.chat.ChatTheme;

// Renders the transaction reference as small padded text.
public final class TextComposable implements Function2 {
    /**
     * Only kind 0 has a case, and every other kind renders the same text, so the value does not
     * change the output.
     */
    public final int kind;
    public final BillTransaction owner;

    public TextComposable(BillTransaction UPITransactionItem, int cls) {
        this.kind = cls;
        this.owner = UPITransactionItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) obj;
                int n2 = ((Number) obj2).intValue();
                // The group is skipped and nothing is emitted only when the low two bits of the
                // changed flags are 2 and the composer is skipping. Any other bit pattern always
                // renders.
                if ((n2 & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    } else {
                        composer = composer2;
                    }
                } else {
                    composer = composer2;
                }
                String string = owner.txRef;
                List themeColors = ChatTheme.themeColors;
                // Font size 12 and the typing status color from ChatTheme also appear in the
                // fallback branch below, so change both together.
                long fontSize = c5.C_2.O(12);
                long color = ChatTheme.typingStatusColor();
                z0.i4_2.b(string, androidx.compose.foundation.layout.c_2.l(P0.n_2.a, (float) 10, (float) 6), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131056);
                return Unit.INSTANCE;
            }
        }
        Composer composer3 = (Composer) obj;
        int n3 = ((Number) obj2).intValue();
        if ((n3 & 3) == 2) {
            if (composer3.getSkipping()) {
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            } else {
                composer = composer3;
            }
        } else {
            composer = composer3;
        }
        String string2 = owner.txRef;
        List themeColors2 = ChatTheme.themeColors;
        long fontSize2 = c5.C_2.O(12);
        long color2 = ChatTheme.typingStatusColor();
        z0.i4_2.b(string2, androidx.compose.foundation.layout.c_2.l(P0.n_2.a, (float) 10, (float) 6), color2, fontSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131056);
        return Unit.INSTANCE;
    }
}
