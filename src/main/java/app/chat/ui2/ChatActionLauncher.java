/*
 * Turns a captured kind into one of six background jobs for the same conversation. Kind 0 builds a
 * BalanceMigrationJob, 1 a WalletCreditTask, 2 a RebuildCoroutine, 3 a BuildUpJob, 4 a
 * StopContainersCoroutine, and any other value a RestartBackendAction. Every job receives the
 * repository, the three MutableState fields and the conversation id, with null as its last
 * argument. The job is then passed with the scope to z8.G_2.x. invoke returns Unit as soon as that
 * call returns, so the caller gets no result from the job itself.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Launches one of several coroutines on the captured scope depending on [kind]. */
public final class ChatActionLauncher implements Function0<Unit> {

    /**
     * Selects the job; values outside 0 to 4, negatives included, fall through to the default
     * branch.
     */
    public final int kind;

    /**
     * Not given to the jobs themselves; it is used only as the first argument to z8.G_2.x.
     */
    public final E8.e_2 scope;

    public final z0.r3_2 repository;

    public final MutableState stateA;

    public final MutableState stateB;

    public final MutableState stateC;

    public final String conversationId;

    /**
     * kind comes last in the parameter list but is the field every invoke switches on; the other
     * values are stored unchanged and reused by every call.
     */
    public ChatActionLauncher(E8.e_2 scope, z0.r3_2 repository, MutableState stateA, MutableState stateB, MutableState stateC, String conversationId,int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.conversationId = conversationId;
    }
    @Override
    public Unit invoke() {

        // Each invoke builds a fresh job object from the final fields, so calling this twice hands
        // two separate jobs to z8.G_2.x.
        switch (kind) {

            case 0 -> {
                String conversationId = this.conversationId;
                z0.r3_2 repository = this.repository;
                MutableState stateA = this.stateA;
                MutableState stateB = this.stateB;
                MutableState stateC = this.stateC;
                // The trailing null fills the job's last constructor slot; every branch passes the
                // same five values in the same order.
                BalanceMigrationJob startCoroutine = new BalanceMigrationJob(repository, stateA, stateB, stateC, conversationId, null);
                z8.G_2.x(this.scope,null,startCoroutine,3);
                return Unit.INSTANCE;
            }

            case 1 -> {
                String conversationId = this.conversationId;
                z0.r3_2 repository = this.repository;
                MutableState stateA = this.stateA;
                MutableState stateB = this.stateB;
                MutableState stateC = this.stateC;
                WalletCreditTask loadMsgs2 = new WalletCreditTask(repository, stateA, stateB, stateC, conversationId, null);
                z8.G_2.x(this.scope,null,loadMsgs2,3);
                return Unit.INSTANCE;
            }

            case 2 -> {
                MutableState stateA = this.stateA;
                MutableState stateC = this.stateC;
                String conversationId = this.conversationId;
                z0.r3_2 repository = this.repository;
                MutableState stateB = this.stateB;
                RebuildCoroutine loadMsgs = new RebuildCoroutine(repository, stateA, stateB, stateC, conversationId, null);
                z8.G_2.x(this.scope,null,loadMsgs,3);
                return Unit.INSTANCE;
            }

            case 3 -> {
                MutableState stateA = this.stateA;
                MutableState stateC = this.stateC;
                String conversationId = this.conversationId;
                z0.r3_2 repository = this.repository;
                MutableState stateB = this.stateB;
                BuildUpJob startCall = new BuildUpJob(repository,stateA,stateB,stateC,conversationId,null);
                z8.G_2.x(this.scope,null,startCall,3);
                return Unit.INSTANCE;
            }

 			case 4 -> {
                MutableState stateA = this.stateA;
                MutableState stateC = this.stateC;
                String conversationId = this.conversationId;
                z0.r3_2 repository = this.repository;
                MutableState stateB = this.stateB;
                StopContainersCoroutine persistedPrefs = new StopContainersCoroutine(repository, stateA, stateB, stateC, conversationId, null);
                z8.G_2.x(this.scope,null,persistedPrefs,3);
                return Unit.INSTANCE;
            }

            default -> {
                MutableState stateA = this.stateA;
                MutableState stateC = this.stateC;
                String conversationId = this.conversationId;
                z0.r3_2 repository = this.repository;
                MutableState stateB = this.stateB;
                RestartBackendAction languages = new RestartBackendAction(repository, stateA, stateB, stateC, conversationId,null);
                z8.G_2.x(this.scope,null,languages,3);
                return Unit.INSTANCE;
            }
        }
    }
}
