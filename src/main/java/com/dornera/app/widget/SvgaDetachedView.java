/*
 * An SVGA image view that remembers when playback has finished. On a later attach to a window, it
 * tells a registered callback so the owner can restart the animation. Every constructor calls
 * init, which installs the SVGA callback that sets the finished flag. onAttachedToWindow checks
 * that flag, the callback and the drawable before calling out, then resets the flag.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x.lib.utils.XLog;

public class SvgaDetachedView extends SVGAImageView {
    public interface Callback{
        void onAttachedToWindow();
        void onDetachedFromWindow();
    }
    /**
     * Set through setToWindowCallback; while null, attach events are ignored.
     */
    private Callback callback;
    private boolean isFinished=false;
    public  SvgaDetachedView(@NotNull Context context) {
        super(context);
        init();
    }

    public void init(){
        setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Only finishing sets this flag; pause and repeat leave it as it is.
                isFinished=true;
                XLog.e("----onFinished----->");
            }
            @Override
            public void onPause() {
                XLog.e("----onPause----->");
            }
            @Override
            public void onRepeat() {}

            @Override
            public void onStep(int i, double percentage) { }
        });
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // All three must hold: a registered callback, a finished run, and no drawable in the view.
        if (callback!=null&&isFinished&&getDrawable()==null)
        {
            callback.onAttachedToWindow();
            // Reset so one finished run leads to at most one callback on attach.
            isFinished=false;
        }
    }
    public void setToWindowCallback(Callback callback) {
        this.callback=callback;
    }

    public SvgaDetachedView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SvgaDetachedView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
