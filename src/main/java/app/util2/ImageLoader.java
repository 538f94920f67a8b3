/*
 * Starts Glide loads into image views or caller-supplied targets, and builds the RequestOptions
 * those loads use. Every load method first passes its context through isContextValid and does
 * nothing when it fails, so no request starts for a null context or a finishing or destroyed
 * Activity. Loaders that test FilePathUtil.isGif send GIF URLs down the animated asGif pipeline
 * and other URLs down the default one. The options factories pair placeholder, error and fallback
 * drawables with a scale mode and full disk caching.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

import app.config.GlideUtils;
import app.user.DataCallback;

public class ImageLoader {

    /**
     * Any non-null non-Activity context, such as an application context, passes; only an Activity
     * is further checked, because Glide.with rejects a destroyed Activity.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;

        // 如果是 Activity，检查生命周期状态
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Takes its context from the view, so the check and the request use the same context; the
     * caller's options apply to GIF and non-GIF URLs alike.
     */
    public static void loadAuto(String url, ImageView imageView, RequestOptions options) {
        if (!isContextValid(imageView.getContext())) return;
        if (FilePathUtil.isGif(url)) {
            GlideUtils.withContext(imageView.getContext())
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
        } else {
            GlideUtils.withContext(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
        }
    }

    /**
     * The gif flag matters only for GIF URLs: true keeps the animation, false decodes through
     * asBitmap, giving a single still frame.
     */
    public static void loadWithOptions(String url, ImageView imageView, boolean gif, RequestOptions options) {
        if (!isContextValid(imageView.getContext())) return;
        if (FilePathUtil.isGif(url)) {
            if (gif) {
                GlideUtils.withContext(imageView.getContext())
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(imageView);
            } else {
                GlideUtils.withContext(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
            }
        } else {
            GlideUtils.withContext(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
        }
    }

    /**
     * Loads a drawable resource id instead of a URL; no GIF check is made.
     */
    public static void loadResource(@DrawableRes int res, ImageView imageView, RequestOptions options) {
        if (!isContextValid(imageView.getContext())) return;
        GlideUtils.withContext(imageView.getContext())
            .load(res)
            .apply(options)
            .into(imageView);
    }

    /**
     * Checks the passed context rather than the view's, and always applies loadingOptions.
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) return;
        GlideUtils.withContext(context)
            .load(url)
            .apply(ImageLoader.loadingOptions())
            .into(imageView);
    }

    /**
     * Same GIF branching as loadAuto, with loadingOptions in place of caller options.
     */
    public static void loadAutoDefault(String url, ImageView imageView) {
        if (!isContextValid(imageView.getContext())) return;
        if (FilePathUtil.isGif(url)) {
            GlideUtils.withContext(imageView.getContext())
                .asGif()
                .load(url)
                .apply(ImageLoader.loadingOptions())
                .into(imageView);
        } else {
            GlideUtils.withContext(imageView.getContext())
                .load(url)
                .apply(ImageLoader.loadingOptions())
                .into(imageView);
        }
    }

    /**
     * Behaves like loadAuto: GIF URLs animate, others load normally, both with the caller's
     * options.
     */
    public static void loadAutoWithOptions(String url, ImageView imageView, RequestOptions options) {
        if (!isContextValid(imageView.getContext())) return;
        if (FilePathUtil.isGif(url)) {
            GlideUtils.withContext(imageView.getContext())
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
        } else {
            GlideUtils.withContext(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
        }
    }

    /**
     * defaultOptions sets no crop or fit, so Glide picks scaling from the view's scaleType.
     */
    public static void loadAutoTransparent(String url, ImageView imageView) {
        if (!isContextValid(imageView.getContext())) return;
        if (FilePathUtil.isGif(url)) {
            GlideUtils.withContext(imageView.getContext())
                .asGif()
                .load(url)
                .apply(ImageLoader.defaultOptions())
                .into(imageView);
        } else {
            GlideUtils.withContext(imageView.getContext())
                .load(url)
                .apply(ImageLoader.defaultOptions())
                .into(imageView);
        }
    }

    /**
     * Hands the decoded Drawable to the caller's target instead of a view, with no options
     * applied.
     */
    public static void loadInto(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        if (!isContextValid(context)) return;
        GlideUtils.withContext(context)
            .load(url)
            .into(simpleTarget);
    }

    /**
     * bitmapTransform makes rounding the only transformation, so nothing is cropped; the radius is
     * in pixels.
     */
    public static void loadRoundedInto(Context context, String url, SimpleTarget<Drawable> simpleTarget, int rounded) {
        if (!isContextValid(context)) return;
        GlideUtils.withContext(context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(rounded)))
            .into(simpleTarget);
    }

    /**
     * Bitmap form of loadRoundedInto; a GIF URL yields its first frame.
     */
    public static void loadBitmapRoundedInto(Context context, String url, int rounded, SimpleTarget<Bitmap> simpleTarget) {
        if (!isContextValid(context)) return;
        GlideUtils.withContext(context)
            .asBitmap()
            .load(url)
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(rounded)))
            .into(simpleTarget);
    }

    public static void loadBitmapInto(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        if (!isContextValid(context)) return;
        GlideUtils.withContext(context)
            .asBitmap()
            .load(url)
            .into(simpleTarget);
    }

    /**
     * Uses Glide.with directly rather than GlideUtils; an explicit transform stops Glide applying
     * the view's scaleType scaling, so only corners are rounded.
     */
    public static void loadRounded(Context context, String url, ImageView imageView, int rounded) {
        if (!isContextValid(context)) return;
        Glide.with(context)
            .load(url)
            .transform(new RoundedCorners(rounded))
            .into(imageView);
    }


    /**
     * Gender 1 selects the male drawable and any other value the female one, used for fallback on
     * a null model, while loading and on error; images are decoded at 200 by 200 and
     * center-cropped.
     */
    public static RequestOptions avatarOptions(int gender) {
        return new RequestOptions().fallback(gender == 1 ? com.wangcheng.olive.R.drawable
            .me_avatar_male : com.wangcheng.olive.R.drawable.me_avatar_female)
            .placeholder(gender == 1 ? com.wangcheng.olive.R.drawable
                .me_avatar_male : com.wangcheng.olive.R.drawable.me_avatar_female)
            .error(gender == 1 ? com.wangcheng.olive.R.drawable
                .me_avatar_male : com.wangcheng.olive.R.drawable.me_avatar_female)
            .override(200, 200)
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Center-crop with the shared loading drawable in all three slots; DiskCacheStrategy.ALL
     * caches both source data and transformed results.
     */
    public static RequestOptions loadingOptions() {
        return new RequestOptions().fallback(x.lib.R.drawable
            .pics_loading)
            .placeholder(x.lib.R.drawable
                .pics_loading)
            .error(x.lib.R.drawable
                .pics_loading)
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Same as loadingOptions but fitCenter, which fits the whole image inside the view instead of
     * cropping it.
     */
    public static RequestOptions fitCenterLoadingOptions() {
        return new RequestOptions().fallback(x.lib.R.drawable
            .pics_loading)
            .placeholder(x.lib.R.drawable
                .pics_loading)
            .error(x.lib.R.drawable
                .pics_loading)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * One caller drawable for placeholder, error and fallback, scaled with fitCenter.
     */
    public static RequestOptions fitCenterOptions(@DrawableRes int resource) {
        return new RequestOptions().fallback(resource)
            .placeholder(resource)
            .error(resource)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions liveBgOptions() {
        return new RequestOptions().fallback(com.wangcheng.olive.R.drawable
            .pic_live_bg_empty)
            .placeholder(com.wangcheng.olive.R.drawable
                .pic_live_bg_empty)
            .error(com.wangcheng.olive.R.drawable
                .pic_live_bg_empty)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * With no placeholder, error or fallback drawable, the view stays blank while loading or after
     * a failure.
     */
    public static RequestOptions centerCropOptions() {
        return new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Loading drawable in all slots but no scale transform, leaving scaling to the target.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().fallback(x.lib.R.drawable
            .pics_loading)
            .placeholder(x.lib.R.drawable
                .pics_loading)
            .error(x.lib.R.drawable
                .pics_loading).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions centerCropResOptions(@DrawableRes int resource) {
        return new RequestOptions().fallback(resource)
            .placeholder(resource)
            .error(resource)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Form with no callback; the frame only appears in the view.
     */
    public static void loadVideoFrame(String path, ImageView imageView, long frameTime) {
        loadVideoFrameWithCallback(path, imageView, frameTime, null);
    }

    /**
     * frameOf reads frameTime in microseconds, so two seconds is 2,000,000. The lint suppression
     * covers the unused return values of the set and transform calls below.
     */
    @SuppressLint("CheckResult")
    public static void loadVideoFrameWithCallback(String path, ImageView imageView, long frameTime, DataCallback<Bitmap> callback) {
        if (!isContextValid(imageView.getContext())) return;
        RequestOptions options = RequestOptions
            .frameOf(frameTime).
                fallback(com.wangcheng.olive.R.drawable.pic_live_bg_empty)
            .placeholder(com.wangcheng.olive.R.drawable.pic_live_bg_empty)
            .error(com.wangcheng.olive.R.drawable.pic_live_bg_empty)
            .centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL);
        options.set(VideoDecoder.FRAME_OPTION, 3);
        // Adds a transformation that returns the bitmap unchanged; its effect is on the disk cache
        // key.
        options.transform(new BitmapTransformation() {

            // Mixes the package name and a fixed suffix into the cache key, so results with this
            // transformation are cached apart from other loads of the same source; getBytes with a
            // named charset declares a checked exception, hence the catch.
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    String id = imageView.getContext().getPackageName() + "RotateTransform";
                    messageDigest.update(id.getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Ignores outWidth and outHeight and returns the input, so the output keeps the
            // decoded frame's size.
            @Override
            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });
        // asBitmap makes the listener and callback receive the frame as a Bitmap rather than a
        // Drawable.
        GlideUtils
            .withContext(imageView.getContext())
            .asBitmap()
            .load(path)
            .apply(options).addListener(new RequestListener<Bitmap>() {

                // Returning false lets Glide show the error drawable; the callback is not told
                // about failures.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    return false;
                }

                // Runs before the view is updated; returning false still lets Glide set the bitmap
                // into the view after the callback sees it.
                @Override
                public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    if (callback != null) {
                        callback.data(bitmap);
                    }
                    return false;
                }
            })
            .into(imageView);
    }


}
