/*
 * Keeps one shared, mutable AuthSession reference on a single instance. It starts as null, and any
 * code holding INSTANCE can replace it.
 */
package app.ui.address;

import app.ui.auth.AuthSession;

public final class SessionHolder {
    public static final SessionHolder INSTANCE;
    public AuthSession session = null;

    static {
        SessionHolder sessionHolder = new SessionHolder();
        INSTANCE = sessionHolder;
        sessionHolder.session = null;
    }
}
