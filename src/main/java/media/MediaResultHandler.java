package media;

import x.lib.utils.XLog;

/**
 * Logs the outcome of picker and IM media operations whose result the caller does not use further.
 */
public class MediaResultHandler {

    private static final String TAG = "MediaResult";

    public static void handleResult(Object result) {
        XLog.d(TAG, String.valueOf(result));
    }

    public static void handle(Object result) {
        XLog.d(TAG, String.valueOf(result));
    }
}
