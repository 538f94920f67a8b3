/*
 * Shows queued wish messages one at a time as a banner. Each banner slides in from the right,
 * stays, then slides out to the left, while a PAG animation plays behind it and the middle row of
 * names and gift scrolls sideways. put adds a message to mList and calls show, which starts only
 * when nothing is moving, the list is not empty and the layout is in the foreground. When the
 * slide-out ends, its handler removes the shown head, clears mIsMoving and calls show again, so
 * the queue drains in order. onPause and onResume empty the queue and toggle inForeground, which
 * gates both put and show.
 */
package com.dornera.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dornera.app.entity.message.RtcRoomWishMsg;
import com.wangcheng.olive.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import x.lib.utils.XAppUtils;
import x.lib.utils.XLog;

public class MarqueePagLayout extends FrameLayout implements View.OnClickListener {

    private PAGView mPagView;
    private PAGFile mPagFile;
    private LinearLayout mLlMiddle;
    private HorizontalScrollView mHorizontalScrollView;
    private ImageView mIvStartAvatar;
    private ImageView mIvEndAvatar;
    private ImageView mIvGiftIcon;
    private TextView mTvStartName;
    private TextView mTvEndName;
    private OnClickListener mOnClickListener;

    /**
     * Scroll animator for the middle row. While it is running, showNotification starts no second
     * scroll, and the slide-out end handler drops it.
     */
    private ObjectAnimator announce_open_timeAnimator;
    /**
     * Both bounds are in seconds. MIN_TIME_SEC is the floor for the scroll duration, and
     * MAX_TIME_SEC is the time given to each visible width of content.
     */
    private static final int MIN_TIME_SEC = 5;
    private static final int MAX_TIME_SEC = 15;
    /**
     * The message on screen now. It is compared by reference with the list head, so only this
     * exact object is removed when its banner ends.
     */
    private RtcRoomWishMsg mRoomNoticeInfo;
    private List<RtcRoomWishMsg> mList;
    private int mScreenWidth;
    /**
     * Set in show and cleared when the slide-out ends, so a second banner never starts over one
     * that is still showing.
     */
    private boolean mIsMoving;
    /**
     * Cleared by onPause and set by onResume. While it is false, put drops messages and show
     * starts nothing.
     */
    private boolean inForeground = true;
    public MarqueePagLayout(@NonNull Context context) {
        this(context, null);
    }

    public MarqueePagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueePagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_gif_pag, this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mList = new ArrayList<>();
        mScreenWidth = XAppUtils.getScreenWidth(getContext());
        mPagView = findViewById(R.id.gift_pag);
        mLlMiddle = findViewById(R.id.ll_middle);
        mIvStartAvatar = findViewById(R.id.iv_start_avatar);
        mIvEndAvatar = findViewById(R.id.iv_end_avatar);
        mTvStartName = findViewById(R.id.tv_start_name);
        mTvEndName = findViewById(R.id.tv_end_name);
        mIvGiftIcon = findViewById(R.id.iv_gift_icon);
        mHorizontalScrollView = findViewById(R.id.horizontal_view);

        mPagView.setScaleMode(3);
        // Loaded from the app assets once, so the same composition plays for every message.
        mPagFile = PAGFile.Load(getContext().getAssets(), "pag/gift_notice_top.pag");
        mPagView.setComposition(mPagFile);
        mPagView.setRepeatCount(0);

        // 拦截触摸事件，禁止用户手动滚动
        mHorizontalScrollView.setOnTouchListener((v, event) -> true);
    }

    /**
     * A null message returns at once and leaves the previous banner's names and images in place.
     */
    private void setMessage(RtcRoomWishMsg message) {
        if (message == null) {
            return;
        }
        mTvStartName.setText(getContext().getString(R.string.gift_wish_notcie_start_format, message.getSendUserName()));
        ImageLoader.loadAutoDefault(message.getSendUserAvatar(), mIvStartAvatar);
        mTvEndName.setText(getContext().getString(R.string.gift_wish_notcie_format, message.getReceiveUserName(), message.getGiftName()));
        ImageLoader.loadAutoDefault(message.getReceiveUserAvatar(), mIvEndAvatar);
        ImageLoader.loadAutoDefault(message.getGiftIcon(), mIvGiftIcon);
    }

    /**
     * Shows the list head without removing it. The head stays queued until its slide-out ends, and
     * mIsMoving blocks a second start until then.
     */
    private void show() {
        if (mIsMoving || mList.isEmpty() || !inForeground) {
            return;
        }
        mIsMoving = true;
        mRoomNoticeInfo = mList.get(0);
        setMessage(mRoomNoticeInfo);
        startAnim();
    }

    /**
     * Posting to mLlMiddle defers the width reads until after layout, so they reflect the newly
     * set texts.
     */
    private void showNotification() {
        ObjectAnimator objectAnimator = announce_open_timeAnimator;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            Log.e("ATU", "正在做动画中");
        } else {
            mLlMiddle.post(new Runnable() {
                public void run() {
                    int contentWidth = mLlMiddle.getWidth();
                    int visibleWidth = mHorizontalScrollView.getWidth();
                    // The content-to-visible ratio is multiplied by 15 s and truncated. For
                    // example, 1500 px in a 500 px view gives 3 × 15 = 45 s, so 45000 ms. A 100 px
                    // row in that view gives 0.2 × 15 = 3 s, which is below the 5 s floor, so 5000
                    // ms.
                    long duration = (long) (((float) contentWidth / visibleWidth) * MAX_TIME_SEC);
                    duration = duration < MIN_TIME_SEC ? MIN_TIME_SEC * 1000 : duration * 1000;
                    // If duration*1000 overflowed to a negative value, 5000 ms is used instead.
                    duration = duration > 0 ? duration : 5000;

                    // Scrolls left by the row's full width. With one repeat, the scroll runs
                    // twice, each run taking that duration.
                    announce_open_timeAnimator = ObjectAnimator.ofFloat(mLlMiddle, "translationX", 0, -contentWidth);
                    announce_open_timeAnimator.setRepeatCount(1);
                    announce_open_timeAnimator.setAutoCancel(true);
                    announce_open_timeAnimator.setDuration(duration);
                    announce_open_timeAnimator.setInterpolator(new LinearInterpolator());
                    announce_open_timeAnimator.start();
                }
            });

        }
    }

    /**
     * Created once from the screen width read in initView and reused for every banner. A later
     * change of width is not reflected.
     */
    public PropertyValuesHolder in;
    public PropertyValuesHolder out;

    /**
     * Both animators are started together, and the slide-out's start delay keeps the banner on
     * screen. For example, a stay time of 3000 gives a delay of 3500, that is, 500 ms of slide-in
     * plus 3000 ms visible. A stay time of zero or less uses 3500.
     */
    private void startAnim() {
        if (in == null) {
            in = PropertyValuesHolder.ofFloat("translationX", mScreenWidth, 0);
        }
        if (out == null) {
            out = PropertyValuesHolder.ofFloat("translationX", 0, -mScreenWidth);
        }

        ObjectAnimator slideInAnim = ObjectAnimator.ofPropertyValuesHolder(this, in).setDuration(500);
        ObjectAnimator slideOutAnim = ObjectAnimator.ofPropertyValuesHolder(this, out).setDuration(500);

        if (mRoomNoticeInfo != null && mRoomNoticeInfo.getFloatScreenStayTime() > 0) {
            slideOutAnim.setStartDelay(mRoomNoticeInfo.getFloatScreenStayTime() + 500);
        } else {
            slideOutAnim.setStartDelay(3500);
        }

        // The banner becomes visible, and the PAG and the inner scroll start, only when the
        // slide-in actually begins.
        slideInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                XLog.i("动画开始了 >>>>>>>> MarqueeNoticeLayout");
                setVisibility(VISIBLE);
                mPagView.play();
                showNotification();
            }
        });
        // Ends one banner and chains to the next. The head is removed only if it is still the
        // shown object, so a queue emptied or refilled by onReset meanwhile loses nothing extra.
        slideOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                XLog.i("动画结束了 >>>>>>>> MarqueeNoticeLayout");
                mPagView.stop();
                mIsMoving = false;
                if (!mList.isEmpty() && mList.get(0) == mRoomNoticeInfo) mList.remove(0);
                // Dropping the reference means the next showNotification skips the isRunning check
                // and builds a new scroll.
                if (announce_open_timeAnimator != null) announce_open_timeAnimator = null;
                setVisibility(INVISIBLE);
                show();
            }
        });
        slideInAnim.start();
        slideOutAnim.start();
    }

    @Override
    public void onClick(View v) {
        // Passes the click on to the listener stored by setOnClickListener. If none is stored, the
        // click does nothing.
        if (mOnClickListener != null) mOnClickListener.onClick(v);
    }

    /**
     * The listener is stored and this layout is registered with the superclass in its place. It is
     * invoked only through onClick.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.mOnClickListener = l;
        super.setOnClickListener(l == null ? null : this);
    }

    /**
     * 暂停
     */
    public void onPause() {
        // The gate is closed before the queue is cleared, so put drops any message that arrives
        // while paused.
        inForeground = false;
        onReset();
        setVisibility(INVISIBLE);
    }

    /**
     * 重置
     */
    public void onReset() {
        if (mPagView != null) {
            mPagView.stop();
        }
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * 恢复
     */
    public void onResume() {
        inForeground = true;
        // onReset empties the queue first, so the show call below starts nothing. Banners resume
        // with the next put.
        onReset();
        show();
    }

    /**
     * 插入一条消息
     */
    public void put(RtcRoomWishMsg message) {
        // Messages sent while in the background are dropped, not kept for later.
        if (!inForeground) {
            XLog.w("App不在前台");
            return;
        }
        mList.add(message);
        show();
    }

}
