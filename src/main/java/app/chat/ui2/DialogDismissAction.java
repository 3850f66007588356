package app.chat.ui2;

import app.chat.AppSettings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * All three kinds do the same work: call AppSettings.setFont with the stored string and navigation
 * object, then write false to the loading state.
 */
public final class DialogDismissAction implements Function0 {

    public DialogDismissAction(String viewModel, C1.r_2 navController, androidx.compose.runtime.MutableState loadingState, int kind) {
        this.kind = kind;
        // The field phone receives the parameter named viewModel. Match arguments by position, not
        // by name.
        this.phone = viewModel;
        this.repository = navController;
        this.loadingState = loadingState;
    }

    public final int kind;
    public final String phone;
    public final C1.r_2 repository;
    public final androidx.compose.runtime.MutableState loadingState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.compose.runtime.MutableState viewModel = this.loadingState;
        C1.r_2 navController = this.repository;
        String screenKey = this.phone;
        switch (this.kind) {
            case 0: {
                // Unused reads of AppSettings.fontFamily, and of ChatMessageContent in kind 0,
                // only force those classes to initialize.
                D0.m0_2 username = AppSettings.fontFamily;
                AppSettings.setFont(screenKey, navController);
                List list = ChatMessageContent.quickReactionEmojis;
                viewModel.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                D0.m0_2 theme = AppSettings.fontFamily;
                AppSettings.setFont(screenKey, navController);
                viewModel.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                D0.m0_2 theme1 = AppSettings.fontFamily;
                AppSettings.setFont(screenKey, navController);
                viewModel.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
