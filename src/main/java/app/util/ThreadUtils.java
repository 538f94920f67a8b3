/*
 * Queues a runnable on the main looper, where it runs later, even when called on the main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    public static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

}
