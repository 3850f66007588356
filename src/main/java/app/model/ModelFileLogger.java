/*
 * Loading the class runs its static block, which builds a GmsLogger tagged "ModelFileHelper".
 */
package app.model;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelFileLogger {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
