/*
 * Runs one of several updates on two captured MutableState holders, chosen by the int given at
 * construction, and returns Unit. Most branches set flags or strings in both holders. Branch 13
 * instead answers a support question by matching it against an FAQ and adding the exchange to a
 * message list. The value held in each state must have the type its branch casts to, or invoke
 * throws.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.assistant.FaqMatcher;
import app.assistant.RingbackDispatcher;
import app.assistant.TextResponse;
import app.assistant.ToneDispatcher;
import app.chat.errors.HttpStatusException;
import app.chat.local.AppHelpers;
import app.chat.local.CallScreenUi;
import app.chat.local.UiHelpers;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatStateAction implements Function0 {
    public final int startSeconds;
    public final MutableState value;
    public final MutableState key;

    public ChatStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.startSeconds = i;
        this.value = mutableState;
        this.key = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit U = Unit.INSTANCE;
        MutableState message = this.value;
        MutableState voiceName = this.key;
        switch (this.startSeconds) {
            // Branches 0 through 3 are identical: ChatComposables.setFlag is called on value with
            // false, and key is set to true.
            case 0: {
                ChatComposables.setFlag(message, false);
                voiceName.setValue(Boolean.TRUE);
                return U;
            }
            case 1: {
                ChatComposables.setFlag(message, false);
                voiceName.setValue(Boolean.TRUE);
                return U;
            }
            case 2: {
                ChatComposables.setFlag(message, false);
                voiceName.setValue(Boolean.TRUE);
                return U;
            }
            case 3: {
                ChatComposables.setFlag(message, false);
                voiceName.setValue(Boolean.TRUE);
                return U;
            }
            // Sets value to true. key is then cleared only when it holds a non-null string that
            // passes y8.g_2.s against "hasn't connected", so a null key is left as it is.
            case 4: {
                MutableState sessionMessage = (MutableState) message;
                sessionMessage.setValue(Boolean.TRUE);
                String error = (String) voiceName.getValue();
                if (error != null && y8.g_2.s(error, "hasn't connected", false)) {
                    voiceName.setValue(null);
                }
                return U;
            }
            // value gets the string "add" here, so in this branch it holds a String rather than a
            // Boolean.
            case 5: {
                message.setValue("add");
                AppHelpers.setFlagOn(voiceName, true);
                return U;
            }
            // Branches 6 to 8 all set value to false and differ only in how key is reset: through
            // AppHelpers.setFlagOff, to an empty string, or to null.
            case 6: {
                message.setValue(Boolean.FALSE);
                AppHelpers.setFlagOff(voiceName, true);
                return U;
            }
            case 7: {
                message.setValue(Boolean.FALSE);
                voiceName.setValue("");
                return U;
            }
            case 8: {
                message.setValue(Boolean.FALSE);
                voiceName.setValue(null);
                return U;
            }
            // Both states become empty strings.
            case 9: {
                List voice = ReelScreensKt.filterPresets;
                message.setValue("");
                voiceName.setValue("");
                return U;
            }
            // key is set to false only while value is false. A true value leaves key untouched,
            // and a null value throws on unboxing.
            case 10: {
                Boolean sessionDialogUid = (Boolean) message.getValue();
                if (!sessionDialogUid.booleanValue()) {
                    MutableState dialogMessageId = (MutableState) voiceName;
                    dialogMessageId.setValue(Boolean.FALSE);
                }
                return U;
            }
            case 11: {
                MutableState dialogMessage = (MutableState) message;
                dialogMessage.setValue(Boolean.FALSE);
                CallScreenUi.setAlertShown(voiceName, true);
                return U;
            }
            case 12: {
                message.setValue(Boolean.FALSE);
                voiceName.setValue(Boolean.TRUE);
                return U;
            }
            case 13: {
                // Nothing happens unless y8.g_2.D rejects the text in value. When the text passes,
                // the question is read and the input is cleared before matching, so the field
                // empties even if matching throws.
                if (!y8.g_2.D((String) message.getValue())) {
                    MutableState recipientId = (MutableState) message;
                    String question = (String) recipientId.getValue();
                    recipientId.setValue("");
                    UiHelpers matchResult = FaqMatcher.findAnswer(question);
                    String reply;
                    // A TextResponse supplies its own text. A RingbackDispatcher result gets a
                    // fixed list of help topics and a ToneDispatcher result gets a fixed hand-off
                    // notice. Any other result throws HttpStatusException, which leaves the
                    // message list unchanged.
                    if (matchResult instanceof TextResponse) {
                        reply = ((TextResponse) matchResult).text;
                    } else {
                        if (matchResult instanceof RingbackDispatcher) {
                            reply = "I'm not sure I have the right answer for that. Here's what I can help with:\n\n- Wallet & balance\n- Transfers & fees\n- OTP & verification\n- PIN & security\n- Calls & messaging\n- Marketplace & escrow\n- BDC / FX\n- Account settings\n\nIf your question isn't listed, tap 'Talk to a Human' to chat with our support team.";
                        } else {
                            if (!(matchResult instanceof ToneDispatcher)) {
                                throw new HttpStatusException();
                            }
                            reply = "It looks like you need help from a human agent. I'm connecting you to our support team now. An available representative will respond shortly.\n\nTap 'Talk to a Human' below to start the conversation.";
                        }
                    }
                    MutableState messages = (MutableState) voiceName;
                    List<SupportMessage> msgs = (List) messages.getValue();
                    // The question is wrapped as a SupportMessage with false and the reply as one
                    // with true. V6.q_2.e1 combines these two with the current list, and the
                    // result is stored back in key.
                    messages.setValue(V6.q_2.e1(V6.r_2.s0(new SupportMessage[]{new SupportMessage(question, false), new SupportMessage(reply, true)}), msgs));
                }
                return U;
            }
            // Any selector below 0 or above 13 sets both states to null.
            default: {
                message.setValue(null);
                voiceName.setValue(null);
                return U;
            }
        }
    }
}
