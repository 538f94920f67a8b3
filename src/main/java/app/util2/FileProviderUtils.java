/*
 * Adapts Glide to the photo picker's ImageEngine, so the picker's thumbnails, previews and GIFs
 * all load through one shared, lazily created instance. Each load call hands the Uri straight to
 * Glide, bound to the given Context; only getCacheBitmap waits for a result.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The Glide loader the photo picker (EasyPhotos) uses for its thumbnails and previews.
 */
public class FileProviderUtils implements ImageEngine {

    /**
     * Created on first use and kept for the life of the process; the constructor is private, so
     * getInstance and its two aliases are the only way in.
     */
    private static FileProviderUtils instance;

    public static synchronized FileProviderUtils getInstance() {
        if (instance == null) {
            instance = new FileProviderUtils();
        }
        return instance;
    }

    public static ImageEngine getEngine() {
        return getInstance();
    }

    public static ImageEngine getImageEngine() {
        return getInstance();
    }

    private FileProviderUtils() {
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context).asGif().load(gifUri).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // submit(width, height).get() blocks until Glide has decoded the image at that size and
        // rethrows a failed load, so this must run off the main thread.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
