/*
 * Provides one shared ToneDispatcher instance, created when the class loads.
 */
package app.assistant;

import app.chat.local.UiHelpers;

public final class ToneDispatcher extends UiHelpers {
    public static final ToneDispatcher INSTANCE = new ToneDispatcher();
}
