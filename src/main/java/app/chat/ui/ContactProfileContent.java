/*
 * Supplies a navigation route body that passes the repository, the current balance and a back
 * callback to StorefrontScreensKt.SendMoneyScreen. The balance is read from userSession on every
 * call. The callback, a NavigateAction with id 21 on the navigator, is stored through the composer
 * and reused.
 */
package app.chat.ui;

import firebase.BackendClient;
import app.chat.local.StorefrontScreensKt;
import viewmodel.ChatViewModel;

public final class ContactProfileContent implements h7.p_2 {

    public final BackendClient profileRepository;
    public final ChatViewModel userSession;
    public final G3.I_2 navigator;

    public ContactProfileContent(
            BackendClient profileRepository,
            ChatViewModel userSession,
            G3.I_2 navigator) {
        this.profileRepository = profileRepository;
        this.userSession      = userSession;
        this.navigator        = navigator;
    }

    @Override
    public final Object c(Object scope, Object entry, Object composer, Object changed) {
        d0.k animatedScope = (d0.k) scope;
        G3.l_2 backStackEntry = (G3.l_2) entry;
        D0.m_2 composerValue = (D0.m_2) composer;
        L6.f_2.s((Number) changed, animatedScope, "$this$composable", backStackEntry, "it");
        long balance = this.userSession.getBalanceKobo();
        D0.q_2 composerImpl = (D0.q_2) composerValue;
        composerImpl.V(-1741876661);
        G3.I_2 navigator = this.navigator;
        boolean navigatorChanged = composerImpl.i(navigator);
        Object remembered = composerImpl.L();
        // A new NavigateAction is built only when i(navigator) is true or L() returned D0.l_2.a;
        // in every other call the object from L() is reused.
        if (navigatorChanged || remembered == D0.l_2.a) {
            remembered = new NavigateAction(navigator, 21);
            composerImpl.f0(remembered);
        }

        h7.a_2 onBack = (h7.a_2) remembered;
        composerImpl.q(false);
        StorefrontScreensKt.SendMoneyScreen(this.profileRepository, balance, onBack, composerImpl, 0);
        return U6.r_2.a;
    }
}
