/*
 * Reads the "available" flag from a JSON response object as a Boolean, falling back to the flag
 * given at construction when the key is absent.
 */
package app.api;

import org.json.JSONObject;

public final class AvailabilityParser implements kotlin.jvm.functions.Function1 {
    public final boolean $available;

    public AvailabilityParser(boolean z) {
        this.$available = z;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((JSONObject) obj).optBoolean("available", this.$available));
    }
}
