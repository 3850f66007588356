/*
 * Bundles many small state writes behind one click-handler type, with caseIndex choosing which
 * write invoke performs on the single held state. Most cases store false, some store true, some
 * store null, one toggles, and several go through ChatMessageContent setters. Each case returns
 * Unit and touches only that one state.
 */
package app.chat.ui2;

import java.util.List;

public final class FlagResetAction implements h7.Function0 {
    /**
     * Values 0 to 28 have their own case; any other value takes the default, which stores false.
     */
    public final int caseIndex;
    public final D0.MutableState state;

    public FlagResetAction(int caseIndex, D0.MutableState state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        U6.Unit unit = U6.Unit.INSTANCE;
        D0.MutableState state = this.state;
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 3 are identical and write false directly.
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                // Cases 4 to 7 and 12 to 15 go through ChatMessageContent helpers rather than
                // setValue, so those helpers decide what is stored.
                ChatMessageContent.setVisible(state, false);
                return unit;
            case 5:
                ChatMessageContent.setSelected(state, false);
                return unit;
            case 6:
                ChatMessageContent.setSelected(state, false);
                return unit;
            case 7:
                ChatMessageContent.setEnabled(state, true);
                return unit;
            case 8:
                // Reading the field makes sure ChatMessageContent is initialized.
                List quickReactionEmojis = ChatMessageContent.quickReactionEmojis;
                // Cases 8 to 11 and 27 all store true; 8 to 11 read the list field first, and 27
                // does not.
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                List quickReactionEmojis2 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                List quickReactionEmojis3 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                List quickReactionEmojis4 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                ChatMessageContent.writeBoolState2(state, true);
                return unit;
            case 13:
                ChatMessageContent.writeBoolState2(state, false);
                return unit;
            case 14:
                ChatMessageContent.setVisible(state, true);
                return unit;
            case 15:
                ChatMessageContent.setExpanded(state, true);
                return unit;
            case 16:
                List quickReactionEmojis5 = ChatMessageContent.quickReactionEmojis;
                Object value = state.getValue();
                // The toggle needs a non-null Boolean. If this state was left null by case 17, 18,
                // 21 or 28, the unboxing throws NullPointerException.
                state.setValue(Boolean.valueOf(!((Boolean) value).booleanValue()));
                return unit;
            case 17:
                List quickReactionEmojis6 = ChatMessageContent.quickReactionEmojis;
                // Cases 17, 18, 21 and 28 clear the state to null instead of false, so any reader
                // of this state must accept null.
                state.setValue(null);
                return unit;
            case 18:
                List quickReactionEmojis7 = ChatMessageContent.quickReactionEmojis;
                state.setValue(null);
                return unit;
            case 19:
                List quickReactionEmojis8 = ChatMessageContent.quickReactionEmojis;
                // Cases 19, 20 and 22 to 26 write false after the list read, giving the same
                // result as cases 0 to 3.
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                List quickReactionEmojis9 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                List quickReactionEmojis10 = ChatMessageContent.quickReactionEmojis;
                state.setValue(null);
                return unit;
            case 22:
                List quickReactionEmojis11 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                List quickReactionEmojis12 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                List quickReactionEmojis13 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.FALSE);
                return unit;
            case 25:
                List quickReactionEmojis14 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                List quickReactionEmojis15 = ChatMessageContent.quickReactionEmojis;
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                state.setValue(null);
                return unit;
            default:
                // The default covers 29 and above, and any negative value.
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
