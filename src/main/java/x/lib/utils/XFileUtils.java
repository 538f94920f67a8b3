package x.lib.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File reading and writing.
 */
public final class XFileUtils {

    private XFileUtils() {
    }

    /**
     * The whole text of a UTF-8 file, or null when it cannot be read.
     */
    public static String readSdcardFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, n);
            }
        } catch (IOException e) {
            XLog.e("XFileUtils", "readSdcardFile: " + e);
            return null;
        }
        return builder.toString();
    }

    /**
     * The app's external cache directory (its type subdirectory when type is given), ending with
     * a separator. Without external storage the internal cache directory is used.
     */
    public static String getExternalCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (type != null && type.length() > 0) {
            dir = new File(dir, type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The file's size in KB, rounded up: 1 byte gives 1, 1024 bytes give 1, 1025 bytes give 2.
     */
    public static long getFileSizeKb(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        return (file.length() + 1023) / 1024;
    }

    /**
     * {width, height} of a video as it is shown: a video rotated by 90 or 270 degrees has the two
     * swapped. {0, 0} when the file cannot be read.
     */
    public static int[] getVideoSize(String path) {
        int[] size = new int[]{0, 0};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                size[0] = height;
                size[1] = width;
            } else {
                size[0] = width;
                size[1] = height;
            }
        } catch (RuntimeException e) {
            XLog.e("XFileUtils", "getVideoSize: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release declares IOException from API 29 on.
            }
        }
        return size;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Copies the stream into the file, replacing it, and closes the stream.
     */
    public static void writeFile(InputStream inputStream, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        }
    }

    /**
     * Deletes the file at this path; a null or missing path does nothing.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
