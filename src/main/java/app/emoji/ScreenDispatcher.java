/*
 * Adapts one captured string into a composable callback. The kind picks which of five label or
 * badge functions draws it, and each call computes its change flags from 1. Kinds 0 to 3 map to
 * specific functions, and any other kind, including negatives, goes to the subscription badge.
 */
package app.emoji;

import runtime.Composer;
import runtime.Updater;

import lang.Unit;

import functions.Function2;

import app.helpers.AppHelpersKt;
import app.ui.UiComponents;

import app.chat.ui2.AdminScreens2;
import app.chat.ui2.AdminScreens3;

public final class ScreenDispatcher implements Function2 {
    public final int kind;
    public final String label;

    /**
     * The first argument is stored as label, and the middle int is not stored.
     */
    public ScreenDispatcher(String column, int unused, int kind) {
        this.kind = kind;
        this.label = column;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();

        // For example, kind 2 calls AdminScreens2.showCaption(label, composer,
        // updateChangedFlags(1)). Kinds 1 and 3 both call a StatusBadge function, but from
        // different classes.
        switch (kind) {
            case 0: {
                int q = Updater.updateChangedFlags(1);
                EmojiComposables.LabeledText(this.label, composer, q);
                return Unit.INSTANCE;
            }
            case 1: {
                int q = Updater.updateChangedFlags(1);
                AdminScreens3.StatusBadge(this.label, composer, q);
                return Unit.INSTANCE;
            }
            case 2: {
                int q = Updater.updateChangedFlags(1);
                AdminScreens2.showCaption(this.label, composer, q);
                return Unit.INSTANCE;
            }
            case 3: {
                int q = Updater.updateChangedFlags(1);
                AppHelpersKt.StatusBadge(this.label, composer, q);
                return Unit.INSTANCE;
            }
            default:
            {
                int q = Updater.updateChangedFlags(1);
                UiComponents.SubscriptionBadge(this.label, composer, q);
                return Unit.INSTANCE;
            }
        }
    }
}
