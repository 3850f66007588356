/*
 * Sends a live-location text for the captured place and duration through the view model. It then
 * clears both share states and reports the share through showError.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sends a live-location message for the selected duration and resets the share states. */
public final class LiveLocationShare implements Function0<Unit> {

    public final String duration;

    public final double latitude;

    public final double longitude;

    public final ChatViewModel chatClient;

    public final String title;

    public final MutableState isSelected;

    public final MutableState isSharing;

    public LiveLocationShare(ChatViewModel chatClient, String title, double latitude, double longitude, String duration, MutableState isSharing, MutableState isSelected) {
        this.chatClient = chatClient;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.duration = duration;
        this.isSharing = isSharing;
        this.isSelected = isSelected;
    }
    @Override
    public Unit invoke() {
        // For example, title Park, latitude 6.5, longitude 3.25 and duration 1 hour give four
        // lines: a marker line, then Park, then "Lat: 6.5, Lng: 3.25", then "Sharing for 1 hour".
        // The doubles use Java's default text form.
        String latLngText = "\uD83D\uDCCD LIVE LOCATION\n" + title + "\nLat: " + latitude + ", Lng: " + longitude + "\nSharing for " + duration;
        chatClient.sendLocation(latLngText);
        isSharing.setValue(false);
        isSelected.setValue(false);
        chatClient.showError("\uD83D\uDCCD Live location shared for " + duration);
        return Unit.INSTANCE;
    }
}
