/*
 * Inflates a nine-seat gift-recipient panel and wraps each seat view in an IncludeGiftSeat
 * numbered 0 to 8, kept in public fields. Every constructor runs initSeats, so the seats exist
 * before any other method is called. The remaining methods apply one operation across the seats:
 * filling users from a seat list by index, sharing one callback, setting check state for all seats
 * or for one, and hiding trailing seats. Seat numbers match list positions, so seat i only ever
 * shows element i of the list given to setSeatUsers.
 */
package com.dornera.app.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dornera.app.entity.SeatInfo;
import com.dornera.app.widget.include.IncludeGiftSeat;
import com.wangcheng.olive.R;

import java.util.List;

import app.user.DataCallback;

/**
 * 麦位 1 - 9
 */
public class GiftSeatUserLayout extends LinearLayout {
    /**
     * These nine fields are null until initSeats runs. Each constructor calls it, so they are set
     * once the layout exists.
     */
    public IncludeGiftSeat giftSeat0;
    public IncludeGiftSeat giftSeat1;
    public IncludeGiftSeat giftSeat2;
    public IncludeGiftSeat giftSeat3;
    public IncludeGiftSeat giftSeat4;
    public IncludeGiftSeat giftSeat5;
    public IncludeGiftSeat giftSeat6;
    public IncludeGiftSeat giftSeat7;
    public IncludeGiftSeat giftSeat8;

    public GiftSeatUserLayout(Context context) {
        super(context);
        initSeats();
    }

    public GiftSeatUserLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSeats();
    }

    public GiftSeatUserLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSeats();
    }




    /**
     * 初始化九个麦位UI对象
     */
    public final void initSeats() {
        // Passing this as the root attaches the gift_seat_user layout as children of this
        // LinearLayout. The wrappers below are built from ids inside that layout, so inflating has
        // to happen first. initSeats is final, so calling it from the constructors can never
        // dispatch to a subclass override.
        inflate(getContext(), R.layout.gift_seat_user,this);

        giftSeat0 = new IncludeGiftSeat(this, R.id.gift_seat_0);
        giftSeat0.setSeatNo(0);
        giftSeat1 = new IncludeGiftSeat(this, R.id.gift_seat_1);
        giftSeat1.setSeatNo(1);
        giftSeat2 = new IncludeGiftSeat(this, R.id.gift_seat_2);
        giftSeat2.setSeatNo(2);
        giftSeat3 = new IncludeGiftSeat(this, R.id.gift_seat_3);
        giftSeat3.setSeatNo(3);
        giftSeat4 = new IncludeGiftSeat(this, R.id.gift_seat_4);
        giftSeat4.setSeatNo(4);
        giftSeat5 = new IncludeGiftSeat(this, R.id.gift_seat_5);
        giftSeat5.setSeatNo(5);
        giftSeat6 = new IncludeGiftSeat(this, R.id.gift_seat_6);
        giftSeat6.setSeatNo(6);
        giftSeat7 = new IncludeGiftSeat(this, R.id.gift_seat_7);
        giftSeat7.setSeatNo(7);
        giftSeat8 = new IncludeGiftSeat(this, R.id.gift_seat_8);
        giftSeat8.setSeatNo(8);

    }

    /**
     * GONE removes seats 7 and 8 from layout so the other seats reflow into the freed space.
     * hideBottomSeats uses INVISIBLE instead, which keeps the space that seats 5 to 8 take up.
     */
    public void hideLastTwoSeats(){
        giftSeat7.getView().setVisibility(GONE);
        giftSeat8.getView().setVisibility(GONE);
    }

    public void hideBottomSeats(){
        giftSeat5.getView().setVisibility(INVISIBLE);
        giftSeat6.getView().setVisibility(INVISIBLE);
        giftSeat7.getView().setVisibility(INVISIBLE);
        giftSeat8.getView().setVisibility(INVISIBLE);
    }

    /**
     * 刷新所有麦位复选框选中状态
     */
    public void refreshSeatChecks(boolean allCheckFill, int receiveSeatNo){
        // A seat ends up checked only when it has a user, is not receiveSeatNo, and allCheckFill
        // is true. If allCheckFill is false, every seat is unchecked. Example: allCheckFill true,
        // receiveSeatNo 2, seats 0 to 3 occupied: seats 0, 1 and 3 are checked, and seat 2 and the
        // empty seats 4 to 8 are unchecked.
        giftSeat0.setCheck(giftSeat0.getSeatUserInfo() != null && receiveSeatNo != 0 && allCheckFill,false);
        giftSeat1.setCheck(giftSeat1.getSeatUserInfo() != null && receiveSeatNo != 1 && allCheckFill,false);
        giftSeat2.setCheck(giftSeat2.getSeatUserInfo() != null && receiveSeatNo != 2 && allCheckFill,false);
        giftSeat3.setCheck(giftSeat3.getSeatUserInfo() != null && receiveSeatNo != 3 && allCheckFill,false);
        giftSeat4.setCheck(giftSeat4.getSeatUserInfo() != null && receiveSeatNo != 4 && allCheckFill,false);
        giftSeat5.setCheck(giftSeat5.getSeatUserInfo() != null && receiveSeatNo != 5 && allCheckFill,false);
        giftSeat6.setCheck(giftSeat6.getSeatUserInfo() != null && receiveSeatNo != 6 && allCheckFill,false);
        giftSeat7.setCheck(giftSeat7.getSeatUserInfo() != null && receiveSeatNo != 7 && allCheckFill,false);
        giftSeat8.setCheck(giftSeat8.getSeatUserInfo() != null && receiveSeatNo != 8 && allCheckFill,false);
    }

    public void setSeatCheck(int seatNo,boolean isCheck) {
        // A seatNo outside 0 to 8 matches no branch and changes nothing. This method passes true
        // as the second setCheck argument, where refreshSeatChecks passes false.
        if (seatNo == 0) {
            giftSeat0.setCheck(isCheck ,true);
        } else if (seatNo == 1) {
            giftSeat1.setCheck(isCheck ,true);
        } else if (seatNo == 2) {
            giftSeat2.setCheck(isCheck ,true);
        } else if (seatNo == 3) {
            giftSeat3.setCheck(isCheck ,true);
        } else if (seatNo == 4) {
            giftSeat4.setCheck(isCheck ,true);
        } else if (seatNo == 5) {
            giftSeat5.setCheck(isCheck ,true);
        } else if (seatNo == 6) {
            giftSeat6.setCheck(isCheck ,true);
        } else if (seatNo == 7) {
            giftSeat7.setCheck(isCheck ,true);
        } else if (seatNo == 8) {
            giftSeat8.setCheck(isCheck ,true);
        }
    }

    public void setCallback(DataCallback<IncludeGiftSeat.SeatInfo> callback){
        // The same callback instance is shared by all nine seats. Its payload type is
        // IncludeGiftSeat.SeatInfo, not the entity SeatInfo taken by setSeatUsers.
        giftSeat0.setCallback(callback);
        giftSeat1.setCallback(callback);
        giftSeat2.setCallback(callback);
        giftSeat3.setCallback(callback);
        giftSeat4.setCallback(callback);
        giftSeat5.setCallback(callback);
        giftSeat6.setCallback(callback);
        giftSeat7.setCallback(callback);
        giftSeat8.setCallback(callback);
    }


    public void setSeatUsers(List<SeatInfo> seats){
        // A null list leaves every seat as it was.
        if(seats==null) return;

        for(int i=0;i<seats.size();i++){
            SeatInfo seatInfo = seats.get(i);
            // Entries without a user are skipped rather than cleared, so that seat keeps any info
            // set earlier. Entries past index 8 match no branch. Example: for a list of 10, a user
            // at index 9 is ignored.
            if(seatInfo.getUser()==null) continue;
            if(i==0){
                giftSeat0.setSeatInfo(seatInfo.getUser());
            }else if(i==1){
                giftSeat1.setSeatInfo(seatInfo.getUser());
            }else if(i==2){
                giftSeat2.setSeatInfo(seatInfo.getUser());
            }else if(i==3){
                giftSeat3.setSeatInfo(seatInfo.getUser());
            }else if(i==4){
                giftSeat4.setSeatInfo(seatInfo.getUser());
            }else if(i==5){
                giftSeat5.setSeatInfo(seatInfo.getUser());
            }else if(i==6){
                giftSeat6.setSeatInfo(seatInfo.getUser());
            }else if(i==7){
                giftSeat7.setSeatInfo(seatInfo.getUser());
            }else if(i==8){
                giftSeat8.setSeatInfo(seatInfo.getUser());
            }
        }

    }




}
