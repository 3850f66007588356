/*
 * Message type with an int field and an untyped Object field. Its table lists ScanHints,
 * FrameHints and DetectorOptions as classes, and zzg otherwise hands out a new instance, a
 * MessageBuilder or the shared default instance, by request number.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanResult extends zzeh implements zzfn {
    private static final ScanResult defaultInstance;
    private int zzd;
    private Object zze;

    public ScanResult() {
    }

    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // These class entries are the only place in ScanResult that names ScanHints,
                // FrameHints and DetectorOptions.
                Object[] objects = new Object[]{"", "", ScanHints.class, FrameHints.class, DetectorOptions.class};
                return zzeh.zzS(defaultInstance, "", objects);
            case 3:
                return new ScanResult();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        ScanResult instance = new ScanResult();
        defaultInstance = instance;
        zzeh.zzV(ScanResult.class, instance);
    }
}
