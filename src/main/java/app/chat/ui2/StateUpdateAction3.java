/*
 * Writes a fixed value into a shared D0.f0_2 state holder when invoked, chosen by an index fixed
 * at construction. Indexes 0 to 2 store the ints 0, 1 and 2, and most others store Boolean.TRUE or
 * Boolean.FALSE. Indexes 19 and 20 hand the holder to ChatFormatUtils.setFlag, and 18 replaces the
 * current list with a value computed from it. Every branch returns U6.r_2.a.
 */
package app.chat.ui2;

import java.text.SimpleDateFormat;
import java.util.List;

public final class StateUpdateAction3 implements h7.a_2 {
    /**
     * The holder is shared with whoever created the action, and the value type it must carry
     * depends on the index: an int for 0 to 2, a List for 18, and a Boolean for the other values
     * written here.
     */
    public final D0.f0_2 stateHolder;
    public final int index;

    public StateUpdateAction3(int index, D0.f0_2 stateHolder) {
        this.index = index;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke() {
        U6.r_2 o = U6.r_2.a;
        D0.f0_2 s = stateHolder;
        // Index values outside 0 to 28, such as 29 or -1, reach the default branch and store
        // Boolean.FALSE.
        switch (index) {
        case 0:
            s.setValue(0);
            return o;
        case 1:
            s.setValue(1);
            return o;
        case 2:
            s.setValue(2);
            return o;
        case 3:
            // TRUE is stored for 3, 5, 12 and 21 to 25. FALSE is stored for 4, 6 to 11, 13 to 17,
            // 26 to 28 and the default.
            Boolean be0 = Boolean.TRUE;
            s.setValue(be0);
            return o;
        case 4:
            Boolean bf0 = Boolean.FALSE;
            s.setValue(bf0);
            return o;
        case 5:
            Boolean be1 = Boolean.TRUE;
            s.setValue(be1);
            return o;
        case 6:
            Boolean bf1 = Boolean.FALSE;
            s.setValue(bf1);
            return o;
        case 7:
            Boolean bf2 = Boolean.FALSE;
            s.setValue(bf2);
            return o;
        case 8:
            Boolean bf3 = Boolean.FALSE;
            s.setValue(bf3);
            return o;
        case 9:
            Boolean bf4 = Boolean.FALSE;
            s.setValue(bf4);
            return o;
        case 10:
            Boolean bf5 = Boolean.FALSE;
            s.setValue(bf5);
            return o;
        case 11:
            Boolean bf6 = Boolean.FALSE;
            s.setValue(bf6);
            return o;
        case 12:
            Boolean be2 = Boolean.TRUE;
            s.setValue(be2);
            return o;
        case 13:
            Boolean bf7 = Boolean.FALSE;
            s.setValue(bf7);
            return o;
        case 14:
            Boolean bf8 = Boolean.FALSE;
            s.setValue(bf8);
            return o;
        case 15:
            Boolean bf9 = Boolean.FALSE;
            s.setValue(bf9);
            return o;
        case 16:
            Boolean bf10 = Boolean.FALSE;
            s.setValue(bf10);
            return o;
        case 17:
            Boolean bf11 = Boolean.FALSE;
            s.setValue(bf11);
            return o;
        case 18: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            String str_empty = "";
            Object cur = s.getValue();
            // The cast throws ClassCastException if the holder holds anything other than a List,
            // so index 18 must only be paired with a list-valued holder.
            List lst = (List) cur;
            // The current list and an empty string are passed to V6.q_2.f1, and its result
            // overwrites the holder. The read and the write are separate calls, so the new value
            // is based on what the holder held at the moment of the read.
            Object result = V6.q_2.f1(str_empty, lst);
            s.setValue(result);
            return o;
        }
        case 19:
            // Unlike the other branches, 19 and 20 do not write the holder directly; they pass it
            // with true or false to ChatFormatUtils.setFlag.
            ChatFormatUtils.setFlag(s, true);
            return o;
        case 20:
            ChatFormatUtils.setFlag(s, false);
            return o;
        case 21: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean be3 = Boolean.TRUE;
            s.setValue(be3);
            return o;
        }
        case 22: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean be4 = Boolean.TRUE;
            s.setValue(be4);
            return o;
        }
        case 23: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean be5 = Boolean.TRUE;
            s.setValue(be5);
            return o;
        }
        case 24: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean be6 = Boolean.TRUE;
            s.setValue(be6);
            return o;
        }
        case 25: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean be7 = Boolean.TRUE;
            s.setValue(be7);
            return o;
        }
        case 26: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean bf12 = Boolean.FALSE;
            s.setValue(bf12);
            return o;
        }
        case 27: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean bf13 = Boolean.FALSE;
            s.setValue(bf13);
            return o;
        }
        case 28: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean bf14 = Boolean.FALSE;
            s.setValue(bf14);
            return o;
        }
        default: {
            SimpleDateFormat dateFormat = ChatFormatUtils.dateFormat;
            Boolean bf15 = Boolean.FALSE;
            s.setValue(bf15);
            return o;
        }
        }
    }
}
