/*
 * Lays out a chat room's seats in code: a top row of three SeatItemLayout views over a SeatLayout.
 * The class keeps no state and sets no listeners; room code takes each part through the getters
 * and fills and wires it directly. In the top row the middle seat has weight 1.4 against 1 for
 * each side, so it gets 1.4/3.4 of the width, about 41%.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dornera.app.audio.SeatLayout;

/**
 * The seats of a chat room: a top row with the VIP seat (seat 9), the host seat (seat 0) and the
 * diamond MVP slot, over the eight guest seats (SeatLayout, seats 1 to 8).
 */
public class RoomSeatLayout extends LinearLayout {

    private final SeatItemLayout hostLayout;
    private final SeatItemLayout vipLayout;
    private final SeatItemLayout mvpLayout;
    private final SeatLayout seatLayout;

    public RoomSeatLayout(Context context) {
        this(context, null);
    }

    public RoomSeatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setOrientation(HORIZONTAL);
        topRow.setGravity(Gravity.CENTER);
        vipLayout = new SeatItemLayout(context);
        // The three top seats get 2, 1 and 3 as SeatItemLayout's second setting, left to right.
        vipLayout.setSeatConfig(0, 2);
        hostLayout = new SeatItemLayout(context);
        hostLayout.setSeatConfig(0, 1);
        mvpLayout = new SeatItemLayout(context);
        mvpLayout.setSeatConfig(0, 3);
        // Only the left seat uses sideParams; the right seat gets its own params with the same
        // weight.
        LayoutParams sideParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        topRow.addView(vipLayout, sideParams);
        topRow.addView(hostLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f));
        topRow.addView(mvpLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        seatLayout = new SeatLayout(context);
        addView(seatLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public SeatItemLayout getHostLayout() {
        return hostLayout;
    }

    public SeatItemLayout getVipLayout() {
        return vipLayout;
    }

    public SeatItemLayout getMvpLayout() {
        return mvpLayout;
    }

    public SeatLayout getSeatLayout() {
        return seatLayout;
    }
}
