/*
 * Builder that wraps a given message; DetectorOptions, FrameHints, ScanHints, ScanResult and
 * ScanResultList each return one around their default instance for request 5.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class MessageBuilder extends zzeb implements zzfn {
    public MessageBuilder(zzeh message) {
        super(message);
    }
}
