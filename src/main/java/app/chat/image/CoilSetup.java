/*
 * Holds one shared flag that starts false and is volatile, so a write on one thread is visible to
 * reads on other threads.
 */
package app.chat.image;

public abstract class CoilSetup {
    public static volatile boolean initialized = false;
}
