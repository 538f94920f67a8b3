/*
 * Stacks animated combo rows for sent gifts. put either bumps the count on a row already showing
 * the same combo key, or queues the gift. show turns the head of the queue into a row that slides
 * in from the left. A ticker, started by onResume and stopped by onPause, checks the rows once a
 * second and fades out those whose stay time has passed. When a fade ends, the row is removed and
 * show pulls the next queued gift. Each row's view tag holds its gift, which is the state shared
 * by put, show and the ticker.
 */
package com.dornera.app.widget.gift;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.widget.reward.GiftIdentify;
import com.dornera.app.widget.reward.SendGiftBean;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import app.common.GiftCache;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

public class GiftComboLayout extends LinearLayout {
    /**
     * Gifts waiting for a free row. show takes items from here and treats them as SendGiftBean.
     */
    private Queue<GiftIdentify> mQueue;
    private int mScreenWidth;
    /**
     * put only calls show while fewer rows than this are attached.
     */
    private final int mMaxCount = 2;
    /**
     * Property holders are built lazily on first use and then reused by every animator across all
     * rows.
     */
    private PropertyValuesHolder mGScaleX;
    private PropertyValuesHolder mGScaleY;
    private PropertyValuesHolder mGTrans;
    private PropertyValuesHolder mGTranAnim;
    private PropertyValuesHolder mGAlphaAnim;
    /**
     * Set by onResume and cleared by onPause; put drops gifts while it is false.
     */
    private boolean isForeground;

    public GiftComboLayout(Context context) {
        this(context, null);
    }

    public GiftComboLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftComboLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Scans the children in order, comparing each row's tagged combo key with equals. Untagged
     * rows are skipped, the first match wins, and null means no row shows this combo.
     */
    private GiftComboItemLayout findSameComboGiftView(GiftIdentify gift) {
        for (int i = 0; i < getChildCount(); i++) {
            GiftComboItemLayout child = (GiftComboItemLayout) getChildAt(i);
            if (child.getTag() != null && ((GiftIdentify) child.getTag()).getComboKeyHash().equals(gift.getComboKeyHash())) {
                return child;
            }
        }
        return null;
    }


    private void init() {
        mQueue = new Queue<>();
        mScreenWidth = XAppUtils.getScreenWidth(getContext());
    }

    /**
     * 删除 combo item后 恢复 第一个combo item的 topMargin
     */
    private void removeComboLayout(GiftComboItemLayout comboLayout) {
        removeView(comboLayout);
        /*
         * 恢复 第一个combo的 topMargin
         * */
        if (getChildCount() > 0) {
            // The new first row would otherwise keep the -60 dp offset it was given in show when
            // it was added below another row.
            GiftComboItemLayout view = (GiftComboItemLayout) getChildAt(0);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = 0;
            view.setLayoutParams(layoutParams);
        }
    }

    private void onOutComboAnim(GiftComboItemLayout comboLayout) {
        if (mGTranAnim == null) {
            // The fade-out moves the row up by 48 dp while alpha goes from 1 to 0 over 300 ms.
            mGTranAnim = PropertyValuesHolder.ofFloat("translationY", 0, -XDpUtil.dp2px(48));
        }
        if (mGAlphaAnim == null) {
            mGAlphaAnim = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(comboLayout, mGTranAnim, mGAlphaAnim)
                .setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            /**
             * 取消动画的话，直接移除子view 显示子动画
             */
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                removeComboLayout(comboLayout);
                show();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the row frees a slot, and show then takes the next queued gift, so
                // queued gifts appear as old rows leave.
                removeComboLayout(comboLayout);
                show();
            }
        });
        animator.start();
    }

    private void onShowComboAnim(GiftComboItemLayout comboLayout) {
        if (mGTrans == null) {
            // Slides the new row in from x = -screen width to 0 over 500 ms.
            mGTrans = PropertyValuesHolder.ofFloat("translationX", -mScreenWidth, 0);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(comboLayout, mGTrans)
                .setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the slide-in, the count container pulses from scale 1 down to 0.6 and back
                // over 300 ms, and the double animation starts.
                if (mGScaleX == null) {
                    mGScaleX = PropertyValuesHolder.ofFloat("scaleX", 1, .6f, 1);
                }
                if (mGScaleY == null) {
                    mGScaleY = PropertyValuesHolder.ofFloat("scaleY", 1, .6f, 1);
                }
                ObjectAnimator.ofPropertyValuesHolder(comboLayout.mScaleLinear, mGScaleX, mGScaleY)
                        .setDuration(300)
                        .start();
                comboLayout.mDoubleLottie.playAnimation();
            }
        });
        animator.start();
    }


    /**
     * 播放动画
     * 1， 背景动画
     * 2，数字动画
     * <p>
     * 如果切换了，需要切换动画
     */
    private void onUpdateCombo(GiftComboItemLayout comboLayout, GiftIdentify gift, boolean isChange) {
        // A changed animation id reloads the background: it uses the cached animation file URL
        // when the cache has one, otherwise the bundled lv1 asset.
        if (isChange) {
            GiftAnimationEntity animationInfo = GiftCache.getInstance().getGiftAnimation(gift.getComboAnimationId());
            if (animationInfo != null && !TextUtils.isEmpty(animationInfo.getAnimationFile())) {
                comboLayout.mBackgroundLottie.setAnimationFromUrl(animationInfo.getAnimationFile());
            } else {
                comboLayout.mBackgroundLottie.setAnimation("zip/lv1.zip");
            }
            comboLayout.mBackgroundLottie.playAnimation();
        } else {
            // With the same id, the background only restarts if it has stopped, so a running
            // animation is not started over.
            if (!comboLayout.mBackgroundLottie.isAnimating()) {
                comboLayout.mBackgroundLottie.playAnimation();
            }
        }

        if (!comboLayout.mDoubleLottie.isAnimating()) {
            comboLayout.mDoubleLottie.playAnimation();
        }

        // The last pulse animator is kept in the container's tag. While it still runs, a new
        // update skips the pulse instead of stacking a second one.
        if (comboLayout.mScaleLinear.getTag() != null) {
            ObjectAnimator builder = (ObjectAnimator) comboLayout.mScaleLinear.getTag();
            if (builder.isRunning()) {
                return;
            }
        }
        if (mGScaleX == null) {
            mGScaleX = PropertyValuesHolder.ofFloat("scaleX", 1, .6f, 1);
        }
        if (mGScaleY == null) {
            mGScaleY = PropertyValuesHolder.ofFloat("scaleY", 1, .6f, 1);
        }

        ObjectAnimator builder = ObjectAnimator.ofPropertyValuesHolder(comboLayout.mScaleLinear, mGScaleX, mGScaleY)
                .setDuration(300);
        builder.start();
        comboLayout.mScaleLinear.setTag(builder);
    }

    /**
     * 设置combo number
     */
    private void setComboNumber(LinearLayout mComboLinear, long combo) {
        // Rebuilds the container on each call: one start image, then one image per decimal digit,
        // each taken from ResourceUtils.getDigitDrawable. For combo 12 the string is "12", giving
        // start, digit 1, digit 2.
        String number = String.valueOf(combo);
        mComboLinear.removeAllViews();
        ImageView start = new ImageView(getContext());
        start.setImageResource(R.drawable.iv_start);
        mComboLinear.addView(start);

        for (int i = 0; i < number.length(); i++) {
            ImageView image = new ImageView(getContext());
            String c = String.valueOf(number.charAt(i));
            int res = ResourceUtils.getDigitDrawable(Integer.parseInt(c));
            image.setImageResource(res);
            mComboLinear.addView(image);
        }
    }

    private void show() {
        if (mQueue.size() == 0) return;
        try {
            SendGiftBean gift = (SendGiftBean) mQueue.take();
            XLog.i("show: [" + mQueue.size() + "] [" + gift.getComboKeyHash() + "] " + gift.getGiftCombo());
            GiftComboItemLayout comboLayout = new GiftComboItemLayout(getContext());
            ImageLoader.loadAuto(gift.getUserAvatar(), comboLayout.mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            ImageLoader.loadAutoWithOptions(gift.getGiftIcon(), comboLayout.mGiftIcon, ImageLoader.centerCropOptions());
            comboLayout.mUserName.setText(gift.getFormatUser());
            comboLayout.mContent.setText(gift.getFormatGiftContent());
            setComboNumber(comboLayout.mScaleLinear, gift.getGiftCombo());
            // With no combo animation id, or no cached file for it, the row falls back to the
            // bundled lv1 asset.
            if (!TextUtils.isEmpty(gift.getComboAnimationId())) {
                GiftAnimationEntity animationInfo = GiftCache.getInstance().getGiftAnimation(gift.getComboAnimationId());
                if (animationInfo != null && !TextUtils.isEmpty(animationInfo.getAnimationFile())) {
                    comboLayout.mBackgroundLottie.setAnimationFromUrl(animationInfo.getAnimationFile());
                } else {
                    comboLayout.mBackgroundLottie.setAnimation("zip/lv1.zip");
                }
            } else {
                comboLayout.mBackgroundLottie.setAnimation("zip/lv1.zip");
            }
            comboLayout.mBackgroundLottie.playAnimation();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // A row added while another is attached gets a -60 dp top margin so it overlaps the
            // row above. removeComboLayout resets this for whichever row ends up first.
            if (getChildCount() > 0) {
                layoutParams.topMargin = -XDpUtil.dp2px(60);
            }
            addView(comboLayout, layoutParams);
            // The refresh time starts the stay timer that the ticker checks. The tag links the row
            // to its gift for put and the ticker.
            gift.setLatestRefreshTime(System.currentTimeMillis());
            comboLayout.setTag(gift);
            onShowComboAnim(comboLayout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < getChildCount(); i++) {
                GiftComboItemLayout comboLayout = (GiftComboItemLayout) getChildAt(i);
                GiftIdentify gift = (GiftIdentify) comboLayout.getTag();
                // A row leaves once now minus its last refresh reaches its stay time. For example,
                // if a row was refreshed at t with a stay of 3000 ms, it starts fading on the
                // first tick at or after t + 3000. Each put on the same combo moves the refresh
                // time forward.
                if (System.currentTimeMillis() - gift.getLatestRefreshTime() >= gift.getStayTime()) {
                    onOutComboAnim(comboLayout);
                }
            }
            // The task reposts itself every 1000 ms until onPause removes it.
            BackgroundTasks.getInstance().postDelayed(clearTask, 1000);
        }
    };

    public void onPause() {
        isForeground = false;
        // Stopping the ticker, dropping queued gifts and removing all rows leaves nothing behind;
        // onResume does not restore rows.
        BackgroundTasks.getInstance().removeCallbacks(clearTask);
        mQueue.clear();
        removeAllViews();
    }

    public void onResume() {
        isForeground = true;
        BackgroundTasks.getInstance().postDelayed(clearTask, 1000);
    }

    public void put(GiftIdentify giftIdentify) {
        if (!isForeground) return;
        try {
            // A row with the same combo key takes priority over the queue, so repeats of a combo
            // already on screen do not wait.
            GiftComboItemLayout v = findSameComboGiftView(giftIdentify);
            if (v != null) {
                GiftIdentify gift = (GiftIdentify) v.getTag();
                // The count grows by one on the row's own gift, not from the incoming gift's
                // count. A row showing 5 goes to 5 + 1 = 6 and is redrawn as start followed by the
                // digit 6.
                gift.setGiftCombo(gift.getGiftCombo() + 1);
                gift.setLatestRefreshTime(System.currentTimeMillis());
                XLog.i("update combo: [" + gift.getComboKeyHash() + "] " + gift.getGiftCombo());
                /*
                 * 更新combo number
                 * */
                setComboNumber(v.mScaleLinear, gift.getGiftCombo());
                /*
                 * 更新动画
                 * */
                onUpdateCombo(v, giftIdentify, !TextUtils.equals(gift.getComboAnimationId(), giftIdentify.getComboAnimationId()));
                // The animation id is compared before it is copied in, so onUpdateCombo can see
                // whether it changed. Copying it first would always report no change.
                gift.setComboAnimationId(giftIdentify.getComboAnimationId());
                v.setTag(gift);
            } else {
                XLog.i("put: [" + giftIdentify.getComboKeyHash() + "] " + giftIdentify.getGiftCombo());
                // New combos wait in the queue. With 2 rows already shown, they stay there until a
                // row fades out and its removal calls show.
                mQueue.put(giftIdentify);
                if (getChildCount() < mMaxCount) {
                    show();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
