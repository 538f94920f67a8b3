/*
 * Queues room notices and shows them one at a time as a banner that slides in from the right edge,
 * rests centred, then slides out to the left. put appends to the queue and calls show, which
 * styles the head notice and starts the in-animation. Its end starts the out-animation after a
 * 3-second delay, and that animation's end removes the head and calls show again, so the queue
 * drains in order. mIsMoving keeps a second banner from starting while one is on screen, and
 * inForeground, set by onPause and onResume, gates both queueing and showing.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornera.app.entity.RoomNoticeInfo;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;

public class RoomNoticeLayout extends FrameLayout {

    /**
     * Queue of pending notices; the head is the one on screen and is removed only when its
     * animation ends or is cancelled.
     */
    private List<RoomNoticeInfo> mList;
    /**
     * True from show until an animator ends or is cancelled.
     */
    private boolean mIsMoving;
    private ImageView mImageView;
    private TextView mTextView;
    private Context mContext;
    /**
     * Banner width in px, used to compute the centred and off-screen positions.
     */
    private int mWidth;
    private int mScreenWidth;
    /**
     * The blue name needs its own span instance, because setting an already attached span again
     * only moves its range.
     */
    private ForegroundColorSpan SPAN_NAME;
    private RoomNoticeInfo mRoomNoticeInfo;
    private int iconSize;
    private int iconPadding;
    /**
     * Created on first use in startInAnim and reused for every later notice.
     */
    public PropertyValuesHolder in;
    /**
     * False between onPause and onResume; put drops notices while it is false.
     */
    private boolean inForeground = true;

    public RoomNoticeLayout(Context context) {
        this(context,null);
    }

    public RoomNoticeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoomNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mList = new ArrayList<>();
        mScreenWidth = XAppUtils.getScreenWidth(mContext);
        mWidth = XDpUtil.dp2px(282);
        iconPadding = XDpUtil.dp2px(48);
        iconSize = XDpUtil.dp2px(24);
        SPAN_NAME = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_room_nice_name));
        mImageView = new ImageView(mContext);
        // The icon is added at the bottom, but show always hides it.
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.gravity = Gravity.BOTTOM;
        mImageView.setLayoutParams(layoutParams);

        mTextView = new TextView(mContext);
        LayoutParams lp = new LayoutParams(XDpUtil.dp2px(200), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mTextView.setLayoutParams(lp);
        mTextView.setTextColor(ResourceUtils.getColor(R.color.txt_white_75));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine();
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 设置文字滚动
        // The marquee scrolls only while the view is selected, which startOutAnim sets.
        mTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        mTextView.setFocusable(true);
        addView(mImageView);
        addView(mTextView);
        // Stays hidden until the in-animation starts.
        setVisibility(INVISIBLE);
    }

    private void show(){
        // A later put, onResume or the end of an out-animation calls show again after this early
        // return.
        if(mIsMoving || mList.isEmpty() || !inForeground) {
            return;
        }
        mIsMoving = true;
        // The head is only read here, not removed, so put can keep appending while it is
        // displayed.
        mRoomNoticeInfo = mList.get(0);
        mImageView.setVisibility(View.GONE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTextView.setPadding(0,0,0,0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only this type sets the background, padding and text; for other types the builder stays
        // empty.
        if (mRoomNoticeInfo.getType().equals("rtc:love:notice")) {
            setBackgroundResource(R.drawable.icon_room_math);
            setPadding(XDpUtil.dp2px(44), 0, XDpUtil.dp2px(44), XDpUtil.dp2px(18));
            builder.append(mRoomNoticeInfo.getMessage());
            String message = builder.toString();
            // indexOf finds the first occurrence of each name, so only that occurrence is
            // coloured.
            builder.setSpan(SPAN_NAME, message.indexOf(mRoomNoticeInfo.getRedUserName()), message.indexOf(mRoomNoticeInfo.getRedUserName()) + mRoomNoticeInfo.getRedUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_room_nice_name)), message.indexOf(mRoomNoticeInfo.getBlueUserName()), message.indexOf(mRoomNoticeInfo.getBlueUserName()) + mRoomNoticeInfo.getBlueUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Underlines the last three characters; a 20-character message gets the range 17 to
            // 20.
            builder.setSpan(new UnderlineSpan(),message.length()-3,message.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mTextView.setText(builder);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        startInAnim();
    }

    public PropertyValuesHolder out;

    private void startInAnim() {
        if (in == null) {
            //构造一个PropertyAnim，不需要view
            in = PropertyValuesHolder.ofFloat("translationX", mScreenWidth, (mScreenWidth - mWidth) / 2);
        }
        // Animates this layout's translationX over 500 ms.
        ObjectAnimator builder = ObjectAnimator.ofPropertyValuesHolder(this, in);
        builder.setDuration(500);
        builder.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator valueAnimator) {
                super.onAnimationCancel(valueAnimator);
                mIsMoving = false;
                if (!mList.isEmpty()) {
                    mList.remove(0);
                }
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator valueAnimator) {
                super.onAnimationEnd(valueAnimator);
                startOutAnim();
            }

            @Override
            public void onAnimationStart(Animator valueAnimator) {
                super.onAnimationStart(valueAnimator);
                // The banner becomes visible only once the slide begins.
                setVisibility(VISIBLE);
            }
        });
        builder.start();
    }

    private void startOutAnim() {
        // Selecting the text starts its marquee while the banner rests during the start delay.
        mTextView.setSelected(true);
        if (out == null) {
            // Moves from the centre to minus the width, fully past the left edge; for example from
            // 117 to -846.
            out = PropertyValuesHolder.ofFloat("translationX", (mScreenWidth - mWidth) / 2, -mWidth);
        }
        ObjectAnimator builder = ObjectAnimator.ofPropertyValuesHolder(this, out);
        builder.setDuration(500);
        builder.setStartDelay(3000);
        builder.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsMoving = false;
                // The head is removed only if it is still the notice shown, since onReset may have
                // cleared the queue and new notices may have been put.
                if (!mList.isEmpty() && mList.get(0) == mRoomNoticeInfo) {
                    mList.remove(0);
                }
                setVisibility(INVISIBLE);
                // Starts the next queued notice, if any.
                show();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsMoving = false;
                if (!mList.isEmpty()) {
                    mList.remove(0);
                }
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        builder.start();
    }

    /**
     * Returns the notice most recently passed to show; it stays set after the banner leaves.
     */
    public RoomNoticeInfo getRoomNoticeInfo() {
        return mRoomNoticeInfo;
    }

    public void onPause(){
        // Cleared before onReset, so put and show stop accepting work.
        inForeground = false;
        onReset();
        setVisibility(INVISIBLE);
    }

    public void onReset(){
        if(mList!=null){
            mList.clear();
        }
    }

    public void onResume(){
        inForeground = true;
        onReset();
        // The queue was just cleared, so this call returns without showing anything.
        show();
    }

    public void put(RoomNoticeInfo info){
        // Notices that arrive while paused are discarded, not buffered.
        if(!inForeground){
            return;
        }
        mList.add(info);
        show();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Also set on the text view so that taps on the text, which has its own movement method,
        // reach the same listener.
        mTextView.setOnClickListener(l);
    }
}
