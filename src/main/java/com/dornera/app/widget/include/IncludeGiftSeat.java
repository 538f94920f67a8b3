/*
 * Shows one seat as a round avatar and a number badge and lets the user toggle it as selected. A
 * tap on the root view flips isCheck, except when the seat has no user or holds the user whose id
 * GreenDaoManager's user DAO returns. setCheck then redraws the border and badge and, when
 * allowed, reports a SeatInfo snapshot to the DataCallback. Taps do nothing until setSeatInfo has
 * given the seat a user.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;
import x.lib.view.image.round.RoundedImageView;

import app.user.DataCallback;

public class IncludeGiftSeat extends XBaseInclude {
    @BindView(R.id.seat_avatar)
    public RoundedImageView mSeatAvatar;
    @BindView(R.id.seat_no)
    public TextView mSeatNo;

    private SeatUserEntity mSeatUserInfo;

    private DataCallback<SeatInfo> mCallback;

    /**
     * Selection state flipped by taps; setCheck reports this field, not its isOpen argument.
     */
    private boolean isCheck;

    public IncludeGiftSeat(View mView, int layoutId) {
        super(mView, layoutId);
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void initViews() {
        mSeatAvatar.setImageResource(R.drawable.default_gift_seat);
        mSeatNo.setText("");

        mSeatAvatar.setBorderWidth(0.0F);
        mSeatNo.setBackgroundResource(R.drawable.oval_323);
        // Starts unselected; passing isAllow as false keeps this setup call from reaching the
        // callback.
        setCheck(false, false);


        // Toggle selection, except for the current user's own seat
        getView().setOnClickListener(v -> {
            // Empty seats and the seat whose user id equals the local user's id ignore taps, so
            // the local user's own seat is never selected.
            if (mSeatUserInfo != null && !mSeatUserInfo.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                isCheck = !isCheck;
                setCheck(isCheck, true);
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    public IncludeGiftSeat setCallback(DataCallback<SeatInfo> callback) {
        this.mCallback = callback;
        return this;
    }

    public IncludeGiftSeat setCheck(boolean isOpen, boolean isAllow) {
        // Selected seats get a 2.0 border on the avatar and the oval_red badge; unselected seats
        // get no border and the oval_323 badge.
        mSeatAvatar.setBorderWidth(isOpen ? 2.0F : 0.0F);
        mSeatNo.setBackgroundResource(isOpen ? R.drawable.oval_red : R.drawable.oval_323);
        // Reports only when isAllow is true and both a callback and a seat user are set. The flag
        // sent is the isCheck field, which the tap handler flips just before calling here, so the
        // two agree on that path.
        if (isAllow && mCallback != null && mSeatUserInfo != null) {
            mCallback.data(new SeatInfo(mSeatUserInfo, isCheck));
        }
        return this;
    }

    public IncludeGiftSeat setSeatInfo(SeatUserEntity seatUserInfo) {
        // Null empties the seat so taps are ignored, but leaves the last avatar image on screen.
        this.mSeatUserInfo = seatUserInfo;
        if (seatUserInfo != null) {
            ImageLoader.loadAuto(seatUserInfo.getUserAvatar(), mSeatAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        }
        return this;
    }

    public IncludeGiftSeat setSeatNo(int seatNo) {
        mSeatNo.setText(String.valueOf(seatNo));
        return this;
    }

    public SeatUserEntity getSeatUserInfo() {
        return mSeatUserInfo;
    }

    /**
     * Snapshot passed to the callback: the seat's user and whether that seat is now selected.
     */
    public class SeatInfo {

        private SeatUserEntity seatUserInfo;
        private boolean check;

        public SeatInfo(SeatUserEntity seatUserInfo, boolean check) {
            this.seatUserInfo = seatUserInfo;
            this.check = check;
        }

        public SeatUserEntity getSeatUserInfo() {
            return seatUserInfo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setSeatUserInfo(SeatUserEntity seatUserInfo) {
            this.seatUserInfo = seatUserInfo;
        }
    }

}
