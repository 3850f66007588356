/*
 * Builder for SessionSettings whose two setters call zzm, then pass the value of the given
 * builder's zzj, cast to ChatDao or Bounds, to the matching static setter on the wrapped message
 * zza.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class SessionSettingsBuilder extends zzeb implements zzfn {
    public final void setEndpoint(StatusCollector builder) {
        this.zzm();
        // A builder whose zzj yields something other than a ChatDao fails here with
        // ClassCastException.
        SessionSettings.setEndpoint((SessionSettings) this.zza, (ChatDao) builder.zzj());
    }

    public final void setBounds(BoundsBuilder builder) {
        this.zzm();
        SessionSettings.setBounds((SessionSettings) this.zza, (Bounds) builder.zzj());
    }

    public SessionSettingsBuilder(zzeh message) {
        super(message);
    }
}
