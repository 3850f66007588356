/*
 * Holds a single ok flag as a value. equals, hashCode and toString use only that flag, so any two
 * instances with the same flag are equal.
 */
package app.api;

public final class SetGoalResponse {
    public final boolean ok;

    public SetGoalResponse(boolean z) {
        this.ok = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetGoalResponse)) {
            return false;
        }
        return this.ok == ((SetGoalResponse) obj).ok;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SetGoalResponse(ok=");
        sb.append(this.ok);
        sb.append(")");
        return sb.toString();
    }
}
