package app.chat.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches one of two coroutines on the given scope with the same context and three states. Kind 0
 * picks SystemSnapshotLoader; any other value picks LoadAuditEntriesCoroutine.
 */
public final class ChatLaunchAction implements Function0 {

    public ChatLaunchAction(CoroutineScope scope, Context context, MutableState stateOne, MutableState stateTwo, MutableState stateThree, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
    }

    public final int kind;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final MutableState stateThree;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineScope apiClient = this.scope;
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.BuildersKt.launch(apiClient, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SystemSnapshotLoader(this.context, this.stateOne, this.stateTwo, this.stateThree));
                return unit;
            default:
                kotlinx.coroutines.BuildersKt.launch(apiClient, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAuditEntriesCoroutine(this.context, this.stateOne, this.stateTwo, this.stateThree));
                return unit;
        }
    }
}
