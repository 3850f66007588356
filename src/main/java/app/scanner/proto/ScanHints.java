/*
 * Field-less message type named in ScanResult's table. Its zzg maps request 1 to the byte 1, 3 to
 * a zzeh.zzS table with no object array, 4 to a new ScanHints, 5 to a MessageBuilder and 6 to the
 * default instance.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanHints extends zzeh implements zzfn {
    private static final ScanHints defaultInstance;

    public ScanHints() {
    }

    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        // Request 2 and any number not matched above fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return zzeh.zzS(defaultInstance, "", null);
            case 3:
                return new ScanHints();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        ScanHints instance = new ScanHints();
        defaultInstance = instance;
        zzeh.zzV(ScanHints.class, instance);
    }
}
