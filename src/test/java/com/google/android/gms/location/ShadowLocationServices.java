// Robolectric shadow of play-services-location's LocationServices. Google Play services are not
// there under Robolectric (the served client fails with API_UNAVAILABLE), so the fused client the
// app asks for answers from the device's own LocationManager, whose positions Robolectric's
// ShadowLocationManager holds. Registered in robolectric.properties.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    /**
     * Both overloads build a new proxy client on every call, each with its own listener map, so
     * removeLocationUpdates finds only callbacks registered through that same client object.
     */
    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return deviceClient(context);
    }

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return deviceClient(activity);
    }

    private static FusedLocationProviderClient deviceClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // Maps each LocationCallback to the LocationListener wrapped around it; removal looks the
        // listener up by the callback's equals and hashCode.
        Map<Object, LocationListener> listeners = new HashMap<>();
        // The proxy dispatches on the method name alone, so all overloads of a name share one
        // branch, and equals, hashCode or toString called on the proxy also land in the default
        // branch.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            // Both answer with an already completed task holding the GPS
                            // provider's last known fix, which is null when none is known.
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates": {
                            LocationCallback callback = null;
                            Looper looper = Looper.getMainLooper();
                            // Arguments are matched by type, not position, since the request
                            // overloads order them differently; with no Looper among them, updates
                            // arrive on the main looper.
                            for (Object arg : args) {
                                if (arg instanceof LocationCallback) callback = (LocationCallback) arg;
                                if (arg instanceof Looper) looper = (Looper) arg;
                            }
                            // Copied to an effectively final local so the lambda below can capture
                            // it.
                            LocationCallback target = callback;
                            LocationListener listener = location -> target.onLocationResult(LocationResult.create(List.of(location)));
                            listeners.put(target, listener);
                            // Zero minimum time and distance ask for GPS fixes without throttling.
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper);
                            return Tasks.forResult(null);
                        }
                        case "removeLocationUpdates": {
                            // args[0] is the callback; one never registered here, or already
                            // removed, finds no listener and the task still succeeds.
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
