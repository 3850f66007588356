package app.chat.ui2;

/**
 * Runs first and then second, always in that order. Every index, including the default, does
 * exactly this.
 */
public final class SequentialAction implements h7.Function0 {
    public final int index;
    public final h7.Function0 first;
    public final h7.Function0 second;

    public SequentialAction(h7.Function0 first, h7.Function0 second, int i) {
        this.index = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // If first throws, second is never invoked.
                this.first.invoke();
                this.second.invoke();
                return U6.Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return U6.Unit.INSTANCE;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return U6.Unit.INSTANCE;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return U6.Unit.INSTANCE;
            case 4:
                this.first.invoke();
                this.second.invoke();
                return U6.Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return U6.Unit.INSTANCE;
        }
    }
}
