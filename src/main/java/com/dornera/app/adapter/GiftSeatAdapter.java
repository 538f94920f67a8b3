/*
 * Binds each seat in a gift-target list to one row showing the occupant's avatar, name, seat label
 * and a checkbox. Ticking the box writes the choice back into the SeatInfo and reports it through
 * the abstract onSelected, so a subclass decides what selection means. The checked state lives in
 * the data items, not in the views, so it survives row recycling.
 */
package com.dornera.app.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatInfo;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import seat.SeatContentFormatter;

public abstract class GiftSeatAdapter extends BaseQuickAdapter<SeatInfo, BaseViewHolder> {
    public GiftSeatAdapter(List<SeatInfo> data) {
        super(R.layout.item_gift_seat, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SeatInfo seat) {
        ImageLoader.loadAuto(seat.getUser().getUserAvatar(), holder.getView(R.id.item_gift_seat_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_gift_seat_name, seat.getUser().getUserName());
        // The second argument is true only when getBossSeat() returns exactly 1, so the formatter
        // can label that seat differently.
        holder.setText(R.id.item_gift_seat_number, SeatContentFormatter.format(seat.getSeatNo(), seat.getBossSeat() == 1));
        CheckBox boxView = holder.getView(R.id.item_gift_seat_box);
        // The listener is cleared before setChecked because a recycled holder still carries the
        // previous row's listener, and setting the state would fire it and change another seat's
        // flag.
        boxView.setOnCheckedChangeListener(null);
        boxView.setChecked(seat.is_check());
        boxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                seat.set_check(isChecked);
                // The position is read when the box changes, not at bind time, so it matches the
                // row's current place in the layout.
                onSelected(holder.getLayoutPosition(), seat);
            }
        });
    }

    public abstract void onSelected(int position, SeatInfo seat);
}
