package x.lib.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * One main-thread handler and one worker thread shared by the whole app.
 */
public final class BackgroundTasks {

    private static volatile BackgroundTasks sInstance;

    private final Handler mHandler;
    private Handler mWorkHandler;

    private BackgroundTasks() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static BackgroundTasks getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundTasks.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundTasks();
                }
            }
        }
        return sInstance;
    }

    /**
     * The main-thread handler.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * The handler of the shared worker thread, started on first use.
     */
    public synchronized Handler getWorkHandler() {
        if (mWorkHandler == null) {
            HandlerThread thread = new HandlerThread("BackgroundTasks");
            thread.start();
            mWorkHandler = new Handler(thread.getLooper());
        }
        return mWorkHandler;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes pending posts of the runnable from the main-thread handler.
     */
    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
