/*
 * Forwards ten captured values to b_2.i together with the Composer when invoked: a long, three
 * lists, a map, theme settings, three one-argument callbacks and a retry callback. The second
 * invoke argument is used only through getClass, which throws if it is null.
 */
package app.chat.ui2;

import android.support.v4.media.session.b_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Map;
import settings.ThemeSettings;

public final class MessageListContent implements Function2 {
    public final List extras;
    public final List headers;
    public final List items;
    public final Function1 onClick;
    public final Function1 onDismiss;
    public final Function1 onLongClick;
    public final Function0 onRetry;
    public final Map lookup;
    public final long seed;
    public final ThemeSettings theme;

    /**
     * The trailing int argument is accepted but not stored, so its value never reaches b_2.i.
     */
    public MessageListContent(long j, List list, List list2, Map map, List list3, ThemeSettings themeSettings, Function1 function1, Function1 function12, Function1 function13, Function0 function0, int i) {
        this.seed = j;
        this.items = list;
        this.headers = list2;
        this.lookup = map;
        this.extras = list3;
        this.theme = themeSettings;
        this.onClick = function1;
        this.onLongClick = function12;
        this.onDismiss = function13;
        this.onRetry = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments reach b_2.i in the same order the constructor takes them. They are followed by
        // the Composer and by D0.d_2.b0 of a fixed constant, not a mask supplied by the caller.
        b_2.i(this.seed, this.items, this.headers, this.lookup, this.extras, this.theme, this.onClick, this.onLongClick, this.onDismiss, this.onRetry, composer, D0.d_2.b0(918552625));
        return Unit.INSTANCE;
    }
}
