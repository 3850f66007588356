/*
 * Runs one of eleven view-model actions, chosen by a fixed case index, and in most branches then
 * calls the supplied next function. Callers build one instance per UI callback and pass a
 * ChatViewModel and a next callback. invoke dispatches on caseIndex, changes view-model state or
 * calls the call repository, and returns Unit. Every branch except the video-permitted path of
 * case 5 ends by invoking next, so next always runs after the view-model work and never before it.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.CallUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.WithdrawAction;
import app.chat.viewmodel.WithdrawApplicationJob;
import app.chat.viewmodel.WithdrawRiderCoroutine;

public final class CallCleanupAction implements Function0 {
    /**
     * Selects the branch in invoke. Any value other than 0 through 9, including negative values,
     * falls through to the default withdraw branch.
     */
    public final int caseIndex;
    public final ChatViewModel viewModel;
    public final Function0 next;

    /**
     * The constructor stores the arguments as given and checks none of them, so a null viewModel
     * or next only fails when invoke reaches it.
     */
    public CallCleanupAction(ChatViewModel viewModel, Function0 next, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Cases 0, 1, 3 and 4 behave the same way: they call endCall on the view model and
            // then call next.
            case 0:
                {
                    this.viewModel.endCall();
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.viewModel.endCall();
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Case 2 resets the call state directly instead of calling endCall.
                    // lastCallState becomes Idle and startedAt goes back to 0, which clears the
                    // recorded call start time.
                    ChatViewModel viewModel = this.viewModel;
                    viewModel.setLastCallState(CallUiState.Idle.INSTANCE);
                    viewModel.startedAt = 0L;
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.viewModel.endCall();
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.viewModel.endCall();
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ChatViewModel viewModel = this.viewModel;
                    // When video is permitted, this branch leaves selection mode and empties the
                    // selected ids but skips next. Next runs only when video is not permitted.
                    if (viewModel.isVideoPermitted()) {
                        Boolean falseValue = Boolean.FALSE;
                        viewModel.isSelectionMode.setValue(falseValue);
                        viewModel.selectedMessageIds.clear();
                    } else {
                        this.next.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Cases 6 and 7 both stop the call repository before they continue.
                    this.viewModel.callRepository.stop();
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    this.viewModel.callRepository.stop();
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ChatViewModel viewModel = this.viewModel;
                    // Hands a new WithdrawRiderCoroutine bound to this view model to G_2.x, then
                    // calls next straight away without waiting on it.
                    z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new WithdrawRiderCoroutine(viewModel, null), 3);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ChatViewModel viewModel = this.viewModel;
                    // Follows the same pattern as case 8 but uses WithdrawApplicationJob, and the
                    // default branch uses WithdrawAction.
                    z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new WithdrawApplicationJob(viewModel, null), 3);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ChatViewModel viewModel = this.viewModel;
                    z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new WithdrawAction(viewModel, null), 3);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
