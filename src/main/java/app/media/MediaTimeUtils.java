/*
 * Turns millisecond durations into elapsed-time text and reads a media file's duration in
 * milliseconds, returning 0 when reading fails.
 */
package app.media;

import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;

public class MediaTimeUtils {

    public static String formatDuration(long duration) {
        // Integer division drops the remainder, so 1999 ms becomes 1 s and shows as "00:01". A
        // result of 0 (0 to 999 ms) is raised to 1 so short clips also show "00:01".
        long second = duration / 1000;
        if (second == 0) {
            second++;  //不足1s时候 ,
        }
        return DateUtils.formatElapsedTime(second);
    }

    public static long extractDuration(String path) {
        long duration = 0l;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // If the key is missing, extractMetadata can give null, and parseLong then throws; the
            // catch swallows this and the method returns 0. The finally block releases the
            // retriever on both paths.
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration;
        } catch (Exception e) {
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    // release() declares IOException from API 29 on
                }
            }
        }
        return 0;
    }

}
