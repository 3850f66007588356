/*
 * Handles an event from a c_2 callback. It logs the event's content under the AuthActivity tag,
 * stores its "data" entry in the activity's c field, and then calls activity.a().
 */
package app.ui.address;

import android.util.Log;

import co.paystack.android.ui.AuthActivity;

import B6.a_2;
import B6.c_2;

public final class AuthDataListener implements c_2 {
    public final AuthActivity activity;

    public AuthDataListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a_2 event) {
        int authCode = AuthActivity.X;
        AuthActivity activity = this.activity;
        Log.i("AuthActivity", event.a.toString());
        // The entry is cast to String, so a non-String value under "data" throws here before a()
        // runs.
        activity.c = (String) event.a.get("data");
        activity.a();
    }
}
