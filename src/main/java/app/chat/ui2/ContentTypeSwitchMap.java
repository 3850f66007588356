package app.chat.ui2;

/**
 * Maps a position in InputType.values() to a case number: 3→1, 2→2, 1→3 and 0→4. Any other
 * position stays 0.
 */
public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$chat$ui2$ContentType;

    static {
        // Only NoSuchFieldError is caught, so InputType needs at least four constants, or an
        // index write throws.
        int[] mapping = new int[InputType.values().length];
        try {
            InputType contentType = InputType.TEXT;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            InputType contentType = InputType.TEXT;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            InputType contentType = InputType.TEXT;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            InputType contentType = InputType.TEXT;
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$ui2$ContentType = mapping;
    }
}
