/*
 * Groups seven D0.f0_2 references with an E8.e_2 scope, a ChatBackendClient and an h7.k click
 * handler so they travel as one value. All fields are final and are set only here; the class reads
 * and changes none of them.
 */
package app.chat.ui2;

import app.chat.firebase.ChatBackendClient;

public final class ScreenState {
    public final D0.f0_2 loadingState;

    public final D0.f0_2 errorState;

    public final D0.f0_2 refreshState;

    public final D0.f0_2 selectedState;

    public final D0.f0_2 pageState;

    public final E8.e_2 scope;

    public final D0.f0_2 searchState;

    public final ChatBackendClient navigator;

    public final h7.k onClick;

    public final D0.f0_2 visibleState;

    /**
     * Several parameters share the type D0.f0_2, so a swapped positional argument still compiles
     * and silently lands in the wrong field.
     */
    public ScreenState(D0.f0_2 loadingState, D0.f0_2 errorState, D0.f0_2 refreshState, D0.f0_2 selectedState, D0.f0_2 pageState, E8.e_2 scope, D0.f0_2 searchState, ChatBackendClient navigator, h7.k onClick, D0.f0_2 visibleState) {
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.refreshState = refreshState;
        this.selectedState = selectedState;
        this.pageState = pageState;
        this.scope = scope;
        this.searchState = searchState;
        this.navigator = navigator;
        this.onClick = onClick;
        this.visibleState = visibleState;
    }
}
