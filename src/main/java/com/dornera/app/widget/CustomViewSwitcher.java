/*
 * A ViewSwitcher that cycles through a list of match entries on a timer. Each tick fills the
 * hidden child with two avatars and a caption, then flips to that child. bindData supplies the
 * list and startSwitch posts the first tick on mHandler. Each tick then reposts itself after
 * mTimeInterval until stopSwitch clears the handler. setFactory in the constructor makes both
 * children exist before any tick.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dornera.app.entity.MatchUserEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

public class CustomViewSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory, Runnable {

    /**
     * 默认两秒 切换
     */
    private final long DEFAULT_TIME_SWITCH_INTERVAL = 2000;

    private Context mContext;

    private long mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;

    /**
     * Counts ticks since creation, not a list position; run maps it onto the list with a modulo.
     */
    private int mCurrentIndex = 0;

    private Handler mHandler = new Handler();

    private List<MatchUserEntity> mData;

    public CustomViewSwitcher(Context context) {
        this(context, null);
    }

    public CustomViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // ViewSwitcher calls makeView here to create its two children, and run relies on them
        // through getNextView.
        setFactory(this);
    }

    public CustomViewSwitcher bindData(List<MatchUserEntity> data) {
        mData = data;
        return this;
    }


    @Override
    public View makeView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.match_swticher, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }


    @Override
    public void run() {
        // Wraps the count onto the list, e.g. with 3 entries the counts 0,1,2,3 give indices
        // 0,1,2,0; the list must be non-empty, which startSwitch checks before posting.
        int index = mCurrentIndex % mData.size();
        mCurrentIndex += 1;
        MatchUserEntity user = mData.get(index);
        // Fills the off-screen child before showNext brings it in; names longer than five
        // characters keep their first four plus "...", e.g. "Alexandra" becomes "Alex...".
        ImageLoader.loadAuto(user.getUserAvatar(), getNextView().findViewById(R.id.match_switcher_avatar_1), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        ImageLoader.loadAuto(user.getTargetUserAvatar(), getNextView().findViewById(R.id.match_switcher_avatar_2), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        ((TextView) getNextView().findViewById(R.id.match_switcher_text)).setText(
            (user.getUserName().length() > 5 ? user.getUserName().substring(0, 4) + "..." : user.getUserName()) + ResourceUtils.getString(R.string.match_successful)
        );
        showNext();
        // Reposting itself keeps the rotation going; the chain continues until stopSwitch removes
        // it.
        mHandler.postDelayed(this, mTimeInterval);
    }

    /**
     * 载入进入动画
     */
    public CustomViewSwitcher setInAnimation(int resourceID) {
        setInAnimation(AnimationUtils.loadAnimation(mContext, resourceID));
        return this;
    }

    /**
     * 载入离开动画
     */
    public CustomViewSwitcher setOutAnimation(int resourceID) {
        setOutAnimation(AnimationUtils.loadAnimation(mContext, resourceID));
        return this;
    }


    /**
     * 设置间隔时间
     */
    public CustomViewSwitcher setTimeInterval(long timeInterval) {
        mTimeInterval = timeInterval;
        return this;
    }

    /**
     * 开始滚动
     */
    public void startSwitch() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        mHandler.post(this);
    }

    /**
     * 停止滚动
     */
    public void stopSwitch() {
        // Passing null removes every pending callback and message on this handler, including the
        // scheduled tick.
        mHandler.removeCallbacksAndMessages(null);
    }

}
