/*
 * Shows eight numbered seat views in a ConstraintLayout and lays a two-sided PK contest panel over
 * them. Callers address seats by number 1 to 8 through the seats map, the per-seat methods drop
 * numbers 0 and 9, and taps come back through SeatClickListener as seat numbers. A contest runs as
 * beginPk (countdown, progress bar, intro animations), then updatePkProgress and setPkUserLists
 * calls, then setResult. The result animation that setResult plays ends in stopPk, which hides the
 * panel and hands the stored result to PkEndListener. Seats 1, 2, 5 and 6 count as the left side
 * both in updateSeatCap and in beginPk.
 */
package com.dornera.app.audio;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.PkVipUserAdapter;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.UserSimpleInfo;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.widget.SeatItemLayout;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import seat.SeatContentFormatter;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class SeatLayout extends ConstraintLayout {
    /**
     * Stays -1 until setRole is called. The value 101 turns on the tag view, sets "0" as seat
     * content and enables content-click forwarding.
     */
    public int role = -1;

    /**
     * Keyed by seat number 1 to 8 as filled in init. SparseArray keeps its keys sorted, so
     * valueAt(i) is seat i + 1, and the index-based loops below rely on that.
     */
    public SparseArray<SeatItemLayout> seats;
    public TextView tagText;
    public FrameLayout tagView;

    public SeatClickListener seatClickListener;

    /**
     * onClick receives a seat number from 1 to 8, or 100 when the tag view is tapped.
     * onContentClick fires only while role is 101.
     */
    public interface SeatClickListener {
        void onUserSelected(String userId);

        void onClick(int seatNo);

        void onContentClick(int seatNo);
    }

    public SeatLayout(Context context) {
        super(context);
        init();
    }

    public SeatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Inflation must come first, because ButterKnife.bind and every findViewById below read
        // the inflated children, and the PK setup at the end uses the bound fields.
        ViewGroup.inflate(getContext(), R.layout.seat_layout, this);
        ButterKnife.bind(this);
        seats = new SparseArray<>();
        tagView = (FrameLayout) findViewById(R.id.item_seat_tag_view);
        tagText = findViewById(R.id.item_seat_tag);
        // tagText has to be found before this call, since setTagName writes to it directly.
        setTagName(ResourceUtils.getString(R.string.love_stage_0));
        // Seats are put in ascending order, and the keys double as the seat numbers passed to
        // listeners.
        seats.put(1, (SeatItemLayout) findViewById(R.id.item_seat_one));
        seats.put(2, (SeatItemLayout) findViewById(R.id.item_seat_two));
        seats.put(3, (SeatItemLayout) findViewById(R.id.item_seat_three));
        seats.put(4, (SeatItemLayout) findViewById(R.id.item_seat_four));
        seats.put(5, (SeatItemLayout) findViewById(R.id.item_seat_five));
        seats.put(6, (SeatItemLayout) findViewById(R.id.item_seat_six));
        seats.put(7, (SeatItemLayout) findViewById(R.id.item_seat_seven));
        seats.put(8, (SeatItemLayout) findViewById(R.id.item_seat_eight));

        // Both user lists share this one handler, which reports the tapped user's id.
        OnItemClickListener onItemClickListener = this::onUserItemClick;

        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPkLeftUsers.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager_gift2 = new CustomLinearLayoutManager(getContext());
        linearLayoutManager_gift2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPkRightUsers.setLayoutManager(linearLayoutManager_gift2);

        leftAdapter = new PkVipUserAdapter(1);
        rightAdapter = new PkVipUserAdapter(-1);
        mPkLeftUsers.setAdapter(leftAdapter);
        mPkRightUsers.setAdapter(rightAdapter);
        leftAdapter.setOnItemClickListener(onItemClickListener);
        rightAdapter.setOnItemClickListener(onItemClickListener);
        // Both lists start empty until setPkUserLists or beginPk supplies data.
        leftAdapter.setNewInstance(null);
        rightAdapter.setNewInstance(null);

        // Smallest width, in pixels, that either side of the progress split may shrink to;
        // updatePkProgress clamps against it.
        minBarWidth = XDpUtil.dp2px(48.0F);

        // Only the left and middle result animations get this listener, and the right one always
        // plays together with the left. pkAnimListener is already set here because field
        // initializers run before the constructor body calls init.
        mPkResultLeft.addAnimatorListener(pkAnimListener);
        mPkResultMiddle.addAnimatorListener(pkAnimListener);
    }

    /**
     * Ignored unless a listener is set and the tapped item has a non-empty user id.
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserSimpleInfo info = (UserSimpleInfo) adapter.getItem(position);
        if (seatClickListener != null && info != null && !TextUtils.isEmpty(info.getUserId())) {
            seatClickListener.onUserSelected(info.getUserId());
        }
    }

    public void setRole(int role) {
        this.role = role;
        // With role 101, every seat's content is set to "0". With any other role, each seat shows
        // the formatter's text for its seat number.
        tagView.setVisibility(role == 101 ? VISIBLE : GONE);
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).setContent(role == 101 ? "0" : SeatContentFormatter.format(seats.keyAt(i), false));
            seats.valueAt(i).setSeatConfig(role, 0);
        }
    }

    public void setTagName(String tagName) {
        tagText.setText(tagName);
    }

    public void updateSeatInfo(Integer loveVaue, SeatInfo info) {
        // Seat numbers 0 and 9 have no entry in the map and are dropped. Callers must pass 1 to 8
        // for the lookup to find a seat.
        if (info.getSeatNo() == 0 || info.getSeatNo() == 9) {
            return;
        }
        seats.get(info.getSeatNo()).setSeatInfo(info, loveVaue);
    }

    public void setSeatScore(Integer seatNo, long score) {
        // The null test must come before the comparisons, because they unbox the Integer.
        if(seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).setScoreValue(score);
    }

    public void setSeatScoreAt(long score, int seatNo) {
        if (seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).setScoreValue(score);
    }

    public void setAllScoreValue(long score) {
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).setScoreValue(score);
        }
    }

    public void setScoreVisibility(boolean isShow) {
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).setScoreVisibility(isShow);
        }
    }

    public void setSeatChecked(Integer seatNo, boolean checked) {
        if (seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).setSeatChecked(checked);
    }

    public void setSeatCheckedAll(boolean checked) {
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).setSeatChecked(checked);
        }
    }

    public void setMicClose(Integer seatNo, boolean isClose) {
        if (seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).setMicClose(isClose);
    }

    public void showSeatUserCap(Integer seatNo) {
        if(seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        // A number with no registered seat is ignored here. The seat then gets the left-side cap
        // at level 0.
        if (seats.get(seatNo) == null) {
            return;
        }
        seats.get(seatNo).setUserCap(true, 0);
    }

    public void hideAllHeadCaps() {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.valueAt(i) != null) {
                seats.valueAt(i).showHeadCap(false);
            }
        }
    }

    public void showSeatHeadCap(Integer seatNo, boolean isShow) {
        if(seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        if (seats.get(seatNo) == null) {
            return;
        }
        seats.get(seatNo).showHeadCap(isShow);
    }

    public void showSeatAnim(Integer seatNo, String animUrl) {
        // indexOfKey also turns away numbers outside 1 to 8.
        if (seatNo == null || seatNo == 0 || seatNo == 9 || seats.indexOfKey(seatNo) < 0) {
            return;
        }
        seats.get(seatNo).showAnim(animUrl);
    }

    public void updateSeatCap(Integer seatNo, long seconds) {
        if(seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        // seats 1, 2, 5 and 6 belong to the left side
        boolean isLeft = seatNo == 1 || seatNo == 2 || seatNo == 5 || seatNo == 6;
        // The seat last marked on the same side is reset to level 0 before the new seat is marked,
        // so each side keeps at most one raised cap. If seatNo equals that previous seat, it is
        // reset and then marked again.
        if (isLeft && lastLeftSeat != null) {
            seats.get(lastLeftSeat).setUserCap(true, 0);
        }
        if (!isLeft && lastRightSeat != null) {
            seats.get(lastRightSeat).setUserCap(false, 0);
        }
        // The seat is remembered even when the level check below sets nothing.
        if (isLeft) {
            lastLeftSeat = seatNo;
        } else {
            lastRightSeat = seatNo;
        }

        // The thresholds are 5000, 15000 and 52000 in the argument's own unit. For example, 20000
        // gives level 2, 60000 gives level 3, and 3000 sets no level at all.
        if (seconds >= 52 * 1000) {
            seats.get(seatNo).setUserCap(isLeft, 3);
        } else if (seconds >= 15 * 1000) {
            seats.get(seatNo).setUserCap(isLeft, 2);
        } else if (seconds >= 5 * 1000) {
            seats.get(seatNo).setUserCap(isLeft, 1);
        }
    }

    /**
     * Last seat given a cap on each side. Each stays null until the first updateSeatCap call for
     * that side.
     */
    public Integer lastLeftSeat, lastRightSeat;

    public void setLoveChoice(int money, Integer seatNo) {
        if(seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).setLoveChoseStatus(money, 1, null);
    }

    /**
     * Views of the PK panel, bound by ButterKnife in init. beginPk shows them and stopPk hides
     * them.
     */
    @BindView(R.id.item_seat_pk_top)
    public View mPkTop;

    @BindView(R.id.item_seat_pk_title)
    public TextView mPkTitle;

    @BindView(R.id.item_seat_pk_time)
    public TextView mPkTime;

    @BindView(R.id.item_seat_pk_left)
    public View mBgPkLeft;

    @BindView(R.id.item_seat_pk_right)
    public View mBgPkRight;

    @BindView(R.id.item_seat_pk_progress)
    public View mPkProgress;

    @BindView(R.id.item_seat_pk_left_users)
    public RecyclerView mPkLeftUsers;

    @BindView(R.id.item_seat_pk_right_users)
    public RecyclerView mPkRightUsers;

    @BindView(R.id.item_seat_pk_tag)
    public ImageView mPkTag;

    @BindView(R.id.item_seat_pk_l)
    public View mPkLeft;

    @BindView(R.id.item_seat_pk_result_left)
    public LottieAnimation mPkResultLeft;

    @BindView(R.id.item_seat_pk_result_right)
    public LottieAnimation mPkResultRight;

    @BindView(R.id.item_seat_pk_result_middle)
    public LottieAnimation mPkResultMiddle;

    public PkVipUserAdapter leftAdapter;
    public PkVipUserAdapter rightAdapter;

    public int minBarWidth;

    /**
     * Latest sorted copies handed to the adapters. Each is null until the first setPkUserLists
     * call with a map for that side.
     */
    public List<UserSimpleInfo> leftUsers;
    public List<UserSimpleInfo> rightUsers;

    public void setPkUserLists(Map<String, UserSimpleInfo> left, Map<String, UserSimpleInfo> right) {
        // A null map leaves that side as it was. Otherwise the map's values are copied and sorted
        // by UserSimpleInfo's natural order before they replace the adapter data.
        if (left != null) {
            leftUsers = new ArrayList<>(left.values());
            Collections.sort(leftUsers);
            leftAdapter.setNewInstance(leftUsers);
        }

        if (right != null) {
            rightUsers = new ArrayList<>(right.values());
            Collections.sort(rightUsers);
            rightAdapter.setNewInstance(rightUsers);
        }
    }

    /**
     * Attached in init to the left and middle result animations. When either one ends or is
     * cancelled, stopPk runs.
     */
    public Animator.AnimatorListener pkAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            stopPk();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            stopPk();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    /**
     * Countdown value that beginPk sets and pkTickTask lowers by 1000 on each tick.
     */
    public long pkRemainingMillis;

    @BindView(R.id.item_seat_progress_lightning)
    public LottieAnimation mPkLightning;

    @BindView(R.id.item_seat_progress_left)
    public LottieAnimation mPkProgressLeft;

    @BindView(R.id.item_seat_progress_right)
    public LottieAnimation mPkProgressRight;

    @BindView(R.id.item_seat_progress_number_left)
    public TextView mPkNumberLeft;

    @BindView(R.id.item_seat_progress_number_right)
    public TextView mPkNumberRight;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class SeatOutlineProvider extends ViewOutlineProvider {
        public boolean isLeft;
        /**
         * Split position in pixels. A value of 0 means it is not known yet, and getOutline then
         * uses half the view's visible width.
         */
        public int halfWidth;

        public SeatOutlineProvider(boolean isLeft, int halfWidth) {
            this.isLeft = isLeft;
            this.halfWidth = halfWidth;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // For a view 600 wide with halfWidth 200, the left clip covers x from 0 to 200 and the
            // right clip x from 200 to 600, both at the full visible height.
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // The computed half is stored back into the field, so later outline passes reuse it.
            if (halfWidth == 0) {
                halfWidth = (rect.right - rect.left) / 2;
            }
            if (isLeft) {
                outline.setRect(new Rect(0, 0, halfWidth, rect.bottom - rect.top));
            } else {
                outline.setRect(new Rect(halfWidth, 0, rect.right - rect.left, rect.bottom - rect.top));
            }
        }
    }

    /**
     * Both providers get the same split, so the left animation shows up to it and the right one
     * from it on. Outlines exist only from API 21 on, so older devices leave both unclipped.
     */
    private void setOutline(int left_width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPkProgressLeft.setOutlineProvider(new SeatOutlineProvider(true, left_width));
            mPkProgressLeft.setClipToOutline(true);
            mPkProgressRight.setOutlineProvider(new SeatOutlineProvider(false, left_width));
            mPkProgressRight.setClipToOutline(true);
        }
    }

    public void beginPk(String title, long milliseconds) {
        // Clearing any pending tick first keeps a repeated beginPk from running two countdowns.
        BackgroundTasks.getInstance().removeCallbacks(pkTickTask);
        if (milliseconds > 0) {
            pkRemainingMillis = milliseconds;
            // The tick runs at once and subtracts 1000 before showing the time, so 60000 is first
            // shown as 59000.
            BackgroundTasks.getInstance().runOnUiThread(pkTickTask);
        } else {
            // With no time left, the settle text is shown instead of a countdown.
            mPkTime.setText(ResourceUtils.getString(R.string.pk_settle));
        }
        mPkTitle.setText(ResourceUtils.formatString(R.string.pk_title, title));

        // Starts with an even split and empty user lists before any score arrives.
        updatePkProgress(0, 0);
        leftAdapter.setNewInstance(null);
        rightAdapter.setNewInstance(null);

        // One loaded pk_in animation is shared by all these views, so they enter together.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pk_in);
        mPkTitle.startAnimation(loadAnimation);
        mPkTime.startAnimation(loadAnimation);
        mPkTop.startAnimation(loadAnimation);
        mBgPkLeft.startAnimation(loadAnimation);
        mBgPkRight.startAnimation(loadAnimation);
        mPkLightning.startAnimation(loadAnimation);
        mPkProgressLeft.startAnimation(loadAnimation);
        mPkProgressRight.startAnimation(loadAnimation);
        mPkNumberLeft.startAnimation(loadAnimation);
        mPkNumberRight.startAnimation(loadAnimation);
        mPkLeftUsers.startAnimation(loadAnimation);
        mPkRightUsers.startAnimation(loadAnimation);
        mPkTag.startAnimation(loadAnimation);

        mPkTop.setVisibility(VISIBLE);
        mBgPkLeft.setVisibility(VISIBLE);
        mBgPkRight.setVisibility(VISIBLE);
        mPkProgress.setVisibility(VISIBLE);
        mPkLeftUsers.setVisibility(VISIBLE);
        mPkRightUsers.setVisibility(VISIBLE);
        mPkTag.setVisibility(VISIBLE);

        mPkLightning.setImageAssetsFolder("json/pk/lightning/images");
        mPkLightning.setAnimation("json/pk/lightning/lightning.json");
        mPkLightning.loop(true);
        mPkLightning.playAnimation();

        mPkProgressLeft.setScaleType(ImageView.ScaleType.FIT_XY);
        // 左边进度条图片位置
        mPkProgressLeft.setImageAssetsFolder("json/pk/progress/left/images");
        mPkProgressLeft.setAnimation("json/pk/progress/left/progress_left.json");
        mPkProgressLeft.loop(true);
        mPkProgressLeft.playAnimation();

        mPkProgressRight.setScaleType(ImageView.ScaleType.FIT_XY);
        // 右边进度条图片位置
        mPkProgressRight.setImageAssetsFolder("json/pk/progress/right/images");
        mPkProgressRight.setAnimation("json/pk/progress/right/progress_right.json");
        mPkProgressRight.loop(true);
        mPkProgressRight.playAnimation();

        // In SparseArray order, indexes 0, 1, 4 and 5 are seats 1, 2, 5 and 6, the same left side
        // used in updateSeatCap.
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).startPk(i == 0 || i == 1 || i == 4 || i == 5);
        }
    }

    public void updatePkProgress(long left, long right) {
        mPkNumberLeft.setText(String.valueOf(left));
        mPkNumberRight.setText(String.valueOf(right));

        // A width of 0 means the bar is not laid out yet. The outlines then fall back to half the
        // view width, and mPkLeft keeps its size.
        int totalWidth = mPkProgressLeft.getWidth();
        if (totalWidth == 0) {
            setOutline(0);
            return;
        }


        // When both scores are 0 the split stays even, which also avoids dividing by zero.
        int leftWidthTarget = totalWidth / 2;
        if (left > 0 || right > 0) {
            // Worked example: width 600, left 10 and right 90 give 600 * 10 / 100 = 60. With
            // minBarWidth 144 it is raised to 144, and 600 - 144 = 456 leaves the right side above
            // the minimum.
            leftWidthTarget = (int) ((totalWidth * left) / (left + right));
        }

        if (leftWidthTarget < minBarWidth) {
            leftWidthTarget = minBarWidth;
        }

        // This clamp runs last. On a bar narrower than twice minBarWidth it wins, so the right
        // side keeps its minimum.
        if (totalWidth - leftWidthTarget < minBarWidth) {
            leftWidthTarget = totalWidth - minBarWidth;
        }

        // LayoutParams here is ConstraintLayout's nested class, so mPkLeft's parent must use those
        // params.
        LayoutParams params = (LayoutParams) mPkLeft.getLayoutParams();
        params.width = leftWidthTarget;
        mPkLeft.setLayoutParams(params);

        setOutline(leftWidthTarget);
    }

    /**
     * Each run lowers the remaining time by one second and shows it. It then reposts itself after
     * 1000 ms until the time is used up.
     */
    public Runnable pkTickTask = new Runnable() {
        @Override
        public void run() {
            pkRemainingMillis -= 1000;
            mPkTime.setText(XDateUtils.formatSecond(pkRemainingMillis));
            if (pkRemainingMillis <= 0) {
                // Once the count reaches 0 or below, this overwrites the time just written with
                // the settle text.
                mPkTime.setText(ResourceUtils.getString(R.string.pk_settle));
                BackgroundTasks.getInstance().removeCallbacks(pkTickTask);
            } else {
                BackgroundTasks.getInstance().postDelayed(pkTickTask, 1000);
            }
        }
    };

    public void stopPk() {
        // Stopping the countdown first keeps it from writing into mPkTime while the panel leaves.
        BackgroundTasks.getInstance().removeCallbacks(pkTickTask);

        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pk_out);
        // Hiding the views, resetting the seats and the end callback all wait until pk_out
        // finishes, so the views stay shown while they animate out.
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // mPkTop becomes INVISIBLE and keeps its space, while the other panel views become
                // GONE.
                mPkTop.setVisibility(INVISIBLE);
                mBgPkLeft.setVisibility(GONE);
                mBgPkRight.setVisibility(GONE);
                mPkProgress.setVisibility(GONE);
                mPkLeftUsers.setVisibility(GONE);
                mPkRightUsers.setVisibility(GONE);
                mPkTag.setVisibility(GONE);
                mPkResultLeft.setVisibility(GONE);
                mPkResultRight.setVisibility(GONE);
                mPkResultMiddle.setVisibility(GONE);

                for (int i = 0; i < seats.size(); i++) {
                    seats.valueAt(i).stopPk();
                }
                // pkResult is whatever setResult last stored, or null if setResult was never
                // called.
                if (pkListener != null) {
                    pkListener.onPkEnd(pkResult);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mPkTitle.startAnimation(loadAnimation);
        mPkTime.startAnimation(loadAnimation);
        mPkTop.startAnimation(loadAnimation);
        mBgPkLeft.startAnimation(loadAnimation);
        mBgPkRight.startAnimation(loadAnimation);
        mPkLeftUsers.startAnimation(loadAnimation);
        mPkRightUsers.startAnimation(loadAnimation);
        mPkTag.startAnimation(loadAnimation);
        mPkLightning.startAnimation(loadAnimation);
        mPkProgressLeft.startAnimation(loadAnimation);
        mPkProgressRight.startAnimation(loadAnimation);
        mPkNumberLeft.startAnimation(loadAnimation);
        mPkNumberRight.startAnimation(loadAnimation);

        // The result animations join the exit only if setResult made them visible. Left and right
        // are always shown together.
        if (mPkResultLeft.getVisibility() == View.VISIBLE) {
            mPkResultLeft.startAnimation(loadAnimation);
            mPkResultRight.startAnimation(loadAnimation);
        }

        if (mPkResultMiddle.getVisibility() == View.VISIBLE) {
            mPkResultMiddle.startAnimation(loadAnimation);
        }
    }

    public PkEndListener pkListener;

    public interface PkEndListener {
        void onPkEnd(RtcBattleRoomInStatusMsg pkResult);
    }

    /**
     * Set by setResult before its animations start, so stopPk can pass it on when they end.
     */
    public RtcBattleRoomInStatusMsg pkResult;

    public void setOnPkListener(PkEndListener listener) {
        pkListener = listener;
    }

    public void setResult(RtcBattleRoomInStatusMsg inStatusMsg) {
        // Stored before any result animation starts, because the listener chain that ends in
        // onPkEnd reads this field.
        pkResult = inStatusMsg;
        mPkTime.setText(ResourceUtils.getString(R.string.pk_settle));
        BackgroundTasks.getInstance().removeCallbacks(pkTickTask);

        // A result of 0 plays the draw animation in the middle. A result of -1 gives victory to
        // the left and defeat to the right, and any other nonzero value gives the reverse.
        if (inStatusMsg.getBattleResult() == 0) {
            mPkResultMiddle.setImageAssetsFolder("json/pk/draw/images");
            mPkResultMiddle.setAnimation("json/pk/draw/draw.json");
            // Played once, so its end reaches pkAnimListener, which calls stopPk.
            mPkResultMiddle.loop(false);
            mPkResultMiddle.playAnimation();
            mPkResultMiddle.setVisibility(View.VISIBLE);
        } else {
            mPkResultLeft.setImageAssetsFolder(inStatusMsg.getBattleResult() == -1 ? "json/pk/victory/images" : "json/pk/defeat/images");
            mPkResultLeft.setAnimation(inStatusMsg.getBattleResult() == -1 ? "json/pk/victory/victory.json" : "json/pk/defeat/defeat.json");
            mPkResultRight.setImageAssetsFolder(inStatusMsg.getBattleResult() == -1 ? "json/pk/defeat/images" : "json/pk/victory/images");
            mPkResultRight.setAnimation(inStatusMsg.getBattleResult() == -1 ? "json/pk/defeat/defeat.json" : "json/pk/victory/victory.json");
            // The left animation is played once, and its end triggers stopPk through
            // pkAnimListener.
            mPkResultLeft.loop(false);
            mPkResultLeft.playAnimation();
            mPkResultLeft.setVisibility(View.VISIBLE);

            mPkResultRight.loop(false);
            mPkResultRight.playAnimation();
            mPkResultRight.setVisibility(View.VISIBLE);
        }
    }

    public void startSeatTimer(Integer seatNo, int duration) {
        if (seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).startTimer(seatNo, duration);
    }

    /**
     * Stops the timer on all eight seats, where stopSeatTimer stops only one.
     */
    public void stopTimer() {
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).stopTimer();
        }
    }

    public void stopSeatTimer(Integer seatNo) {
        if (seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).stopTimer();
    }

    public void clearTask() {
        for (int i = 0; i < seats.size(); i++) {
            seats.valueAt(i).clearTask();
        }
    }

    public void showSeatEmoji(Integer seatNo, String url, int playMode, Integer forUserId) {
        if (seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).setEmoji(url, playMode, forUserId);
    }

    public void playSeatAnim(Integer seatNo, String dynamicId) {
        if (seatNo == null || seatNo == 0 || seatNo == 9) {
            return;
        }
        seats.get(seatNo).playingAnim(dynamicId);
    }

    public void setOnSeatClick(SeatClickListener onSeatClick) {
        // A null listener is ignored, and any earlier listener and click handlers stay in place.
        if (onSeatClick == null) {
            return;
        }
        seatClickListener = onSeatClick;
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag view reports seat number 100, which is outside the 1 to 8 range of the
                // seats.
                onSeatClick.onClick(100);
            }
        });
        for (int i = 0; i < seats.size(); i++) {
            // The lambdas need an effectively final copy of the index. The handlers map it back to
            // the seat number through keyAt.
            int finalI = i;
            seats.valueAt(i).setOnClickListener((v) -> onSeatClick(onSeatClick, finalI, v));
            seats.valueAt(i).setContentClickListener((v) -> onSeatContentClick(onSeatClick, finalI, v));
        }
    }

    private void onSeatClick(SeatClickListener onSeatClick, int i, View v) {
        onSeatClick.onClick(seats.keyAt(i));
    }

    private void onSeatContentClick(SeatClickListener onSeatClick, int i, View v) {
        // Content taps are dropped unless role is 101. Role is checked at tap time, so a later
        // setRole takes effect without rebinding.
        if (role != 101) {
            return;
        }
        onSeatClick.onContentClick(seats.keyAt(i));
    }
}
