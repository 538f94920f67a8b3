package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
 
    /**
     * Checks whether a network connection is available.
     * Returns true when no context is known or the check itself fails.
     */
    public static boolean isNetworkAvailable() {
        Context context =ContextProvider.getContext();
        if (context == null)
            return true;
        
        ConnectivityManager cm = (ConnectivityManager)
            context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts true so a failed read, including a null ConnectivityManager, reports connected;
        // only a readable state can make it false.
        boolean available = true;
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null active network counts as not connected.
            available = info != null && info.isConnected();
        } catch (Exception e) {
            // assume connected if the state cannot be read
        }
        return available;
        
    }

}
