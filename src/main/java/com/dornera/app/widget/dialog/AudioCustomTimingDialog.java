/*
 * Dialog for picking a custom number of minutes on a seek bar and handing that value to
 * MusicPlayerManager on confirm. initViews sets the range, the starting value and the title, and
 * the seek bar callback keeps the title in step with the chosen minutes. Cancel only closes the
 * dialog. Confirm converts the minutes to milliseconds before passing them on, then closes.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.widget.Style1SeekBar;

import app.util2.ResourceUtils;

import x.lib.R;
import x.lib.utils.XOnClickListener;

// 自定义定时器
public class AudioCustomTimingDialog extends BaseDialogFragment {

    @BindView(io.rong.imkit.R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.seekbar)
    public Style1SeekBar mSeekBar;

    public static AudioCustomTimingDialog newInstance() {
        return new AudioCustomTimingDialog();
    }
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
    }

    @Override
    public void initViews() {
        // The usable range is 1 to 120 minutes: the bar itself allows 0 to 120, and the callback
        // pushes any value under 1 back to 1.
        mSeekBar.setMax(120);
        mSeekBar.setProgress(1);
        mTvTitle.setText(ResourceUtils.getString(com.wangcheng.olive.R.string.few_minutes, 1));
        mSeekBar.setCallback((SeekBar seekBar, int progress, boolean fromUser) -> {
            if (progress < 1) {
                seekBar.setProgress(1);
            } else {
                mTvTitle.setText(ResourceUtils.getString(com.wangcheng.olive.R.string.few_minutes, progress));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Dims what lies behind the dialog to half strength. getDialog can return null, hence
            // the check.
            dialog.getWindow().getAttributes().dimAmount = 0.5f;
        }
    }

    @OnClick({
            com.wangcheng.olive.R.id.tv_cancel,
            com.wangcheng.olive.R.id.tv_confirm
    })
    public void onViewClicked(View v) {
        // Drops a click that XOnClickListener treats as a fast repeat, so confirm cannot fire
        // twice.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (v.getId()) {
            case com.wangcheng.olive.R.id.tv_cancel://取消
                dismiss();
                break;
            case com.wangcheng.olive.R.id.tv_confirm://确定
                // Minutes to milliseconds; for example, 30 × 60 × 1000 = 1,800,000. The long
                // literal keeps the product in long arithmetic.
                MusicPlayerManager.seekToQueueItem(mSeekBar.getProgress() * 60 * 1000L);
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, mView);
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.dialog_audio_custom_timing;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
