/*
 * Handles c_2 events in one of two ways chosen by mode. Mode 0 writes nothing to the log. Any
 * other mode logs the event content as a Pusher subscription error under the AuthActivity tag.
 */
package app.ui.address;

import android.util.Log;

import co.paystack.android.ui.AuthActivity;

import B6.a_2;
import B6.c_2;

public final class AuthSubscriptionErrorListener implements c_2 {
    public final int mode;

    /**
     * Any value other than 0 selects the error-logging branch.
     */
    public AuthSubscriptionErrorListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(a_2 event) {
        switch (this.mode) {
            case 0:
                int authCode = AuthActivity.X;
                event.a.toString();
                return;
            default:
                int authCode2 = AuthActivity.X;
                Log.e("AuthActivity", "Pusher subscription error: " + event.a.toString());
                return;
        }
    }
}
