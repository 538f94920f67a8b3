/*
 * Builds a CP room's seats in code: nine SeatItemLayout views in an array indexed by seat number,
 * plus a round heart button that stays hidden until showLoverHome(true). Click handlers are
 * attached only when setOnSeatClickListener runs, so taps before that do nothing. Each handler
 * calls the listener directly, so the listener passed in must be non-null. Per-seat methods find
 * their seat through seat() and ignore numbers outside 0 to 8.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornera.app.entity.SeatInfo;

/**
 * The seats of a CP (marriage) room: the host (seat 0) on top, the couple (seats 1 and 2) with the
 * lovers' home button between them, and the guests (seats 3 to 8) in two rows of three. Every
 * per-seat call takes the seat number; others are ignored.
 */
public class RoomSeatMarriageLayout extends LinearLayout {

    private static final int SEAT_COUNT = 9;

    public interface OnSeatListener {
        void onSeatClick(int seatNo);

        void onLoverClick();
    }

    private final SeatItemLayout[] seats = new SeatItemLayout[SEAT_COUNT];
    private final TextView loverHome;

    public RoomSeatMarriageLayout(Context context) {
        this(context, null);
    }

    public RoomSeatMarriageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < SEAT_COUNT; i++) {
            seats[i] = new SeatItemLayout(context);
            // Only seat 0 gets 1 as SeatItemLayout's second setting; every other seat gets 0.
            seats[i].setSeatConfig(0, i == 0 ? 1 : 0);
        }
        addView(row(context, seats[0]));

        loverHome = new TextView(context);
        loverHome.setText("♥");
        loverHome.setTextColor(Color.WHITE);
        loverHome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        loverHome.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffff5183);
        loverHome.setBackground(circle);
        // Hidden until showLoverHome(true) is called.
        loverHome.setVisibility(GONE);
        LinearLayout couple = new LinearLayout(context);
        couple.setGravity(Gravity.CENTER);
        // The two couple seats share the row equally and keep the fixed-size heart between them.
        couple.addView(seats[1], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Converts 40dp to pixels with the platform's display metrics; at a density of 3 it is 120
        // px square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        couple.addView(loverHome, new LayoutParams(size, size));
        couple.addView(seats[2], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(couple, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(row(context, seats[3], seats[4], seats[5]));
        addView(row(context, seats[6], seats[7], seats[8]));
    }

    private LinearLayout row(Context context, SeatItemLayout... items) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (SeatItemLayout item : items) {
            row.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private SeatItemLayout seat(int seatNo) {
        return seatNo >= 0 && seatNo < SEAT_COUNT ? seats[seatNo] : null;
    }

    public void setOnSeatClickListener(OnSeatListener listener) {
        // Calling this again replaces the handlers on all nine seats and on the heart.
        for (int i = 0; i < SEAT_COUNT; i++) {
            final int seatNo = i;
            seats[i].setOnClickListener(v -> listener.onSeatClick(seatNo));
        }
        loverHome.setOnClickListener(v -> listener.onLoverClick());
    }

    public void setSeatUser(SeatInfo seatInfo) {
        SeatItemLayout seat = seatInfo == null ? null : seat(seatInfo.getSeatNo());
        if (seat == null) {
            return;
        }
        seat.setSeatInfo(seatInfo, null);
        // Only the host seat carries the host tag, and the tag shows only while a user sits there.
        if (seatInfo.getSeatNo() == 0) {
            seat.setHostTag(seatInfo.getUser() != null);
        }
    }

    public void showEmoji(int seatNo, String url, int repetition, Integer finalFrame) {
        SeatItemLayout seat = seat(seatNo);
        if (seat != null) {
            seat.setEmoji(url, repetition, finalFrame);
        }
    }

    public void onSeatGiftShow(int seatNo, String url) {
        SeatItemLayout seat = seat(seatNo);
        if (seat != null) {
            seat.showAnim(url);
        }
    }

    public void playingVolume(int seatNo, String voice) {
        SeatItemLayout seat = seat(seatNo);
        if (seat != null) {
            seat.playingAnim(voice);
        }
    }

    public void onSeatTimer(int seatNo, int duration) {
        SeatItemLayout seat = seat(seatNo);
        // The seat number is passed on along with the duration.
        if (seat != null) {
            seat.startTimer(seatNo, duration);
        }
    }

    public void onSeatTimerFinish(int seatNo) {
        SeatItemLayout seat = seat(seatNo);
        if (seat != null) {
            seat.stopTimer();
        }
    }

    /**
     * Marks the mic of the user's own seat (null: not seated).
     */
    public void setMicClose(Integer seatNo, boolean isClose) {
        SeatItemLayout seat = seatNo == null ? null : seat(seatNo);
        if (seat != null) {
            seat.setMicClose(isClose);
        }
    }

    /**
     * Applies to all nine seats at once.
     */
    public void setScoreVisibility(boolean visible) {
        for (SeatItemLayout seat : seats) {
            seat.setScoreVisibility(visible);
        }
    }

    /**
     * The lovers' home button shows while the couple's seats are paired.
     */
    public void showLoverHome(boolean show) {
        loverHome.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Stops the timer and clears the tasks of every seat; room code calls this when the layout is
     * no longer needed.
     */
    public void destroy() {
        for (SeatItemLayout seat : seats) {
            seat.stopTimer();
            seat.clearTask();
        }
    }
}
