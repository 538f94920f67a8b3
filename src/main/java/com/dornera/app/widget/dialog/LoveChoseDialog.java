/*
 * Builds, entirely in code, a rounded dark card with a four-column grid of seat cells and a cancel
 * / sure button row. The grid gets one cell for each seat in the given list that has a number from
 * 1 to 8 and a user, and each cell gets a LoveChoseView bound to the cell's generated id. Tapping
 * a cell stores its seat in selectedSeat and tells every view whether it is the picked one, so at
 * most one mark shows. Neither button closes the dialog here.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornera.app.entity.SeatInfo;
import com.dornera.app.widget.LoveChoseView;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.view.image.round.RoundedImageView;

/**
 * The blind-date choice: the guests on seats 1 to 8 (four a row) to pick the one the user's heart
 * goes to. Sure hands the picked seat (null when none) to the subclass, the other button
 * declines; the subclass decides when to close.
 */
public abstract class LoveChoseDialog extends Dialog {

    /**
     * Kept in step with views: entry i is the seat drawn by views.get(i). Only seats that got a
     * cell are added, so indexes follow list order, not seat numbers.
     */
    public final List<SeatInfo> seats = new ArrayList<>();
    public final List<LoveChoseView> views = new ArrayList<>();
    /**
     * Null until a cell is tapped. Tapping another cell replaces it, and nothing clears it back to
     * null.
     */
    public SeatInfo selectedSeat;

    public LoveChoseDialog(Context context, List<SeatInfo> seatList) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xff2a2340);
        background.setCornerRadius(XDpUtil.dp2px(12));
        root.setBackground(background);
        // The content view is set before any cell is added, so every cell already sits in this
        // dialog's view tree when its LoveChoseView is built from the dialog and the cell id.
        setContentView(root);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (seatList != null) {
            for (SeatInfo seat : seatList) {
                // Skips null entries, seat numbers outside 1..8 and empty seats. For example, a
                // list of seats 2, 9 and 5 (with users) gives two cells, for 2 and 5, in that
                // order.
                if (seat == null || seat.getSeatNo() < 1 || seat.getSeatNo() > 8 || seat.getUser() == null) {
                    continue;
                }
                FrameLayout cell = buildCell(context);
                grid.addView(cell);
                // The row is 1 for seats 1 to 4 and 2 for seats 5 to 8; seat 6 gives row 2. The
                // cell is added to the grid before its view is built.
                LoveChoseView view = new LoveChoseView(this, cell.getId())
                        .setRow(seat.getSeatNo() <= 4 ? 1 : 2)
                        .setUserInfo(seat.getUser());
                seats.add(seat);
                views.add(view);
                // The lambda captures this seat object, and select compares seats by reference,
                // not by seat number.
                cell.setOnClickListener(v -> select(seat));
            }
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        // Width 0 with weight 1 gives each button half of the row, at a fixed 40dp height.
        buttons.addView(button(context, R.string.cancel, v -> no()), new LinearLayout.LayoutParams(0, XDpUtil.dp2px(40), 1f));
        buttons.addView(button(context, R.string.sure, v -> sure(selectedSeat)), new LinearLayout.LayoutParams(0, XDpUtil.dp2px(40), 1f));
        root.addView(buttons);

        // The transparent window background lets the root's rounded corners show. The width is
        // fixed at 320dp and the height follows the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(XDpUtil.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One seat cell with the ids LoveChoseView binds: avatar, name and the selected mark.
     */
    private FrameLayout buildCell(Context context) {
        FrameLayout cell = new FrameLayout(context);
        // The children reuse the same fixed ids in every cell, so this generated id is what tells
        // the cells apart.
        cell.setId(View.generateViewId());
        int width = XDpUtil.dp2px(70);
        cell.setLayoutParams(new ViewGroup.LayoutParams(width, XDpUtil.dp2px(90)));
        RoundedImageView avatar = new RoundedImageView(context);
        avatar.setId(R.id.love_chose_iv);
        avatar.setOval(true);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(avatar, new FrameLayout.LayoutParams(XDpUtil.dp2px(52), XDpUtil.dp2px(52), Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        TextView name = new TextView(context);
        name.setId(R.id.love_chose_name);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setSingleLine();
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ImageView select = new ImageView(context);
        select.setId(R.id.love_chose_select);
        select.setImageResource(R.drawable.icon_login_check);
        cell.addView(select, new FrameLayout.LayoutParams(XDpUtil.dp2px(18), XDpUtil.dp2px(18), Gravity.END | Gravity.TOP));
        return cell;
    }

    private static TextView button(Context context, int text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Walks the seats by index and shows the mark only on the view whose seat is this same object.
     * Tapping the already-picked cell keeps it picked; there is no deselect.
     */
    private void select(SeatInfo seat) {
        selectedSeat = seat;
        for (int i = 0; i < seats.size(); i++) {
            views.get(i).setSelectShow(seats.get(i) == seat);
        }
    }

    /**
     * Declined: no heart target.
     */
    public abstract void no();

    /**
     * @param selectedSeat the picked seat, null when none was picked
     */
    public abstract void sure(SeatInfo selectedSeat);
}
