package app.chat.ui;

/**
 * actionId 0–2 and 4–7 all call o(). Id 3 goes to contact_profile, and any other id, negatives
 * included, goes to conversation.
 */
public final class NavigateAction2 implements h7.a_2 {
    public final int actionId;
    public final G3.I_2 navigator;

    public NavigateAction2(G3.I_2 navigator, int actionId) {
        this.actionId = actionId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                navigator.o();
                break;
            case 1:
                navigator.o();
                break;
            case 2:
                navigator.o();
                break;
            case 3:
                // Both routes pass null and 6; only the route string differs.
                G3.I_2.n(this.navigator, "contact_profile", null, 6);
                break;
            case 4:
                navigator.o();
                break;
            case 5:
                navigator.o();
                break;
            case 6:
                navigator.o();
                break;
            case 7:
                navigator.o();
                break;
            default:
                G3.I_2.n(this.navigator, "conversation", null, 6);
                break;
        }
        return U6.r_2.a;
    }
}
