package app.util2;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dornera.app.entity.AnimFrameConfig;

import java.io.File;

/**
 * Plays the notice and entrance banners (a slide in from the right) and the frame animations of
 * gift assets (numbered images in a cached folder).
 */
public class FrameAnimationPlayer {

    private static final long SLIDE_DURATION = 600;

    /**
     * Slides the view in from its right edge.
     */
    public static void play(View view, Animation.AnimationListener listener) {
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(SLIDE_DURATION);
        slideIn.setFillAfter(true);
        if (listener != null) {
            slideIn.setAnimationListener(listener);
        }
        view.clearAnimation();
        view.startAnimation(slideIn);
    }

    /**
     * Entrance banner: slides in from the right, stays, and leaves to the left; the listener hears
     * the end of the whole run.
     */
    public static void startEnterAnimation(View view, Animation.AnimationListener listener) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(SLIDE_DURATION);
        TranslateAnimation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideOut.setStartOffset(SLIDE_DURATION + 2000);
        slideOut.setDuration(SLIDE_DURATION);
        set.addAnimation(slideIn);
        set.addAnimation(slideOut);
        set.setFillAfter(true);
        if (listener != null) {
            set.setAnimationListener(listener);
        }
        view.clearAnimation();
        view.startAnimation(set);
    }

    /**
     * Shows each frame image of the folder for its time, once. onStart runs before the first frame,
     * onEnd after the last one (also when no frame could be loaded).
     */
    public static void play(AnimFrameConfig.AnimFrame[] frames, String fileDirPath, ImageView imageView,
                            Runnable onStart, Runnable onEnd) {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.setOneShot(true);
        int total = 0;
        if (frames != null) {
            for (AnimFrameConfig.AnimFrame frame : frames) {
                if (frame == null || frame.getFrame() == null) {
                    continue;
                }
                Drawable image = Drawable.createFromPath(new File(fileDirPath, frame.getFrame()).getPath());
                if (image == null) {
                    continue;
                }
                int time = Math.max(frame.getTime(), 1);
                drawable.addFrame(image, time);
                total += time;
            }
        }
        if (onStart != null) {
            onStart.run();
        }
        if (drawable.getNumberOfFrames() == 0) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        imageView.setImageDrawable(drawable);
        drawable.start();
        if (onEnd != null) {
            new Handler(Looper.getMainLooper()).postDelayed(onEnd, total);
        }
    }
}
