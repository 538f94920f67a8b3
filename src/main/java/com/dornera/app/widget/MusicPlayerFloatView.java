/*
 * A floating player bubble that shows the current cover, a close button and a circular progress
 * ring. While attached to a window, it owns a PlayerHelper that reports progress through
 * onUpdateProgressViews, which turns it into a percentage for the ring. Detaching stops the helper
 * and clears the cover rotation. startAnim spins the cover until clearAnim runs, the close button
 * is tapped or the view detaches.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.global.App;
import com.wangcheng.olive.R;

import player.PlayerHelper;
import app.util2.ImageLoader;

import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

/**
 * 音乐播放器悬浮对象
 */
public class MusicPlayerFloatView extends FloatingMagnetView implements PlayerHelper.PlayerCallback {

    @BindView(R.id.iv_img)
    public AppCompatImageView mIvImg;

    @BindView(R.id.iv_close)
    public AppCompatImageView mIvClose;

    @BindView(R.id.pb)
    public CircleProgressbar mCircleProgressbar;

    /**
     * Exists only while the view is attached: it is created on attach and stopped and nulled on
     * detach. The null check keeps a repeated attach from starting a second helper.
     */
    private PlayerHelper progressViewUpdateHelper;
    /**
     * Built once and reused by startAnim. clearAnim nulls it, so the next startAnim builds a fresh
     * one.
     */
    private RotateAnimation mRotateAnimation;


    public void clearAnim() {
        // After unbind the image is null, and then the animation reference is left as is.
        if (mIvImg != null) {
            mIvImg.clearAnimation();
            mRotateAnimation = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        XLog.e("MusicServiceFloatView onAttachedToWindow");
        if (progressViewUpdateHelper == null) {
            progressViewUpdateHelper = new PlayerHelper(this);
            progressViewUpdateHelper.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        XLog.e("MusicServiceFloatView onDetachedFromWindow");
        if (progressViewUpdateHelper != null) {
            progressViewUpdateHelper.stop();
            progressViewUpdateHelper = null;
        }
        clearAnim();
    }

    @Override
    public void onUpdateProgressViews(int progress, int max) {
        if (mCircleProgressbar == null) {
            return;
        }
        // Progress becomes a whole percentage by truncation. For example, 30 of 120 gives 0.25 ×
        // 100 = 25. Negative values leave the ring unchanged.
        if (progress >= 0 && max >= 0) {
            mCircleProgressbar.setProgress((int) ((progress * 1.0f / max) * 100));
        }
    }

    public MusicPlayerFloatView(@NonNull Context context) {
        this(context, null);
    }

    public MusicPlayerFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayerFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.music_service_float_view, this);
        ButterKnife.bind(this);
        // Styles the ring once at construction and starts it at zero before any progress update
        // arrives.
        mCircleProgressbar.setProgressColor(Color.parseColor("#FFE44A"));
        mCircleProgressbar.setProgressLineWidth(XDpUtil.dp2px(3));
        mCircleProgressbar.setOutLineWidth(0);
        mCircleProgressbar.setTimeMillis(5000);
        mCircleProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT_BACK);
        mCircleProgressbar.setProgress(0);
    }

    /**
     * Does nothing for a null entity or after unbind. Otherwise it resets the ring to 0 for the
     * new track and loads the cover with the application context.
     */
    public void setAudioInfo(AudioItemEntity entity) {
        if (entity == null) return;
        if (mIvImg == null) return;

        mCircleProgressbar.setProgress(0);
        ImageLoader.loadDefault(App.getInstance(), entity.coverURL, mIvImg);
    }

    /**
     * Wraps the listener so the rotation stops before it runs. A null listener still stops it, and
     * after unbind no listener is attached at all.
     */
    public void setOnCloseClickListener(@Nullable OnClickListener listener) {
        if (mIvClose != null) {
            mIvClose.setOnClickListener(view -> {
                clearAnim();
                if (listener != null) listener.onClick(view);
            });
        }
    }

    public void startAnim() {
        if (mRotateAnimation == null) {
            //完成一圈的动画执行时间为 8000ms，无限循环
            mRotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            mRotateAnimation.setFillAfter(true);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setDuration(8000);
        }
        mIvImg.startAnimation(mRotateAnimation);
    }
}
