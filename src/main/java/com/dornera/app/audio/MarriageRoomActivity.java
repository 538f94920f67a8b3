/*
 * Adapts RtcRoomActivity to the pairing room by placing a RoomSeatMarriageLayout in the seat frame
 * and mirroring the base class's seat events onto it. Most overrides call super first and then
 * update the layout, so the base class handles each event before the seats are redrawn. initViews
 * must run before the other overrides, because it creates the layout they all use. A tap on the
 * lover entry opens a home page for the users on seats 1 and 2.
 */
package com.dornera.app.audio;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.widget.RoomSeatMarriageLayout;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.wangcheng.olive.R;

import x.lib.eventbus.XEvent;
import x.lib.utils.XDpUtil;

/**
 * 结为CP语聊房逻辑
 */
public class MarriageRoomActivity extends RtcRoomActivity {
    /**
     * Created in initViews. Every other override dereferences it, so they depend on initViews
     * having run first.
     */
    public RoomSeatMarriageLayout marriageSeatLayout;


    /**
     * Unlike most overrides here, this one does not call super. The seat's display is handled by
     * the marriage layout alone.
     */
    @Override
    public void onSeatInfoChanged(SeatInfo seatInfo) {
        // 设置麦位信息
        marriageSeatLayout.setSeatUser(seatInfo);
    }


    @Override
    public void onSeatUserChanged(int seatNo, String giftId, int giftNo, Integer giftNum) {
        super.onSeatUserChanged(seatNo, giftId, giftNo, giftNum);
        marriageSeatLayout.showEmoji(seatNo,giftId, giftNo,giftNum);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        marriageSeatLayout.destroy();
    }

    @Override
    public void onRoomResumed() {
        super.onRoomResumed();
        // After resuming, re-applies the mic state to the user's own seat from the bottom bar's
        // getMacSelected value.
        marriageSeatLayout.setMicClose(roomPresenter.getSeatIndex(),mRoomBottomLayout.getMacSelected());
    }

    @Override
    public void initClicks() {
        super.initClicks();
        marriageSeatLayout.setOnSeatClickListener(new RoomSeatMarriageLayout.OnSeatListener() {
            @Override
            public void onSeatClick(int seatNo) {
                onSeatClicked(seatNo);
            }

            @Override
            public void onLoverClick() {
                // 打开结对主页
                if(seatList.size()>2&&seatList.get(1).getUser()!=null&&seatList.get(2).getUser()!=null){
                    // Needs at least three seat entries and users on both seat 1 and seat 2.
                    // Example: with size 3 and seat 2 empty, the tap does nothing.
                    LoversHomeActivity.launchLoversHome(mContext,seatList.get(1).getUser().getUserId(),seatList.get(2).getUser().getUserId());
                }
            }

        });

    }

    @Override
    public void initViews() {
        // The marriage layout replaces whatever is in mSeatFrame before super.initViews runs, so
        // the frame already holds it during base setup.
        marriageSeatLayout = new RoomSeatMarriageLayout(mContext);
        mSeatFrame.removeAllViews();
        mSeatFrame.addView(marriageSeatLayout);
        // The cast holds because addView into a FrameLayout without explicit params gives the
        // child FrameLayout.LayoutParams. Only the top margin is changed, to 5dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) marriageSeatLayout.getLayoutParams();
        layoutParams.topMargin = XDpUtil.dp2px(5.0F);
        marriageSeatLayout.setLayoutParams(layoutParams);
        super.initViews();
        mRequestQueueButton.setColIcon(R.drawable.icon_audio_mac);
    }

    @Override
    public void onSeatLabelChanged(int seatNo, String giftImage) {
        super.onSeatLabelChanged(seatNo, giftImage);
        marriageSeatLayout.onSeatGiftShow(seatNo,giftImage);

    }


    @Override
    public void removeSeat(int seatNo) {

        super.removeSeat(seatNo);
        // 更新麦位信息
        if (seatList == null || seatList.isEmpty())
            return;
        // The seat entry is reset in place: scores, mute flag and user are cleared. The cleared
        // seat is then redrawn, and onMarrySeatsChanged is told which seat changed.
        SeatInfo curSeat = seatList.get(seatNo);
        if (curSeat == null) {
            return;
        }
        curSeat.setBattleScore(0);
        curSeat.setSeatScore(0);
        curSeat.setMicSilenced(0);
        curSeat.setUser(null);

        onSeatInfoChanged(curSeat);

        //关系发生变化
        onMarrySeatsChanged(seatNo,seatList);
    }

 /**
  * With userRole above 1, opens seat management for the whole seat list under tag SEAT_MAIN.
  * Otherwise, opens a dialog for the clicked seat only, passing whether the current user already
  * holds a seat, meaning getSeatIndex is non-null.
  */
 @Override
    public void showBlindWheatDialog(int seatNo) {
        //打开麦位设置
        if(userRole>1){
            new RoomHostFragment(mContext,roomId).setSeatList(seatList).show(getSupportFragmentManager(),"SEAT_MAIN");
        }else {
            new RoomHostFragment(mContext,roomId,seatNo, roomPresenter.getSeatIndex()==null?false:true).show(getSupportFragmentManager(),"SEAT");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // For this event type, eventObject is expected to be a String, which is sent as a room
        // message.
        if(event.eventType.equals("AUCTION_PUT_USER_TO_SEAT")){
            sendRoomMessage((String) event.eventObject,null);

        }
    }

    @Override
    public void onSeatPositionChanged(int seatNo, int timer) {
        super.onSeatPositionChanged(seatNo, timer);
      marriageSeatLayout.onSeatTimer(seatNo,timer);
    }

    @Override
    public void resetSeatCountDown(int seatNo) {
        super.resetSeatCountDown(seatNo);
      marriageSeatLayout.onSeatTimerFinish(seatNo);
    }

    @Override
    public void updateSeatUser(SeatInfo updateSeat){
        super.updateSeatUser(updateSeat);
        marriageSeatLayout.setSeatUser(updateSeat);
    }

    @Override
    public void onSeatNameChanged(int seatNo, String voice) {
        super.onSeatNameChanged(seatNo, voice);
        marriageSeatLayout.playingVolume(seatNo,voice);

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The enabled state also switches the lover-home entry in the seat layout.
        marriageSeatLayout.showLoverHome(isEnabled);
    }

    @Override
    public void refreshRoomView() {
        super.refreshRoomView();

        // The score is shown only when the room type is not LOVE and the score flag equals 1.
        // Example: a LOVE room with the flag at 1 still hides it.
        marriageSeatLayout.setScoreVisibility(roomInfo.getRoomType()!=Constants.RtcRoomType.LOVE&&roomInfo.getRoomScoreEnabled()==1);

    }
}
