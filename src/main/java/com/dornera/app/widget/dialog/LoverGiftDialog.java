/*
 * Inflates dialog_lover_gift and binds its views with ButterKnife, then shows them full width at
 * the bottom of the screen. The target is held in the two avatars' selected states, the gift in
 * the checked flag of each GiftEntity, and the quantity in the checked GiftNumberEntity. onConfirm
 * reads these three back, turns them into a target code, a gift id and a count, passes them to the
 * callback and dismisses. The gift list passed in is marked in place, not copied.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dornera.app.adapter.LoverGiftAdapter;
import com.dornera.app.adapter.LoverGiftNumberAdapter;
import com.dornera.app.entity.CoupleHomeUserMarryRelationEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftNumberEntity;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.ImageLoader;

/**
 * Sends a gift from the lovers' home: the two partners' avatars pick who receives it (one of
 * them or both), then a gift and a quantity. Send hands the choice to the callback and closes.
 */
public class LoverGiftDialog extends Dialog {

    /**
     * @param target 1 the sender of the relation, 2 its receiver, 3 both
     */
    public interface Callback {
        /**
         * target is 1, 2 or 3 as listed above; quantity is one of the QUANTITIES values.
         */
        void onSend(int target, String giftId, int quantity);
    }

    /**
     * The quantity choices, shown left to right in this order. The first (1) starts checked.
     */
    private static final int[] QUANTITIES = {1, 10, 66, 99, 188, 520, 1314};

    public ImageView mSenderAvatar;
    public ImageView mReceiveAvatar;
    public RecyclerView mGiftRecycler;
    public RecyclerView mGiftNumberRecycler;

    public Context mContext;
    public List<GiftEntity> gifts;
    public LoverGiftAdapter giftAdapter;
    public LoverGiftNumberAdapter numberAdapter;
    public Callback callback;

    public LoverGiftDialog(Context context, CoupleHomeUserMarryRelationEntity relation, List<GiftEntity> gifts) {
        super(context, R.style.BottomDialog);
        mContext = context;
        // A null list becomes an empty one, so the loops and onConfirm still run. A non-null list
        // is kept as given, so its checked flags are changed for the caller too.
        this.gifts = gifts == null ? new ArrayList<>() : gifts;
        setContentView(R.layout.dialog_lover_gift);
        // Must run after setContentView and before anything below, since it fills the avatar and
        // recycler fields the rest of the constructor uses.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        if (relation != null) {
            // The avatars load only when a relation is given. Otherwise they keep whatever the
            // layout shows.
            ImageLoader.loadAutoWithOptions(relation.getSenderUserAvatar(), mSenderAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            ImageLoader.loadAutoWithOptions(relation.getReceiverUserAvatar(), mReceiveAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        }
        // Both partners start selected; a tap toggles one, but at least one stays selected.
        mSenderAvatar.setSelected(true);
        mReceiveAvatar.setSelected(true);
        mSenderAvatar.setOnClickListener(v -> toggleTarget(mSenderAvatar, mReceiveAvatar));
        mReceiveAvatar.setOnClickListener(v -> toggleTarget(mReceiveAvatar, mSenderAvatar));

        // Clears every flag and then checks the first gift, so exactly one gift is checked
        // whenever the list is not empty.
        for (GiftEntity gift : this.gifts) {
            gift.set_checked(false);
        }
        if (!this.gifts.isEmpty()) {
            this.gifts.get(0).set_checked(true);
        }
        giftAdapter = new LoverGiftAdapter(this.gifts);
        mGiftRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        mGiftRecycler.setAdapter(giftAdapter);
        // Checks the tapped position and clears all others in the shared list.
        // notifyDataSetChanged then redraws every cell to match.
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < this.gifts.size(); i++) {
                this.gifts.get(i).set_checked(i == position);
            }
            giftAdapter.notifyDataSetChanged();
        });

        List<GiftNumberEntity> numbers = new ArrayList<>();
        for (int i = 0; i < QUANTITIES.length; i++) {
            // i == 0 makes quantity 1 the starting choice.
            numbers.add(new GiftNumberEntity(QUANTITIES[i], i == 0));
        }
        numberAdapter = new LoverGiftNumberAdapter();
        mGiftNumberRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mGiftNumberRecycler.setAdapter(numberAdapter);
        numberAdapter.setNewInstance(numbers);
        numberAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < numbers.size(); i++) {
                numbers.get(i).setCheck(i == position);
            }
            numberAdapter.notifyDataSetChanged();
        });
    }

    private void toggleTarget(View tapped, View other) {
        // Refuses to clear the last selected avatar. For example, with both selected, a tap on the
        // sender turns it off; a tap on the receiver then returns here, because it is the only one
        // left.
        if (tapped.isSelected() && !other.isSelected()) {
            return;
        }
        tapped.setSelected(!tapped.isSelected());
    }

    public LoverGiftDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The send button.
     */
    public void onConfirm(View view) {
        GiftEntity gift = null;
        for (GiftEntity item : gifts) {
            if (item.is_checked()) {
                gift = item;
                break;
            }
        }
        if (gift == null) {
            // No gift to send (empty list).
            return;
        }
        // Falls back to 1 if no quantity is checked.
        int quantity = 1;
        for (GiftNumberEntity number : numberAdapter.getData()) {
            if (number.isCheck()) {
                quantity = number.getNumber();
                break;
            }
        }
        // Both selected gives 3 and only the sender gives 1. Otherwise the result is 2, which,
        // with toggleTarget keeping one avatar selected, means only the receiver.
        int target = mSenderAvatar.isSelected() && mReceiveAvatar.isSelected() ? 3 : mSenderAvatar.isSelected() ? 1 : 2;
        if (callback != null) {
            callback.onSend(target, gift.getGiftId(), quantity);
        }
        // Closes after the callback, and also when no callback is set.
        dismiss();
    }
}
