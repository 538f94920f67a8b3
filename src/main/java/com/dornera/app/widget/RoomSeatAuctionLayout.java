/*
 * Builds an auction room's seat area in code. Nine SeatItemLayout views sit in an array indexed by
 * seat number and are placed in a top row, a panel and two guest rows. Taps on the seats and on
 * the three panel buttons all go to one OnSeatListener; it is read at tap time, so it can be set
 * late or left null. Room code pushes state in: setAuctionStatus switches the buttons, setRankTops
 * and setObjectInfo fill the panel, and each per-seat method reaches its seat through seat().
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornera.app.entity.BidTankTopEntity;
import com.dornera.app.entity.SeatInfo;
import com.wangcheng.olive.R;

import java.util.List;

import app.util2.ImageLoader;
import x.lib.utils.XDpUtil;

/**
 * The seats of an auction room: the host (seat 0) and the auctioned guest (seat 1) on top, the
 * auction panel (the lot and its starting gift, the top bidders, and the buttons: bid while an
 * auction runs or end it, start one otherwise), then the guests (seats 2 to 8). Every per-seat
 * call takes the seat number; others are ignored.
 */
public class RoomSeatAuctionLayout extends LinearLayout {

    /**
     * Valid seat numbers are 0 to 8.
     */
    private static final int SEAT_COUNT = 9;

    /**
     * onUser receives the user id of a tapped top bidder. onAuctionJoin, onAuctionFinish and
     * onAuctionSetting come one each from the three panel buttons.
     */
    public interface OnSeatListener {
        void onSeatClick(int pos);

        void onUser(String userId);

        void onAuctionJoin();

        void onAuctionFinish();

        void onAuctionSetting();
    }

    /**
     * The array index is the seat number; outside callers reach it only through the bounds-checked
     * seat().
     */
    private final SeatItemLayout[] seats = new SeatItemLayout[SEAT_COUNT];
    private final TextView objectName;
    private final ImageView objectGift;
    private final LinearLayout rankTops;
    private final TextView joinButton;
    private final TextView finishButton;
    private final TextView settingButton;
    private OnSeatListener listener;

    public RoomSeatAuctionLayout(Context context) {
        this(context, null);
    }

    public RoomSeatAuctionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < SEAT_COUNT; i++) {
            seats[i] = new SeatItemLayout(context);
            // Seat 0 gets 1, seat 1 gets 4 and every other seat gets 0 as SeatItemLayout's second
            // setting.
            seats[i].setSeatConfig(0, i == 0 ? 1 : i == 1 ? 4 : 0);
            // A copy of the loop index so the lambda captures this seat's number.
            final int seatNo = i;
            seats[i].setOnClickListener(v -> {
                if (listener != null) listener.onSeatClick(seatNo);
            });
        }
        addView(row(context, seats[0], seats[1]));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = XDpUtil.dp2px(8);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // A translucent dark fill behind the panel.
        background.setColor(0x33000000);
        background.setCornerRadius(XDpUtil.dp2px(10));
        panel.setBackground(background);
        LinearLayout object = new LinearLayout(context);
        object.setGravity(Gravity.CENTER);
        objectName = label(context, 14);
        object.addView(objectName);
        objectGift = new ImageView(context);
        // The gift icon is fixed at XDpUtil.dp2px(24) square, beside the lot name.
        object.addView(objectGift, new LayoutParams(XDpUtil.dp2px(24), XDpUtil.dp2px(24)));
        panel.addView(object);
        rankTops = new LinearLayout(context);
        rankTops.setGravity(Gravity.CENTER);
        panel.addView(rankTops);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        joinButton = button(context, R.string.auction);
        joinButton.setOnClickListener(v -> {
            if (listener != null) listener.onAuctionJoin();
        });
        finishButton = button(context, R.string.complete);
        finishButton.setOnClickListener(v -> {
            if (listener != null) listener.onAuctionFinish();
        });
        settingButton = button(context, R.string.put_auction_seat);
        settingButton.setOnClickListener(v -> {
            if (listener != null) listener.onAuctionSetting();
        });
        buttons.addView(joinButton);
        buttons.addView(finishButton);
        buttons.addView(settingButton);
        panel.addView(buttons);
        LayoutParams panelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.setMargins(padding, padding, padding, padding);
        addView(panel, panelParams);

        // Each seat has weight 1 in its row, so seats 6 to 8 in the three-seat row come out wider
        // than seats 2 to 5.
        addView(row(context, seats[2], seats[3], seats[4], seats[5]));
        addView(row(context, seats[6], seats[7], seats[8]));
        // The layout starts idle: only the start button shows.
        setAuctionStatus(false);
    }

    /**
     * Gives each item width 0 and weight 1, so all items share the row's width equally.
     */
    private LinearLayout row(Context context, SeatItemLayout... items) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (SeatItemLayout item : items) {
            row.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView label(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Buttons use 13sp text. The padding is 10 on the sides and 10/2 (integer division) on top and
     * bottom, and that half value is also the margin.
     */
    private static TextView button(Context context, int text) {
        TextView view = label(context, 13);
        view.setText(text);
        int padding = XDpUtil.dp2px(10);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffff4d79);
        background.setCornerRadius(XDpUtil.dp2px(14));
        view.setBackground(background);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, 0);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Returns null for numbers outside 0 to 8; every caller checks for null and then does nothing.
     */
    private SeatItemLayout seat(int seatNo) {
        return seatNo >= 0 && seatNo < SEAT_COUNT ? seats[seatNo] : null;
    }

    public void setOnSeatClickListener(OnSeatListener listener) {
        this.listener = listener;
    }

    /**
     * The lot's text and its starting gift's icon (empty while no auction runs).
     */
    public void setObjectInfo(String name, String giftIcon) {
        objectName.setText(name);
        ImageLoader.loadAutoDefault(giftIcon, objectGift);
    }

    /**
     * Running: bid and end; not running: start.
     */
    public void setAuctionStatus(boolean running) {
        joinButton.setVisibility(running ? VISIBLE : GONE);
        finishButton.setVisibility(running ? VISIBLE : GONE);
        settingButton.setVisibility(running ? GONE : VISIBLE);
        if (!running) {
            // The bidder avatars are cleared when an auction is not running, so an ended auction
            // leaves no ranking behind.
            rankTops.removeAllViews();
        }
    }

    /**
     * The top bidders' avatars in rank order; a tap opens the bidder.
     */
    public void setRankTops(List<BidTankTopEntity> tops) {
        // Each call replaces the whole list, and null just clears it.
        rankTops.removeAllViews();
        if (tops == null) {
            return;
        }
        int size = XDpUtil.dp2px(28);
        // Each lambda captures its own loop entry, so every avatar reports its own bidder's id.
        for (BidTankTopEntity top : tops) {
            ImageView avatar = new ImageView(getContext());
            ImageLoader.loadAuto(top.getUserAvatar(), avatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            avatar.setOnClickListener(v -> {
                if (listener != null) listener.onUser(top.getUserId());
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(XDpUtil.dp2px(3), XDpUtil.dp2px(4), XDpUtil.dp2px(3), 0);
            rankTops.addView(avatar, params);
        }
    }

    public void setSeatUser(SeatInfo seatInfo) {
        // A null seatInfo or a seat number outside 0 to 8 is ignored.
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
        if (seat != null) {
            // The seat number is passed on along with the duration.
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
     * Stops the timer and clears the tasks of all nine seats; room code calls this when the layout
     * is no longer needed.
     */
    public void destroy() {
        for (SeatItemLayout seat : seats) {
            seat.stopTimer();
            seat.clearTask();
        }
    }
}
