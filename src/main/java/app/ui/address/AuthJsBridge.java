/*
 * Exposes processContent to JavaScript in a WebView. The page's string is stored in the activity's
 * c field and then a() is called, like in AuthDataListener.
 */
package app.ui.address;

import android.webkit.JavascriptInterface;

import co.paystack.android.ui.AuthActivity;

public final class AuthJsBridge {
    public final AuthActivity activity;

    public AuthJsBridge(AuthActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void processContent(String content) {
        AuthActivity activity = this.activity;
        activity.c = content;
        activity.a();
    }
}
