/*
 * Sends the captured place and coordinates as a current-location text, then lowers the sending
 * flag and shows a confirmation through showError.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Builds a current-location text message, sends it, and closes the share modal. */
public final class MyLocationShare implements Function0<Unit> {
    public final String title;

    public final double longitude;

    public final double latitude;

    public final ChatViewModel chatClient;

    public final MutableState isSending;

    public MyLocationShare(ChatViewModel chatClient, String title, double latitude, double longitude, MutableState isSending) {
        this.chatClient = chatClient;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isSending = isSending;
    }

    @Override
    public Unit invoke() {

        // Same layout as the live share, but with a fixed last line instead of a duration. For
        // example, latitude 1.0 prints as 1.0, not 1.
        String locationText = "\uD83D\uDCCD MY LOCATION\n" + title + "\nLat: " + latitude + ", Lng: " + longitude + "\nSent via ChatApp";

        ChatViewModel vm = this.chatClient;
        vm.sendLocation(locationText);
        // The flag is lowered only after sendLocation returns, so if that call throws the flag
        // stays set.
        isSending.setValue(false);
        vm.showError("\uD83D\uDCCD Location sent!");

        return Unit.INSTANCE;
    }
}
