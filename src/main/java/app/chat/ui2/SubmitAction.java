/*
 * Starts a coroutine on the API client when invoked. Kind 0 launches an AssistantQueryRequest and
 * any other kind a LogFetcher; both get the same three states and the text.
 */
package app.chat.ui2;

import D0.MutableState;
import E8.ApiClient;
import U6.Unit;
import h7.Function0;
import z8.CoroutineLauncher;

public final class SubmitAction implements Function0 {
    public final int kind;
    public final ApiClient apiClient;
    public final MutableState firstState;
    public final MutableState secondState;
    public final String text;
    public final MutableState thirdState;

    /**
     * The third state is the fourth argument and the string the fifth, so constructor order
     * differs from field order.
     */
    public SubmitAction(ApiClient apiClient, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, String str, int i) {
        this.kind = i;
        this.apiClient = apiClient;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.text = str;
    }

    @Override // h7.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The request gets a trailing null argument, and launch gets null and 3. invoke
                // returns Unit as soon as the coroutine is launched, without waiting for it.
                CoroutineLauncher.launch(this.apiClient, null, new AssistantQueryRequest(this.firstState, this.secondState, this.thirdState, this.text, null), 3);
                break;
            default:
                CoroutineLauncher.launch(this.apiClient, null, new LogFetcher(this.firstState, this.secondState, this.thirdState, this.text, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
