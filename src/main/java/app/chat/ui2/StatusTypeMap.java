/*
 * Builds a lookup from StatusType ordinals to small case numbers: IMAGE maps to 1, VIDEO to 2 and
 * MUSIC to 3. Any other constant keeps 0, which a switch using this table treats as matching no
 * listed case.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.StatusType;

/** Ordinal-to-case mapping used by switches over StatusType. */
public abstract class StatusTypeMap {
    public static final int[] $SwitchMap$com$drarito$chat$data$model$StatusType;

    static {
        int[] mapping = new int[StatusType.values().length];
        // If a constant is missing from the runtime StatusType, the NoSuchFieldError is caught and
        // that slot stays 0 instead of failing class initialization.
        try {
            mapping[StatusType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StatusType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StatusType.MUSIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$drarito$chat$data$model$StatusType = mapping;
    }
}
