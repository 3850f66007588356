/*
 * Runs one consultation status change, chosen by index, by passing the consultation's booking id,
 * an action word and a user-facing message to ChatViewModel.placeCall.
 */
package app.chat.ui3;

import U6.Unit;

import app.api.Consult;

import app.chat.viewmodel.ChatViewModel;

import h7.Function0;

public final class ConsultationStatusAction implements Function0 {
    public final int index;
    public final ChatViewModel notifier;
    public final Consult consultation;

    public ConsultationStatusAction(int index, Consult consult, ChatViewModel chatViewModel) {
        this.index = index;
        this.notifier = chatViewModel;
        this.consultation = consult;
    }

    @Override // h7.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The booking id is read from the held Consult each time invoke runs, not captured at
        // construction.
        long bookingId = this.consultation.bookingId;
        ChatViewModel chatViewModel = this.notifier;
        switch (this.index) {
            case 0:
                chatViewModel.placeCall(bookingId, "complete", "Consultation completed ✅");
                return unit;
            case 1:
                chatViewModel.placeCall(bookingId, "cancel", "Cancelled — fee refunded to your wallet");
                return unit;
            case 2:
                chatViewModel.placeCall(bookingId, "accept", "Consultation accepted — chat is open");
                return unit;
            case 3:
                // Index 3 issues the same "complete" call as index 0.
                chatViewModel.placeCall(bookingId, "complete", "Consultation completed ✅");
                return unit;
            default:
                // Index 4 and any other value not matched above send "decline"; for example, index
                // 7 also declines.
                chatViewModel.placeCall(bookingId, "decline", "Declined — patient refunded");
                return unit;
        }
    }
}
