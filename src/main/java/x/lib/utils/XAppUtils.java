/*
 * Stateless helpers over platform services: display metrics for screen size, framework dimension
 * resources looked up by name for bar heights, the ActivityManager service list, and the
 * application label. Each call reads fresh values from the Context it is given.
 */
package x.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Screen sizes, system bar heights and app facts.
 */
public final class XAppUtils {

    private XAppUtils() {
    }

    /**
     * The status bar height in px, from the framework's status_bar_height dimension.
     */
    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    /**
     * The navigation bar height in px, from the framework's navigation_bar_height dimension.
     */
    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // The name is resolved in the "android" package; getIdentifier returns 0 when no such
        // dimension exists.
        int id = resources.getIdentifier(name, "dimen", "android");
        // A missing dimension gives 0 px instead of throwing; getDimensionPixelSize turns the dp
        // value into whole pixels.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeigth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Whether a service of this class name is running in the app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getSystemService can return null, for example from a context without that service.
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE removes the cap on the list's length. The call is deprecated, and the
        // platform may limit the list to the app's own services.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The running service's fully qualified class name must match exactly; a simple name
            // never matches.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The application's label.
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel falls back to the package name when the app has no label.
        CharSequence label = info.loadLabel(pm);
        return label == null ? "" : label.toString();
    }
}
