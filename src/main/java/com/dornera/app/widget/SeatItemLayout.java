/*
 * Renders one seat of a live voice room as a custom ConstraintLayout and plays the short effects
 * shown on that seat. The constructor inflates the seat layout, binds its child views and wires
 * the emoji and PAG listeners. setSeatConfig then sizes the views for a room type and seat type
 * and stores the room type. setSeatInfo reads that room type to draw the seat state, so
 * setSeatConfig has to run first; setSeatInfo also stores the SeatInfo that setMicLocked and
 * setAvatarBorder read, so it has to run before those two. The other calls work as independent
 * overlays: emoji playback in mFaceSvga inside mFrameLayout, a gift pop image in the same frame, a
 * volume ripple or PAG gift animation, a PK score mode and a countdown timer that posts an
 * EventBus event when it reaches zero.
 */
package com.dornera.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.SeatInfo;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import app.common.GiftCache;
import app.common.SvgaLoader;

import app.config.GlideUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGView;

import io.reactivex.disposables.Disposable;

import seat.SeatContentFormatter;

import io.reactivex.functions.Consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;

/**
 * Implements the PAG listener only so that onAnimationEnd can release mPagView once a gift
 * animation finishes.
 */
public class SeatItemLayout extends ConstraintLayout implements PAGView.PAGViewListener {

    @BindView(R.id.seat_timer)
    public TextView mTimerView;
    @BindView(R.id.seat_headwear)
    public HeadwearLayout mHeadwearLayout;
    @BindView(R.id.seat_view)
    public View mSeatView;
    @BindView(R.id.seat_frame)
    public FrameLayout mFrameLayout;
    @BindView(R.id.seat_background_check)
    public ImageView mCheckBackground;
    @BindView(R.id.seat_background)
    public ImageView mBackground;
    @BindView(R.id.seat_name)
    public TextView mLoveNameView;
    @BindView(R.id.seat_top_background)
    public ImageView mTopBackground;
    @BindView(R.id.seat_cap)
    public ImageView mCapView;
    @BindView(R.id.seat_avatar_default_layout)
    public View mAvatarImageLayout;
    @BindView(R.id.seat_avatar_default)
    public ShapeableImageView mAvatarImage;
    @BindView(R.id.seat_volume)
    public FrameLayout mVolumeFrame;
    @BindView(R.id.seat_volume_pag)
    public PagView mPagView;
    @BindView(R.id.seat_face)
    public SVGAImageView mFaceSvga;
    @BindView(R.id.seat_mac)
    public ImageView mMacIconView;
    @BindView(R.id.seat_leave)
    public TextView mSeatLeave;
    @BindView(R.id.seat_boss_icon)
    public ImageView mBossIconView;
    @BindView(R.id.seat_content_view)
    public View mContentLayout;
    @BindView(R.id.seat_content_icon)
    public ImageView mContentIcon;
    @BindView(R.id.seat_content)
    public TextView mContentView;
    @BindView(R.id.seat_space_2)
    public Space mContentSpace;
    @BindView(R.id.seat_value_view)
    public View mValueViewLayout;
    @BindView(R.id.seat_value)
    public TextView mValueView;
    /**
     * The frame an SVGA emoji stops on after it finishes; dismissEmoji holds that frame only when
     * the value is positive, and clears at once when it is null or not positive.
     */
    private Integer mFinalFrame;
    /**
     * The running countdown subscription; startTimer disposes the old one before it replaces it,
     * so at most one timer ticks at a time.
     */
    private Disposable mDisposable;
    private SeatInfo mSeatInfo;
    /**
     * Screen width in pixels, read once in init; setSeatConfig uses it to scale common-room seats.
     */
    private int mWidth;
    /**
     * Seconds left on the countdown; the interval consumer lowers it on the main thread.
     */
    private int countDown;
    /**
     * Set only by setSeatConfig and 0 before that; setSeatInfo, setLoveName and setScoreValue
     * branch on it.
     */
    private int mRoomType;

    /**
     * The volume ripple animator; playingAnim reads it to skip a new ripple while the current one
     * still runs.
     */
    public ObjectAnimator mAnimator;
    /**
     * The gift pop animator; clearGiftAnim nulls it together with mGiftView.
     */
    private ObjectAnimator mGiftAnim;
    private PropertyValuesHolder mAlpha;
    private PropertyValuesHolder mScaleX;
    private PropertyValuesHolder mScaleY;
    public PropertyValuesHolder animatorX;
    public PropertyValuesHolder animatorY;
    public PropertyValuesHolder animatorA;
    private ImageView mGiftView;
    /**
     * The value-layout visibility saved by startPk so that stopPk can restore it; its default of 0
     * equals View.VISIBLE.
     */
    private int mScoreViewVisible;
    /**
     * While true, setSeatInfo shows the battle score in place of the seat score.
     */
    private boolean isPkStarting;

    /**
     * Returns this so calls can be chained. Each call first resets the content spacing, icon size
     * and text size to their defaults so that values from an earlier personal-host setup do not
     * carry over. It then picks the seat and avatar widths: 72dp/48dp by default, 126dp/84dp for
     * seat type 1 in a personal room, 84dp/56dp for seat type 1 elsewhere, 60dp/40dp for type 3,
     * and 48dp/32dp for type 6.
     */
    public SeatItemLayout setSeatConfig(final int roomType, final int seatType) {
        mRoomType = roomType;
        if (roomType == Constants.RtcRoomType.LOVE) {
            mContentIcon.setImageResource(R.drawable.icon_blind_heart);
            mContentIcon.setVisibility(View.VISIBLE);
            mContentView.setBackgroundResource(R.drawable.shape_c8_t15);
        } else {
            mContentIcon.setImageDrawable(null);
            mContentIcon.setVisibility(View.GONE);
            mContentView.setBackground(null);
        }
        LayoutParams seatLayoutParams = (LayoutParams) mSeatView.getLayoutParams();
        LayoutParams avatarLayoutParams = (LayoutParams) mAvatarImageLayout.getLayoutParams();
        LayoutParams pagLayoutParams = (LayoutParams) mPagView.getLayoutParams();
        LayoutParams headwearLayoutParams = (LayoutParams) mHeadwearLayout.getLayoutParams();
        LayoutParams timerLayoutParams = (LayoutParams) mTimerView.getLayoutParams();
        LayoutParams contentSpaceLayoutParams = (LayoutParams) mContentSpace.getLayoutParams();
        contentSpaceLayoutParams.bottomMargin = XDpUtil.dp2px(4);
        LinearLayout.LayoutParams contentIconPramas = (LinearLayout.LayoutParams) mContentIcon.getLayoutParams();
        contentIconPramas.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        contentIconPramas.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        int width = XDpUtil.dp2px(72);
        int avatarWidth = XDpUtil.dp2px(48);
        if (seatType == 1) {

            if (roomType == Constants.RtcRoomType.PERSONAL) {
                width = XDpUtil.dp2px(126);
                avatarWidth = XDpUtil.dp2px(84);
                contentSpaceLayoutParams.bottomMargin = XDpUtil.dp2px(10);
                contentIconPramas.width = XDpUtil.dp2px(24);
                contentIconPramas.height = XDpUtil.dp2px(14);
                mContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                width = XDpUtil.dp2px(84);
                avatarWidth = XDpUtil.dp2px(56);
            }

        } else if (seatType == 3) {
            width = XDpUtil.dp2px(60);
            avatarWidth = XDpUtil.dp2px(40);
        } else if (seatType == 4 || seatType == 5) {
            width = XDpUtil.dp2px(72);
            avatarWidth = XDpUtil.dp2px(48);
            mAvatarImage.setImageResource(R.drawable.icon_seat_auction);
            mValueViewLayout.setVisibility(View.GONE);
        } else if (seatType == 6) {
            width = XDpUtil.dp2px(48);
            avatarWidth = XDpUtil.dp2px(32);
            mAvatarImage.setImageResource(R.drawable.icon_seat_auction);
            mValueViewLayout.setVisibility(View.GONE);
        } else if (seatType == 7) {
            width = XDpUtil.dp2px(72);
            avatarWidth = XDpUtil.dp2px(48);
            mAvatarImage.setImageResource(R.drawable.icon_seat_auction);
        } else if (roomType == Constants.RtcRoomType.COMMON) {
            // Multiplying before dividing keeps the integer result from truncating to zero; on a
            // 1080px-wide screen this gives 77760 / 375 = 207px.
            width = mWidth * 72 / 375;
        }
        seatLayoutParams.width = width;
        avatarLayoutParams.width = avatarWidth;
        // The PAG ring is 15dp wider than the avatar, so with an 84dp avatar it is 99dp and
        // reaches past the avatar's edge.
        pagLayoutParams.width = XDpUtil.dp2px(15) + avatarWidth;
        headwearLayoutParams.width = width;
        timerLayoutParams.width = avatarWidth;
        // Each mutated LayoutParams is set back on its view so that a new layout pass picks up the
        // size change.
        mSeatView.setLayoutParams(seatLayoutParams);
        mAvatarImageLayout.setLayoutParams(avatarLayoutParams);
        mPagView.setLayoutParams(pagLayoutParams);
        mHeadwearLayout.setLayoutParams(headwearLayoutParams);
        mTimerView.setLayoutParams(timerLayoutParams);
        mContentSpace.setLayoutParams(contentSpaceLayoutParams);
        mContentIcon.setLayoutParams(contentIconPramas);
        // Seat type 2 is handled after the sizing step. It clears the avatar and shows the empty
        // VIP background on top of the size chosen above.
        if (seatType == 2) {
            mAvatarImage.setImageBitmap(null);
            mBackground.setBackgroundResource(R.drawable.icon_blind_vip_empty);
        }
        return this;
    }

    public SeatItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SeatItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Inflates into this layout, then binds the views, then runs init; init uses mPagView and
     * mFaceSvga, so it has to follow the bind.
     */
    public SeatItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_room_seat, this);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Registered on GIF, APNG and WebP emoji drawables. It fires when their loop limit runs out
     * and hands over to dismissEmoji.
     */
    private Animatable2Compat.AnimationCallback mAnimationCallback = new Animatable2Compat.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            dismissEmoji();
        }
    };

    /**
     * Posted by dismissEmoji 2000ms after an SVGA has been held on its final frame. It forgets
     * that frame and clears the emoji.
     */
    private Runnable emojiRunnable = new Runnable() {
        @Override
        public void run() {
            mFinalFrame = null;
            clear();
        }
    };

    /**
     * Stops any animated drawable, empties the SVGA view and hides mFrameLayout. The gift pop
     * image shares that frame, so it is hidden too.
     */
    private void clear() {
        if (mFaceSvga != null) {
            clearDrawable();
            mFaceSvga.clear();
            mFrameLayout.setVisibility(GONE);
        }
    }

    /**
     * The SVGA view can hold a GIF, APNG or WebP drawable from setEmoji. These keep running on
     * their own, so a running one is stopped here; SVGA content is handled by mFaceSvga.clear in
     * clear.
     */
    private void clearDrawable() {
        if (mFaceSvga == null || mFaceSvga.getDrawable() == null) {
            return;
        }
        if (mFaceSvga.getDrawable() instanceof GifDrawable) {
            GifDrawable oldDrawable = (GifDrawable) mFaceSvga.getDrawable();
            if (oldDrawable.isRunning()) {
                oldDrawable.stop();
            }
        } else if (mFaceSvga.getDrawable() instanceof APNGDrawable) {
            APNGDrawable oldDrawable = (APNGDrawable) mFaceSvga.getDrawable();
            if (oldDrawable.isRunning()) {
                oldDrawable.stop();
            }
        } else if (mFaceSvga.getDrawable() instanceof WebPDrawable) {
            WebPDrawable oldDrawable = (WebPDrawable) mFaceSvga.getDrawable();
            if (oldDrawable.isRunning()) {
                oldDrawable.stop();
            }
        }
    }

    /**
     * The single exit path for an emoji. It runs when an SVGA finishes, when a drawable's loops
     * end and when a GIF or SVGA fails to load. With a positive final frame the SVGA is frozen on
     * that frame and the clear is delayed; otherwise the view clears at once.
     */
    private void dismissEmoji() {
        if (mFaceSvga != null) {
            if (mFinalFrame != null && mFinalFrame > 0) {
                mFaceSvga.stepToFrame(mFinalFrame, false);
                BackgroundTasks.getInstance().postDelayed(emojiRunnable, 2000);
            } else {
                clear();
            }
        }
    }

    /**
     * Stores the screen width, subscribes to PAG events and sets up the SVGA view. Clearing after
     * stop and after detach is turned off so that the last frame stays visible; dismissEmoji alone
     * decides when the view is emptied.
     */
    private void init() {
        mWidth = XAppUtils.getScreenWidth(getContext());
        mPagView.addListener(this);
        mFaceSvga.setClearsAfterStop(false);
        mFaceSvga.setClearsAfterDetached(false);
        mFaceSvga.setCallback(new SVGACallback() {

            @Override
            public void onFinished() {
                dismissEmoji();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * Removes the gift ImageView from the frame so that the next showAnim builds a fresh view and
     * animator.
     */
    public void clearGiftAnim() {
        mGiftAnim = null;
        if (mGiftView != null) {
            mGiftView.setImageBitmap(null);
            mFrameLayout.removeView(mGiftView);
            mGiftView = null;
        }
        mFrameLayout.setVisibility(GONE);
    }

    /**
     * Cancels a pending delayed clear from dismissEmoji, so any emoji held on its final frame
     * stays on screen.
     */
    public void clearTask() {
        BackgroundTasks.getInstance().removeCallbacks(emojiRunnable);
    }

    /**
     * Reads mSeatInfo, so it needs setSeatInfo to have run. A null resource or a boss seat removes
     * the border; otherwise the given drawable becomes the avatar background.
     */
    public void setAvatarBorder(Integer res, int seatNo) {
        if (res == null || mSeatInfo.getBossSeat() == 1) {
            mAvatarImageLayout.setBackgroundDrawable(null);
        } else {
            mAvatarImageLayout.setBackgroundResource(res);
        }
    }

    /**
     * Placeholder is the male avatar for sex 1 and the female avatar for any other value, 0
     * included.
     */
    public void setAvatar(String url, int sex) {
        ImageLoader.loadAutoWithOptions(url, mAvatarImage, ImageLoader.centerCropResOptions(sex == 1 ? R.drawable.me_avatar_male : R.drawable.me_avatar_female));
    }

    /**
     * Uses the same icon view as setMicClose, so whichever runs last sets the icon; false hides it
     * in both methods.
     */
    public void setMicDisabled(boolean mute) {
        if (mute) {
            mMacIconView.setImageResource(R.drawable.icon_turn_off_item);
        }
        mMacIconView.setVisibility(mute ? View.VISIBLE : View.GONE);
    }

    public void setMicClose(boolean mute) {
        if (mute) {
            mMacIconView.setImageResource(R.drawable.icon_turn_off_item_gray);
        }
        mMacIconView.setVisibility(mute ? View.VISIBLE : View.GONE);
    }

    /**
     * Boss seats keep their own avatar image, so the lock or open-mic icon is applied only to
     * other seats.
     */
    public void setMicLocked(boolean locked) {
        if (mSeatInfo.getBossSeat() != 1) {
            mAvatarImage.setImageResource(locked ? R.drawable.icon_microphone_lock : R.drawable.icon_microphone_audio);
        }
    }

    /**
     * Shows or hides the boss background and boss badge together, and switches the content text to
     * wheat for a boss seat and white otherwise.
     */
    public void setBoss(boolean boss) {
        if (boss) {
            mBackground.setImageResource(R.drawable.icon_seat_boss);
        } else {
            mBackground.setImageDrawable(null);
        }
        mBackground.setVisibility(boss ? VISIBLE : GONE);
        mBossIconView.setImageResource(R.drawable.icon_seat_boss_icon);
        mBossIconView.setVisibility(boss ? VISIBLE : GONE);
        mContentView.setTextColor(ResourceUtils.getColor(boss ? R.color.txt_boss_wheat : x.lib.R.color.md_white_1000));
    }

    public void showHeadCap(boolean show) {
        if (show) {
            mCapView.setImageResource(R.drawable.icon_rtc_heat);
        }
        mCapView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Levels 1 to 3 pick a cap image by sex; any other level clears and hides the cap.
     */
    public void setUserCap(boolean isFemale, Integer level) {
        if (level == 1) {
            mCapView.setImageResource(isFemale ? R.drawable.lv_female_1 : R.drawable.lv_male_1);
            mCapView.setVisibility(VISIBLE);
        } else if (level == 2) {
            mCapView.setImageResource(isFemale ? R.drawable.lv_female_2 : R.drawable.lv_male_2);
            mCapView.setVisibility(VISIBLE);
        } else if (level == 3) {
            mCapView.setImageResource(isFemale ? R.drawable.lv_female_3 : R.drawable.lv_male_3);
            mCapView.setVisibility(VISIBLE);
        } else {
            mCapView.setImageBitmap(null);
            mCapView.setVisibility(GONE);
        }
    }

    public void setMvpSeat() {
        mTopBackground.setImageResource(R.drawable.icon_seat_mvp);
        mTopBackground.setVisibility(View.VISIBLE);
    }

    public void setSeatChecked(boolean checked) {
        mCheckBackground.setVisibility(checked ? VISIBLE : GONE);
    }

    /**
     * Uses INVISIBLE, not GONE, for empty or null content so that the row keeps its height and the
     * seat grid does not shift.
     */
    public void setContent(String content) {
        mContentLayout.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
        mContentView.setVisibility(!TextUtils.isEmpty(content) ? View.VISIBLE : View.INVISIBLE);
        mContentView.setText(content == null ? "" : content);
    }

    /**
     * Positions 0 to 8 each set a role label and colour. Any other position keeps the previous
     * text and background but is still resized and made visible.
     */
    public void setMarriageTag(int position) {
        if (position == 0) {//主持人
            mLoveNameView.setText(R.string.marriage_host);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_h);
        } else if (position == 1) {//新郎
            mLoveNameView.setText(R.string.marriage_bridegroom);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_b);
        } else if (position == 2) {//新娘
            mLoveNameView.setText(R.string.marriage_bride);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_r);
        } else if (position == 3) {//花童
            mLoveNameView.setText(R.string.marriage_flower);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_b);
        } else if (position == 4) {//花童
            mLoveNameView.setText(R.string.marriage_flower);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_r);
        } else if (position == 5) {//伴郎
            mLoveNameView.setText(R.string.marriage_groomsman);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_b);
        } else if (position == 6) {//伴郎
            mLoveNameView.setText(R.string.marriage_groomsman);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_b);
        } else if (position == 7) {//伴娘
            mLoveNameView.setText(R.string.marriage_bridesmaid);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_r);
        } else if (position == 8) {//伴娘
            mLoveNameView.setText(R.string.marriage_bridesmaid);
            mLoveNameView.setBackgroundResource(R.drawable.tag_marriage_r);
        }
        mLoveNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        mLoveNameView.setPadding(XDpUtil.dp2px(8), 0, XDpUtil.dp2px(8), 0);
        LayoutParams layoutParams = (LayoutParams) mLoveNameView.getLayoutParams();
        layoutParams.height = XDpUtil.dp2px(14);
        mLoveNameView.setLayoutParams(layoutParams);
        mLoveNameView.setVisibility(View.VISIBLE);
    }

    /**
     * Seats 1, 2, 5 and 6 use the bg_rtc_name background, and seat 0 uses it only when sex is 2;
     * every other seat uses the bg_rtc_name_l background. Seat 9 overrides both with the VIP
     * background and text colour. The label is visible only in a love room with a non-null name.
     */
    public void setLoveName(final int seatNo, Integer sex, String name) {
        final boolean isBoy = seatNo == 1 || seatNo == 2 || seatNo == 5 || seatNo == 6 || (seatNo == 0 && sex != null && sex == 2);
        mLoveNameView.setBackgroundResource(seatNo == 9 ? R.drawable.bg_rtc_name_vip : (isBoy ? R.drawable.bg_rtc_name : R.drawable.bg_rtc_name_l));
        mLoveNameView.setTextColor(ResourceUtils.getColor(seatNo == 9 ? R.color.txt_6c2 : x.lib.R.color.md_white_1000));
        mLoveNameView.setText(name == null ? "" : name);
        mLoveNameView.setVisibility(mRoomType == Constants.RtcRoomType.LOVE && name != null ? View.VISIBLE : View.GONE);
    }

    /**
     * In the choose stage the label shows choosing or chosen, with a yellow background once
     * chosen. In the match stage an unchosen seat turns grey, and a chosen seat shows the chosen
     * seat number when one is given. Other stages leave the label unchanged.
     */
    public void setLoveChoseStatus(final int status, final Integer choseStatus, final Integer choseSeatNo) {
        if (status == Constants.RtcLoveStage.CHOOSE) {
            if (choseStatus == null || choseStatus == 0) { //未被选
                mLoveNameView.setText(ResourceUtils.getString(R.string.love_choosing));
            } else { //已被选
                mLoveNameView.setText(ResourceUtils.getString(R.string.love_choosed));
                mLoveNameView.setBackgroundResource(R.drawable.bg_rtc_name_y);
            }
        } else if (status == Constants.RtcLoveStage.MATCH) {
            if (choseStatus == null || choseStatus == 0) { //未被选
                mLoveNameView.setText(ResourceUtils.getString(R.string.love_unchoosed));
                mLoveNameView.setBackgroundResource(R.drawable.bg_rtc_name_g);
            } else { //已被选
                if (choseSeatNo != null) {
                    mLoveNameView.setText(String.format(ResourceUtils.getString(R.string.love_choose_number), choseSeatNo.toString()));
                }
            }
        }

    }

    /**
     * In a love room the score replaces the content row and the heart icon switches by sign: 5
     * keeps the normal heart, -3 shows the alternate heart. In other rooms only the separate value
     * label changes.
     */
    public void setScoreValue(long value) {
        if (mRoomType == Constants.RtcRoomType.LOVE) {
            mContentView.setText(String.valueOf(value));
            mContentView.setVisibility(View.VISIBLE);
            mContentIcon.setImageResource(value >= 0 ? R.drawable.icon_blind_heart : R.drawable.icon_blind_heart_y);
            mContentIcon.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mValueView.setText(String.valueOf(value));
        }
    }

    /**
     * INVISIBLE keeps the layout's space, so toggling the score does not move the other seat
     * views.
     */
    public void setScoreVisibility(boolean visible) {
        mValueViewLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHostTag(boolean visible) {
        if (visible) {
            mContentIcon.setImageResource(R.drawable.icon_seat_host_tag);
            mContentIcon.setVisibility(VISIBLE);
        } else {
            mContentIcon.setImageDrawable(null);
            mContentIcon.setVisibility(GONE);
        }
    }

    /**
     * Type 0 shows the host auction badge; any other type shows the guest badge.
     */
    public void setAuctionSeatTag(int type) {//0 房主 , 1 嘉宾
        mBossIconView.setImageResource(type == 0 ? R.drawable.icon_seat_host_auction_tag : R.drawable.icon_seat_guest_tag);
        mBossIconView.setVisibility(VISIBLE);
    }

    public void setContentClickListener(OnClickListener listener) {
        mContentView.setOnClickListener(listener);
    }

    /**
     * Does nothing when the view has no context or its activity is already destroyed.
     */
    public void setEmoji(String url, int repetition, Integer finalFrame) {
        final Context context = mFaceSvga.getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        } else {
            // Removes a pending delayed clear first, so a clear left over from an earlier emoji
            // cannot wipe the new one.
            BackgroundTasks.getInstance().removeCallbacks(emojiRunnable);
            // While an SVGA is playing, the final frame is set to 0 so that any dismissEmoji
            // triggered by the stop clears at once instead of holding a frame. The method then
            // calls itself; the second pass sees no animation and takes the clear-and-load path.
            if (mFaceSvga.isAnimating()) {
                mFinalFrame = 0;
                mFaceSvga.stopAnimation();
                setEmoji(url, repetition, finalFrame);
            } else {
                clear();
                // The format is chosen by URL suffix: .gif, .png or .webp, and .svga. Any other
                // suffix only clears the previous emoji. A repetition of 0 or less plays once in
                // every format.
                if (url.endsWith(".gif")) {
                    GlideUtils.withView(mFaceSvga)
                            .asGif()
                            .load(url)
                            .addListener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object o,
                                        Target<GifDrawable> target,
                                        boolean b) {
                                    dismissEmoji();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        GifDrawable drawable,
                                        Object o,
                                        Target<GifDrawable> target,
                                        DataSource dataSource,
                                        boolean b) {
                                    drawable.setLoopCount(repetition <= 0 ? 1 : repetition);
                                    drawable.registerAnimationCallback(mAnimationCallback);
                                    return false;
                                }
                            })
                            .into(mFaceSvga);
                    // The frame is shown as soon as the load starts, before the drawable arrives.
                    mFrameLayout.setVisibility(VISIBLE);
                } else if (url.endsWith(".png") || url.endsWith(".webp")) {
                    GlideUtils.withView(mFaceSvga)
                            .load(url)
                            .addListener(
                                    new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(
                                                @Nullable GlideException e,
                                                Object o,
                                                com.bumptech.glide.request.target.Target<Drawable>
                                                        target,
                                                boolean b) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(
                                                Drawable resource,
                                                Object o,
                                                com.bumptech.glide.request.target.Target<Drawable>
                                                        target,
                                                DataSource dataSource,
                                                boolean b) {
                                            // Glide may decode these URLs into an APNG or a WebP
                                            // animated drawable. These are started by hand here
                                            // with the loop limit and end callback; any other
                                            // drawable type is just displayed.
                                            if (resource instanceof APNGDrawable) {
                                                APNGDrawable drawable = (APNGDrawable) resource;
                                                drawable.setLoopLimit(
                                                        repetition <= 0 ? 1 : repetition);
                                                drawable.start();
                                                drawable.registerAnimationCallback(
                                                        mAnimationCallback);
                                            } else if (resource instanceof WebPDrawable) {
                                                WebPDrawable drawable = (WebPDrawable) resource;
                                                drawable.setLoopLimit(
                                                        repetition <= 0 ? 1 : repetition);
                                                drawable.start();
                                                drawable.registerAnimationCallback(
                                                        mAnimationCallback);
                                            }
                                            return false;
                                        }
                                    })
                            .into(mFaceSvga);
                    mFrameLayout.setVisibility(VISIBLE);
                } else if (url.endsWith(".svga")) {
                    // The final frame is stored only for SVGA, the one format that dismissEmoji
                    // can step to a frame.
                    mFinalFrame = finalFrame;
                    SvgaLoader.instance.loadUrl(
                            url,
                            new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    // The SVGA and its frame become visible only once parsing
                                    // completes; a parse error goes to dismissEmoji.
                                    mFaceSvga.setLoops(repetition <= 0 ? 1 : repetition);
                                    mFaceSvga.setImageDrawable(new SVGADrawable(videoItem));
                                    mFaceSvga.startAnimation();
                                    mFrameLayout.setVisibility(VISIBLE);
                                }

                                @Override
                                public void onError() {
                                    dismissEmoji();
                                }
                            });
                }
            }
        }
    }

    public void setTemporalLeave(boolean isLeave) {
        mSeatLeave.setVisibility(isLeave ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationStart(PAGView pagView) {

    }

    /**
     * Releases the PAG view when a gift animation ends; playingAnim checks isPlaying, so a new
     * gift waits until the current one is done.
     */
    @Override
    public void onAnimationEnd(PAGView pagView) {
        if (mPagView != null) {
            mPagView.onDestory();
        }
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {

    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {

    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {

    }

    public SeatInfo getSeatInfo() {
        return mSeatInfo;
    }

    public void setSeatInfo(SeatInfo info) {
        setSeatInfo(info, 0);
    }

    /**
     * Stores the info first, because setMicLocked and setAvatarBorder read mSeatInfo during this
     * call. The single-argument overload passes chooseStatus 0.
     */
    public void setSeatInfo(SeatInfo info, Integer chooseStatus) {
        mSeatInfo = info;
        // Auction rooms show only the locked or open auction icon. Other rooms apply the boss
        // look, lock icon and score, and a boss seat with no user has its avatar cleared.
        if (mRoomType == Constants.RtcRoomType.AUCTION) {
            mAvatarImage.setImageResource(info.getSeatLocked() == 1 ? R.drawable.icon_microphone_lock : R.drawable.icon_seat_auction);
        } else {
            setBoss(info.getBossSeat() == 1);
            setMicLocked(info.getSeatLocked() == 1);
            setScoreValue(isPkStarting ? info.getBattleScore() : info.getSeatScore());
            if (info.getBossSeat() == 1 && info.getUser() == null) {
                mAvatarImage.setImageBitmap(null);
            }
        }
        // Auction and marriage rooms set the avatar icon again here, which overrides the lock icon
        // that setMicLocked applied for a marriage room.
        if (mRoomType == Constants.RtcRoomType.AUCTION || mRoomType == Constants.RtcRoomType.MARRY) {
            mAvatarImage.setImageResource(info.getSeatLocked() != 1 ? R.drawable.icon_seat_auction : R.drawable.icon_microphone_lock);
        }
        // A disabled mic takes precedence: the silenced state is checked only when the mic is not
        // disabled.
        if (info.getMicDisabled() == 1) {
            setMicDisabled(info.getMicDisabled() == 1);
        } else {
            setMicClose(info.getMicSilenced() == 1);
        }
        // The border is cleared first and put back below only when a user sits here, so an emptied
        // seat does not keep the last user's border.
        setAvatarBorder(null, info.getSeatNo());
        // In common, order and personal rooms the content starts as the formatted seat or boss
        // label; a seated user's name replaces it further down.
        if (mRoomType == Constants.RtcRoomType.COMMON || mRoomType == Constants.RtcRoomType.ORDER || mRoomType == Constants.RtcRoomType.PERSONAL) {
            setContent(SeatContentFormatter.formatBossSeatName(info.getSeatNo(), info.getBossSeat() == 1));
        } else if (mRoomType == Constants.RtcRoomType.MARRY) {
            setContent(SeatContentFormatter.formatSeatName(info.getSeatNo()));
        }
        if (info.getUser() != null) {
            // The border colour comes from sex: null or 0 gives the default, 2 gives the girl
            // border, and any other value gives the boy border.
            setAvatarBorder(info.getUser().getUserSex() == null || info.getUser().getUserSex() == 0 ? R.drawable.bg_de_oval_padding_2dp : info.getUser().getUserSex() == 2 ? R.drawable.bg_girl_oval_padding_2dp : R.drawable.bg_boy_oval_padding_2dp, info.getSeatNo());
            if (info.getSeatNo() == 9) {
                mBackground.setBackgroundResource(R.drawable.icon_blind_vip_bg);
                mBackground.setVisibility(VISIBLE);
            }
            setAvatar(info.getUser().getUserAvatar(), info.getUser().getUserSex() == null ? 0 : info.getUser().getUserSex());
            if (mRoomType == Constants.RtcRoomType.LOVE) {
                setLoveName(info.getSeatNo(), info.getUser().getUserSex(), info.getUser().getUserName());
            }
            // Host seat 0 is skipped, and choose-stage labels apply only when chooseStatus is at
            // least the choose stage.
            if (info.getSeatNo() != 0 && chooseStatus != null && chooseStatus >= Constants.RtcLoveStage.CHOOSE) {
                setLoveChoseStatus(chooseStatus, info.getLoveChoseStatus(), info.getLoveChoseSeatNo());
            }
            mHeadwearLayout.setVisibility(GONE);
            mAvatarImageLayout.setVisibility(VISIBLE);
            // Outside love rooms the content row shows the user's name. If the user has a cached
            // headwear animation and is not on seat 9, the headwear replaces the avatar. The
            // avatar goes INVISIBLE, not GONE, so the layout keeps its space.
            if (mRoomType != Constants.RtcRoomType.LOVE) {
                setContent(info.getUser().getUserName());
                if (!TextUtils.isEmpty(info.getUser().getHeadwearAnimationId()) && info.getSeatNo() != 9) {
                    GiftAnimationEntity entity = GiftCache.getInstance().getGiftAnimation(info.getUser().getHeadwearAnimationId());
                    if (entity != null) {
                        // Headwear avatar sizes in dp: auction seat 1 is 56, seats 0 and 2 are 48,
                        // and the rest are 32; in a personal room seat 0 is 84; elsewhere seat 0
                        // is 56 and the others are 48.
                        if (mRoomType == Constants.RtcRoomType.AUCTION) {
                            mHeadwearLayout.setAvatarSize(info.getSeatNo() == 1 ? 56 : (info.getSeatNo() == 0 || info.getSeatNo() == 2 ? 48 : 32), info.getUser().getUserAvatar());
                        } else if (mRoomType == Constants.RtcRoomType.PERSONAL) {
                            mHeadwearLayout.setAvatarSize(info.getSeatNo() == 0 ? 84 : 48, info.getUser().getUserAvatar());
                        } else {
                            mHeadwearLayout.setAvatarSize(info.getSeatNo() == 0 ? 56 : 48, info.getUser().getUserAvatar());
                        }
                        mHeadwearLayout.setHeadwear(entity.getAnimationFormat(), entity.getAnimationFile());
                        mHeadwearLayout.setVisibility(VISIBLE);
                        mAvatarImageLayout.setVisibility(INVISIBLE);
                    }
                }
            }
        } else {
            // Empty seat: the headwear is hidden and the plain avatar restored. With a null name,
            // setLoveName hides the name label.
            if (mRoomType == Constants.RtcRoomType.AUCTION) {
                setContent("");
            }
            mHeadwearLayout.setVisibility(GONE);
            mAvatarImageLayout.setVisibility(VISIBLE);
            setLoveName(info.getSeatNo(), null, null);
            mAvatarImage.setVisibility(View.VISIBLE);
            if (mRoomType == Constants.RtcRoomType.LOVE) {
                setLoveName(info.getSeatNo(), null, null);
            }
            // An empty seat 9 shows the empty VIP background with no avatar and no content row.
            if (info.getSeatNo() == 9) {
                mContentLayout.setVisibility(INVISIBLE);
                mAvatarImage.setImageBitmap(null);
                mBackground.setBackgroundResource(R.drawable.icon_blind_vip_empty);
                mBackground.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * With a gift id, a PAG animation plays once, and only when the cached entity has format 5 and
     * a file; the view becomes visible even when no entity matches. Without an id, a volume ripple
     * scales the frame from 1 to 1.3 while fading it out over 600ms. Either call is ignored while
     * its animation is still running.
     */
    public void playingAnim(String giftId) {
        if (!TextUtils.isEmpty(giftId)) {
            if (mPagView.isPlaying()) {
                return;
            }
            mPagView.setVisibility(View.VISIBLE);
            final GiftAnimationEntity entity = GiftCache.getInstance().getGiftAnimation(giftId);
            if (entity != null && entity.getAnimationFormat() == 5 && !TextUtils.isEmpty(entity.getAnimationFile())) {
                mPagView.setRepeatCount(1);
                mPagView.startDowloadInternetAnimatoin(getContext(), entity.getAnimationFile());
            }
        } else {
            if (mAnimator != null && mAnimator.isRunning()) {
                return;
            }
            if (animatorX == null) {
                animatorX = PropertyValuesHolder.ofFloat("scaleX", 1, 1.3f);
            }
            if (animatorY == null) {
                animatorY = PropertyValuesHolder.ofFloat("scaleY", 1, 1.3f);
            }
            if (animatorA == null) {
                animatorA = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            }
            // The property holders are created once and reused, so each ripple builds a new
            // animator from the same start and end values.
            mAnimator = ObjectAnimator.ofPropertyValuesHolder(mVolumeFrame, animatorX, animatorY, animatorA);
            mAnimator.setDuration(600);
            mAnimator.start();
        }
    }

    /**
     * The first call adds a full-size gift image to the frame and animates it over 800ms, from
     * scale 1.8 and full opacity down to zero. When the animation ends or is cancelled,
     * clearGiftAnim removes the view. Calls made while the view still exists restart the same
     * animator and load the new image into it.
     */
    public void showAnim(String url) {
        if (mGiftView == null) {
            mGiftView = new ImageView(getContext());
            mGiftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mFrameLayout.addView(mGiftView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mFrameLayout.setVisibility(VISIBLE);
            ImageLoader.loadAutoWithOptions(url, mGiftView, ImageLoader.centerCropOptions());
            if (mAlpha == null) {
                mAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            }
            if (mScaleX == null) {
                mScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.8f, 0f);
            }
            if (mScaleY == null) {
                mScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.8f, 0f);
            }
            mGiftAnim = ObjectAnimator.ofPropertyValuesHolder(mGiftView, mAlpha, mScaleX, mScaleY);
            mGiftAnim.setDuration(800);
            mGiftAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    clearGiftAnim();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    clearGiftAnim();
                }
            });
            mGiftAnim.start();
        } else {
            if (mGiftAnim != null) {
                mGiftAnim.start();
            }
            ImageLoader.loadAutoWithOptions(url, mGiftView, ImageLoader.centerCropOptions());
        }
    }

    /**
     * Saves the current score visibility for stopPk, then shows a zeroed score with a
     * side-specific icon and no background. The flag makes setSeatInfo show battle scores until
     * stopPk.
     */
    public void startPk(boolean isBlue) {
        isPkStarting = true;
        mScoreViewVisible = mValueViewLayout.getVisibility();
        mValueViewLayout.setVisibility(VISIBLE);
        mValueView.setText("0");
        mValueView.setCompoundDrawables(ResourceUtils.getDrawable(isBlue ? R.drawable.icon_pk_sear_l : R.drawable.icon_pk_seat_r), null, null, null);
        mValueView.setBackground(null);
    }

    /**
     * Restores the saved visibility, heart icon and background. Without a prior startPk, the saved
     * default of 0 makes the score visible.
     */
    public void stopPk() {
        isPkStarting = false;
        mValueViewLayout.setVisibility(mScoreViewVisible);
        mValueView.setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.icon_seat_heart), null, null, null);
        mValueView.setBackgroundResource(R.drawable.shape_000_t15_c8);
    }

    /**
     * A second call replaces the running countdown. doOnSubscribe shows the starting number at
     * once, and each tick one second later lowers it. For time 3 the view shows 3, then 2, then 1;
     * on the third tick the count reaches 0, the timer stops and SEAT_TIMER_FINISH is posted with
     * the voter. With a time of 1 or less the first tick ends it. An error stops the timer without
     * posting the event.
     */
    public void startTimer(final int voter, final int time) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        countDown = time;
        mDisposable =
                Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(
                                new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable)
                                            throws Exception {
                                        mTimerView.setText(String.valueOf(countDown));
                                        mTimerView.setVisibility(View.VISIBLE);
                                    }
                                })
                        .subscribe(
                                new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        countDown--;
                                        if (countDown > 0) {
                                            mTimerView.setText(String.valueOf(countDown));
                                            mTimerView.setVisibility(VISIBLE);
                                        } else {
                                            stopTimer();
                                            EventBus.getDefault()
                                                    .post(
                                                            new XEvent(
                                                                    "SEAT_TIMER_FINISH",
                                                                    voter));
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        stopTimer();
                                    }
                                });
    }

    /**
     * Can be called repeatedly: it disposes and forgets the subscription, zeroes the count and
     * hides the timer view.
     */
    public void stopTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        countDown = 0;
        mTimerView.setVisibility(View.GONE);
    }
}
