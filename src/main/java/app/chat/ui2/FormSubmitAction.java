/*
 * Adapts a form screen to a two-argument composable callback. It stores the constructor arguments
 * and, on invoke, passes them unchanged to FormScreensKt.FormScreen together with the Composer
 * cast from the first argument. The change value comes from passing the fixed constant 805306417
 * to D0.d_2.b0, so it does not depend on any stored field or on the caller.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class FormSubmitAction implements Function2 {
    public final String title;

    public final h7.k validator;

    public final Function0 onSubmit;

    public final List fields;

    public final boolean enabled;

    public final String hint;

    public final String error;

    public final Function2 leading;

    public final Function2 trailing;

    public final Function2 footer;

    public FormSubmitAction(String title, h7.k validator, Function0 onSubmit, List fields, boolean enabled, String hint, String error, Function2 leading, Function2 trailing, Function2 footer, int flags) {
        this.title = title;
        this.validator = validator;
        this.onSubmit = onSubmit;
        this.fields = fields;
        this.enabled = enabled;
        this.hint = hint;
        this.error = error;
        this.leading = leading;
        this.trailing = trailing;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed = D0.d_2.b0(805306417);
        Function2 trailingContent = trailing;
        Function2 footerContent = footer;
        // Arguments are positional: title through footer go in constructor order, followed by the
        // Composer and the change value.
        FormScreensKt.FormScreen(title, validator, onSubmit, fields, enabled, hint, error, leading, trailingContent, footerContent, (Composer) p1, changed);
        return Unit.INSTANCE;
    }
}
