package app.chat.ui2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches one of two coroutines on the given scope with the same context and three states. Kind 0
 * picks SystemSnapshotLoader; any other value picks LoadAuditEntriesCoroutine.
 */
public final class ChatLaunchAction implements Function0 {

    public ChatLaunchAction(E8.e_2 scope, Context context, D0.f0_2 stateOne, D0.f0_2 stateTwo, D0.f0_2 stateThree, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
    }

    public final int kind;
    public final E8.e_2 scope;
    public final Context context;
    public final D0.f0_2 stateOne;
    public final D0.f0_2 stateTwo;
    public final D0.f0_2 stateThree;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        E8.e_2 apiClient = this.scope;
        switch (this.kind) {
            case 0:
                // Reading AdminScreens.sharedStyle into an unused local forces AdminScreens to
                // initialize before the launch.
                U6.o_2 repo = AdminScreens.sharedStyle;
                z8.G_2.x(apiClient, null, new SystemSnapshotLoader(this.context, this.stateOne, this.stateTwo, this.stateThree, null), 3);
                return unit;
            default:
                U6.o_2 repo1 = AdminScreens.sharedStyle;
                z8.G_2.x(apiClient, null, new LoadAuditEntriesCoroutine(this.context, this.stateOne, this.stateTwo, this.stateThree, null), 3);
                return unit;
        }
    }
}
