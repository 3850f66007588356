/*
 * Holds a single ok flag as a value. Equality, hashing and toString use only that flag, so two
 * instances with the same flag are equal.
 */
package app.api;

public final class UpdateSettingsResponse {
    public final boolean ok;

    public UpdateSettingsResponse(boolean z) {
        this.ok = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSettingsResponse)) {
            return false;
        }
        return this.ok == ((UpdateSettingsResponse) obj).ok;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateSettingsResponse(ok=");
        sb.append(this.ok);
        sb.append(")");
        return sb.toString();
    }
}
