/*
 * Turns a one-argument callback into a no-argument action that hands it a fixed string picked by
 * kind, so one class covers several buttons. Each invoke makes exactly one call and returns Unit.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Actions that invoke a one-arg callback with a fixed key such as `otp_unblock` or `freeze`,
 * chosen by [kind].
 */
public final class KeyCallback implements Function0 {
    public final int kind;
    public final Function1 callback;

    public KeyCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Kind 0 sends USD and kinds 1 to 5 send the keys below. A negative kind, or any kind from 6
     * up, falls to the default and sends kyc_reset.
     */
    @Override public Object invoke() {
        switch (kind) {
        case 0: {
            this.callback.invoke("USD");
            return Unit.INSTANCE;
        }
        case 1: {
            this.callback.invoke("otp_unblock");
            return Unit.INSTANCE;
        }
        case 2: {
            this.callback.invoke("device_kick");
            return Unit.INSTANCE;
        }
        case 3: {
            this.callback.invoke("freeze");
            return Unit.INSTANCE;
        }
        case 4: {
            this.callback.invoke("unfreeze");
            return Unit.INSTANCE;
        }
        case 5: {
            this.callback.invoke("kyc_verify");
            return Unit.INSTANCE;
        }
        default: {
            this.callback.invoke("kyc_reset");
            return Unit.INSTANCE;
        }
        }
    }
}
