/*
 * Composable adapter that forwards to one screen, picked by kind, passing the same view model and
 * back callback to each. Kinds 0 to 2 route to the call screen, text screen and text dialog. Kinds
 * 3 and 4 both route to SharedScreen, 5 to PanelScreen, and any other value to PanelDialog.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import calls.CallScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import panels.PanelScreens;
import androidx.compose.runtime.Composer;
import runtime.Updater;
import shared.SharedScreens;
import textui.TextUnits;

public final class DelegatingContent implements Function2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Function0 onBack;
    /**
     * The caller's change mask. Every branch sets its lowest bit before calling
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int changed;

    public DelegatingContent(ChatViewModel chatViewModel, Function0 function0, int i10, int i11) {
        this.kind = i11;
        this.viewModel = chatViewModel;
        this.onBack = function0;
        this.changed = i10;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i10 = this.kind;
        Composer composer2 = (Composer) composer;
        // The cast comes before the switch, so every kind requires the second argument to be an
        // Integer.
        Integer num = (Integer) obj;
        switch (i10) {
            case 0:
                // The Integer from the composer is only touched, never used; this dereference
                // fails at once if it is null.
                num.intValue();
                CallScreenKt.CallScreen(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                num.intValue();
                TextUnits.TextScreen(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                num.intValue();
                TextUnits.TextDialog(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                // Cases 3 and 4 are identical, so either kind shows the same SharedScreen.
                num.getClass();
                SharedScreens.SharedScreen(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
            case 4:
                num.getClass();
                SharedScreens.SharedScreen(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
            case 5:
                num.intValue();
                PanelScreens.PanelScreen(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
            // Any kind above 5, or a negative one, ends up in PanelDialog.
            default:
                num.intValue();
                PanelScreens.PanelDialog(this.viewModel, this.onBack, composer2, Updater.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
