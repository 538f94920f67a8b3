/*
 * Wires an AudioRewardDialog to its inflated layout. The constructor looks up four required child
 * views by id and stores them straight into the dialog's fields. It then routes taps on the reward
 * view to the dialog's onViewClicked through a debouncing listener. unbind reverses this by
 * clearing those fields and the listener, and it may run only once per binding.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.noober.background.view.BLRadioGroup;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

/**
 *****************************************************
 * 类名：com.dornera.app.widget.dialog.AudioRewardDialog_ViewBinding
 * 描述：音频打赏
 *****************************************************
 */
public class AudioRewardDialog_ViewBinding implements Unbinder {

    private AudioRewardDialog target;

    private View tvRewardView;

    @UiThread
    public AudioRewardDialog_ViewBinding(AudioRewardDialog target, View view) {
        this.target = target;
        target.mIvImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'mIvImg'", RoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRgGiftNum = Utils.findRequiredViewAsType(view, R.id.rg_gift_num, "field 'mRgGiftNum'", BLRadioGroup.class);
        // This reassigns the view parameter to the reward view, so every lookup against the root
        // layout has to come before this line.
        view = Utils.findRequiredView(view, R.id.tv_reward, "method 'onViewClicked'");
        tvRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioRewardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call fail at the check above.
        this.target = null;
        target.mIvImg = null;
        target.mTvName = null;
        target.mRvList = null;
        target.mRgGiftNum = null;

        // Removing the listener releases the anonymous class, which captures the dialog, so the
        // kept view no longer reaches it.
        tvRewardView.setOnClickListener(null);
        tvRewardView = null;
    }
}
