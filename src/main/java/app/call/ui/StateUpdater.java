/*
 * Performs one of thirty fixed pairs of writes to two state holders, chosen by kind, and returns
 * r_2.a. It takes no argument, so each instance is built with its states and kind and then invoked
 * as needed. Every kind writes primary first and secondary second, either directly with setValue
 * or through setters in ChatListKt, ChatMessageContent, ChatComposables or BackHandler.
 */
package app.call.ui;

import D0.f0_2;

import U6.r_2;

import V6.y_2;

import app.chat.ui2.CallScreens;
import app.chat.ui2.ChatComposables;
import app.chat.ui2.ChatListKt;
import app.chat.ui2.ChatMessageContent;

import app.tasks.BackHandler;

import java.util.List;

public final class StateUpdater implements h7.a_2 {
	/**
	 * Fixed at construction. Values 0 to 28 have their own cases, and any other value runs the
	 * default branch written for 29.
	 */
	public final int kind;
	public final f0_2 primaryState;
	public final f0_2 secondaryState;

	public StateUpdater(f0_2 primaryState, f0_2 secondaryState, int i) {
		this.kind = i;
		this.primaryState = primaryState;
		this.secondaryState = secondaryState;
	}

	@Override
	public final Object invoke() {
		y_2 emptyList = y_2.a;
		r_2 unit = r_2.a;
		f0_2 secondary = this.secondaryState;
		f0_2 primary = this.primaryState;
		switch (this.kind) {
			case 0:
				// Kinds 0 and 1 differ only in the boolean stored in primary, and both clear
				// secondary to null.
				primary.setValue(Boolean.FALSE);
				secondary.setValue(null);
				return unit;
			case 1:
				primary.setValue(Boolean.TRUE);
				secondary.setValue(null);
				return unit;
			case 2:
				int i = CallScreens.defaultValue;
				primary.setValue(Boolean.FALSE);
				// Kinds 2 and 3 are identical: they store false in primary and an empty string in
				// secondary.
				secondary.setValue("");
				return unit;
			case 3:
				int i2 = CallScreens.defaultValue;
				primary.setValue(Boolean.FALSE);
				secondary.setValue("");
				return unit;
			case 4:
				primary.setValue(null);
				// Kinds 4 and 5 are identical: primary is cleared to null and secondary is set
				// through BackHandler.setFlag.
				BackHandler.setFlag(secondary, true);
				return unit;
			case 5:
				primary.setValue(null);
				BackHandler.setFlag(secondary, true);
				return unit;
			case 6:
				List list = ChatListKt.avatarGradients;
				primary.setValue(Boolean.FALSE);
				// Kinds 6, 9, 10, 11 and 26 all store false in primary and true in secondary
				// directly.
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 7:
				ChatListKt.setSearchVisible(primary, false);
				ChatListKt.setRequestVisible(secondary, true);
				return unit;
			case 8:
				ChatListKt.setSearchVisible(primary, false);
				ChatListKt.setSheetVisible(secondary, true);
				return unit;
			case 9:
				List list2 = ChatListKt.avatarGradients;
				primary.setValue(Boolean.FALSE);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 10:
				List list3 = ChatListKt.avatarGradients;
				primary.setValue(Boolean.FALSE);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 11:
				List list4 = ChatListKt.avatarGradients;
				primary.setValue(Boolean.FALSE);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 12:
				ChatMessageContent.setEnabled(primary, false);
				ChatMessageContent.setSelected(secondary, false);
				return unit;
			case 13:
				ChatMessageContent.setVisible2(primary, false);
				// Kinds 13 and 27 both go through setVisible2 and store y_2.a in secondary.
				secondary.setValue(emptyList);
				return unit;
			case 14:
				ChatMessageContent.setEnabled(primary, false);
				ChatMessageContent.setSelected(secondary, false);
				return unit;
			case 15:
				ChatMessageContent.setEnabled(primary, false);
				ChatMessageContent.setSelected(secondary, false);
				return unit;
			case 16:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 17:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 18:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 19:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 20:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 21:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 22:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 23:
				ChatMessageContent.writeBoolState2(primary, false);
				// Kinds 16 to 22, 24 and 25 set secondary with setValue, but kind 23 routes the
				// true value through ChatMessageContent.setBooleanState.
				ChatMessageContent.setBooleanState(secondary, true);
				return unit;
			case 24:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 25:
				ChatMessageContent.writeBoolState2(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 26:
				List list5 = ChatMessageContent.quickReactionEmojis;
				primary.setValue(Boolean.FALSE);
				secondary.setValue(Boolean.TRUE);
				return unit;
			case 27:
				ChatMessageContent.setVisible2(primary, false);
				secondary.setValue(emptyList);
				return unit;
			case 28:
				primary.setValue(null);
				// Secondary must hold a Number here, or the cast fails, and a null value throws.
				// An Integer 3 becomes 4, and at Integer.MAX_VALUE the int addition wraps to
				// Integer.MIN_VALUE.
				secondary.setValue(((Number) secondary.getValue()).intValue() + 1);
				return unit;
			default: // 29
				ChatComposables.setFlag(primary, false);
				secondary.setValue(Boolean.TRUE);
				return unit;
		}
	}
}
