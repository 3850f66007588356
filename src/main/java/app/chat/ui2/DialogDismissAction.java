package app.chat.ui2;

import app.chat.AppSettings;

import androidx.compose.ui.text.font.FontFamily;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * All three kinds do the same work: call AppSettings.setFont with the stored string and navigation
 * object, then write false to the loading state.
 */
public final class DialogDismissAction implements Function0 {

    public DialogDismissAction(String viewModel, FontFamily navController, androidx.compose.runtime.MutableState loadingState, int kind) {
        this.kind = kind;
        // The field phone receives the parameter named viewModel. Match arguments by position, not
        // by name.
        this.phone = viewModel;
        this.repository = navController;
        this.loadingState = loadingState;
    }

    public final int kind;
    public final String phone;
    public final FontFamily repository;
    public final androidx.compose.runtime.MutableState loadingState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState viewModel = this.loadingState;
        FontFamily navController = this.repository;
        String screenKey = this.phone;
        switch (this.kind) {
            case 0: {
                // The unused read of quickReactionEmojis in kind 0 only forces its class to initialize.
                AppSettings.INSTANCE.setFont(screenKey, navController);
                List list = StatusScreenKt.getQuickReactionEmojis();
                viewModel.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                AppSettings.INSTANCE.setFont(screenKey, navController);
                viewModel.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                AppSettings.INSTANCE.setFont(screenKey, navController);
                viewModel.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
