/*
 * Lays out a personal-room seat panel with one host seat and four guest seats, each a
 * SeatItemLayout, and sends per-seat commands to the matching child by index: 0 is the host and 1
 * to 4 are the guests. The constructor inflates the layout into this view, binds the five fields
 * through ButterKnife and only then configures them, so every later method can assume the children
 * are non-null. Most public methods are switches on the seat index that forward to one child, and
 * indices outside 0 to 4 match no case and change nothing. destroy stops timers and clears tasks
 * when the panel is torn down.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SeatInfo;
import com.wangcheng.olive.R;

public class RoomSeatPersonalLayout extends ConstraintLayout {
    @BindView(R.id.room_host_seat)
    public SeatItemLayout mHostLayout;
    @BindView(R.id.room_seat_1)
    public SeatItemLayout mSeat1;
    @BindView(R.id.room_seat_2)
    public SeatItemLayout mSeat2;
    @BindView(R.id.room_seat_3)
    public SeatItemLayout mSeat3;
    @BindView(R.id.room_seat_4)
    public SeatItemLayout mSeat4;


    public RoomSeatPersonalLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoomSeatPersonalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomSeatPersonalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this must come before binding, because the binding looks up the five
        // seats by id among the inflated children and fails if any is absent.
        ViewGroup.inflate(context, R.layout.room_seat_personal, this);
        ButterKnife.bind(this);
        // Runs after binding because it calls into the bound fields, which are still null before
        // ButterKnife.bind.
        initViews();
    }

    private void initViews() {
        // The host seat gets a different second argument from the four guest seats, which all
        // share the same value.
        mHostLayout.setSeatConfig(Constants.RtcRoomType.PERSONAL, 1);
        mSeat1.setSeatConfig(Constants.RtcRoomType.PERSONAL, 7);
        mSeat2.setSeatConfig(Constants.RtcRoomType.PERSONAL, 7);
        mSeat3.setSeatConfig(Constants.RtcRoomType.PERSONAL, 7);
        mSeat4.setSeatConfig(Constants.RtcRoomType.PERSONAL, 7);
    }

    public void destroy() {
        //清空计时任务
        for (int i = 0; i < 9; i++) {
            // The loop counts 0 to 8, but indices 5 to 8 fall through onSeatTimerFinish without
            // effect, so only seats 0 to 4 are stopped.
            onSeatTimerFinish(i);
        }
        mHostLayout.clearTask();
        mSeat1.clearTask();
        mSeat2.clearTask();
        mSeat3.clearTask();
        mSeat4.clearTask();
    }

    public SeatItemLayout getHostLayout() {
        return mHostLayout;
    }

    public SeatItemLayout getSeat1() {
        return mSeat1;
    }

    public SeatItemLayout getSeat2() {
        return mSeat2;
    }

    public SeatItemLayout getSeat3() {
        return mSeat3;
    }

    public SeatItemLayout getSeat4() {
        return mSeat4;
    }


    /**
     * Seat index 0 is the host and 1 to 4 are the guests, and every per-seat method below uses
     * this scheme.
     */
    public void onMicSelect(int seat, boolean isClose) {
        switch (seat) {
            case 0:
                mHostLayout.setMicClose(isClose);
                break;
            case 1:
                mSeat1.setMicClose(isClose);
                break;
            case 2:
                mSeat2.setMicClose(isClose);
                break;
            case 3:
                mSeat3.setMicClose(isClose);
                break;
            case 4:
                mSeat4.setMicClose(isClose);
                break;
        }
    }

    public void onSeatTimer(int seat, int duration) {
        switch (seat) {
            case 0:
                // Each child receives its own seat index together with the duration.
                mHostLayout.startTimer(seat, duration);
                break;
            case 1:
                mSeat1.startTimer(seat, duration);
                break;
            case 2:
                mSeat2.startTimer(seat, duration);
                break;
            case 3:
                mSeat3.startTimer(seat, duration);
                break;
            case 4:
                mSeat4.startTimer(seat, duration);
                break;
        }
    }

    public void onSeatTimerFinish(int seat) {
        switch (seat) {
            case 0:
                mHostLayout.stopTimer();
                break;
            case 1:
                mSeat1.stopTimer();
                break;
            case 2:
                mSeat2.stopTimer();
                break;
            case 3:
                mSeat3.stopTimer();
                break;
            case 4:
                mSeat4.stopTimer();
                break;
        }
    }

    public void playingVolume(int seat, String avatar) {
        switch (seat) {
            case 0:
                mHostLayout.playingAnim(avatar);
                break;
            case 1:
                mSeat1.playingAnim(avatar);
                break;
            case 2:
                mSeat2.playingAnim(avatar);
                break;
            case 3:
                mSeat3.playingAnim(avatar);
                break;
            case 4:
                mSeat4.playingAnim(avatar);
                break;
        }
    }

    /**
     * Each child gets its own click lambda with a fixed index, so tapping mSeat3 calls
     * listener.onClick(3). The listener is dereferenced on every click, so passing null makes the
     * first tap throw a NullPointerException.
     */
    public void setOnSeatClick(RoomSeatPersonalLayout.OnClickListener listener) {
        mHostLayout.setOnClickListener(v -> listener.onClick(0));
        mSeat1.setOnClickListener(v -> listener.onClick(1));
        mSeat2.setOnClickListener(v -> listener.onClick(2));
        mSeat3.setOnClickListener(v -> listener.onClick(3));
        mSeat4.setOnClickListener(v -> listener.onClick(4));
    }


    /**
     * Only the exact value 1 shows scores. 0, 2 or any other value hides them on all five seats.
     */
    public void setScoreEnabled(int scoreEnabled) {
        mHostLayout.setScoreVisibility(scoreEnabled == 1);
        mSeat1.setScoreVisibility(scoreEnabled == 1);
        mSeat2.setScoreVisibility(scoreEnabled == 1);
        mSeat3.setScoreVisibility(scoreEnabled == 1);
        mSeat4.setScoreVisibility(scoreEnabled == 1);
    }

    /**
     * Position 999 applies open to all five seats at once, so setSeatChecked(999, false) unchecks
     * the host and all guests. Unknown positions are ignored.
     */
    public void setSeatChecked(int position, boolean open) {
        switch (position) {
            case 0:
                mHostLayout.setSeatChecked(open);
                break;
            case 1:
                mSeat1.setSeatChecked(open);
                break;
            case 2:
                mSeat2.setSeatChecked(open);
                break;
            case 3:
                mSeat3.setSeatChecked(open);
                break;
            case 4:
                mSeat4.setSeatChecked(open);
                break;
            case 999:
                mHostLayout.setSeatChecked(open);
                mSeat1.setSeatChecked(open);
                mSeat2.setSeatChecked(open);
                mSeat3.setSeatChecked(open);
                mSeat4.setSeatChecked(open);
                break;
            default:
                break;
        }
    }

    /**
     * A null SeatInfo is ignored. Otherwise the seat number inside the info picks the child, and
     * that child is passed null as the second argument.
     */
    public void setUserInfo(SeatInfo seat) {
        if (seat == null) {
            return;
        }
        int index = seat.getSeatNo();
        switch (index) {
            case 0:
                mHostLayout.setSeatInfo(seat, null);
                // Only the host seat shows the host tag, and only while the info carries a user,
                // so an empty host seat hides it.
                mHostLayout.setHostTag(seat.getUser() != null);
                break;
            case 1:
                mSeat1.setSeatInfo(seat, null);
                break;
            case 2:
                mSeat2.setSeatInfo(seat, null);
                break;
            case 3:
                mSeat3.setSeatInfo(seat, null);
                break;
            case 4:
                mSeat4.setSeatInfo(seat, null);
                break;
            default:
                break;
        }
    }

    public void showEmoji(int pos, String content, int type, Integer isWearing) {
        switch (pos) {
            case 0:
                mHostLayout.setEmoji(content, type, isWearing);
                break;
            case 1:
                mSeat1.setEmoji(content, type, isWearing);
                break;
            case 2:
                mSeat2.setEmoji(content, type, isWearing);
                break;
            case 3:
                mSeat3.setEmoji(content, type, isWearing);
                break;
            case 4:
                mSeat4.setEmoji(content, type, isWearing);
                break;
            default:
                break;
        }
    }

    /**
     * Click callback for setOnSeatClick, reporting the tapped seat in the same 0 to 4 index
     * scheme.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Plays a gift animation from url on one seat. As with the other switches, positions outside 0
     * to 4 do nothing.
     */
    public void showSeatGiftAnim(int position, String url) {
        switch (position) {
            case 0:
                mHostLayout.showAnim(url);
                break;
            case 1:
                mSeat1.showAnim(url);
                break;
            case 2:
                mSeat2.showAnim(url);
                break;
            case 3:
                mSeat3.showAnim(url);
                break;
            case 4:
                mSeat4.showAnim(url);
                break;
        }
    }
}
