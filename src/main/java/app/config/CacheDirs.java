/*
 * Builds cache subdirectory paths under a root set once by init. Every getter creates its
 * directory and then returns the path with a trailing separator. init must run before any getter
 * that uses cacheRoot; otherwise cacheRoot is null and the string concatenation produces paths
 * starting with the text "null". getVapDir and getPagDir use the external cache directory instead.
 */
package app.config;

import android.content.Context;

import java.io.File;

import app.common.FileUtils;

import x.lib.utils.XFileUtils;

public class CacheDirs {

    /**
     * Concatenated with each tag with no separator added, so every path depends on the value from
     * getAppStoragePath ending in one.
     */
    public static String cacheRoot;

    public static void init(Context context) {
        cacheRoot = FileUtils.getAppStoragePath(context);
        //根目录创建失败还能用吗？？？
        FileUtils.createDirectory(cacheRoot);
    }

    public static void clearCache() {
        // Deletes only the cache_tag tree, the same path getCacheDir returns. The image, music,
        // asset, download and record directories are left in place.
        FileUtils.deleteRecursively(cacheRoot + "cache_tag" + File.separator);
    }

    public static String getCacheDir() {
        String dir = cacheRoot + "cache_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getImageDir() {
        String dir = cacheRoot + "image_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getAsmrDir() {
        String dir = cacheRoot + "asmr_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getMusicDir() {
        String dir = cacheRoot + "music_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getAssetDir(String name) {
        // name is inserted as a path segment unchanged. For example, name "x" gives cacheRoot +
        // "asset_tag/x/".
        String dir = cacheRoot + "asset_tag" + File.separator + name + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getGiftAssetDir(String name) {
        // Nests under asset_tag/GIFT, so getGiftAssetDir("a") lives inside the directory that
        // getAssetDir("GIFT") returns.
        String dir = cacheRoot + "asset_tag" + File.separator + "GIFT" + File.separator + name + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getVapDir(Context context) {
        // Uses XFileUtils' external cache directory rather than cacheRoot, so this path does not
        // depend on init and is not touched by clearCache.
        String someCacheDir = XFileUtils.getExternalCacheDirectory(context, null);
        String dir = someCacheDir + "vap_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getPagDir(Context context) {
        String someCacheDir = XFileUtils.getExternalCacheDirectory(context, null);
        String dir = someCacheDir + "pag_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getDownloadDir() {
        String dir = cacheRoot + "download_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }

    public static String getRecordDir() {
        String dir = cacheRoot + "record_tag" + File.separator;
        FileUtils.createDirectory(dir);
        return dir;
    }
}
