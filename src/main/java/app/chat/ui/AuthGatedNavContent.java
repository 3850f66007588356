/*
 * Supplies the body for a navigation composable route. On each call it casts its arguments and
 * works out whether the user counts as logged in. It then hands the navigator, that flag and a new
 * UiActionHandler to android.support.v4.media.session.b_2.r. All inputs come from the six
 * constructor fields, and nothing is cached between calls.
 */
package app.chat.ui;

import com.drarito.chat.data.model.AuthState;

import app.chat.viewmodel.AuthViewModel;
import viewmodel.ChatViewModel;

public final class AuthGatedNavContent implements h7.p_2 {
    public final boolean isAuthenticated;
    public final AuthViewModel navigator;
    public final D0.f0_2 authStateFlow;
    public final ChatViewModel authStateGetter;
    public final androidx.fragment.app.L_2 navController;
    public final ChatViewModel onAuthRequired;

    public AuthGatedNavContent(boolean isAuthenticated, AuthViewModel navigator, D0.f0_2 authStateFlow, ChatViewModel authStateGetter, androidx.fragment.app.L_2 navController, ChatViewModel onAuthRequired) {
        this.isAuthenticated   = isAuthenticated;
        this.navigator         = navigator;
        this.authStateFlow     = authStateFlow;
        this.authStateGetter   = authStateGetter;
        this.navController    = navController;
        this.onAuthRequired   = onAuthRequired;
    }

    @Override
    public final Object c(Object scope, Object entry, Object composer, Object changed) {
        d0.k animatedScope = (d0.k) scope;
        G3.l_2 backStackEntry = (G3.l_2) entry;
        D0.m_2 composerValue = (D0.m_2) composer;
        L6.f_2.s((Number) changed, animatedScope, "$this$composable", backStackEntry, "it");
        ChatViewModel authStateGetter = this.authStateGetter;
        // loggedIn is true only when all three hold: the isAuthenticated field, a current flow
        // value of AuthState.Authenticated, and getShowBanner returning false. For example, an
        // authenticated state with the banner shown gives false. A null flow value fails the
        // instanceof test, while a non-AuthState value throws ClassCastException.
        boolean loggedIn = this.isAuthenticated && (AuthState) this.authStateFlow.getValue() instanceof AuthState.Authenticated && !MainScreenKt.getShowBanner(authStateGetter);

        ChatViewModel onAuthRequired = this.onAuthRequired;
        AuthViewModel navigator = this.navigator;
        androidx.fragment.app.L_2 navController = this.navController;
        // The handler is built with mode 0 and gets the same two ChatViewModel fields used for the
        // flag.
        android.support.v4.media.session.b_2.r(navigator, loggedIn, new UiActionHandler(navController, navigator, authStateGetter, onAuthRequired, 0), composerValue, 0);
        return U6.r_2.a;
    }
}
