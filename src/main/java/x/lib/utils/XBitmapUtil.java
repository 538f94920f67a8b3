package x.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap capture, saving and blurring.
 */
public final class XBitmapUtil {

    private XBitmapUtil() {
    }

    /**
     * Saves the bitmap as a JPEG named by the current time into dir and asks the media scanner to
     * add it to the gallery. Returns the file's path, or "" when it could not be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, File dir) {
        if (bitmap == null || dir == null) {
            return "";
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        String path = saveImage(bitmap, file);
        if (path.isEmpty()) {
            return "";
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path},
                new String[]{"image/jpeg"}, null);
        return path;
    }

    /**
     * Writes the bitmap as a JPEG (quality 100) to the file, creating its directory. Returns the
     * file's path, or "" when it could not be written.
     */
    public static String saveImage(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return "";
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            XLog.e("XBitmapUtil", "saveImage: " + e);
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Draws the view as it is laid out into a new bitmap. Null for a missing or unmeasured view.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The whole window of the activity as a bitmap.
     */
    public static Bitmap getBitmapFromWindow(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return getCacheBitmapFromView(activity.getWindow().getDecorView());
    }

    /**
     * A blurred copy for backgrounds: the source is scaled down to an eighth and box-blurred
     * three times, which the view scales up again when it shows it.
     */
    public static Bitmap vagueImage(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < 3; i++) {
            pixels = boxBlur(pixels, width, height, 4);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One horizontal and one vertical pass of a box blur of the given radius.
     */
    private static int[] boxBlur(int[] in, int w, int h, int radius) {
        int[] tmp = new int[in.length];
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                tmp[y * w + x] = average(in, w, h, x, y, radius, true);
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[y * w + x] = average(tmp, w, h, x, y, radius, false);
            }
        }
        return out;
    }

    private static int average(int[] px, int w, int h, int x, int y, int radius, boolean horizontal) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int d = -radius; d <= radius; d++) {
            int sx = horizontal ? Math.min(w - 1, Math.max(0, x + d)) : x;
            int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + d));
            int c = px[sy * w + sx];
            a += Color.alpha(c);
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
            n++;
        }
        return Color.argb(a / n, r / n, g / n, b / n);
    }
}
