/*
 * Drives a headline banner: the entity setter or the avatar/content setter fills the avatar and
 * message, setHeadlineMode switches between the default group and the active-headline group, and
 * startTimer/stopTimer run a countdown that reposts itself. The stored HeadlineEntity and
 * mHeadlineOverTime are the state kept between calls, and the countdown reads the end time on
 * every tick. When the countdown passes its end time it switches the banner back to the default
 * mode by itself, so callers need stopTimer only to end it early.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.HeadlineEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XDateUtils;

public class IncludeHeadline extends XBaseInclude {
    @BindView(R.id.chat_hall_headline_avatar)
    public ImageView mHeadlineAvatar;

    @BindView(R.id.chat_hall_bg)
    public View mHeadlineBackground;

    @BindView(R.id.chat_hall_headline_msg)
    public TextView mHeadlineText;

    @BindView(R.id.chat_hall_group_default)
    public View mHeadlineView;

    @BindView(R.id.chat_hall_top_text)
    public TextView mHeadlineTopText;

    @BindView(R.id.chat_hall_top_timer)
    public TextView mHeadlineTopTimer;

    @BindView(R.id.chat_hall_group_top)
    public View mHeadlineTopView;

    /**
     * End time in epoch milliseconds, compared with System.currentTimeMillis on each tick; only
     * startTimer writes it.
     */
    private long mHeadlineOverTime;

    public IncludeHeadline(Activity activity, int layoutID) {
        super(activity, layoutID);
        // ButterKnife fills the @BindView fields from the inflated view; they are null until this
        // line runs.
        ButterKnife.bind(this, this.view);
    }

    public IncludeHeadline(View view, int layoutID) {
        super(view, layoutID);
        ButterKnife.bind(this, this.view);
    }

    public IncludeHeadline(Context context, int layoutID) {
        super(context, layoutID);
        ButterKnife.bind(this, view);
    }

    private HeadlineEntity mHeadlineInfo;

    public HeadlineEntity getHeadlineInfo() {
        return mHeadlineInfo;
    }

    /**
     * The entity is stored even when it is null or has no sender id; in those cases the views keep
     * whatever was shown before.
     */
    public void setHeadlineInfo(HeadlineEntity headlineInfo) {
        mHeadlineInfo = headlineInfo;
        if (headlineInfo != null && !TextUtils.isEmpty(headlineInfo.getSenderId())) {
            setHeadlineInfo(headlineInfo.getSenderUserAvatar(), headlineInfo.getMsgContent());
        }
    }

    public void setHeadlineInfo(String avatarUrl, String content) { //设置头条信息
        ImageLoader.loadAuto(avatarUrl, mHeadlineAvatar, ImageLoader.centerCropResOptions(com.wangcheng.olive.R.mipmap.ic_launcher));
        mHeadlineText.setText(content);
    }

    public void setHeadlineMode(boolean ing) { //设置头条模式，false为抢头条，true为头条进行
        mHeadlineView.setVisibility(ing ? View.GONE : View.VISIBLE);
        mHeadlineTopView.setVisibility(ing ? View.VISIBLE : View.GONE);
        mHeadlineBackground.setBackgroundResource(ing ? R.drawable.bg_headline_ing : R.drawable.bg_headline);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }

    /**
     * The end time is set before posting, so the first tick already reads it; e.g. overTime = now
     * + 5000 shows about 5000 ms left and keeps ticking.
     */
    public void startTimer(long overTime) { //开始头条倒计时
        mHeadlineOverTime = overTime;
        BackgroundTasks.getInstance().runOnUiThread(countdowm);
    }

    /**
     * Only cancels pending ticks; the mode and the timer text stay as they were.
     */
    public void stopTimer() { //停止头条倒计时
        BackgroundTasks.getInstance().removeCallbacks(countdowm);
    }
    private Runnable countdowm = new Runnable() {

        @Override
        public void run() {
            // Remaining milliseconds; e.g. an end of 12000 with a current time of 11900 gives 100.
            long time = mHeadlineOverTime - System.currentTimeMillis();
            if (time >= 0) {
                mHeadlineTopTimer.setText(XDateUtils.formatSecondsToTime(time, true));
                // Reposts itself every 100 ms, so the text refreshes ten times a second until time
                // runs out.
                BackgroundTasks.getInstance().postDelayed(this, 100);
            } else {
                // Once the remaining time is negative, pending ticks are dropped and the banner
                // falls back to the default group.
                BackgroundTasks.getInstance().removeCallbacks(this);
                setHeadlineMode(false);
            }
        }
    };
}
