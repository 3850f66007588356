/*
 * Bundles a scope, a chat view model, three Compose states, a completion callback and a repository
 * into a no-argument action. On invoke it starts one of four suspend lambdas on the scope, passing
 * every captured value in the same order plus a null completion. It returns Unit at once without
 * waiting for the coroutine.
 */
package app.chat.ui2;

import api.ApiClient;
import kotlin.Unit;
import data.ChatRepository;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;

/**
 * Actions that launch one of four coroutines on [scope] with the captured state, chosen by [kind].
 */
public final class LaunchAction implements Function0 {
    public final int kind;
    public final ApiClient scope;
    public final ChatViewModel repo;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;
    public final Function0 onDone;
    public final ChatRepository store;

    public LaunchAction(ApiClient scope, ChatViewModel repo, MutableState stateA, MutableState stateB, MutableState stateC, Function0 onDone, ChatRepository store, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repo = repo;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.onDone = onDone;
        this.store = store;
    }

    /**
     * Takes onDone before stateC, the reverse of the other constructor, but stores both into the
     * same fields, so either order builds the same action.
     */
    public LaunchAction(ApiClient scope, ChatViewModel repo, MutableState stateA, MutableState stateB, Function0 onDone, MutableState stateC, ChatRepository store, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repo = repo;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onDone = onDone;
        this.stateC = stateC;
        this.store = store;
    }

    /**
     * Kind 0 starts ClearStateAndLoad, 1 starts ClearAndRefreshCoroutine, 2 starts StartLiveJob,
     * and any other kind, negative included, starts ClearChatLambda. Each runs on scope with an
     * empty extra context and default start, so it is scheduled right away and is cancelled along
     * with scope.
     */
    @Override public Object invoke() {
        switch (kind) {
        case 0: {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearStateAndLoad(stateA, stateB, stateC, scope, null, onDone, repo, store));
            break;
        }
        case 1: {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearAndRefreshCoroutine(stateA, stateB, stateC, scope, null, onDone, repo, store));
            break;
        }
        case 2: {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartLiveJob(stateA, stateB, stateC, scope, null, onDone, repo, store));
            break;
        }
        default: {
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearChatLambda(stateA, stateB, stateC, scope, null, onDone, repo, store));
            break;
        }
        }
        return Unit.INSTANCE;
    }
}
