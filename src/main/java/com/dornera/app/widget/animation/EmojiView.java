/*
 * Shows one emoji at a time as a full-size GIF or SVGA child created per call. showEmoji cancels
 * any pending delayed clear, removes the previous emoji, then picks the player by URL suffix;
 * other suffixes show nothing. Loads are asynchronous, so load failures and the SVGA completion
 * compare a captured view with the current field before acting. Playback end, a load failure or
 * the delayed runnableTask calls clear(), which detaches and nulls both views.
 */
package com.dornera.app.widget.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.config.GlideUtils;

import app.common.SvgaLoader;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XLog;

public class EmojiView extends FrameLayout {

    private Context mContext;
    /**
     * Non-null only while its emoji is shown; clear() nulls it, and the async callbacks compare
     * against it.
     */
    public ImageView imageView;
    public SVGAImageView svgaImageView;

    public EmojiView(@NonNull Context context) {
        this(context, null);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Each view is removed and nulled only if present, so repeated calls are harmless.
     */
    private void clear() {
        if (imageView != null) {
            removeView(imageView);
            imageView = null;
        }
        if (svgaImageView != null) {
            svgaImageView.clear();
            removeView(svgaImageView);
            svgaImageView = null;
        }
    }

    /**
     * Held in a field so showEmoji can cancel a pending delayed clear with removeCallbacks.
     */
    private Runnable runnableTask = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    /**
     * playTimes becomes the GIF loop count once decoded; onAnimationEnd clears after the last
     * loop.
     */
    private void showGif(String url, int playTimes) {
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Captured so a late failure can tell whether a newer emoji has replaced this one.
        final ImageView view = imageView;
        GlideUtils.withView(imageView)
                .asGif()
                .load(url)
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Only while this GIF is still the one shown, as for an SVGA load.
                        if (view == imageView) {
                            clear();
                        }
                        // Returning false lets Glide continue its normal handling, so the target
                        // still gets the error or drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        //给 GifDrawable 对象设置循环播放的次数
                        resource.setLoopCount(playTimes);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                                XLog.i("gif.onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                XLog.i("gif.onAnimationEnd");
                                clear();
                            }
                        });
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * A positive finalFrame holds that frame for 2 s after playback, then clears; null or 0 clears
     * at once.
     */
    private void showSvga(String url, int playTimes, Integer finalFrame) {
        svgaImageView = new SVGAImageView(mContext);
        svgaImageView.setClearsAfterStop(false);//停止后不清除画面
        svgaImageView.setClearsAfterDetached(false);//被移除后不清除画面
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                XLog.i("svga.onFinished: " + String.valueOf(finalFrame));
                // 停在指定帧，延时后清除
                if (finalFrame != null && finalFrame > 0) {
                    // false shows the frame without resuming playback.
                    svgaImageView.stepToFrame(finalFrame, false);
                    BackgroundTasks.getInstance().postDelayed(runnableTask, 2 * 1000);
                } else {
                    clear();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        addView(svgaImageView);

        // A later showEmoji or clear may replace or remove this view before it loads.
        final SVGAImageView view = svgaImageView;
        SvgaLoader.instance.loadUrl(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (view != svgaImageView) {
                    return;
                }
                // Loops are set only after load, on the still-current view; with the 5 from
                // showEmoji the SVGA plays five times before onFinished.
                svgaImageView.setLoops(playTimes);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                if (view == svgaImageView) {
                    clear();
                }
            }
        });
    }

    /**
     * An empty URL returns before anything is cleared, so the current emoji stays. GIF and SVGA
     * both get a fixed play count of 5.
     */
    public void showEmoji(String url, int playCount, Integer finalFrame) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A delayed clear still pending from the last emoji's final frame would remove this one.
        BackgroundTasks.getInstance().removeCallbacks(runnableTask);
        clear();
        if (url.endsWith(".gif")) {
            showGif(url, 5);
        } else if (url.endsWith(".svga")) {
            showSvga(url, 5, finalFrame);
        } else if (url.endsWith(".png")) {
        }
    }
}
