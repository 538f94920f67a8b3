/*
 * Lottie view subclass whose every constructor installs a failure listener that only prints the
 * stack trace, so load errors are reported through that listener.
 */
package com.dornera.app.widget.animation;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public class LottieAnimation extends LottieAnimationView {
    public LottieAnimation(Context context) {
        super(context);
        init();
    }

    public LottieAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * AnimationView later replaces this listener with one that also tears down and advances its
     * queue.
     */
    private void init() {
        setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }
}
