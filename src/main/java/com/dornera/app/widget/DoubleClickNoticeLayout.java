/*
 * Shows gift notices one at a time from a queue. put adds a message and calls take, which shows
 * the head only while in the foreground and while nothing is visible. show builds the caption,
 * plays an animation and schedules tasker. tasker hides the view, clears mCurrentInfo and calls
 * take again, which chains the queue along. onPause stops the display and drops queued messages,
 * and onResume re-enables display and also clears the queue. Clicks on the layout or on its text
 * go to the single listener stored by the overridden setOnClickListener.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.message.RtcGiftNoticeMsg;
import com.dornera.app.widget.animation.LottieAnimation;
import com.dornera.app.widget.gift.Queue;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.FrameAnimationPlayer;

import app.common.GiftCache;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XLog;

public class DoubleClickNoticeLayout extends FrameLayout implements View.OnClickListener{

    private View.OnClickListener mOnClickListener;

    private MarqueeTextView mTvNoticeText;

    private LottieAnimation mLottieAnimationView;

    private RtcGiftNoticeMsg mCurrentInfo;

    /**
     * Gates take: while false, put still queues messages but none are shown, and onResume clears
     * them again.
     */
    private boolean inForeground = true;

    /**
     * Returns an empty string when no notice is showing, since tasker resets mCurrentInfo to null.
     */
    public String getCurrnetRoomId(){
        if (null!=mCurrentInfo){
            return mCurrentInfo.getRoomId();
        }
        return "";
    }

    public DoubleClickNoticeLayout(@NonNull Context context) {
        this(context, null);
    }

    public DoubleClickNoticeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleClickNoticeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_double_click_notice, this);

        mLottieAnimationView = (LottieAnimation) findViewById(R.id.lottie);
        mTvNoticeText = findViewById(R.id.notice_text);
        mTvNoticeText.setOnClickListener(this);
        // Calls the superclass because the overridden setOnClickListener only stores the listener
        // and would never register this view.
        super.setOnClickListener(this);
        // Starting invisible lets the first take pass its visibility check.
        setVisibility(INVISIBLE);
        mQueue = new Queue<>();
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null)mOnClickListener.onClick(v);
    }

    private Queue<RtcGiftNoticeMsg> mQueue;

    // Hides the current notice once its stay time is over and shows the next queued one
    private Runnable tasker = new Runnable() {
        @Override
        public void run() {
            mCurrentInfo = null;
            setVisibility(INVISIBLE);
            take();
        }
    };

    private void take()  {
        try {
            // Requiring the view to be hidden keeps one notice on screen at a time; the next one
            // is taken only after tasker hides the current one.
            if (inForeground && mQueue.size() > 0 && getVisibility() != VISIBLE){
                show(mQueue.take());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        inForeground = false;
        setVisibility(INVISIBLE);
        // Drops the pending hide so tasker does not run take after the pause.
        BackgroundTasks.getInstance().removeCallbacks(tasker);
        onReset();
    }

    public void onReset() {
        if (mQueue != null)mQueue.clear();
    }

    public void onResume() {
        inForeground = true;
        onReset();
    }

    public void put(RtcGiftNoticeMsg info) {
        if (mQueue != null){
            XLog.v("DoubleClick", "放入了消息");
            try {
                mQueue.put(info);
                take();
            } catch (InterruptedException e) {
                XLog.e("IllegalStateException=" + e.getMessage());
            }
        }
    }

    public void show(RtcGiftNoticeMsg info) {
        SpannableStringBuilder ssb  = new SpannableStringBuilder();
        mCurrentInfo = info;
        // A null message only resets the current info; nothing is shown and no tasker is
        // scheduled.
        if (mCurrentInfo == null)return;
        // Prefers the cached animation file for the float-screen id; otherwise, or when there is
        // no id, it falls back to the bundled asset.
        if (info.getFloatScreenAnimationId() != null) {
            GiftAnimationEntity entity = GiftCache.getInstance().getGiftAnimation(String.valueOf(info.getFloatScreenAnimationId()));
            if (entity != null && !TextUtils.isEmpty(entity.getAnimationFile())) {
                mLottieAnimationView.setAnimationFromUrl(entity.getAnimationFile());
            }else {
                mLottieAnimationView.setAnimation("zip/lv3_top.zip");
            }
        }else {
            mLottieAnimationView.setAnimation("zip/lv3_top.zip");
        }
        mLottieAnimationView.playAnimation();
        String number = "x";
        String gift =  info.getGiftName() + " " +number+info.getQuantity();
        // The format receives sender, gift text, receiver and combo count, e.g. gift "Rose" with
        // quantity 3 gives "Rose x3", and a null combo is shown as "1".
        String richText = String.format(ResourceUtils.getString(R.string.room_double_notice_gift)
            , info.getSenderUserName()
            , gift
            , info.getReceiveUserName()
            , String.valueOf(info.getCombo() == null ? "1" : info.getCombo()));
        ssb.append(richText);

        // Underline the last three characters of the notice
        UnderlineSpan span = new UnderlineSpan();
        // The span covers richText.length()-3 to the end, so the formatted text needs at least
        // three characters.
        ssb.setSpan(span, richText.length() - 3, richText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNoticeText.setText(ssb);
        mTvNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        FrameAnimationPlayer.play(this, null);
        setVisibility(VISIBLE);
        // Delay in milliseconds: a stay time of 0 gives 5000, otherwise 600 is added, e.g. 3000
        // gives 3600.
        BackgroundTasks.getInstance().postDelayed(tasker,
                info.getFloatScreenStayTime() == 0 ? 5000 : info.getFloatScreenStayTime() + 600);

    }

    // Stores the listener instead of registering it on the view; clicks are forwarded from onClick
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }
}
