/*
 * Shows gift combo banners. Incoming gifts are merged by combo key, queued, and shown as up to two
 * stacked rows, each playing a PAG animation with a counter built from digit images. put either
 * adds to a visible row's count, adds to a still-queued gift's count, or enqueues the gift. show
 * takes the next gift from the queue, builds a row and slides it in from the left. A repeating
 * one-second clearTask slides out and fades each row whose stay time has passed since its last
 * refresh, and every finished or cancelled exit calls show again so the queue drains. put does
 * nothing until onResume has run, and onPause stops the timer and drops every queued and shown
 * gift.
 */
package com.dornera.app.widget.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.widget.reward.GiftIdentify;
import com.dornera.app.widget.reward.SendGiftBean;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import app.config.GlideUtils;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGText;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

/**
 * 礼物特效
 */
public class GiftPagLayout extends LinearLayout {

    /**
     * Row limit checked before put calls show. Once two rows are up, new gifts wait in mQueue
     * until an exit animation frees a slot.
     */
    private final int mMaxCount = 2;
    /**
     * Read once in init. mGTrans uses it as the off-screen starting offset of the slide-in.
     */
    private int mScreenWidth;
    /**
     * Gate for put. It is false until onResume and false again after onPause, so gifts arriving
     * while paused are dropped rather than queued.
     */
    private boolean isForeground;
    private AnimatorListener mAnimatorListener;

    // 动画
    private PropertyValuesHolder mGTrans;
    /**
     * Each holder is built on first use and then shared by every later animator of its kind, so
     * all rows move by the same values.
     */
    private PropertyValuesHolder mGTranAnim;
    private PropertyValuesHolder mGAlphaAnim;
    private PropertyValuesHolder mGScaleX;
    private PropertyValuesHolder mGScaleY;

    // 礼物队列
    private Queue<GiftIdentify> mQueue;
    // 等待中的礼物，按连击键索引
    private final Map<Object, GiftIdentify> mWaiting = new HashMap<>();

    // 连击动画回调
    public interface AnimatorListener {
        /**
         * Called when a row starts sliding in, and again when a combo hit switches a shown row to
         * a different animation id.
         */
        void onAnimatorStart(GiftIdentify gift);

        /**
         * Called only when a row's exit animation ends normally. A cancelled exit removes the row
         * without this call.
         */
        void onAnimatorEnd(GiftIdentify gift);
    }

    public GiftPagLayout(Context context) {
        this(context, null);
    }

    public GiftPagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPagLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mQueue = new Queue<>();
        mScreenWidth = XAppUtils.getScreenWidth(getContext());
    }

    /**
     * Scans the shown rows for one whose tagged gift has an equal combo key hash, and returns null
     * when none matches. Every child is cast to GiftComboItemPagLayout, so only such rows may be
     * added to this layout.
     */
    private GiftComboItemPagLayout findSameComboGiftView(GiftIdentify gift) {
        for (int i = 0; i < getChildCount(); i++) {
            GiftComboItemPagLayout view = (GiftComboItemPagLayout) getChildAt(i);
            if (view.getTag() != null) {
                GiftIdentify source = (GiftIdentify) view.getTag();
                if (source.getComboKeyHash().equals(gift.getComboKeyHash())) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Exit animation: the row moves up 48dp and fades from opaque to transparent over 300 ms. Both
     * end and cancel remove the row and call show, so the freed slot is refilled from the queue
     * either way. Only a normal end reports onAnimatorEnd.
     */
    private void onOutComboAnim(final GiftComboItemPagLayout comboItem, final GiftIdentify gift) {
        if (mGTranAnim == null) {
            mGTranAnim = PropertyValuesHolder.ofFloat("translationY", 0, -XDpUtil.dp2px(48));
        }
        if (mGAlphaAnim == null) {
            mGAlphaAnim = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        }
        ObjectAnimator builder = ObjectAnimator.ofPropertyValuesHolder(comboItem, mGTranAnim, mGAlphaAnim)
                .setDuration(300);
        builder.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        super.onAnimationCancel(animator);
                        removeComboLayout(comboItem);
                        show();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        removeComboLayout(comboItem);
                        if (mAnimatorListener != null) {
                            mAnimatorListener.onAnimatorEnd(gift);
                        }
                        show();
                    }
                });
        builder.start();
    }

    /**
     * Entry animation: the row slides from one screen width to the left of its place back to 0
     * over 500 ms. The listener's start hook fires as the animator starts.
     */
    private void onShowComboAnim(final GiftComboItemPagLayout layout, final GiftIdentify gift) {
        if (mGTrans == null) {
            mGTrans = PropertyValuesHolder.ofFloat("translationX", -mScreenWidth, 0f);
        }
        ObjectAnimator builder = ObjectAnimator.ofPropertyValuesHolder(layout, mGTrans)
                .setDuration(500);
        builder.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        if (mAnimatorListener != null) {
                            mAnimatorListener.onAnimatorStart(gift);
                        }
                    }
                });
        builder.start();
    }

    /**
     * Refreshes a shown row after a combo hit. When the animation id changed, the PAG composition
     * is reloaded for the gift's level and the start hook fires again. The counter then pulses in
     * scale 1 → 0.6 → 1 over 300 ms. A hit arriving mid-pulse skips the new pulse instead of
     * restarting it, though the digits set earlier in put still change.
     */
    private void onUpdateCombo(GiftComboItemPagLayout layout, GiftIdentify gift, boolean isChangeAnimation) {
        // 更新礼物效果
        if (isChangeAnimation) {
            showPagAnimation(layout, (SendGiftBean) gift);
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimatorStart(gift);
            }
        }

        if (layout.mScaleLinear.getTag() != null) {
            ObjectAnimator builder = (ObjectAnimator) layout.mScaleLinear.getTag();
            if (builder.isRunning()) {
                return;
            }
        }

        if (mGScaleX == null) {
            mGScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.6f, 1f);
        }

        if (mGScaleY == null) {
            mGScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.6f, 1f);
        }
        // 数字缩放动画
        ObjectAnimator builder = ObjectAnimator.ofPropertyValuesHolder(layout.mScaleLinear, mGScaleX, mGScaleY)
                .setDuration(300);
        builder.start();
        // The animator is kept in the number row's tag so the next hit can check whether this
        // pulse is still running.
        layout.mScaleLinear.setTag(builder);
    }

    /**
     * After the row is removed, whichever row is now first gets a zero top margin so it sits at
     * the top.
     */
    private void removeComboLayout(GiftComboItemPagLayout comboItem) {
        removeView(comboItem);

        if (getChildCount() > 0) {
            GiftComboItemPagLayout item = (GiftComboItemPagLayout) getChildAt(0);
            LayoutParams layoutParams = (LayoutParams) item.getLayoutParams();
            layoutParams.topMargin = 0;
            item.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the counter from scratch: a start marker image, then one image per decimal digit
     * from ResourceUtils.getDigitDrawable. For a combo of 12 the row becomes marker, 1, 2.
     */
    private void setComboNumber(LinearLayout scaleLinear, long giftCombo) {
        String strGiftCombo = String.valueOf(giftCombo);
        scaleLinear.removeAllViews();

        // 添加标志
        ImageView startText = new ImageView(getContext());
        startText.setImageResource(R.drawable.iv_start);
        scaleLinear.addView(startText);

        // 礼物数字
        for (int i = 0; i < strGiftCombo.length(); i++) {
            ImageView numberView = new ImageView(getContext());
            numberView.setImageResource(ResourceUtils.getDigitDrawable(Integer.parseInt(String.valueOf(strGiftCombo.charAt(i)))));
            scaleLinear.addView(numberView);
        }
    }

    /**
     * Removes the clear timer first, then drops queued and waiting gifts and removes every row
     * without exit animations, so no onAnimatorEnd is reported for those rows.
     */
    public void onPause() {
        isForeground = false;
        BackgroundTasks.getInstance().removeCallbacks(clearTask);
        mQueue.clear();
        mWaiting.clear();
        removeAllViews();
    }

    /**
     * Starts the clearTask cycle with the first tick one second later. clearTask re-posts itself
     * on every run until onPause removes it.
     */
    public void onResume() {
        isForeground = true;
        BackgroundTasks.getInstance().postDelayed(clearTask, 1000);
    }

    /**
     * 添加礼物，相同连击则合并
     *
     * @param gift 礼物
     */
    public void put(GiftIdentify gift) {
        if (!isForeground) return;
        try {
            // A gift whose combo key matches a shown row only bumps that row. The count goes up by
            // one whatever count the new gift carries, and the new refresh time restarts the row's
            // stay timer.
            GiftComboItemPagLayout view = findSameComboGiftView(gift);
            if (view != null) {
                GiftIdentify source = (GiftIdentify) view.getTag();
                source.setGiftCombo(source.getGiftCombo() + 1);
                source.setLatestRefreshTime(System.currentTimeMillis());
                XLog.i("update combo: [" + source.getComboKeyHash() + "] " + source.getGiftCombo());

                setComboNumber(view.mScaleLinear, source.getGiftCombo());
                // A PAG reload happens only when the stored and incoming animation ids differ. The
                // new id is saved afterwards so the next hit compares against it.
                onUpdateCombo(view, gift, !TextUtils.equals(source.getComboAnimationId(), gift.getComboAnimationId()));
                source.setComboAnimationId(gift.getComboAnimationId());
                view.setTag(source);
            } else {
                // A gift still in the queue is merged there: its count grows by one and nothing
                // new is queued. For example, a gift queued with count 1 and hit twice more before
                // a slot frees shows with 3.
                GiftIdentify waiting = mWaiting.get(gift.getComboKeyHash());
                if (waiting != null) {
                    waiting.setGiftCombo(waiting.getGiftCombo() + 1);
                    return;
                }
                XLog.i("put: [" + gift.getComboKeyHash() + "] " + gift.getGiftCombo());
                mQueue.put(gift);
                // Registered by its key so later hits find it here until show takes it out.
                mWaiting.put(gift.getComboKeyHash(), gift);
                // show is called from here only while fewer than mMaxCount rows are up. Otherwise
                // the gift waits until an exit calls show.
                if (getChildCount() < mMaxCount) {
                    show();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the next gift from mQueue; take runs only after size() reported one. It builds the
     * row's animation and counter, adds the row at 320×60 dp, stamps the refresh time that
     * clearTask measures from, tags the row with the gift, and starts the slide-in. Queued gifts
     * are cast to SendGiftBean here.
     */
    private void show() {
        if (mQueue.size() == 0) {
            return;
        }
        try {
            SendGiftBean gift = (SendGiftBean) mQueue.take();
            // Dropping the waiting entry sends later hits of this key to the shown row through
            // findSameComboGiftView instead.
            mWaiting.remove(gift.getComboKeyHash());
            XLog.i("show: [" + mQueue.size() + "] [" + gift.getComboKeyHash() + "] " + gift.getGiftCombo());

            GiftComboItemPagLayout layout = new GiftComboItemPagLayout(getContext());
            showPagAnimation(layout, gift);
            setComboNumber(layout.mScaleLinear, gift.getGiftCombo());

            LayoutParams layoutParams = new LayoutParams(XDpUtil.dp2px(320), XDpUtil.dp2px(60));
            addView(layout, layoutParams);
            // Stamped after the row is added, so the stay time counts from when it appears.
            gift.setLatestRefreshTime(System.currentTimeMillis());
            layout.setTag(gift);
            onShowComboAnim(layout, gift);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the PAG asset by combo animation level: 1 or less → lv1, 2 → lv2, 3 → lv3, anything
     * above → lv4 (level 5 uses lv4). Text layer 0 takes the formatted gift content and text layer
     * 1 the formatted user.
     */
    private void showPagAnimation(GiftComboItemPagLayout layout, SendGiftBean gift) {
        PAGFile pagFile;
        // 判断礼物特效
        if (gift.getComboAnimationLevel() <= 1) {
            pagFile = PAGFile.Load(getContext().getAssets(), "pag/gift_combo_lv1.pag");
        } else if (gift.getComboAnimationLevel() == 2) {
            pagFile = PAGFile.Load(getContext().getAssets(), "pag/gift_combo_lv2.pag");
        } else if (gift.getComboAnimationLevel() == 3) {
            pagFile = PAGFile.Load(getContext().getAssets(), "pag/gift_combo_lv3.pag");
        } else {
            pagFile = PAGFile.Load(getContext().getAssets(), "pag/gift_combo_lv4.pag");
        }

        if ((pagFile != null) && (pagFile.numTexts() > 0)) {
            //更换赠送文字
            PAGText textData1 = pagFile.getTextData(0);
            textData1.text = gift.getFormatGiftContent();
            pagFile.replaceText(0, textData1);

            //更换用户文字
            PAGText textData2 = pagFile.getTextData(1);
            textData2.text = gift.getFormatUser();
            pagFile.replaceText(1, textData2);
        }

        // Three image layers are filled through Glide with circle-cropped bitmaps. Layer 3 takes
        // the sending user's avatar, layer 2 the target user's avatar and layer 1 the gift icon.
        // Each replacement lands whenever its load finishes, which can be after play has already
        // started.
        if ((pagFile != null) && (pagFile.numImages() > 0)) {
            // 我的头像
            GlideUtils.withContext(getContext()).asBitmap()
                    .apply(ImageLoader.centerCropOptions())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .load(gift.getUserAvatar()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    pagFile.replaceImage(3, PAGImage.FromBitmap(resource));
                }
            });

            // 头像
            GlideUtils.withContext(getContext()).asBitmap()
                    .apply(ImageLoader.centerCropOptions())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .load(gift.getTargetUserAvatar()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    pagFile.replaceImage(2, PAGImage.FromBitmap(resource));
                }
            });

            // 礼物图标
            GlideUtils.withContext(getContext()).asBitmap()
                    .apply(ImageLoader.centerCropOptions())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .load(gift.getGiftIcon()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    pagFile.replaceImage(1, PAGImage.FromBitmap(resource));
                }
            });
        }
        layout.mPagView.setComposition(pagFile);
        layout.mPagView.setRepeatCount(-1);
        layout.mPagView.play();
    }

    /**
     * Runs every second while resumed and starts the exit of each row whose time since its last
     * refresh has reached the gift's stay time. Example: a row refreshed at 10 000 ms with a stay
     * time of 3 000 ms leaves on the first tick at or after 13 000 ms, and a hit at 12 000 ms
     * pushes that to 15 000 ms.
     */
    private Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            // 消失
            for (int i = 0; i < getChildCount(); i++) {
                GiftComboItemPagLayout view = (GiftComboItemPagLayout) getChildAt(i);
                GiftIdentify gift = (GiftIdentify) view.getTag();
                if ((System.currentTimeMillis() - gift.getLatestRefreshTime()) >= gift.getStayTime()) {
                    onOutComboAnim(view, gift);
                }
            }
            BackgroundTasks.getInstance().postDelayed(clearTask, 1000);
        }
    };

    /**
     * Single listener slot: a later call replaces the earlier listener, and null turns the
     * callbacks off.
     */
    public void setAnimatorListener(AnimatorListener animatorListener) {
        this.mAnimatorListener = animatorListener;
    }

}
