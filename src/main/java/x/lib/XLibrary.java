package x.lib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the base library's helpers (toasts, date texts, sizes).
 */
public final class XLibrary {

    @SuppressLint("StaticFieldLeak")
    private static Context sAppContext;

    private XLibrary() {
    }

    /**
     * Called once from the Application's onCreate.
     */
    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    /**
     * The application context. Before init has run it is taken from the running process's
     * Application.
     */
    public static Context getAppContext() {
        if (sAppContext == null) {
            sAppContext = currentApplication();
        }
        return sAppContext;
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
