/*
 * Maps MessageType ordinals to the case numbers 1 to 6, for IMAGE, VOICE, DOCUMENT, VIDEO,
 * LOCATION and POLL in that order. Every other type keeps the array default of 0. The table is
 * sized from MessageType.values() and filled once, at class initialization. Each NoSuchFieldError
 * catch skips an entry when the running MessageType lacks that constant, and leaves 0 in its
 * place.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.MessageType;

public abstract class MessageTypeMapping2 {
    public static final int[] $SwitchMap$com$drarito$chat$data$model$MessageType;

    static {
        int[] switchMap = new int[MessageType.values().length];
        try {
            switchMap[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageType.VOICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageType.DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageType.LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageType.POLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drarito$chat$data$model$MessageType = switchMap;
    }
}
