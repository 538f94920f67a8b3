/*
 * A banner view that queues headline messages and shows them one at a time: each slides in from
 * the right edge, rests, then slides out to the left. addMessage appends to pendingMessages and
 * calls showNext, which fills the avatar, name, gift-value and content views from the head of the
 * queue and starts the animation. The slide-out end listener removes that head and calls showNext
 * again, and the animating flag keeps one message on screen at a time. hide and resume switch
 * inForeground, and both clear the queue.
 */
package com.dornera.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.message.HeadlineLotteryStatusMsg;
import com.dornera.app.widget.MarqueeTextView;
import com.wangcheng.olive.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import app.util2.ImageLoader;

import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画通知 -- Headline 通知幕
 *
 * 消息排队，逐条从右侧滑入，停留后向左滑出
 */
public class HeadlineNoticeLayout extends LinearLayout implements View.OnClickListener {

    public MarqueeTextView contentView;
    public ImageView startAvatar,endAvatar;
    public TextView startName,endName,giftValue;

    /**
     * When false, addMessage drops new messages and showNext shows nothing.
     */
    public boolean inForeground = true;

    /**
     * Caller's listener; the view registers itself with the framework and passes clicks on here
     * (see setOnClickListener).
     */
    public OnClickListener clickListener;

    public HeadlineLotteryStatusMsg currentMessage;

    /**
     * FIFO queue; the message on screen stays at index 0 until its slide-out ends.
     */
    public List<HeadlineLotteryStatusMsg> pendingMessages = new ArrayList<>();

    /**
     * Read once in the constructor and used as the distance of both slides.
     */
    public int screenWidth;
    /**
     * True from the moment showNext picks a message until its slide-out ends; blocks overlapping
     * animations.
     */
    public boolean animating;

    /**
     * Built on the first animation and reused, so the slide distances stay at the screenWidth of
     * that moment.
     */
    public PropertyValuesHolder slideInAnimator,slideOutAnimator;

    public HeadlineNoticeLayout(@NonNull Context context) {
        this(context,null);
    }

    public HeadlineNoticeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HeadlineNoticeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_headline_top_animation,this);
        contentView = findViewById(R.id.tv_top_content);

        startAvatar = findViewById(R.id.iv_start);
        endAvatar = findViewById(R.id.iv_end);
        startName = findViewById(R.id.tv_start_name);
        endName = findViewById(R.id.tv_end_name);
        giftValue = findViewById(R.id.tv_gift_value);

        screenWidth = XAppUtils.getScreenWidth(context);

        XDpUtil.dp2px(32);
        XDpUtil.dp2px(16);

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.icon_headline_bg);
        // Starts hidden; becomes visible only when a slide-in begins.
        setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏,当前页面需要隐藏时可调用此方法
     */
    public void hide() {
        // Hiding mid-animation does not stop the running animators; their end listener still
        // clears animating, and showNext then finds an empty queue.
        inForeground = false;
        clearPending();
        setVisibility(View.INVISIBLE);
    }


    /**
     * 清楚待展示的消息
     */
    public void clearPending() {
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
    }

    /**
     * 页面可见时可调用此方法
     */
    public void resume() {
        inForeground = true;
        // Because the queue was just cleared, this showNext shows nothing; display restarts with
        // the next addMessage.
        clearPending();
        showNext();
    }


    /**
     * 展示消息
     *
     * @param msg 消息对象
     */
    public void addMessage(HeadlineLotteryStatusMsg msg) {
        if (!inForeground) {
            XLog.w("App不在前台");
            return;
        }
        pendingMessages.add(msg);
        showNext();
    }

    /**
     * 展示下一条消息
     */
    public void showNext() {
        // While a message is on screen, new arrivals wait in the queue until the slide-out end
        // listener calls back in.
        if (animating) {
            return;
        }

        if (!pendingMessages.isEmpty() && inForeground) {
            animating = true;
            // The head is read, not removed, so the end listener can match it by identity before
            // removing it.
            currentMessage = pendingMessages.get(0);

            // A missing winner or reward leaves the previous message's avatar and texts in those
            // views.
            if (currentMessage.getWinner() != null) {
                ImageLoader.loadAuto(currentMessage.getWinner().getUserAvatar(), startAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                startName.setText(currentMessage.getWinner().getUserName());
            }

            if (currentMessage.getRewardItem() != null) {
                ImageLoader.loadAutoWithOptions(currentMessage.getRewardItem().getRewardImage(), endAvatar, ImageLoader.centerCropOptions());
                endName.setText(currentMessage.getRewardItem().getRewardName());
                giftValue.setText(currentMessage.getRewardItem().getRewardValue()+ WalletTypeEnum.toEnum(11).getName());
            }

            contentView.setText(currentMessage.getHeadlineContent());

            startAnimation();
        }
    }

    public void startAnimation(){
        if (slideInAnimator == null) {
            slideInAnimator = PropertyValuesHolder.ofFloat("translationX", screenWidth, 0);
        }

        if (slideOutAnimator == null) {
            slideOutAnimator = PropertyValuesHolder.ofFloat("translationX", 0, -screenWidth);
        }
        // Both animators start together; the slide-out's 3500 ms delay lets the 500 ms slide-in
        // finish and the banner rest 3000 ms, so each message takes 4000 ms.
        ObjectAnimator slideInBuilder = ObjectAnimator.ofPropertyValuesHolder(this, slideInAnimator).setDuration(500);

        ObjectAnimator slideOutBuilder = ObjectAnimator.ofPropertyValuesHolder(this, slideOutAnimator).setDuration(500);
        slideOutBuilder.setStartDelay(3500);

        slideInBuilder.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                XLog.i("动画开始了 >>>>>>>> ");
                setVisibility(View.VISIBLE);
            }
        });

        slideOutBuilder.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                XLog.i("动画结束了 >>>>>>>> ");

                animating = false;
                // Removes the head only if it is still the message that was shown; if the queue
                // was cleared and refilled meanwhile, the new head is a different object and is
                // kept.
                if(!pendingMessages.isEmpty() && pendingMessages.get(0) == currentMessage){
                    pendingMessages.remove(0);
                }

                setVisibility(View.INVISIBLE);
                showNext();

            }
        });

        slideInBuilder.start();
        slideOutBuilder.start();
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Stores the caller's listener and registers this view instead, so clicks go through onClick;
     * passing null unregisters the view as well.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        super.setOnClickListener(listener == null ? null : this);
    }
}
