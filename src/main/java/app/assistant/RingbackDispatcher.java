/*
 * Holds one shared RingbackDispatcher instance, created once in the static initialiser.
 */
package app.assistant;

import app.chat.local.UiHelpers;

public final class RingbackDispatcher extends UiHelpers {
    public static final RingbackDispatcher INSTANCE;

    static {
        RingbackDispatcher dispatcher = new RingbackDispatcher();
        INSTANCE = dispatcher;
    }
}
