/*
 * Dialog fragment with playback timing choices. onViewCreated binds its eight buttons to
 * onViewClicked, which ignores rapid repeat taps and then takes one of several actions. It may
 * only dismiss, pass a fixed span in milliseconds to MusicPlayerManager, act on the current track
 * position and duration, open the custom timing dialog, or reset the player. Every branch
 * dismisses this dialog afterward. onStart adjusts the window's dim amount each time the fragment
 * starts.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.music.MusicPlayerManager;
import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

/**
 *****************************************************
 * 类名：com.dornera.app.widget.dialog.AudioTimingOperateDialog
 * 描述：开始/关闭定时器
 *****************************************************
 */
public class AudioTimingOperateDialog extends BaseDialogFragment {

    @Override
    public boolean isTransparent() {
        return false;
    }

    /**
     * Factory with no arguments, because the fragment carries no bundle state.
     */
    public static AudioTimingOperateDialog newInstance() {
        return new AudioTimingOperateDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_timing_operate;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews is empty here, and the inherited init runs after it.
        initViews();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the dim step is then
        // skipped.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dim amount ranges from 0, no dimming, to 1, fully dark, so 0.5 is halfway.
            layoutParams.dimAmount = 0.5f;
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, once the view exists, and uses mView from the base class as the
        // root for the id lookups.
        ButterKnife.bind(this, mView);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ten_minutes, R.id.tv_fifteen_minutes, R.id.tv_half_of_hour, R.id.tv_half_one_hour, R.id.tv_audio_pending_quit, R.id.tv_custom, R.id.tv_stop_timer})
    public void onViewClicked(View view) {
        if(XOnClickListener.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ten_minutes:
                // 10分钟
                MusicPlayerManager.seekToQueueItem(1000L * 60 * 10);
                dismiss();
                break;
            case R.id.tv_fifteen_minutes:
                // 15分钟
                MusicPlayerManager.seekToQueueItem(1000L * 60 * 15);
                dismiss();
                break;
            case R.id.tv_half_of_hour:
                // 30分钟
                MusicPlayerManager.seekToQueueItem(1000L * 60 * 30);
                dismiss();
                break;
            case R.id.tv_half_one_hour:
                // 60分钟
                MusicPlayerManager.seekToQueueItem(1000L * 60 * 60);
                dismiss();
                break;
            case R.id.tv_audio_pending_quit:
                // 当前声音播完退出
                int currentPosition = MusicPlayerManager.getCurrentPosition();
                int duration = MusicPlayerManager.getDuration();
                // The seek call is skipped when either the position or the duration is negative.
                if(duration >= 0 && currentPosition >=0){
                    MusicPlayerManager.seekTo(currentPosition-duration,true);
                }
                dismiss();
                break;
            case R.id.tv_custom:
                // 自定义定时器
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    AudioCustomTimingDialog customTimingDialog = AudioCustomTimingDialog.newInstance();
                    customTimingDialog.show(fragmentManager, "AudioCustomTimingDialog");
                }
                dismiss();
                break;
            case R.id.tv_stop_timer:
                // 停止定时
                MusicPlayerManager.resetPlayer();
                dismiss();
                break;
        }
    }
}
