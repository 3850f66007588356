package app.chat.ui2;

import com.drarito.chat.data.model.MessageType;

// Ordinal table used by switches over MessageType.
public abstract class MessageTypeMapping {
    /**
     * This table is indexed by MessageType ordinal. IMAGE maps to 1 and so on up to POLL, which
     * maps to 6. Every other constant stays 0, which no case label matches.
     */
    public static final int[] $SwitchMap$com$drarito$chat$data$model$MessageType;

    static {
        int[] table = new int[MessageType.values().length];
        // If a constant is missing from MessageType at run time, NoSuchFieldError is caught. The
        // table still builds, and that entry stays 0.
        try {
            table[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[MessageType.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[MessageType.DOCUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[MessageType.LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[MessageType.POLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drarito$chat$data$model$MessageType = table;
    }
}
