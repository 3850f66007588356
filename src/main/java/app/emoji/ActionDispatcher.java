/*
 * Adapts one captured no-argument action into a two-argument composable callback. invoke casts its
 * first argument to the composer and checks that the second is an Integer. The stored kind then
 * picks which screen, sheet or container function receives the action, the composer and a freshly
 * computed change flag. Every branch returns Unit, so callers get the same result whatever content
 * was drawn.
 */
package app.emoji;

import runtime.Composer;
import runtime.Updater;

import functions.Function0;
import functions.Function2;

import lang.Unit;

import app.chat.local.UiHelpers;
import app.chat.ui2.AdminScreens;
import app.chat.ui2.CallScreens;
import app.tasks.BackHandler;
import app.ui.common.CommonUiKt;

import theme.ThemeHolder;

import collections.MapsKt;

public final class ActionDispatcher implements Function2 {
    /**
     * Fixed at construction and read once per invoke; values 0 to 7 have their own case, and
     * anything else goes to the default branch.
     */
    public final int kind;
    /**
     * Handed unchanged as the first argument to whichever function the kind selects; this class
     * never invokes it itself.
     */
    public final Function0 action;

    public ActionDispatcher(int state, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Composer comp = (Composer)p0;
        ((Integer)p1).getClass();
        // Cases 0, 1, 5 and 7 pass 7 to updateChangedFlags, and the rest pass 1. For example, kind
        // 3 calls BackHandler.HandleBack(action, comp, updateChangedFlags(1)).
        switch (kind) {
            case 1: {
                int dirty = Updater.updateChangedFlags(7);
                LazyKeyProvider.ListFooter(action, comp, dirty);
                return Unit.INSTANCE;
            }
            case 0: {
                int dirty = Updater.updateChangedFlags(7);
                LazyKeyProvider.ListHeader(action, comp, dirty);
                return Unit.INSTANCE;
            }

            case 2: {
                int dirty = Updater.updateChangedFlags(1);
                CallScreens.DismissibleSheet(action, comp, dirty);
                return Unit.INSTANCE;
            }
            case 3: {
                int dirty = Updater.updateChangedFlags(1);
                BackHandler.HandleBack(action, comp, dirty);
                return Unit.INSTANCE;
            }
            case 4: {
                int dirty = Updater.updateChangedFlags(1);
                CommonUiKt.UserSearchScreen(action, comp, dirty);
                return Unit.INSTANCE;
            }
            case 5: {
                int dirty = Updater.updateChangedFlags(7);
                ThemeHolder.ThemeContainer(action, comp, dirty);
                return Unit.INSTANCE;
            }
            case 6: {
                int dirty = Updater.updateChangedFlags(1);
                UiHelpers.showPermissionsScreen(action, comp, dirty);
                return Unit.INSTANCE;
            }
            case 7: {
                int dirty = Updater.updateChangedFlags(7);
                AdminScreens.ConfirmActionDialog(action, comp, dirty);
                return Unit.INSTANCE;
            }
            // Reached for kind 8 and for any other unmatched value, including negatives, all of
            // which draw the action panel.
            default: {
                int dirty = Updater.updateChangedFlags(1);
                MapsKt.ActionPanel(action, comp, dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
