/*
 * Builds top-level screen content, chosen by contentType. Mode 0 reads the night-mode setting and
 * three id states from MainActivity. It stores a refresh coroutine, a SystemBarsEffect and two
 * ActivityViewModelProvider callbacks through the composer, then passes the ids and callbacks to
 * MainScreenKt.HomeScreen. Any other contentType wraps a new mode-0 instance with L0.e_2.b and
 * hands it to ChatTheme.ChatThemeFontSample, so that path always ends in mode 0.
 */
package app.chat.ui;

import com.drarito.chat.MainActivity;

import firebase.BackendClient;
import app.chat.ChatTheme;
import app.chat.NightMode;

public final class MainScreenContent implements h7.n_2 {

    public final int contentType;
    public final MainActivity mainActivity;
    public final BackendClient chatRepository;

    public MainScreenContent(MainActivity mainActivity, BackendClient chatRepository, int contentType) {
        this.contentType = contentType;
        this.mainActivity = mainActivity;
        this.chatRepository = chatRepository;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (contentType) {
            case 0: {
                D0.m_2 composer = (D0.m_2) composerArg;
                D0.q_2 skipComposer;
                // When the low two bits of changed equal 2 (for example changed 6, since 6 & 3 is
                // 2) and C() returns true, only P() runs and the body below is not executed. Any
                // other value, such as 1 or 3, runs the body without calling C().
                if ((((Number) changed).intValue() & 3) == 2 && (skipComposer = (D0.q_2) composer).C()) {
                    skipComposer.P();
                } else {
                    String nightModeValue = (String) NightMode.nightModeSetting.getValue();
                    D0.q_2 composerImpl = (D0.q_2) composer;
                    composerImpl.V(314782045);
                    Object refresh = composerImpl.L();
                    D0.X_2 empty = D0.l_2.a;
                    // The refresh coroutine has no key check: it is built only when L() returns
                    // D0.l_2.a, and the same object is reused afterwards. nightModeValue is passed
                    // alongside it to D0.d_2.f.
                    if (refresh == empty) {
                        refresh = new PeriodicRefreshCoroutine(2, null);
                        composerImpl.f0(refresh);
                    }

                    h7.n_2 refreshBlock = (h7.n_2) refresh;
                    composerImpl.q(false);
                    D0.d_2.f(composerImpl, refreshBlock, nightModeValue);
                    boolean nightActive = NightMode.getNightActive();
                    Boolean nightActiveKey = nightActive;
                    composerImpl.V(314791471);
                    MainActivity mainActivity = this.mainActivity;
                    // The non-short-circuit | makes both i(mainActivity) and h(nightActive) run on
                    // every pass, and a new SystemBarsEffect is built when either returns true.
                    boolean effectChanged = composerImpl.i(mainActivity) | composerImpl.h(nightActive);
                    Object effect = composerImpl.L();
                    if (effectChanged || effect == empty) {
                        effect = new SystemBarsEffect(mainActivity, nightActive);
                        composerImpl.f0(effect);
                    }

                    h7.k effectBlock = (h7.k) effect;
                    composerImpl.q(false);
                    D0.d_2.c(nightActiveKey, effectBlock, composerImpl);
                    // The three ids are read again on each pass and go straight to HomeScreen; a
                    // null value is passed on as it is.
                    String callId = (String) mainActivity.callIdState.getValue();
                    String conversationId = (String) mainActivity.conversationIdState.getValue();
                    String autoAcceptCallId = (String) mainActivity.autoAcceptCallIdState.getValue();
                    composerImpl.V(314803971);
                    boolean firstChanged = composerImpl.i(mainActivity);
                    Object effect1 = composerImpl.L();
                    if (firstChanged || effect1 == empty) {
                        // The two callbacks differ only in their id, 1 here and 2 below, and each
                        // is kept until i(mainActivity) returns true.
                        effect1 = new ActivityViewModelProvider(mainActivity, 1);
                        composerImpl.f0(effect1);
                    }

                    h7.a_2 firstAction = (h7.a_2) effect1;
                    composerImpl.q(false);
                    composerImpl.V(314806475);
                    boolean secondChanged = composerImpl.i(mainActivity);
                    Object effect2 = composerImpl.L();
                    if (secondChanged || effect2 == empty) {
                        effect2 = new ActivityViewModelProvider(mainActivity, 2);
                        composerImpl.f0(effect2);
                    }

                    h7.a_2 secondAction = (h7.a_2) effect2;
                    composerImpl.q(false);
                    MainScreenKt.HomeScreen(chatRepository, callId, conversationId, autoAcceptCallId, firstAction, secondAction, composerImpl, 0);
                }

                return U6.r_2.a;
            }
            default: {
                D0.m_2 composer = (D0.m_2) composerArg;
                D0.q_2 skipComposer;
                if ((((Number) changed).intValue() & 3) == 2 && (skipComposer = (D0.q_2) composer).C()) {
                    skipComposer.P();
                } else {
                    ChatTheme.ChatThemeFontSample(L0.e_2.b(-2033684777, new MainScreenContent(this.mainActivity, chatRepository, 0), composer), composer, 6);
                }

                return U6.r_2.a;
            }
        }
    }
}
