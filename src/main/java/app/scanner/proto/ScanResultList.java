/*
 * Message type holding two zzeo lists, both created by zzeh.zzP in the constructor rather than
 * left null. Its table names ScanResult.class twice, and zzg otherwise supplies a new list, a
 * MessageBuilder or the shared default instance.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ScanResultList extends zzeh implements zzfn {
    private static final ScanResultList defaultInstance;
    private zzeo zzd;
    private zzeo zze;

    public ScanResultList() {
        // Both fields get a value from zzeh.zzP on every construction, the default instance
        // included.
        this.zzd = zzeh.zzP();
        this.zze = zzeh.zzP();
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
                // ScanResult.class appears twice here, at the second and fourth positions.
                Object[] objects = new Object[]{"", ScanResult.class, "", ScanResult.class};
                return zzeh.zzS(defaultInstance, "", objects);
            case 3:
                return new ScanResultList();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        ScanResultList instance = new ScanResultList();
        defaultInstance = instance;
        zzeh.zzV(ScanResultList.class, instance);
    }
}
