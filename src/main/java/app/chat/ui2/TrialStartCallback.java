/*
 * Handles the boolean result of a trial start request. It writes a message into one of two Compose
 * states, may launch follow-up work through CoroutineLauncher on the captured scope, and then
 * clears the loading state. The two kinds differ in their success text and in which activator a
 * success launches. They also differ in whether a failure launches StartTrialContinuation.
 */
package app.chat.ui2;

import api.ApiClient;
import base.Unit;
import app.ui.UiComponents;
import data.ChatRepository;
import functions.Function0;
import functions.Function1;
import jobs.CoroutineLauncher;
import state.MutableState;

/**
 * Result callback of a trial start.
 *
 * On success it sets [successMessage], launches a coroutine with [store] on [scope] and calls
 * [onStart]; otherwise it sets [errorMessage] (and, for `kind = 0`, launches another coroutine
 * with [store]). Always ends with `loading = false`.
 */
public final class TrialStartCallback implements Function1 {
    public final int kind;
    public final ApiClient scope;
    public final Function0 onStart;
    public final MutableState successMessage;
    public final ChatRepository store;
    public final MutableState errorMessage;
    public final MutableState loading;

    public TrialStartCallback(ApiClient scope, Function0 onStart, MutableState successMessage, ChatRepository store, MutableState errorMessage, MutableState loading, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.onStart = onStart;
        this.successMessage = successMessage;
        this.store = store;
        this.errorMessage = errorMessage;
        this.loading = loading;
    }

    @Override public Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        // The argument must be a Boolean. Null throws NullPointerException on unboxing, and any
        // other type throws ClassCastException, before any state changes.
        boolean success = (Boolean) value;

        switch (kind) {
        case 0: {
            if (success) {
                this.successMessage.setValue("14-Day Free Trial Started Successfully!");
                // On success the activator is started before onStart is called; only after both is
                // loading cleared.
                CoroutineLauncher.launch(this.scope, null, new FreeTrialActivator(this.store, null), 3);
                this.onStart.invoke();
            } else {
                this.errorMessage.setValue("Couldn't start the trial — check your connection and try again.");
                CoroutineLauncher.launch(this.scope, null, new StartTrialContinuation(this.store, null), 3);
            }
            // If the launch or onStart throws, this line is skipped and loading keeps its old
            // value.
            UiComponents.setFlagValue(this.loading, false);
            return unit;
        }
        default: {
            if (success) {
                this.successMessage.setValue("14-Day Trial Started!");
                FreeTrialActivator2 activator = new FreeTrialActivator2(this.store, null);
                CoroutineLauncher.launch(this.scope, null, activator, 3);
                this.onStart.invoke();
            } else {
                // Unlike kind 0, a failure here only sets the error text and launches nothing.
                this.errorMessage.setValue("Couldn't start the trial — check your connection and try again.");
            }
            UiComponents.setFlagValue(this.loading, false);
            return unit;
        }
        }
    }
}
