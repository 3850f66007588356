/*
 * Binds fixed arguments to CallScreenUi.CallScreen so the call screen can be passed around as a
 * two-argument composable lambda. Invoking it renders the screen with the stored view models, the
 * content lambda and the seven callbacks.
 */
package app.chat.ui2;

import D0.Composer;
import D0.Updater;
import app.chat.local.CallScreenUi;
import app.chat.viewmodel.AuthViewModel;
import app.chat.viewmodel.ChatViewModel;
import h7.Function0;
import h7.Function2;
import U6.Unit;

public final class ScreenContent implements Function2 {
    public final Function2 content;
    public final AuthViewModel authViewModel;
    public final ChatViewModel chatViewModel;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    public final Function0 fourthCallback;
    public final Function0 fifthCallback;
    public final Function0 sixthCallback;
    public final Function0 seventhCallback;

    /**
     * Arguments map to fields in declaration order, and invoke passes them to CallScreen in that
     * same order. Swapping two callbacks in either place changes which action each one triggers.
     */
    public ScreenContent(ChatViewModel chatViewModel, AuthViewModel authViewModel, Function2 function2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, int i) {
        this.chatViewModel = chatViewModel;
        this.authViewModel = authViewModel;
        this.content = function2;
        this.firstCallback = function0;
        this.secondCallback = function02;
        this.thirdCallback = function03;
        this.fourthCallback = function04;
        this.fifthCallback = function05;
        this.sixthCallback = function06;
        this.seventhCallback = function07;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming flags are only type-checked above; CallScreen always receives flags derived
        // from 1, whatever the caller passed.
        CallScreenUi.CallScreen(this.chatViewModel, this.authViewModel, this.content, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.seventhCallback, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
