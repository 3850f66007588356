/*
 * Maps Lifecycle.Event ordinals to case numbers for switch statements: ON_RESUME maps to 1,
 * ON_PAUSE to 2, and every other event stays 0.
 */
package app.chat.ui2;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is guarded on its own, so a missing enum constant leaves only its slot at 0.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
