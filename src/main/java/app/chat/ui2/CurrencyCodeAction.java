/*
 * Picks a currency code from the first element of a captured list and passes it to the callback,
 * using "USD" whenever none can be found.
 */
package app.chat.ui2;

import app.chat.firebase.DomAccount;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Passes a currency code taken from the captured list to the callback, falling back to "USD". */
public final class CurrencyCodeAction implements Function0<Unit> {
    public final int kind;

    public final List items;

    public final Function1 callback;

    public CurrencyCodeAction(int kind, Function1 callback, List items) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
    }
    @Override
    public Unit invoke() {

        // Kind 0 treats the list as strings and sends the first one. Any other kind treats it as
        // DomAccount objects and sends the first account's currency. For example, [EUR, GBP] gives
        // EUR. An empty list, a null first element or a null currency gives USD, and an element of
        // the wrong type throws ClassCastException.
        switch (kind) {
            case 0 -> {
                List<String> args = items;
                String code = (String) kotlin.collections.CollectionsKt.firstOrNull(args);
                if (code == null) {
                    code = "USD";
                }
                callback.invoke(code);
            }
            default -> {
                List<DomAccount> list = items;
                DomAccount dom = (DomAccount) kotlin.collections.CollectionsKt.firstOrNull(list);
                String code;
                if (dom == null) {
                    code = "USD";
                } else {
                    code = dom.getCurrency();
                }
                if (code == null) {
                    code = "USD";
                }
                callback.invoke(code);
            }
        }
        return Unit.INSTANCE;
    }
}
