/*
 * A no-argument callback whose kind picks one action on the view model. Kinds 0 to 5 show a
 * message or change view model state and return Unit. Kind 6 and above, and any negative kind,
 * return a SharedPreferences file opened with mode 0 from the Context that e() returns, under a
 * name chosen by kind.
 */
package app.chat.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import app.chat.viewmodel.ChatViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsAction implements Function0 {
    public final int kind;
    public final ChatViewModel viewModel;

    /**
     * The view model is the only target, and kind keeps i as given.
     */
    public SettingsAction(ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ChatViewModel chatViewModel = viewModel;
        switch (this.kind) {
            case 0:
                chatViewModel.showError("Network settings coming in v1.1");
                return unit;
            case 1:
                chatViewModel.setEnded(true);
                return unit;
            case 2:
                chatViewModel.setCameraEnabled(false);
                return unit;
            // Kinds 3 and 4 both set dialogShown to false.
            case 3: {
                Boolean bool = Boolean.FALSE;
                chatViewModel.dialogShown.setValue(bool);
                return unit;
            }
            case 4: {
                Boolean bool2 = Boolean.FALSE;
                chatViewModel.dialogShown.setValue(bool2);
                return unit;
            }
            case 5: {
                // The contact list is copied into the fallback state before sosFailedState turns
                // true, so anything reading both states sees the list once the flag is set.
                List sosContacts2 = chatViewModel.getSosContacts();
                chatViewModel.sosContactsFallbackState.setValue(sosContacts2);
                Boolean bool3 = Boolean.TRUE;
                chatViewModel.sosFailedState.setValue(bool3);
                return unit;
            }
            case 6: {
                // Kinds 6 to 9 and the default each open a different preferences file. The default
                // also covers kind 10 and every other value not listed.
                C8.F_2 state = ChatViewModel.sharedState;
                SharedPreferences sharedPreferences = chatViewModel.e().getSharedPreferences("drarito_live_cache", 0);
                return sharedPreferences;
            }
            case 7: {
                C8.F_2 state = ChatViewModel.sharedState;
                Context context = chatViewModel.e();
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("drarito_transfer_status", 0);
                return sharedPreferences2;
            }
            case 8: {
                C8.F_2 state = ChatViewModel.sharedState;
                SharedPreferences sharedPreferences3 = chatViewModel.e().getSharedPreferences("drarito_prefs", 0);
                return sharedPreferences3;
            }
            case 9: {
                C8.F_2 state = ChatViewModel.sharedState;
                SharedPreferences sharedPreferences4 = chatViewModel.e().getSharedPreferences("sos_admin_queue", 0);
                return sharedPreferences4;
            }
            default: {
                C8.F_2 state = ChatViewModel.sharedState;
                SharedPreferences sharedPreferences5 = chatViewModel.e().getSharedPreferences("v15_med_reminders", 0);
                return sharedPreferences5;
            }
        }
    }
}
