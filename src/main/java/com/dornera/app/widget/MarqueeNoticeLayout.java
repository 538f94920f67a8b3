/*
 * Queues room notices and shows them one at a time. The notice at the head of the queue slides in
 * from the right edge, stays for a while, then slides out to the left, after which it is dropped
 * and the next one starts. PAG-type notices hand their animation file to the PAG view. All other
 * notices first load the sender's avatar, and the receiver's if present, through Glide, then play
 * an SVGA animation with those images placed in named slots and styled text laid over it.
 * mIsMoving and the head of mList are the shared state: show() starts only when nothing is moving,
 * and the slide-out end listener or the SVGA error path clears the flag and calls show() again.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.WalletTypeEnum;
import com.wangcheng.olive.R;

import app.util2.BitmapUtils;
import utils.ImageOptions;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.GlideUtils;

import org.jetbrains.annotations.NotNull;
import org.libpag.PAGView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.AnimatorListenerAdapter;

import app.common.GiftCache;
import app.common.SvgaLoader;

import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

public class MarqueeNoticeLayout extends FrameLayout implements View.OnClickListener, PAGView.PAGViewListener {
    /**
     * Receives clicks forwarded from the avatar view; because the overridden setOnClickListener
     * stores the listener here instead of passing it to super, taps elsewhere on the layout are
     * not delivered to it.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * False between onPause and onResume; while false, put() drops incoming notices and show()
     * does nothing.
     */
    private boolean inForeground = true;
    private Context mContext;
    private SVGAImageView mSVGAImageView;
    private View mAvatarView;
    private MarqueeTextView mTextView;
    private PagView mPagView;
    /**
     * Created lazily by startAnim from the screen width read at construction, then reused for
     * every later notice.
     */
    public PropertyValuesHolder in;
    public PropertyValuesHolder out;
    /**
     * FIFO queue; index 0 is the notice on screen while mIsMoving is true, and it is removed only
     * when that notice finishes or fails.
     */
    private List<RoomNoticeInfo> mList;
    /**
     * Set in show() before any asynchronous work starts and cleared only by the slide-out end
     * listener or the SVGA error path, so notices never overlap.
     */
    private boolean mIsMoving;
    private int mScreenWidth;
    /**
     * The notice being displayed; setMessage and the Glide callbacks read it at call time rather
     * than taking it as a parameter.
     */
    private RoomNoticeInfo mRoomNoticeInfo;
    private ForegroundColorSpan SPAN_NAME;
    private ForegroundColorSpan SPAN_GIFT;
    private ForegroundColorSpan SPAN_RECEIVE;
    /**
     * mAvatar and mTargetAvatar hold whichever of the two avatar loads finishes first, so the
     * second load can start the SVGA with both images.
     */
    private Bitmap mAvatar;//用户头像
    private Bitmap mTargetAvatar;//目标用户头像
    /**
     * Kept so the SVGA error path can cancel the current notice's slide animators.
     */
    private ObjectAnimator mInAnimator;
    private ObjectAnimator mOutAnimator;

    public MarqueeNoticeLayout(Context context) {
        this(context, null);
    }

    public MarqueeNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeNoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The inflated layout must contain the SVGA, avatar, text and PAG views looked up below.
        // The layout starts INVISIBLE and becomes visible only when the slide-in begins.
        inflate(mContext, R.layout.room_notice_layout, this);
        mSVGAImageView = findViewById(R.id.room_notice_svga);
        mAvatarView = findViewById(R.id.room_notice_avatar);
        mTextView = findViewById(R.id.room_notice_text);
        mPagView = findViewById(R.id.room_notice_pag);
        mList = new ArrayList<>();
        // Read once here; it sets both slide distances for the lifetime of the view.
        mScreenWidth = XAppUtils.getScreenWidth(mContext);
        SPAN_NAME = new ForegroundColorSpan(ResourceUtils.getColor(R.color.room_nice_name));
        SPAN_GIFT = new ForegroundColorSpan(ResourceUtils.getColor(R.color.room_nice_gift));
        SPAN_RECEIVE = new ForegroundColorSpan(ResourceUtils.getColor(R.color.room_nice_receive));
        mAvatarView.setOnClickListener(this);
        mPagView.addListener(this);
        setVisibility(INVISIBLE);
    }

    private void setMessage(RoomNoticeInfo roomNoticeInfo) {
        // Nobility SVGA notices get no overlay text, because show(Bitmap, Bitmap) draws their
        // message into the animation's "name" slot instead.
        if ("live:nobility:notice".equals(mRoomNoticeInfo.getType()) && mRoomNoticeInfo.getAnimationType() == Constants.AnimationType.SVGA) {
            mTextView.setText("");
            return;
        }
        // PAG notices also get empty text; the PAG animation carries their content.
        if (roomNoticeInfo.getAnimationType() == Constants.AnimationType.PAG) {
            mTextView.setText("");
            return;
        }
        SpannableStringBuilder ssb;
        ssb = new SpannableStringBuilder();
        switch (roomNoticeInfo.getType()) {
            case "rtc:gift:notice":
                // The gift text is the name plus the quantity, e.g. "Rose" and 3 give "Rose x3".
                // Each span is placed at the first occurrence of its text found by indexOf in the
                // formatted message.
                String giftMsg = mRoomNoticeInfo.getGiftName() + " x" + mRoomNoticeInfo.getGiftQuantity();
                ssb.append(String.format(ResourceUtils.getString(R.string.room_notice_gift), mRoomNoticeInfo.getSenderUserName(), giftMsg, mRoomNoticeInfo.getReceiveUserName()));
                String message = ssb.toString();
                // Only notices without an animation id get coloured spans; notices with one are
                // shown over their gift animation, with the text centred in a 219dp box.
                if (roomNoticeInfo.getAnimationId() == null) {
                    ssb.setSpan(SPAN_NAME, message.indexOf(mRoomNoticeInfo.getSenderUserName()), message.indexOf(mRoomNoticeInfo.getSenderUserName()) + mRoomNoticeInfo.getSenderUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(SPAN_GIFT, message.indexOf(giftMsg), message.indexOf(giftMsg) + giftMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(SPAN_RECEIVE, message.indexOf(mRoomNoticeInfo.getReceiveUserName()), message.indexOf(mRoomNoticeInfo.getReceiveUserName()) + mRoomNoticeInfo.getReceiveUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            case "rtc:all:room:notice:style":
                String giftMsg1 = mRoomNoticeInfo.getGiftName() + " x" + mRoomNoticeInfo.getGiftQuantity();
                ssb.append(String.format(ResourceUtils.getString(R.string.all_room_notice_winning), mRoomNoticeInfo.getReceiveUserName(), giftMsg1, mRoomNoticeInfo.getGiftValue()));
                String message1 = ssb.toString();
                ssb.setSpan(SPAN_NAME, message1.indexOf(mRoomNoticeInfo.getReceiveUserName()), message1.indexOf(mRoomNoticeInfo.getReceiveUserName()) + mRoomNoticeInfo.getReceiveUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(SPAN_GIFT, message1.indexOf(giftMsg1), message1.indexOf(giftMsg1) + giftMsg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "headline:lottery:period:status":
                ssb.append(ResourceUtils.getString(R.string.room_headline_notice));
                String headline_message = ssb.toString();
                // Fixed offsets tied to the wording of the headline string: characters 4 to 8 get
                // the gift colour, and the last three are underlined. For a 20-character string,
                // the underline covers indices 17 to 19.
                ssb.setSpan(SPAN_GIFT, 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new UnderlineSpan(), headline_message.length() - 3, headline_message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "live:lottery:comment":
                String giftMsg2 = mRoomNoticeInfo.getGiftName() + " x" + mRoomNoticeInfo.getGiftQuantity();
                ssb.append(String.format(ResourceUtils.getString(R.string.room_notice_winning_second), mRoomNoticeInfo.getSenderUserName(), giftMsg2));
                // The value suffix is added only for a positive gift value. It combines the value
                // with the wallet type's name derived from the price type.
                if (mRoomNoticeInfo.getGiftValue() > 0) {
                    ssb.append(getContext().getString(R.string.lottery_message_third, mRoomNoticeInfo.getGiftValue() + WalletTypeEnum.toEnum(mRoomNoticeInfo.getPriceType()).getName()));
                }
                String message2 = ssb.toString();
                ssb.setSpan(SPAN_NAME, message2.indexOf(mRoomNoticeInfo.getSenderUserName()), message2.indexOf(mRoomNoticeInfo.getSenderUserName()) + mRoomNoticeInfo.getSenderUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(SPAN_GIFT, message2.indexOf(giftMsg2), message2.indexOf(giftMsg2) + giftMsg2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Unknown types leave the builder empty, so the text view is cleared.
            default:
                break;
        }
        mTextView.setText(ssb);
        // Lets any clickable spans in the text respond to taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void show() {
        // Three conditions stop a new notice from starting: one is already running, the queue is
        // empty, or the app is in the background.
        if (mIsMoving || mList.isEmpty() || !inForeground) {
            return;
        }

        mIsMoving = true;
        // Peeks without removing; removal waits until the notice ends, so later put() calls queue
        // behind it.
        mRoomNoticeInfo = mList.get(0);
        setMessage(mRoomNoticeInfo);
        // The slide-in starts at once, in parallel with the avatar or PAG loading, so the layout
        // can arrive before its animation content is ready.
        startAnim();
        if (mRoomNoticeInfo.getAnimationType() == Constants.AnimationType.PAG) {
            mPagView.setVisibility(VISIBLE);
            mPagView.setRepeatCount(1);
            mSVGAImageView.setVisibility(GONE);
            // The parent must use ConstraintLayout params. The PAG case uses a fixed 60dp height
            // and one repeat.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
            lp.height = XDpUtil.dp2px(60);
            setLayoutParams(lp);
            mPagView.startDowloadInternetAnimatoin(mContext, mRoomNoticeInfo, mRoomNoticeInfo.getAnimationFile());
        } else {
            // avatars of the previous notice must not be reused for this one
            mAvatar = null;
            mTargetAvatar = null;
            // The receiver avatar is requested only when a URL exists. Whichever load finishes
            // second calls show(avatar, target). If the receiver arrives first, it is parked in
            // mTargetAvatar and the sender callback sees it. If the sender arrives first, it is
            // parked in mAvatar and this callback sees it.
            if (!TextUtils.isEmpty(mRoomNoticeInfo.getReceiveUserAvatar())) {
                GlideUtils.withContext(mContext)
                        .asBitmap()
                        .apply(ImageOptions.centerCropResOptions(R.mipmap.ic_launcher))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .load(mRoomNoticeInfo.getReceiveUserAvatar())
                        .addListener(new RequestListener<Bitmap>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // On failure the launcher icon, passed through
                                // BitmapUtils.convert, stands in for the receiver avatar.
                                // Returning true marks the failure as handled, so Glide does not
                                // report it to the target.
                                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                                if (mAvatar != null) {
                                    show(mAvatar, BitmapUtils.convert(bmp));
                                } else {
                                    mTargetAvatar = BitmapUtils.convert(bmp);
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide deliver the bitmap to the
                                // SimpleTarget below.
                                return false;
                            }
                        })
                        .override(120, 120)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (mAvatar != null) {
                                    show(mAvatar, resource);
                                } else {
                                    mTargetAvatar = resource;
                                }
                            }
                        });
            }

            GlideUtils.withContext(mContext)
                    .asBitmap()
                    .apply(ImageOptions.centerCropResOptions(R.mipmap.ic_launcher))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .load(mRoomNoticeInfo.getUserAvatar())
                    .addListener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                            // With no receiver URL there is no second load, so the sender avatar
                            // alone starts the SVGA with a null target.
                            if (TextUtils.isEmpty(mRoomNoticeInfo.getReceiveUserAvatar())) {
                                show(BitmapUtils.convert(bmp), null);
                            } else if (mTargetAvatar != null) {
                                show(BitmapUtils.convert(bmp), mTargetAvatar);
                            } else {
                                mAvatar = BitmapUtils.convert(bmp);
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .override(120, 120)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Same join as the failure branch, but with the loaded sender bitmap.
                            if (TextUtils.isEmpty(mRoomNoticeInfo.getReceiveUserAvatar())) {
                                show(resource, null);
                            } else if (mTargetAvatar != null) {
                                show(resource, mTargetAvatar);
                            } else {
                                mAvatar = resource;
                            }
                        }
                    });
        }
    }

    private void show(Bitmap avatar, Bitmap targetAvatar) {
        // Switches from the PAG view to the SVGA view. It then chooses the animation source and
        // sizes the layout and text to match.
        mPagView.setVisibility(GONE);
        mSVGAImageView.setVisibility(VISIBLE);

        SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                // Nobility SVGA notices put the avatar in the "touxiang" slot and draw the message
                // in white at text size 30 into the "name" slot.
                if ("live:nobility:notice".equals(mRoomNoticeInfo.getType()) && mRoomNoticeInfo.getAnimationType() == Constants.AnimationType.SVGA) {
                    TextPaint paint = new TextPaint();
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(30);
                    dynamicEntity.setDynamicImage(avatar, "touxiang");
                    dynamicEntity.setDynamicText(mRoomNoticeInfo.getMessage(), paint, "name");
                } else {
                    // Other notices fill "userImage", and fill "targetUserImage" only when a
                    // receiver avatar was supplied.
                    dynamicEntity.setDynamicImage(avatar, "userImage");
                    if (targetAvatar != null) {
                        dynamicEntity.setDynamicImage(targetAvatar, "targetUserImage");
                    }
                }
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                mSVGAImageView.setImageDrawable(drawable);
                mSVGAImageView.startAnimation();
            }

            @Override
            public void onError() {
                // Skips the notice that failed and moves on to the next one. Its slide animators are
                // stopped without their end listener, and mIsMoving is cleared, or show() would
                // return at its guard.
                if (mOutAnimator != null) {
                    mOutAnimator.removeAllListeners();
                    mOutAnimator.cancel();
                }
                if (mInAnimator != null) {
                    mInAnimator.cancel();
                }
                mIsMoving = false;
                // The queue may already have been emptied by onReset, so removal is guarded.
                if (!mList.isEmpty()) {
                    mList.remove(0);
                }
                setVisibility(INVISIBLE);
                show();
            }
        };
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Because this class extends FrameLayout, these are FrameLayout params for the text view.
        LayoutParams layoutParams = (LayoutParams) mTextView.getLayoutParams();
        GiftAnimationEntity animationEntity = null;
        // A gift animation is looked up in GiftCache by the id as a string; with no id, or no file
        // for it, the bundled default is used.
        if (mRoomNoticeInfo.getAnimationId() != null) {
            animationEntity = GiftCache.getInstance().getGiftAnimation(String.valueOf(mRoomNoticeInfo.getAnimationId()));
        }
        if (animationEntity != null && !TextUtils.isEmpty(animationEntity.getAnimationFile())) {
            // Gift animation: the layout is 60dp tall, and the text is a centred 219 by 40dp box
            // with no side margins.
            SvgaLoader.instance.loadUrl(animationEntity.getAnimationFile(), callback);
            lp.height = XDpUtil.dp2px(60);
            layoutParams.width = XDpUtil.dp2px(219);
            layoutParams.height = XDpUtil.dp2px(40);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.gravity = Gravity.CENTER;
        } else {
            // Default animation: the layout is 48dp tall, and the text spans the width between a
            // 74dp left margin and a 28dp right margin, left-aligned.
            SvgaLoader.instance.loadAsset("anim/room_notice.svga", callback);
            lp.height = XDpUtil.dp2px(48);
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = XDpUtil.dp2px(40);
            layoutParams.leftMargin = XDpUtil.dp2px(74);
            layoutParams.rightMargin = XDpUtil.dp2px(28);
            layoutParams.gravity = Gravity.LEFT;
        }
        setLayoutParams(lp);
        mTextView.setLayoutParams(layoutParams);
    }

    private void startAnim() {
        if (in == null) {
            in = PropertyValuesHolder.ofFloat("translationX", mScreenWidth, 0);
        }
        if (out == null) {
            out = PropertyValuesHolder.ofFloat("translationX", 0, -mScreenWidth);
        }
        // Both 500ms animators start together, and the delay holds back the slide-out. With a
        // 1080px screen, the layout moves from 1080 to 0, then from 0 to -1080.
        ObjectAnimator animatorSet1 = ObjectAnimator.ofPropertyValuesHolder(this, in).setDuration(500);
        ObjectAnimator animatorSet2 = ObjectAnimator.ofPropertyValuesHolder(this, out).setDuration(500);
        if (mRoomNoticeInfo != null) {
            // Nobility notices start the slide-out after 5000ms. A positive stayTime adds 500ms to
            // cover the slide-in, e.g. 3000 gives 3500, or a 3000ms rest. Otherwise the delay is
            // 3500ms. With no current notice, the slide-out has no delay.
            if ("live:nobility:notice".equals(mRoomNoticeInfo.getType())) {
                animatorSet2.setStartDelay(5000);

            } else if (mRoomNoticeInfo.getStayTime() > 0) {
                animatorSet2.setStartDelay(mRoomNoticeInfo.getStayTime() + 500);
            } else {
                animatorSet2.setStartDelay(3500);
            }
        }
        animatorSet1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                XLog.i("动画开始了 >>>>>>>> MarqueeNoticeLayout");
                // Visibility is set when the slide-in actually starts, so the layout first appears
                // off-screen at the right edge.
                setVisibility(VISIBLE);
            }
        });
        animatorSet2.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                XLog.i("动画结束了 >>>>>>>> MarqueeNoticeLayout");
                // Releases both animation views. The head is removed only if it is still this
                // notice, since onReset or the error path may have changed the queue. The next
                // notice is then tried.
                mSVGAImageView.clear();
                mIsMoving = false;
                mPagView.onDestory();
                if (!mList.isEmpty() && mList.get(0) == mRoomNoticeInfo) {
                    mList.remove(0);
                }
                setVisibility(INVISIBLE);
                show();
            }
        });
        mInAnimator = animatorSet1;
        mOutAnimator = animatorSet2;
        animatorSet1.start();
        animatorSet2.start();
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mOnClickListener = l;
    }


    /**
     * Dropped while in the background; otherwise appended, and shown at once if nothing is
     * running.
     */
    public void put(RoomNoticeInfo roomNoticeInfo) {
        if (!inForeground) {
            XLog.w("App不在前台");
            return;
        }
        mList.add(roomNoticeInfo);
        show();
    }

    public void onPause() {
        // The flag is cleared before the reset, so a show() from a pending slide-out end returns
        // without starting anything.
        inForeground = false;
        onReset();
        setVisibility(INVISIBLE);
    }

    public void onResume() {
        inForeground = true;
        // Clears anything queued before the pause, so the show() that follows does nothing until
        // the next put().
        onReset();
        show();
    }

    /**
     * Clears both animation views and empties the queue. The running notice is then no longer at
     * index 0, so its end listener removes nothing.
     */
    public void onReset() {
        mSVGAImageView.clear();
        mPagView.clearAnimation();
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public void onAnimationStart(PAGView view) {

    }

    @Override
    public void onAnimationEnd(PAGView view) {
        if (mPagView != null) {
            mPagView.onDestory();
        }
    }

    @Override
    public void onAnimationCancel(PAGView view) {

    }

    @Override
    public void onAnimationRepeat(PAGView view) {

    }

    @Override
    public void onAnimationUpdate(PAGView view) {

    }

    /**
     * Returns the notice currently or most recently displayed; it stays set after the queue
     * empties.
     */
    public RoomNoticeInfo getRoomNoticeInfo() {
        return mRoomNoticeInfo;
    }
}
