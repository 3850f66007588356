/*
 * Lets many call sites share one class for writing a fixed value into a Compose state. Each
 * instance captures a state and a kind, and invoke writes the value that kind selects and returns
 * Unit. Most kinds write a Boolean; only kind 0 writes a number, and four kinds write null.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.List;
import androidx.compose.runtime.MutableState;

/**
 * Actions that simply set a captured Compose [MutableState] to a fixed value
 * (a `Boolean` constant, `null` or `1`), chosen by [kind].
 */
public final class SetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public SetStateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override public Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;

        // TRUE goes in for kinds 1, 2, 9, 11, 14, 16, 18, 19, 21, 23 and 26, and for any kind
        // outside 0 to 28. FALSE goes in for 3 to 8, 10, 15, 17, 22, 25, 27 and 28. Null goes in
        // for 12, 13, 20 and 24.
        switch (kind) {
        case 0: {
            // The literal 1 is boxed to an Integer, so a reader of this state gets a number, not a
            // Boolean.
            state.setValue(1);
            break;
        }
        case 1: {
            state.setValue(Boolean.TRUE);
            break;
        }
        case 2: {
            state.setValue(Boolean.TRUE);
            break;
        }
        case 3: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 4: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 5: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 6: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 7: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 8: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 9: {
            state.setValue(Boolean.TRUE);
            break;
        }
        case 10: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 11: {
            state.setValue(Boolean.TRUE);
            break;
        }
        case 12: {
            // Kinds 12 and 13 clear the state to null rather than false, so a reader must handle
            // null.
            state.setValue(null);
            break;
        }
        case 13: {
            state.setValue(null);
            break;
        }
        case 14: {
            // Kinds 14 to 24 read BillCategories.categories first, which initializes
            // BillCategories, if that has not happened yet, before the write.
            List categories = BillCategories.categories;
            state.setValue(Boolean.TRUE);
            break;
        }
        case 15: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.FALSE);
            break;
        }
        case 16: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.TRUE);
            break;
        }
        case 17: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.FALSE);
            break;
        }
        case 18: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.TRUE);
            break;
        }
        case 19: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.TRUE);
            break;
        }
        case 20: {
            List categories = BillCategories.categories;
            state.setValue(null);
            break;
        }
        case 21: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.TRUE);
            break;
        }
        case 22: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.FALSE);
            break;
        }
        case 23: {
            List categories = BillCategories.categories;
            state.setValue(Boolean.TRUE);
            break;
        }
        case 24: {
            List categories = BillCategories.categories;
            state.setValue(null);
            break;
        }
        case 25: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 26: {
            state.setValue(Boolean.TRUE);
            break;
        }
        case 27: {
            state.setValue(Boolean.FALSE);
            break;
        }
        case 28: {
            state.setValue(Boolean.FALSE);
            break;
        }
        default: {
            // For example, kind 29 or kind -1 ends here and sets TRUE.
            state.setValue(Boolean.TRUE);
            break;
        }
        }
        return unit;
    }
}
