package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 校验和工具
 */
public final class ChecksumUtils {

    /**
     * 计算字节数组的 CRC32 校验和
     * @param bytes 字节数组
     * @return CRC32 校验和
     */
    public static long crc32(byte[] bytes) {
        // A null array throws NullPointerException.
        return crc32Range(bytes, 0, bytes.length);
    }

    /**
     * 计算指定范围字节数组的 CRC32 校验和
     * @param bytes 字节数组
     * @param offset 偏移量
     * @param len 长度
     * @return CRC32 校验和
     */
    public static long crc32Range(byte[] bytes, int offset, int len) {
        CRC32 crc32 = new CRC32();
        // offset and len must stay inside the array, or CRC32 throws.
        crc32.update(bytes, offset, len);
        return crc32.getValue();
    }

    public static long crc32File(File file) throws IOException {
        FileInputStream is = new FileInputStream(file);
        // Reads in 64 KiB chunks, so memory stays fixed for any file size; an empty file gives 0.
        byte[] buffer = new byte[64*1024];
        CRC32 crc32 = new CRC32();
        try {
            int n;
            while ((n = is.read(buffer)) != -1) {
                crc32.update(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not reading fails.
            is.close();
        }
        return crc32.getValue();
    }
}
