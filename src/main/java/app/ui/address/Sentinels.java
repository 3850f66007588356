/*
 * Defines marker objects compared by identity. Each is a separate instance, so no two are equal,
 * and LOCK is a plain Object.
 */
package app.ui.address;

public final class Sentinels {
    public static final Sentinels EMPTY = new Sentinels();
    public static final Object LOCK = new Object();
    public static final Sentinels IDLE = new Sentinels();
    public static final Sentinels CANCELLED = new Sentinels();
    public static final Sentinels DONE = new Sentinels();
}
