package app.chat.ui2;

/**
 * Runs two actions one after the other. Every index value, 0 to 4 and the default, performs the
 * same two calls in the same order, so the index does not change the result.
 */
public final class SequentialAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    /**
     * The int is stored as index but only picks among identical branches.
     */
    public SequentialAction(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int i) {
        this.index = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // first always runs before second; if first throws, second is skipped and the
                // exception propagates out of invoke.
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
