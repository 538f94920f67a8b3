/*
 * Shows a draggable floating PK panel that sets the local side against a target room, in a large
 * or small layout inflated from a resource. startPk fills in names and avatars, resets the scores
 * and VIP lists, and starts a one-second countdown on the BackgroundTasks queue. setPkProgress and
 * setPkVipUsers then update both layouts as data arrives. setResult switches the countdown to a
 * 6000 ms settlement run and plays Lottie result animations; when the left or middle animation
 * ends or is cancelled, stopPk fades the panel out and reports onPkEnd. The stored drag bounds are
 * reapplied in onLayout, so the panel keeps its dragged or snapped position across relayouts.
 */
package com.dornera.app.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.PkVipUserAdapter;
import com.dornera.app.entity.UserSimpleInfo;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XAppUtils;
import x.lib.utils.XArithUtil;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * ClassName PkFloatView
 * Describe PK浮窗
 */
public class PkFloatView extends FrameLayout {
    /**
     * Receives every outward event. Each call site checks it for null, so with no listener set,
     * taps and the end of the PK report nothing.
     */
    private OnClickListener mListener;

    // 是否静音声音
    private boolean isMuteVoice;
    // 是否是房主身份
    private boolean isHostSeat;
    // 邀约是否是房主
    private boolean isBattleSponsor = false;

    /**
     * Callbacks to the host. onPkEnd gets the message last passed to setResult, onRoom gets the
     * target room id from startPk, onUser gets the id of a tapped VIP user, and muteVoice gets the
     * new mute state after a tap from the host seat.
     */
    public interface OnClickListener {
        void onPkEnd(RtcBattleRoomInStatusMsg info);

        void onRoom(String roomId);

        void onUser(String userId);

        void muteVoice(boolean mute);
    }

    /**
     * The handle that is actually moved: the touch handler, animSlide and onLayout all position
     * this view, not the whole frame.
     */
    @BindView(R.id.pk_float_draw)
    public View dragView;
    @BindView(R.id.pk_float_layout)
    public View mContentView;
    @BindView(R.id.pk_float_layout_small)
    public View mContentViewSmall;

    @BindView(R.id.pk_float_left_room_name)
    public TextView mLeftName;
    @BindView(R.id.pk_float_left_room_avatar)
    public ImageView mLeftAvatar;
    @BindView(R.id.pk_float_left_home)
    public TextView mLeftHome;
    @BindView(R.id.pk_float_pk)
    public TextView mPkTitle;
    @BindView(R.id.pk_float_right_room_voice)
    public ImageView mVoiceRight;
    @BindView(R.id.pk_float_right_room_name)
    public TextView mRightName;
    @BindView(R.id.pk_float_right_room_avatar)
    public ImageView mRightAvatar;
    @BindView(R.id.pk_float_right_home)
    public TextView mRightHome;
    @BindView(R.id.pk_float_score_left)
    public TextView mScoreLeft;
    @BindView(R.id.pk_float_score_right)
    public TextView mScoreRight;
    @BindView(R.id.pk_float_progress_bg)
    public View mProgressBg;
    @BindView(R.id.pk_float_progress_left)
    public View mProgressLeft;
    @BindView(R.id.pk_float_time_in)
    public TextView mTimeState;
    @BindView(R.id.pk_float_time)
    public TextView mTime;

    @BindView(R.id.pk_float_score_left_small)
    public TextView mScoreLeftSmall;
    @BindView(R.id.pk_float_score_right_small)
    public TextView mScoreRightSmall;
    @BindView(R.id.space_progress)
    public View mProgressBgSmall;
    @BindView(R.id.pk_float_progress_left_small)
    public View mProgressLeftSmall;
    @BindView(R.id.pk_float_left_room_name_small)
    public TextView mLeftNameSmall;
    @BindView(R.id.pk_float_left_room_avatar_small)
    public ImageView mLeftAvatarSmall;
    @BindView(R.id.pk_float_right_room_name_small)
    public TextView mRightNameSmall;
    @BindView(R.id.pk_float_right_room_avatar_small)
    public ImageView mRightAvatarSmall;
    @BindView(R.id.pk_float_right_room_voice_small)
    public ImageView mVoiceRightSmall;
    @BindView(R.id.pk_float_time_small)
    public TextView mTimeSmall;

    /**
     * Horizontal list of ranked users for the local side; the right list does the same for the
     * target room.
     */
    @BindView(R.id.pk_float_users_left)
    public RecyclerView mRecyclerUsersLeft;
    private PkVipUserAdapter mLeftUserAdapter;
    /**
     * Sorted copy of the values from the last non-null left map passed to setPkVipUsers.
     */
    private List<UserSimpleInfo> mLeftVipUsers;
    @BindView(R.id.pk_float_users_right)
    public RecyclerView mRecyclerUsersRight;
    private PkVipUserAdapter mRightUserAdapter;
    private List<UserSimpleInfo> mRightVipUsers;

    @BindView(R.id.item_seat_pk_result_left)
    public LottieAnimation mResultLottieLeft;
    @BindView(R.id.item_seat_pk_result_middle)
    public LottieAnimation mResultLottieMiddle;
    @BindView(R.id.item_seat_pk_result_right)
    public LottieAnimation mResultLottieRight;


    /**
     * Raw screen coordinates. onceX and onceY keep the ACTION_DOWN point to tell a tap from a
     * drag. lastX and lastY keep the previous event, so each ACTION_MOVE shifts the panel by its
     * own step only.
     */
    private int onceX, onceY;
    private int lastX;
    private int lastY;
    public int widthPixels;
    public int heightPixels;
    /**
     * Negative margin in pixels, used mirrored: -hideSize (8) is the least left edge and
     * widthPixels + hideSize the greatest right edge, so the panel stays 8 px inside each side of
     * the screen.
     */
    private int hideSize = -8;

    /**
     * Least width in pixels for either side of the score bar, set to 24dp in init, so a side with
     * no score still shows a stub.
     */
    private int mPkMinProgress;
    /**
     * Last bounds given to dragView by a drag or snap. While all four are -1 the view has never
     * been moved, and onLayout leaves its layout position alone.
     */
    public int mLeft = -1;
    public int mTop = -1;
    public int mRight = -1;
    public int mBottom = -1;

    /**
     * Remaining countdown in milliseconds; the timer subtracts 1000 before each display.
     */
    private long mDuration;
    // 模式 1 大 2 小
    private int mMode = 2;

    /**
     * Attached to the left and middle result animations only, so the end or cancel of either one
     * closes the panel through stopPk. The right animation has no listener.
     */
    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            stopPk();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            stopPk();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public PkFloatView(Context context) {
        this(context, null);
    }

    public PkFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind can find the views, and every init
        // step below uses the bound fields.
        FrameLayout.inflate(context, R.layout.layout_pk_float, this);
        ButterKnife.bind(this);
        init();
        initView();
        initClicks();

    }


    /**
     * Moves the view horizontally from startX to targetX by laying it out again on each frame,
     * keeping its current top and bottom.
     */
    private void animSlide(View view, int startX, int targetX, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofInt(startX, targetX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) animation.getAnimatedValue();
                // Storing the frame bounds lets onLayout restore them; without this, a later
                // relayout would put the panel back at its layout position.
                mLeft = x;
                mTop = view.getTop();
                mRight = x + view.getWidth();
                mBottom = view.getBottom();
                view.layout(mLeft, mTop, mRight, mBottom);
            }
        });
        // The snap duration from the touch handler comes out negative when the panel sits beyond
        // its target edge. ValueAnimator rejects negative durations, so the value is floored at 0.
        if (durationMillis < 0) durationMillis = 0;
        animator.setDuration(durationMillis);
        animator.start();
    }

    /**
     * Screen size is read once here and serves as the drag limits and snap targets.
     */
    private void init() {
        mPkMinProgress = XDpUtil.dp2px(24);
        widthPixels = XAppUtils.getScreenWidth(getContext());
        heightPixels = XAppUtils.getScreenHeigth(getContext());
    }

    /**
     * Every path of this handler returns true, so it consumes the whole gesture on the handle.
     */
    private void initClicks() {
        dragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        onceX = (int) event.getRawX();
                        onceY = (int) event.getRawY();
                        break;
                    // Clamps the current bounds into the allowed area first, then offsets them by
                    // the step delta and lays the view out there.
                    case MotionEvent.ACTION_MOVE:
                        int top = dragView.getTop();
                        int left = dragView.getLeft();
                        int bottom = dragView.getBottom();
                        int right = dragView.getRight();
                        int moveX = (int) (event.getRawX() - lastX);
                        int moveY = (int) (event.getRawY() - lastY);
                        // A top above the screen is reset to 0 first; the 40dp check below then
                        // lifts it further. The effective limits are a top at 40dp and a bottom
                        // 40dp above the screen bottom.
                        if (top < 0) {
                            top = 0;
                            bottom = dragView.getHeight();
                        }

                        int maxHeigth = heightPixels - XDpUtil.dp2px(40);

                        int maxWidth = widthPixels;

                        if (bottom > maxHeigth) {
                            bottom = maxHeigth;
                            top = maxHeigth - dragView.getHeight();
                        }
                        if (top < XDpUtil.dp2px(40)) {
                            top = XDpUtil.dp2px(40);
                            bottom = top + dragView.getHeight();
                        }
                        // Horizontal limits keep the left edge at 8 px or more and the right edge
                        // at widthPixels - 8 or less, without changing the width. With a 1080 px
                        // screen and a 300 px panel, the left edge ranges from 8 to 772.
                        if (left < -hideSize) {
                            left = -hideSize;
                            right = left + dragView.getWidth();
                        }

                        if (right > maxWidth + hideSize) {
                            right = maxWidth + hideSize;
                            left = right - dragView.getWidth();
                        }
                        // The step delta is added after clamping, so the limits act on the
                        // position reached by the previous event.
                        mLeft = left + moveX;
                        mTop = top + moveY;
                        mRight = right + moveX;
                        mBottom = bottom + moveY;
                        dragView.layout(mLeft, mTop, mRight, mBottom);

                        // Resets the reference point, so the next move uses only its own delta.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        setPressed(false);
                        // Midpoint of the range the left edge can take. A release with the left
                        // edge before it snaps left; otherwise the panel snaps right.
                        int center = (widthPixels - dragView.getWidth()) / 2;
                        // 获取相对屏幕的坐标，即以屏幕左上角为原点
                        float x = event.getRawX();
                        float y = event.getRawY();
                        // 点击事件
                        if (Math.abs(x - onceX) < 10 && Math.abs(y - onceY) < 10) {
                            return true;
                        }
                        // 拖动事件，靠左还是右
                        if (dragView.getLeft() < center) {
                            // Duration scales with the distance to the left target over the half
                            // range, up to about 500 ms, and the zero check avoids dividing by
                            // zero. Example: screen 1080, panel 300, so center is 390 and the
                            // divisor 382; a left edge of 200 gives 192 * 500 / 382 = 251 ms
                            // toward x = 8.
                            int d = center + hideSize == 0 ? 200 : (dragView.getLeft() + hideSize) * 500 / (center + hideSize);
                            animSlide(dragView, dragView.getLeft(), -hideSize, d);
                        } else {
                            // Same scaling, from the right edge to widthPixels - 8. With the same
                            // sizes, a right edge of 900 gives 172 * 500 / 382 = 225 ms and slides
                            // the left edge to 1080 - 300 - 8 = 772.
                            int d = center + hideSize == 0 ? 200 : (widthPixels + hideSize - dragView.getRight()) * 500 / (center + hideSize);
                            animSlide(dragView, dragView.getLeft(), widthPixels - dragView.getWidth() + hideSize, d);
                        }
                        break;
                    // Cancel only clears the pressed state; no snap happens.
                    case MotionEvent.ACTION_CANCEL:
                        setPressed(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void initView() {

        // Loads the title font from the app assets; Typeface.createFromAsset throws if the file is
        // not found.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/YouSheBiaoTiHei.ttf");
        mPkTitle.setTypeface(typeface);
        mPkTitle.setText(ResourceUtils.getString(R.string.pk_span_title));
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerUsersLeft.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManagerRight = new CustomLinearLayoutManager(getContext());
        linearLayoutManagerRight.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerUsersRight.setLayoutManager(linearLayoutManagerRight);

        // The two adapters are built with 1 for the left side and -1 for the right, and both lists
        // start empty.
        mLeftUserAdapter = new PkVipUserAdapter(1);
        mRightUserAdapter = new PkVipUserAdapter(-1);
        mRecyclerUsersLeft.setAdapter(mLeftUserAdapter);
        mRecyclerUsersRight.setAdapter(mRightUserAdapter);
        mLeftUserAdapter.setNewInstance(null);
        mRightUserAdapter.setNewInstance(null);

        // One handler serves both lists and reports only items with a non-empty user id.
        OnItemClickListener listener = (adapter, view, position) -> {
            UserSimpleInfo userSimpleInfo = (UserSimpleInfo) adapter.getItem(position);
            if (null != mListener && userSimpleInfo != null && !TextUtils.isEmpty(userSimpleInfo.getUserId()))
                mListener.onUser(userSimpleInfo.getUserId());
        };

        mLeftUserAdapter.setOnItemClickListener(listener);

        mRightUserAdapter.setOnItemClickListener(listener);

        mResultLottieLeft.addAnimatorListener(mAnimatorListener);
        mResultLottieMiddle.addAnimatorListener(mAnimatorListener);
    }

    /**
     * Reapplies the dragged position after the normal layout pass, unless all four bounds are
     * still -1.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mLeft != -1 || mTop != -1 || mRight != -1 || mBottom != -1)
            dragView.layout(mLeft, mTop, mRight, mBottom);
    }

    /**
     * Last result message from setResult, handed to onPkEnd; it stays null until setResult has
     * run.
     */
    private RtcBattleRoomInStatusMsg mRtcBattleRoomInStatusMsg;

    /**
     * True during the scoring phase set by startPk and false once setResult runs; the timer uses
     * it to pick its display format.
     */
    private boolean mPlaying;

    /**
     * Last scores, kept so that a mode switch can redraw the bar at the width of the new bar.
     */
    private long leftScore;
    private long rightScore;

    /**
     * Toggles between the layouts: pk_float_zoom goes to small (mode 2) and pk_float_layout_zoom
     * goes to large (mode 1). The incoming layout becomes visible and animates in at once. The
     * outgoing one is hidden only when its 200 ms out animation ends.
     */
    @OnClick({R.id.pk_float_zoom, R.id.pk_float_layout_zoom})
    public void onZoom(View view) {
        Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.pk_in);
        animationIn.setDuration(200);
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.pk_out);
        animationOut.setDuration(200);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getId() == R.id.pk_float_zoom)
                    mContentView.setVisibility(GONE);
                else
                    mContentViewSmall.setVisibility(GONE);
                // The bar of the new mode is measured only once it is visible, so the progress is
                // recomputed here from the kept scores rather than at the moment the mode changes.
                setPkProgress(leftScore, rightScore);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (view.getId() == R.id.pk_float_zoom) {
            mMode = 2;
            mContentView.startAnimation(animationOut);
            mContentViewSmall.startAnimation(animationIn);
            mContentViewSmall.setVisibility(View.VISIBLE);
        } else {
            mMode = 1;
            mContentView.startAnimation(animationIn);
            mContentViewSmall.startAnimation(animationOut);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置默认静音状态
     */
    public void setDefaultMuteVoice(boolean isMuteVoice) {
        // Sets the initial mute state and both speaker icons without calling muteVoice on the
        // listener.
        this.isMuteVoice = isMuteVoice;
        mVoiceRight.setImageResource(!this.isMuteVoice ? R.drawable.pk_voice_open : R.drawable.pk_voice_close);
        mVoiceRightSmall.setImageResource(!this.isMuteVoice ? R.drawable.pk_voice_open : R.drawable.pk_voice_close);
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置成个人房
     */
    public void setPersonalRtcView(int margin) {
        // Fixes the panel in the large layout with a single-room background, removes dragging, and
        // pins the handle to the top with the given top margin. The margin applies only when the
        // handle's params are FrameLayout params.
        mMode = 1;
        mContentView.setVisibility(VISIBLE);
        mContentView.setBackgroundResource(R.drawable.icon_single_pk);
        mContentViewSmall.setVisibility(GONE);
        dragView.setOnTouchListener(null);
        ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
        if (layoutParams instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) layoutParams;
            params.gravity = Gravity.TOP;
            params.topMargin = margin;
            dragView.setLayoutParams(params);
        }
    }

    /**
     * Writes both score texts, then sizes the left fill of the current mode's bar in proportion to
     * the left score.
     */
    public void setPkProgress(long scoreLeft, long scoreRight) {
        leftScore = scoreLeft;
        rightScore = scoreRight;
        mScoreLeft.setText(XArithUtil.scaleDown(scoreLeft));
        mScoreRight.setText(XArithUtil.scaleDown(scoreRight));
        // In the small layout, the home court label is put before the sponsor's score: on the left
        // when this side sponsored the battle, on the right otherwise.
        if (isBattleSponsor) {
            mScoreLeftSmall.setText(ResourceUtils.getString(R.string.home_court) + "  " + XArithUtil.scaleDown(scoreLeft));
            mScoreRightSmall.setText(XArithUtil.scaleDown(scoreRight));
        } else {
            mScoreLeftSmall.setText(XArithUtil.scaleDown(scoreLeft));
            mScoreRightSmall.setText(ResourceUtils.getString(R.string.home_court) + "  " + XArithUtil.scaleDown(scoreRight));
        }

        int width = mMode == 2 ? mProgressBgSmall.getWidth() : mProgressBg.getWidth();
        // Before the bar is measured its width is 0, so only the texts change until a later call.
        if (width == 0) return;
        int leftPercentNum = width / 2;
        // When both scores are zero, the half split is kept. Otherwise the left share is width *
        // left / total, computed in long. Example: a width of 600 with scores 300 and 100 gives
        // 450.
        if (scoreLeft > 0 || scoreRight > 0) {
            // 左边比例
            leftPercentNum = (int) (width * scoreLeft / (scoreLeft + scoreRight));
        }
        // Clamps so each side keeps at least mPkMinProgress px. Example with 600 px and a 72 px
        // minimum: scores 1000 and 0 give 600, which becomes 600 - 72 = 528.
        if (leftPercentNum < mPkMinProgress) {
            leftPercentNum = mPkMinProgress;
        }
        if (width - leftPercentNum < mPkMinProgress) {
            leftPercentNum = width - mPkMinProgress;
        }
        if (mMode == 2) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mProgressLeftSmall.getLayoutParams();
            layoutParams.width = leftPercentNum;
            mProgressLeftSmall.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mProgressLeft.getLayoutParams();
            layoutParams.width = leftPercentNum;
            mProgressLeft.setLayoutParams(layoutParams);
        }

    }

    /**
     * Replaces each side's VIP list with the values of its map, sorted by the natural order of
     * UserSimpleInfo. A null map leaves that side untouched; an empty map clears it.
     */
    public void setPkVipUsers(Map<String, UserSimpleInfo> dataLeft, Map<String, UserSimpleInfo> dataRight) {
        if (null != dataLeft) {
            mLeftVipUsers = new ArrayList<>(dataLeft.values());
            Collections.sort(mLeftVipUsers);
            mLeftUserAdapter.setNewInstance(mLeftVipUsers);
        }
        if (null != dataRight) {
            mRightVipUsers = new ArrayList<>(dataRight.values());
            Collections.sort(mRightVipUsers);
            mRightUserAdapter.setNewInstance(mRightVipUsers);
        }
    }

    /**
     * Enters settlement: stops the scoring countdown, starts a fresh 6000 ms one shown as plain
     * seconds, sizes the result animations for the current mode and plays them.
     */
    public void setResult(boolean isSet, RtcBattleRoomInStatusMsg info) {
        mRtcBattleRoomInStatusMsg = info;
        mPlaying = false;
        mTimeState.setText(ResourceUtils.getString(R.string.pk_settle_time));
        BackgroundTasks.getInstance().removeCallbacks(timer);
        // removeCallbacks runs first, so only the new chain ticks. The first tick subtracts 1000,
        // so the display starts at 5s.
        mDuration = 6000;
        BackgroundTasks.getInstance().runOnUiThread(timer);
        // Small mode uses 90dp animations raised 20dp and inset 70dp from the sides; large mode
        // uses 122dp animations raised 10dp and inset 35dp.
        if (mMode == 2) {

            LayoutParams params = (LayoutParams) mResultLottieLeft.getLayoutParams();
            params.width = XDpUtil.dp2px(90);
            params.height = XDpUtil.dp2px(90);
            params.leftMargin = XDpUtil.dp2px(70);
            params.bottomMargin = XDpUtil.dp2px(20);
            mResultLottieLeft.setLayoutParams(params);

            LayoutParams paramsRight = (LayoutParams) mResultLottieRight.getLayoutParams();
            paramsRight.width = XDpUtil.dp2px(90);
            paramsRight.height = XDpUtil.dp2px(90);
            paramsRight.rightMargin = XDpUtil.dp2px(70);
            paramsRight.bottomMargin = XDpUtil.dp2px(20);
            mResultLottieRight.setLayoutParams(paramsRight);

            LayoutParams paramsMiddle = (LayoutParams) mResultLottieMiddle.getLayoutParams();
            paramsMiddle.width = XDpUtil.dp2px(90);
            paramsMiddle.height = XDpUtil.dp2px(90);
            paramsMiddle.bottomMargin = XDpUtil.dp2px(20);
            mResultLottieMiddle.setLayoutParams(paramsMiddle);

        } else {

            LayoutParams params = (LayoutParams) mResultLottieLeft.getLayoutParams();
            params.width = XDpUtil.dp2px(122);
            params.height = XDpUtil.dp2px(122);
            params.leftMargin = XDpUtil.dp2px(35);
            params.bottomMargin = XDpUtil.dp2px(10);
            mResultLottieLeft.setLayoutParams(params);

            LayoutParams paramsRight = (LayoutParams) mResultLottieRight.getLayoutParams();
            paramsRight.width = XDpUtil.dp2px(122);
            paramsRight.height = XDpUtil.dp2px(122);
            paramsRight.rightMargin = XDpUtil.dp2px(35);
            paramsRight.bottomMargin = XDpUtil.dp2px(10);
            mResultLottieRight.setLayoutParams(paramsRight);

            LayoutParams paramsMiddle = (LayoutParams) mResultLottieMiddle.getLayoutParams();
            paramsMiddle.width = XDpUtil.dp2px(122);
            paramsMiddle.height = XDpUtil.dp2px(122);
            paramsMiddle.bottomMargin = XDpUtil.dp2px(10);
            mResultLottieMiddle.setLayoutParams(paramsMiddle);
        }


        // A result of 0 plays only the draw animation in the middle; its end then triggers stopPk
        // through the shared listener.
        if (info.getBattleResult() == 0) {
            mResultLottieMiddle.setImageAssetsFolder("json/pk/draw/images");
            mResultLottieMiddle.setAnimation("json/pk/draw/draw.json");
            mResultLottieMiddle.loop(false);
            mResultLottieMiddle.playAnimation();
            mResultLottieMiddle.setVisibility(View.VISIBLE);
        } else {
            // Any other result plays victory on one side and defeat on the other, and isSet
            // mirrors the mapping. With isSet true, -1 puts victory on the left; with isSet false,
            // -1 puts it on the right. Any non-zero value other than -1 swaps each case.
            if (isSet) {
                mResultLottieLeft.setImageAssetsFolder(info.getBattleResult() == -1 ? "json/pk/victory/images" : "json/pk/defeat/images");
                mResultLottieLeft.setAnimation(info.getBattleResult() == -1 ? "json/pk/victory/victory.json" : "json/pk/defeat/defeat.json");

                mResultLottieRight.setImageAssetsFolder(info.getBattleResult() == -1 ? "json/pk/defeat/images" : "json/pk/victory/images");
                mResultLottieRight.setAnimation(info.getBattleResult() == -1 ? "json/pk/defeat/defeat.json" : "json/pk/victory/victory.json");
            } else {
                mResultLottieLeft.setImageAssetsFolder(info.getBattleResult() == -1 ? "json/pk/defeat/images" : "json/pk/victory/images");
                mResultLottieLeft.setAnimation(info.getBattleResult() == -1 ? "json/pk/defeat/defeat.json" : "json/pk/victory/victory.json");

                mResultLottieRight.setImageAssetsFolder(info.getBattleResult() == -1 ? "json/pk/victory/images" : "json/pk/defeat/images");
                mResultLottieRight.setAnimation(info.getBattleResult() == -1 ? "json/pk/victory/victory.json" : "json/pk/defeat/defeat.json");
            }
            mResultLottieLeft.loop(false);
            mResultLottieLeft.playAnimation();
            mResultLottieLeft.setVisibility(View.VISIBLE);
            mResultLottieRight.loop(false);
            mResultLottieRight.playAnimation();
            mResultLottieRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Target room id from startPk, opened by toRoom when this seat is not the host.
     */
    private String mTargetRoomId;

    /**
     * Starts a new round: stores the sponsor and host flags, fills both layouts with names and
     * avatars (the launcher icon as placeholder), resets scores and VIP lists, and fades the panel
     * in.
     */
    public void startPk(String mine, String selfAvatar, String target, String targetName, String targetAvatar, long time, boolean isBattleSponsor, boolean isHostSeat) {
        this.isBattleSponsor = isBattleSponsor;
        this.isHostSeat = isHostSeat;
        mPlaying = true;
        mTargetRoomId = target;
        // In the large layout, the home label marks the sponsor's side.
        mLeftHome.setVisibility(isBattleSponsor ? View.VISIBLE : View.GONE);
        mRightHome.setVisibility(isBattleSponsor ? View.GONE : View.VISIBLE);
        mLeftName.setText(mine);
        mRightName.setText(targetName);
        ImageLoader.loadAuto(selfAvatar, mLeftAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        ImageLoader.loadAuto(targetAvatar, mRightAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        mLeftNameSmall.setText(mine);
        mRightNameSmall.setText(targetName);
        ImageLoader.loadAuto(selfAvatar, mLeftAvatarSmall, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        ImageLoader.loadAuto(targetAvatar, mRightAvatarSmall, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        setHostSeat(isHostSeat);

        // Clears any running countdown first. A positive time in milliseconds starts the timer in
        // scoring format; zero or less shows the settlement text with no countdown.
        BackgroundTasks.getInstance().removeCallbacks(timer);
        if (time > 0) {
            mDuration = time;
            mTimeState.setText(ResourceUtils.getString(R.string.pk_residue_time));
            BackgroundTasks.getInstance().runOnUiThread(timer);
        } else {
            mTimeState.setText(ResourceUtils.getString(R.string.pk_settle_time));
        }
        // Zero scores draw the bar half and half, once it has a width.
        setPkProgress(0, 0);
        // 数据重置
        mLeftUserAdapter.setNewInstance(null);
        mRightUserAdapter.setNewInstance(null);

        Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.pk_in);
        startAnimation(animationIn);
    }

    /**
     * Cancels the countdown and fades the panel out. Only when that animation ends are the result
     * animations hidden and onPkEnd called with the stored message.
     */
    public void stopPk() {
        BackgroundTasks.getInstance().removeCallbacks(timer);
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.pk_out);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mResultLottieLeft.setVisibility(View.GONE);
                mResultLottieRight.setVisibility(View.GONE);
                mResultLottieMiddle.setVisibility(View.GONE);
                // PK结束消失掉
                if (null != mListener) mListener.onPkEnd(mRtcBattleRoomInStatusMsg);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animationOut);
    }

    /**
     * Does nothing without a listener, not even toggling mute. The host seat toggles mute, updates
     * both icons and reports the new state; any other seat opens the target room when its id is
     * non-empty.
     */
    @OnClick({R.id.pk_float_right_room, R.id.pk_float_voice_status})
    public void toRoom() {
        if (null != mListener) {
            if (isHostSeat) {
                isMuteVoice = !isMuteVoice;
                mVoiceRight.setImageResource(!isMuteVoice ? R.drawable.pk_voice_open : R.drawable.pk_voice_close);
                mVoiceRightSmall.setImageResource(!isMuteVoice ? R.drawable.pk_voice_open : R.drawable.pk_voice_close);
                mListener.muteVoice(isMuteVoice);
            } else if (!TextUtils.isEmpty(mTargetRoomId)) {
                mListener.onRoom(mTargetRoomId);
            }
        }
    }

    /**
     * Stores whether this is the host seat and shows the speaker icons only then; the flag also
     * decides what toRoom does.
     */
    public void setHostSeat(boolean set) {
        isHostSeat = set;
        mVoiceRight.setVisibility(set ? View.VISIBLE : View.GONE);
        mVoiceRightSmall.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * Countdown step on the BackgroundTasks queue: it subtracts one second, shows the rest, and
     * reposts itself every 1000 ms until it reaches zero.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            mDuration -= 1000;
            // During scoring the text comes from XDateUtils.formatSecond; during settlement it
            // shows whole seconds with an "s" suffix.
            if (mPlaying) {
                mTime.setText(XDateUtils.formatSecond(mDuration));
                mTimeSmall.setText(XDateUtils.formatSecond(mDuration));
            } else {
                mTime.setText(mDuration / 1000 + "s");
                mTimeSmall.setText(mDuration / 1000 + "s");
            }
            // Example: startPk with 3000 shows 2000, then 1000, then 0; at that point the
            // settlement text appears and the chain ends.
            if (mDuration <= 0) {
                mTimeState.setText(ResourceUtils.getString(R.string.pk_settle_time));
                // 停止定时
                BackgroundTasks.getInstance().removeCallbacks(this);
            } else {
                BackgroundTasks.getInstance().postDelayed(this, 1000);
            }
        }
    };
}
