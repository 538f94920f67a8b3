/*
 * Extracts a zip archive into a target directory, creating folders as needed. unzip walks the
 * entries in order and passes each name through resolveEntry, which rejects any entry whose
 * canonical path falls outside the target directory; file entries are then copied from the zip
 * stream in 1 KB chunks.
 */
package com.dornera.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import x.lib.utils.XLog;

public class ZipUtil {

    /**
     * A rejected entry or an I/O error ends the method with an exception; files already written
     * stay on disk.
     */
    public static void unzip(String file2Path, String out2Path) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(file2Path));

        ZipEntry zipEntry;
        String szName;

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // drop the trailing separator of the directory entry
                szName = szName.substring(0, szName.length() - 1);
                File folder = resolveEntry(inZip, out2Path, szName);
                folder.mkdirs();
            } else {
                XLog.i("out: " + out2Path + File.separator + szName);

                File file = resolveEntry(inZip, out2Path, szName);
                // Parents are created here as well, since a file entry may come before its
                // directory entry or have none.
                file.getParentFile().mkdirs();
                file.createNewFile();
                // get the output stream of the file
                FileOutputStream out = new FileOutputStream(file);
                int len;
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // the loop copies exactly one file.
                byte[] buffer = new byte[1024];
                // read (len) bytes into buffer
                while ((len = inZip.read(buffer)) != -1) {
                    // write (len) byte from buffer at the position 0
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

    private static File resolveEntry(ZipInputStream inZip, String out2Path, String szName) throws IOException {
        File file = new File(out2Path + File.separator + szName);
        // Canonical paths resolve .. and symbolic links, so an entry such as ../x lands outside
        // the base and fails the prefix check; the trailing separator keeps a sibling such as out2
        // from matching a base named out.
        String basePath = new File(out2Path + File.separator).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            // The zip stream is closed here before throwing, since unzip has no close on its
            // exception path.
            inZip.close();
            throw new IOException("Zip entry is outside of the target dir: " + szName);
        }
        return file;
    }

}
