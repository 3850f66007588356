/*
 * Logs each uncaught throwable with its thread's name under the tag ChatApp, and does nothing
 * else.
 */
package app.chat.ui;

import android.util.Log;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ChatApp", "Uncaught exception on " + thread.getName(), throwable);
    }
}
