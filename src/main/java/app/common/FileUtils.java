/*
 * Static file-system helpers. A write probe chooses between an external-storage path and the fixed
 * internal data path for app files. The remaining helpers create, delete, test and rename paths,
 * reporting results as booleans or null rather than throwing.
 */
package app.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

public class FileUtils {

    /**
     * Probes by creating and deleting a millisecond-timestamped file at the external storage root;
     * the timestamp keeps names from repeating between probes. Any exception gives false.
     */
    public static boolean canWriteExternalStorage() {
        try {
            Date date = new Date();
            long ts = date.getTime();
            String path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + "delete" + ts + ".test";
            File delFile = new File(path);
            delFile.createNewFile();
            delFile.delete();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A regular file at the path is deleted first so a directory can be made there. An existing
     * directory returns true untouched.
     */
    public static boolean createDirectory(String newPath) {
        File file = new File(newPath);
        if (file.exists()) {
            if (file.isDirectory()) {
                return true;
            }
            file.delete();
        }
        return file.mkdirs();
    }

    /**
     * Re-runs the write probe on every call, so two calls can return different roots.
     */
    public static String getAppStoragePath(Context context) {
        return canWriteExternalStorage() ? getExternalAppPath(context) : getInternalAppPath(context);
    }

    /**
     * Walks the tree depth first, swallowing exceptions. An empty directory is deleted; a
     * non-empty one has its children processed but is itself kept. result is reassigned per child,
     * so it reports the last child processed.
     */
    public static boolean deleteRecursively(String folderPath) {
        File file = new File(folderPath);
        boolean result = true;
        try {
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files.length == 0) {
                    file.delete();

                } else {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            result = deleteFile(files[i].getAbsolutePath());
                        } else {
                            result = deleteRecursively(files[i].getAbsolutePath());
                        }
                    }
                }

            }
        } catch (Exception e1) {

        }
        return result;
    }

    /**
     * Returns true when there is nothing to delete, including a missing path or a directory, so
     * true alone does not mean a file was removed.
     */
    public static boolean deleteFile(String path) {
        File deleteFile = new File(path);
        if (deleteFile.isFile() && deleteFile.exists()) {
            return deleteFile.delete();
        }
        return true;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Builds /data/data/<package>/ from the package name without touching the disk; a null context
     * yields null.
     */
    public static String getInternalAppPath(Context context) {
        if (context != null) {
            return File.separator + "data" + File.separator + "data" + File.separator + context.getPackageName().toString() + File.separator;
        }
        return null;
    }

    public static String getExternalAppPath(Context context) {
        if (context != null) {
            return Environment.getExternalStorageDirectory().toString() + File.separator + context.getPackageName().toString() + File.separator;
        }
        return null;
    }

    /**
     * Equal paths are skipped. The boolean from renameTo is not checked, so the caller cannot tell
     * whether the rename happened.
     */
    public static void renameFile(String path1, String path2) {
        if (!path1.equals(path2)) {
            File f1 = new File(path1);
            File f2 = new File(path2);
            f1.renameTo(f2);
        }
    }

}
