/*
 * Maps each MessageType ordinal to a case number for a switch on table[type.ordinal()]. IMAGE
 * gives 1, VOICE 2, DOCUMENT 3 and VIDEO 4, and every other constant keeps 0.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.MessageType;

/**
 * Ordinal lookup table for switches over [MessageType].
 */
public abstract class MessageTypeMapping3 {
    public static final int[] $SwitchMap$com$drarito$chat$data$model$MessageType;

    static {
        int[] table = new int[MessageType.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is swallowed, so its slot
        // stays 0 and reaches the default case.
        try {
            table[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[MessageType.VOICE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[MessageType.DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[MessageType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$drarito$chat$data$model$MessageType = table;
    }
}
