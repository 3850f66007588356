/*
 * Keeps the arguments for one of three composables and passes them on with the Composer cast from
 * the first invoke argument. Each constructor fixes mode by its parameter list. The form beginning
 * (List, boolean, String, String) gives mode 0, for FormScreensKt.FormList. The form beginning
 * with a String gives mode 1, for StorefrontScreensKt.ProductCard. The form beginning (List,
 * boolean, String, h7.k, Function2) gives mode 2, which the default branch sends to
 * OrderListScreen.OrderListContent.
 */
package app.chat.ui2;

import D0.Composer;
import U6.Unit;
import app.chat.local.StorefrontScreensKt;
import app.shop.OrderListScreen;
import h7.Function0;
import h7.Function2;
import java.util.List;

public final class SwitchableAction implements Function2 {
    public final int mode;

    public final String text;

    public final h7.k onClick;

    /**
     * label, payload, callback and onDone are stored loosely typed and cast back in invoke; the
     * types each holds depend on the constructor that set mode.
     */
    public final Object label;

    public final U6.c_2 onDone;

    public final Object payload;

    public final Object callback;

    public final boolean enabled;

    /**
     * Each constructor's parameter order matches the argument order of the composable it feeds, so
     * the fields map one to one onto the call.
     */
    public SwitchableAction(String text, h7.k onClick, String label, h7.k onDone, String payload, e.j_2 callback, boolean enabled, int flags) {
        this.mode = 1;
        this.text = text;
        this.onClick = onClick;
        this.label = label;
        this.onDone = onDone;
        this.payload = payload;
        this.callback = callback;
        this.enabled = enabled;
    }

    public SwitchableAction(List payload, boolean enabled, String text, h7.k onClick, Function2 label, Function0 callback, Function0 onDone, int flags) {
        this.mode = 2;
        this.payload = payload;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.label = label;
        this.callback = callback;
        this.onDone = onDone;
    }

    public SwitchableAction(List payload, boolean enabled, String text, String label, h7.k onClick, h7.k onDone, Function0 callback, int flags) {
        this.mode = 0;
        this.payload = payload;
        this.enabled = enabled;
        this.text = text;
        this.label = label;
        this.onClick = onClick;
        this.onDone = onDone;
        this.callback = callback;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                int changed = D0.d_2.b0(1);
                FormScreensKt.FormList((List) payload, enabled, text, (String) label, onClick, (h7.k) onDone, (Function0) callback, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 passes 265265 to D0.d_2.b0, while modes 0 and 2 pass 1.
                int changed = D0.d_2.b0(265265);
                e.j_2 launcher = (e.j_2) callback;
                boolean isEnabled = enabled;
                StorefrontScreensKt.ProductCard(text, onClick, (String) label, (h7.k) onDone, (String) payload, launcher, isEnabled, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = D0.d_2.b0(1);
                OrderListScreen.OrderListContent((List) payload, enabled, text, onClick, (Function2) label, (Function0) callback, (Function0) onDone, (Composer) p1, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
