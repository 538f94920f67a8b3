/*
 * Checks through LocationManager whether location can come from the GPS provider or the network
 * provider.
 */
package x.lib.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location service state.
 */
public final class XlocationUtils {

    private XlocationUtils() {
    }

    /**
     * Whether GPS or network location is switched on.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // One enabled provider is enough; false only when both are off.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
