/*
 * Combines a looping VAP animation and a cancel text into one loading overlay. The constructor
 * inflates the loading layout into this view and binds it with ButterKnife, so both public view
 * fields are set once construction ends. loading() starts playback from an asset clip, clear()
 * stops it, and taps on the text go to the listener given to setOnClickListener.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.widget.animation.VapAnimView;

import x.lib.R;

public class LoadingView extends FrameLayout {

    @BindView(com.wangcheng.olive.R.id.loading_vap)
    public VapAnimView mVapAnimView;
    @BindView(R.id.loading_text)
    public TextView mTextView;

    private OnClickListener mOnClickListener;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, com.wangcheng.olive.R.layout.loading, this);
        ButterKnife.bind(this);
    }


    public void clear() {
        mVapAnimView.stopPlay();
    }

    public void loading(VapAnimView.VapAnimListener vapAnimListener) {
        mVapAnimView.setVapAnimListener(vapAnimListener);
        // A loop count of 9999 keeps the clip repeating for the whole wait, until clear() stops
        // it.
        mVapAnimView.setLoop(9999);
        mVapAnimView.startPlay(getContext().getAssets(), "vap/rtc_loading.mp4");
    }

    @OnClick(R.id.loading_text)
    public void onCancel(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    /**
     * Stores the listener instead of passing it to super, so taps on the layout itself do nothing.
     * Only onCancel, bound to the text, invokes it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }
}
