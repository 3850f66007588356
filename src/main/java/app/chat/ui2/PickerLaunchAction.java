/*
 * Clears a pending flag and then hands one request to $launcher.a, with the request chosen by
 * variant. The requests are a fine-location permission name, a g.l_2 request, a list of document
 * MIME types, a video MIME pattern, or a scan-options object limited to QR codes. The variant
 * comes straight from the constructor's int, and any value above 3 takes the scan branch.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.chat.local.AppHelpers;
import app.chat.local.CallScreenUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickerLaunchAction implements Function0 {
    public final int variant;
    public final e.j_2 $launcher;
    public final MutableState $pending$delegate;

    public PickerLaunchAction(e.j_2 launcher, MutableState mutableState, int i) {
        this.variant = i;
        this.$launcher = launcher;
        this.$pending$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        e.j_2 activityLauncherCallback = this.$launcher;
        MutableState mutableState = this.$pending$delegate;
        switch (this.variant) {
            case 0:
                // In the four branches that call setValue, false is written before the launcher is
                // called.
                mutableState.setValue(Boolean.FALSE);
                activityLauncherCallback.a("android.permission.ACCESS_FINE_LOCATION");
                return unit;
            case 1:
                List list = ChatMessageContent.quickReactionEmojis;
                mutableState.setValue(Boolean.FALSE);
                h.b_2 mediaType = h.b_2.a;
                g.l_2 pickerRequest = new g.l_2();
                // The request carries only the value h.b_2.a, in its field a.
                pickerRequest.a = mediaType;
                activityLauncherCallback.a(pickerRequest);
                return unit;
            case 2:
                List list2 = ChatMessageContent.quickReactionEmojis;
                mutableState.setValue(Boolean.FALSE);
                // Eight types: PDF, the legacy and OpenXML Word, Excel and PowerPoint formats, and
                // plain text.
                activityLauncherCallback.a(new String[]{"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"});
                return unit;
            case 3:
                List list3 = ChatMessageContent.quickReactionEmojis;
                mutableState.setValue(Boolean.FALSE);
                activityLauncherCallback.a("video/*");
                return unit;
            default:
                // Each a call on the scan options takes the value first and the key second.
                y6.s_2 scanOptions = new y6.s_2();
                Boolean bool = Boolean.TRUE;
                scanOptions.a(bool, "SCAN_ORIENTATION_LOCKED");
                scanOptions.a("Scan a Brightly Pay QR code", "PROMPT_MESSAGE");
                scanOptions.a(bool, "BEEP_ENABLED");
                // QR_CODE is the only format listed, as a one-element list.
                scanOptions.b = CallScreenUi.singletonListOf("QR_CODE");
                // This branch resets the flag through AppHelpers.setFlagState instead of setValue.
                // The reset comes after the options are built but before the launch.
                AppHelpers.setFlagState(mutableState, false);
                activityLauncherCallback.a(scanOptions);
                return unit;
        }
    }
}
