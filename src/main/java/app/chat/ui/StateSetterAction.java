/*
 * Writes one fixed value, chosen by caseIndex, into a Compose MutableState each time it is
 * invoked, then returns Unit. The index and the state are set once, so every invoke repeats the
 * same assignment. Indexes 0, 4 and 6 set BottomTab.chat, and index 5 sets BottomTab.pay. Indexes
 * 1 and 7 set null, index 3 sets -1 and index 21 sets an empty string. Indexes 9, 13, 15 to 18,
 * 20, 22 to 26 and 28 set true. The rest, including any index outside 0 to 28, set false.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

/**
 * Nothing here checks that the value fits the state. The state is raw, so the caller must pair
 * each index with a state that holds that kind of value, such as a Boolean state for index 9.
 */
public final class StateSetterAction implements Function0 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState state$delegate;

    /**
     * For example, new StateSetterAction(5, tab) makes every invoke set tab to BottomTab.pay.
     */
    public StateSetterAction(int caseIndex, androidx.compose.runtime.MutableState state) {
        this.caseIndex = caseIndex;
        this.state$delegate = state;
    }

    @Override
    public final java.lang.Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = state$delegate;
        // Cases that write the same value behave identically, so changing an index to another one
        // with the same value has no visible effect.
        switch (caseIndex) {
            case 0: {
                state.setValue(BottomTab.chat);
                return unit;
            }
            case 1: {
                state.setValue(null);
                return unit;
            }
            case 2: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 3: {
                // The int is boxed to an Integer, so the state it goes into must hold an Integer.
                state.setValue(-1);
                return unit;
            }
            case 4: {
                BottomTab tab = BottomTab.chat;
                state.setValue(tab);
                return unit;
            }
            case 5: {
                var tab = app.chat.ui.BottomTab.pay;
                state.setValue(tab);
                return unit;
            }
            case 6: {
                var tab = app.chat.ui.BottomTab.chat;
                state.setValue(tab);
                return unit;
            }
            case 7: {
                state.setValue(null);
                return unit;
            }
            case 8: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 9: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 10: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 11: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 12: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 13: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 14: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 15: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 16: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 17: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 18: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 19: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
            case 20: {
                state.setValue((java.lang.Boolean) (java.lang.Boolean) true);
                return unit;
            }
            case 21: {
                state.setValue("");
                return unit;
            }
            case 22: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 23: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 24: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 25: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 26: {
                state.setValue((java.lang.Boolean) true);
                return unit;
            }
            case 27: {
                state.setValue((java.lang.Boolean) (java.lang.Boolean) false);
                return unit;
            }
            case 28: {
                state.setValue((java.lang.Boolean) (java.lang.Boolean) true);
                return unit;
            }
            // Catches every index above 28 and every negative one, so an out-of-range index
            // quietly sets false rather than failing.
            default: {
                state.setValue((java.lang.Boolean) false);
                return unit;
            }
        }
    }
}
