/*
 * A customised JzvdStd video player that replaces tap handling on the video surface, keeps the top
 * bar and fullscreen button hidden, and reports playback to an optional VideoListener. Each
 * touch-up on the surface either counts as a single tap, which clicks the start button, or as a
 * second tap within doubleTime, which goes to the OnDoubleClickListener. onProgress takes the
 * first non-zero progress as a baseline and asks the listener once to show a product when progress
 * is 10 past it. When playback completes, isLoop is set and the video is restarted, and
 * changeUiToPreparing reads isLoop to keep the poster hidden. The bottom container's visibility is
 * forwarded through VideoListener.bottomContainer rather than applied to the container.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.wangcheng.olive.R;

import cn.jzvd.JZUtils;

import x.lib.utils.XLog;

public class JzvdStdView extends JzvdStd {
    private OnDoubleClickListener mDoubleClickListener;
    private VideoListener mVideoListener;
    private int seekPosition;
    /**
     * 是否弹出产品弹窗
     */
    private boolean isShowProduct;
    /**
     * 是否循环播放
     */
    private boolean isLoop;

    /** A second tap within doubleTime ms of lastClickTime is a double tap. */
    private long doubleTime = 200;
    private long lastClickTime;

    public JzvdStdView(Context context) {
        super(context);
    }

    public JzvdStdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fullscreen) {
            XLog.i("JZVD", "onClick: fullscreen button");
        } else if (v.getId() == x.lib.R.id.start) {
            XLog.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    if (mChangePosition) {
                        long duration = getDuration();
                        // Converts the seek target into a percentage of the duration, and a zero
                        // duration is treated as 1 to avoid dividing by zero; for example seeking
                        // to 30000 of 120000 gives 25.
                        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                        bottomProgressBar.setProgress(progress);
                    }
                    // Queues a delayed UI toggle for every touch-up, which a following tap inside
                    // doubleTime cancels; onClickUiToggle is overridden below to only log.
                    final Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            if (!mChangePosition && !mChangeVolume) {
                                onClickUiToggle();
                            }
                        }
                    };
                    // The extra 20 ms puts the task after the double-tap window, so with
                    // doubleTime 200 it runs 220 ms after the tap unless a second tap removes it
                    // first.
                    v.postDelayed(task, doubleTime + 20);
                    delayTask.add(task);
                    // 只存储两个任务
                    while (delayTask.size() > 2) {
                        delayTask.pollFirst();
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Taps 150 ms apart count as a double tap (150 < 200); taps 250 ms apart are
                    // two single taps, and each of them clicks the start button.
                    if (currentTimeMillis - lastClickTime < doubleTime) {
                        // Removing every remembered task stops both taps of the pair from running
                        // their delayed toggle.
                        for (final Runnable rTask : delayTask) {
                            v.removeCallbacks(rTask);
                        }
                        if (state == 5 || state == 6) {
                            Log.d("JZVD", "doublClick [" + this.hashCode() + "] ");
                            doubleClick();
                        }
                    } else {
                        // A single tap clicks the start button only in state 5 or 6; in any other
                        // state it does nothing beyond the delayed toggle.
                        if (state == 5 || state == 6) {
                            Log.d("JZVD", "doublClick [" + this.hashCode() + "] ");
                            startButton.performClick();
                        }
                    }
                    // Updated on every touch-up, so with three quick taps the third is compared
                    // against the second.
                    lastClickTime = currentTimeMillis;
                    break;
            }
        } else if (id == R.id.bottom_seek_progress) {
            // Keeps the controls from hiding while the seek bar is being dragged and restarts the
            // hide timer when the drag ends.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        } else if (id == R.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mChangePosition) {
                    XLog.i("JZVD", "Touch screen seek position");
                }
                if (mChangeVolume) {
                    XLog.i("JZVD", "Touch screen change volume");
                }
            }
        }
        // Returning false leaves the event unconsumed, so the superclass and other listeners still
        // get it.
        return false;
    }

    public void doubleClick() {
        if (mDoubleClickListener != null) {
            mDoubleClickListener.onDoubleClick();
        }
    }

    /**
     * 回调用户双击接口
     */
    public void setOnDoubleClickListener(OnDoubleClickListener mDoubleClickListener) {
        this.mDoubleClickListener = mDoubleClickListener;
    }

    /**
     * Applies this player's defaults on top of the superclass setup: the poster is center-cropped,
     * and the top bar, fullscreen button and bottom progress bar start hidden.
     */
    public void init(Context context) {
        super.init(context);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topContainer.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
    }


    /**
     * All controls visibility
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // topCon and bottomPro are not read: the top container is always GONE, the bottom
        // container is INVISIBLE and the bottom progress bar VISIBLE, while bottomCon goes only to
        // the listener.
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(VISIBLE);
        mRetryLayout.setVisibility(retryLayout);
        //底部容器的可见性交给监听者处理
        if (mVideoListener != null) {
            mVideoListener.bottomContainer(bottomCon);
        }
    }



    @Override
    public void onProgress(int progress, long position, long duration) {
        // Forwards every progress callback to the listener before the product check, so the
        // listener sees progress even after the product has been shown.
        super.onProgress(progress, position, duration);
        if (mVideoListener != null) {
            mVideoListener.onProgress(progress, position, duration);
        }
        // A progress of 0 leaves the baseline unset, so the first non-zero progress becomes the
        // baseline; for example with a first value of 3, showProduct fires once progress reaches
        // 13.
        if (seekPosition == 0) {
            seekPosition = progress;
        }
        // isShowProduct is never cleared in this class, so showProduct fires at most once for each
        // view instance.
        if (progress - seekPosition >= 10 && !isShowProduct) {
            isShowProduct = true;
            if (mVideoListener != null) {
                mVideoListener.showProduct();
            }
        }

    }

    public void onStateAutoComplete() {
        Log.i("JZVD", "onStateAutoComplete  [" + this.hashCode() + "] ");
        // Marks state 7 and fills both progress bars to 100 before the restart below, so the
        // completed look holds until playback begins again.
        state = 7;
        cancelProgressTimer();
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
        cancelDismissControlViewTimer();
        bottomProgressBar.setProgress(100);
        XLog.i("JZVD", "Auto complete");
        // Set before startVideo so that changeUiToPreparing keeps the poster hidden during the
        // looped restart.
        isLoop = true;
        posterImageView.setVisibility(GONE);
        // Restarts playback right away, which makes completion loop; the listener's onComplete is
        // called only after the restart has been requested.
        startVideo();
        //视频播完回调
        if (mVideoListener != null) {
            mVideoListener.onComplete();
        }
    }

    /**
     * Reset all info to normal state.
     */

    public void reset() {
        // Tears down in this order: timers and dialogs, UI back to normal, texture view removed,
        // audio focus abandoned, keep-screen-on cleared, and the media engine released last.
        Log.i("JZVD", "reset  [" + this.hashCode() + "] ");
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeAllViews();
        AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        // Assumes the view's context resolves to an Activity through JZUtils.scanForActivity,
        // since the window flag is cleared on that Activity's window.
        final Window window = JZUtils.scanForActivity(getContext()).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
    }



    @Override
    public void changeUiToPreparing() {

        // The superclass runs first so the visibility set below overrides its choices for screen 0
        // and 1 only; the poster stays hidden while isLoop is true.
        super.changeUiToPreparing();
        //循环播放时不显示封面图
        if (screen == 0 || screen == 1) {
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE, isLoop ? View.INVISIBLE : View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            updateStartImage();
        }
    }

    /**
     * 消失控制面板
     * 全屏和窗口化都需要
     */

    public void dissmissControlView() {

        // States 0, 8 and 7 keep the controls as they are; in any other state they are hidden.
        if (state != 0
                && state != 8
                && state != 7) {
            // Posted to the view's message queue so that the visibility changes run on the UI
            // thread even if this is called from a timer thread.
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                if (mVideoListener != null) {
                    mVideoListener.bottomContainer(View.INVISIBLE);
                }
                // The thin bottom progress bar replaces the hidden controls except when screen is
                // 2.
                if (screen != 2) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        XLog.i("JZVD", "auto Fullscreen");
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        XLog.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        XLog.i("JZVD", "goto Fullscreen");
    }

    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

    }

    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();

    }

    @Override
    public void startVideo() {
        super.startVideo();
        XLog.i("JZVD", "startVideo");

    }

    //状态改变后触发
    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }


    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // For an info event of 10001, extra is passed on as the texture view's rotation.
        if (what == 10001) {
            Jzvd.setTextureViewRotation(extra);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        XLog.i("JZVD", "Seek position ");

    }

    @Override
    public void onClickUiToggle() {
        // Replaces the superclass toggle with a log only, so a tap on the surface never shows or
        // hides the controls through this path.
        XLog.i("JZVD", "click blank");
    }

    /**
     * 视频事件监听
     *
     * @param listener
     */
    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Receives progress, completion, the one-time product prompt and every bottom-container
     * visibility this view decides.
     */
    public interface VideoListener {
        void onProgress(int progress, long position, long duration);

        void onComplete();

        /**
         * 播放进度增加10以上时弹出产品
         */
        void showProduct();

        void bottomContainer(int visibility);

    }
}
