/*
 * Action that marks a submission as done and then passes the current query text and $barcode,
 * scaled to hundredths, to $onSubmit. Both switch branches run identical code, so $r8$classId has
 * no effect on the outcome.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaledValueSubmitter implements Function0 {
    public final int $r8$classId;
    public final double $barcode;
    public final Function2 $onSubmit;
    public final MutableState $query$delegate;
    public final MutableState $submitted$delegate;

    public ScaledValueSubmitter(double d10, Function2 function2, MutableState mutableState, MutableState mutableState2, int i10) {
        this.$r8$classId = i10;
        this.$barcode = d10;
        this.$onSubmit = function2;
        // The third constructor argument becomes the submitted flag and the fourth the query.
        // Swapping them makes invoke cast a Boolean to String and throw ClassCastException.
        this.$submitted$delegate = mutableState;
        this.$query$delegate = mutableState2;
    }

    @Override // h7.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The flag is set before $onSubmit runs, so it stays true even if the callback
                // throws.
                this.$submitted$delegate.setValue(Boolean.TRUE);
                // Multiplies by 100, then rounds to the nearest long. For example,
                // 0.29 gives 29 and -1.5 gives -150. NaN becomes 0, and values beyond the long
                // range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
                this.$onSubmit.invoke((String) this.$query$delegate.getValue(), Long.valueOf(Math.round(this.$barcode * 100)));
                return Unit.INSTANCE;
            default:
                // Every id other than 0 lands here with the same effect, including the String cast
                // of the query, which throws for a non-String value.
                this.$submitted$delegate.setValue(Boolean.TRUE);
                this.$onSubmit.invoke((String) this.$query$delegate.getValue(), Long.valueOf(Math.round(this.$barcode * 100)));
                return Unit.INSTANCE;
        }
    }
}
