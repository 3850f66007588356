package app.chat.ui;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * actionId 0–2 and 4–7 all go back. Id 3 goes to contact_profile, and any other id, negatives
 * included, goes to conversation.
 */
public final class NavigateAction2 implements Function0 {
    public final int actionId;
    public final NavController navigator;

    public NavigateAction2(NavController navigator, int actionId) {
        this.actionId = actionId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                navigator.popBackStack();
                break;
            case 1:
                navigator.popBackStack();
                break;
            case 2:
                navigator.popBackStack();
                break;
            case 3:
                // Both routes open without options; only the route string differs.
                this.navigator.navigate("contact_profile");
                break;
            case 4:
                navigator.popBackStack();
                break;
            case 5:
                navigator.popBackStack();
                break;
            case 6:
                navigator.popBackStack();
                break;
            case 7:
                navigator.popBackStack();
                break;
            default:
                this.navigator.navigate("conversation");
                break;
        }
        return Unit.INSTANCE;
    }
}
