/*
 * Music playback controls that inflate a layout and send taps on five buttons to a single
 * Callback. The view also swaps the play/pause and play-mode icons when asked. Taps reach
 * onViewClicked through the listeners set by ButterKnife.bind. Taps judged too fast are dropped,
 * and with no callback set, taps do nothing.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;

/**
 * 音乐播放 控制View
 */
public class MusicPlayerController extends ConstraintLayout {

    @BindView(R.id.iv_play_mode)
    public AppCompatImageView mIvPlayMode;
    @BindView(R.id.iv_play_pause)
    public AppCompatImageView mIvPlayPause;

    public MusicPlayerController(@NonNull Context context) {
        this(context, null);
    }

    public MusicPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.music_player_controller_layout, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_play_mode, R.id.iv_play_pause, R.id.iv_play_list, R.id.iv_pre, R.id.iv_next})
    public void onViewClicked(View view) {
        // Taps flagged by XOnClickListener.isFastDoubleClick are ignored before any callback runs.
        // This check comes on top of the binding's own debouncing.
        if (XOnClickListener.isFastDoubleClick()) return;
        // Each tapped id maps to exactly one Callback method, and the tapped view is passed along.
        switch (view.getId()) {
            case R.id.iv_play_pause: {
                if (mCallback != null) mCallback.onPlayPauseClick(view);
                break;
            }
            case R.id.iv_play_list: {
                if (mCallback != null) mCallback.onPlaylistClick(view);
                break;
            }
            case R.id.iv_next: {
                if (mCallback != null) mCallback.onNextClick(view);
                break;
            }
            case R.id.iv_pre: {
                if (mCallback != null) mCallback.onPreClick(view);
                break;
            }
            case R.id.iv_play_mode: {
                if (mCallback != null) mCallback.onPlayModeClick(view);
                break;
            }
        }
    }

    public void updatePlayPauseState(boolean isPlaying) {
        // After unbind the field is null, so the call returns without changing anything.
        if (mIvPlayPause == null) return;
        if (isPlaying) {
            mIvPlayPause.setImageResource(R.drawable.ic_mp_pause);
        } else {
            mIvPlayPause.setImageResource(R.drawable.ic_mp_play);
        }
    }

    /**
     * Mode 0 shows the loop icon and 1 the random icon. Any other value, including negatives,
     * falls to repeat. When toast is true, the mode's name is also shown as a toast.
     */
    public void updatePlayModeState(int mode, boolean toast) {
        switch (mode) {
            case 0:
                if (toast) XToast.showToast(R.string.play_mode_loop);
                mIvPlayMode.setImageResource(R.drawable.ic_mp_play_mode_loop);
                break;
            case 1:
                if (toast) XToast.showToast(R.string.play_mode_random);
                mIvPlayMode.setImageResource(R.drawable.ic_mp_play_mode_random);
                break;
            default:
                if (toast) XToast.showToast(R.string.play_mode_repeat);
                mIvPlayMode.setImageResource(R.drawable.ic_mp_play_mode_repeat);
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Null until setCallback is called. Passing null later turns the buttons back into no-ops.
     */
    private Callback mCallback;

    /**
     * Receives the controller's taps, one method per button, each given the view that was tapped.
     */
    public interface Callback {
        void onPlayModeClick(View view);

        void onPlayPauseClick(View view);

        void onPlaylistClick(View view);

        void onPreClick(View view);

        void onNextClick(View view);
    }


}
