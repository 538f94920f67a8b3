/*
 * Sums and deletes the contents of the three cache folders that cacheDirs lists: the internal
 * cache, the external cache and the cache_tag folder under CacheDirs.cacheRoot. Any of them may be
 * null or missing; it then counts as zero bytes and is skipped when clearing.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.util.Locale;

import app.config.CacheDirs;

/**
 * The app's clearable cache: the internal and external cache folders and CacheDirs' cache folder.
 */
public class CacheUtils {

    /**
     * Total size, formatted like "0KB", "12.5KB", "3.2MB".
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteContents(dir);
        }
    }

    private static File[] cacheDirs(Context context) {
        File cacheTag = CacheDirs.cacheRoot == null ? null : new File(CacheDirs.cacheRoot, "cache_tag");
        // getExternalCacheDir() returns null when external storage is unavailable; the null entry
        // is kept, and sizeOf and deleteContents ignore it.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir(), cacheTag};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Subfolders are emptied before delete() because a directory is only deleted when empty;
        // the folder passed in is itself kept.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Example: 1536 bytes gives 1.5 and prints "1.5KB"; 2048 bytes prints "2KB"; anything
        // under 1024 bytes prints "0KB".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return trim(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return trim(mb) + "MB";
        }
        return trim(gb) + "GB";
    }

    private static String trim(double value) {
        // Locale.ROOT keeps a dot as the decimal mark; a trailing ".0" is cut, so 3.0 prints as
        // "3".
        String text = String.format(Locale.ROOT, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
