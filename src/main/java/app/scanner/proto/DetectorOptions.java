/*
 * Message type whose zzg answers numbered requests with the byte 1, a table, a new instance, a
 * MessageBuilder or the shared default instance. That default instance is built by the same
 * constructor, so it carries the constructor's starting values.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhk;

public final class DetectorOptions extends zzeh implements zzfn {
    private static final DetectorOptions defaultInstance;
    private int zzd;
    private zzhk zzf;
    private zzdf zze;
    private int zzg;
    private float zzh;
    private boolean zzi;

    public DetectorOptions() {
        this.zze = zzdf.zzb;
        this.zzg = 1;
        // zzg, zzh and zzi start at 1, 0.75 and true instead of zero values, and zze starts at
        // zzdf.zzb.
        this.zzh = 0.75F;
        this.zzi = true;
    }

    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        // The request number is shifted down by one: request 4 lands on case 3 and returns a new
        // DetectorOptions, while request 2 or any number above 6 returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", ""};
                return zzeh.zzS(defaultInstance, "", objects);
            case 3:
                return new DetectorOptions();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        DetectorOptions instance = new DetectorOptions();
        defaultInstance = instance;
        zzeh.zzV(DetectorOptions.class, instance);
    }
}
