/*
 * Message type with a ChatDao field, a Bounds field, a ScanResultList field and an int zzd whose
 * bits the static setters set. newBuilder, like request 5 of zzg, yields a SessionSettingsBuilder
 * rather than a MessageBuilder.
 */
package app.scanner.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class SessionSettings extends zzeh implements zzfn {
    private static final SessionSettings defaultInstance;
    private ChatDao zze;
    private Bounds zzf;
    private int zzd;
    private ScanResultList zzg;

    public SessionSettings() {
    }

    public static SessionSettingsBuilder newBuilder() {
        // The cast holds only if zzG returns a SessionSettingsBuilder, the type that case 4 below
        // creates.
        return (SessionSettingsBuilder) defaultInstance.zzG();
    }

    public static void setEndpoint(SessionSettings instance, ChatDao value) {
        // getClass throws NullPointerException for a null value before instance is changed.
        value.getClass();
        instance.zze = value;
        instance.zzd |= 1;
    }

    public static void setBounds(SessionSettings instance, Bounds value) {
        value.getClass();
        instance.zzf = value;
        // zzd is OR-ed, so bit 1 from setEndpoint and bit 2 from setBounds stay set together;
        // after both calls zzd is 3.
        instance.zzd |= 2;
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
                Object[] objects = new Object[]{"", "", "", ""};
                return zzeh.zzS(defaultInstance, "", objects);
            case 3:
                return new SessionSettings();
            case 4:
                return new SessionSettingsBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        SessionSettings instance = new SessionSettings();
        defaultInstance = instance;
        zzeh.zzV(SessionSettings.class, instance);
    }
}
