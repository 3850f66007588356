/*
 * Field-less message type whose zzg returns, by request number, the byte 1, a zzeh.zzS table built
 * with a null object array, a new FrameHints, a MessageBuilder or the shared default instance.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class FrameHints extends zzeh implements zzfn {
    private static final FrameHints defaultInstance;

    public FrameHints() {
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
                return zzeh.zzS(defaultInstance, "", null);
            case 3:
                return new FrameHints();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        // Created once when the class loads; requests 5 and 6 both use this same object.
        FrameHints instance = new FrameHints();
        defaultInstance = instance;
        zzeh.zzV(FrameHints.class, instance);
    }
}
