package x.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Runtime permissions.
 */
public final class XPermissionUtil {

    private XPermissionUtil() {
    }

    /**
     * An RxPermissions for the activity, which must be a FragmentActivity (every screen of the app
     * is an AppCompatActivity).
     */
    public static RxPermissions getRxPermission(Activity activity) {
        return new RxPermissions((FragmentActivity) activity);
    }

    /**
     * Whether the permission is already granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
