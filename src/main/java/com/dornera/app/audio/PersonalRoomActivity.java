/*
 * Adapts RtcRoomActivity to a single-host room: a RoomSeatPersonalLayout with a host seat and
 * numbered seats goes into the seat frame, and base seat events are forwarded to it. The activity
 * also handles the wish list, PK score and VIP events arriving over EventBus, per-user coin
 * updates, and the host's live status. When the owner's own live status drops to 0, it opens the
 * settlement page, finishes and stops RtcRoomService. Other viewers get a RecommendDialog whose
 * close does the same exit. initViews creates the layout that every other override relies on.
 */
package com.dornera.app.audio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dornera.app.activity.PersonalRoomSettleActivity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.event.Event;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.RoomSeatPersonalLayout;
import com.dornera.app.widget.dialog.RecommendDialog;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.dornera.app.widget.dialog.TodayWishDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;

/**
 * @Title 语音房
 */
public class PersonalRoomActivity extends RtcRoomActivity {

    /**
     * Holds seat 0's user avatar, set in updateSeatUser and null while seat 0 is empty. It is
     * passed to showGiftDialog when a wish gift is sent.
     */
    public String hostAvatar;
    /**
     * Created in initViews; the other overrides dereference it.
     */
    public RoomSeatPersonalLayout personalSeatLayout;


    @Override
    public void onSeatInfoChanged(SeatInfo seatInfo) {
        // 设置麦位信息
        personalSeatLayout.setUserInfo(seatInfo);
    }

    @Override
    public void showProgress(int scoreOnOff) {
        super.showProgress(scoreOnOff);
        // The base class handles the flag first, then the same value drives score display on the
        // seats.
        personalSeatLayout.setScoreEnabled(scoreOnOff);
    }

    @Override
    public void onSeatUserChanged(int seatNo, String giftId, int giftNo, Integer giftNum) {
        super.onSeatUserChanged(seatNo, giftId, giftNo, giftNum);
        personalSeatLayout.showEmoji(seatNo,giftId, giftNo,giftNum);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        personalSeatLayout.destroy();
    }

    @Override
    public void onRoomResumed() {
        super.onRoomResumed();
        // A user who holds no seat has no seat mic state to restore, so resume stops here.
        if(roomPresenter.getSeatIndex()==null){
            return;
        }
        personalSeatLayout.onMicSelect(roomPresenter.getSeatIndex(),mRoomBottomLayout.getMacSelected());
    }

    @Override
    public void initClicks() {
        super.initClicks();
        personalSeatLayout.setOnSeatClick(new RoomSeatPersonalLayout.OnClickListener() {
            @Override
            public void onClick(int seatNo) {
                onSeatClicked(seatNo);
            }
        });
        //当前心愿单点击
        mViewLlWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    //心愿单为空并且不是房主不能点击
                if (wishList == null || wishList.size() == 0) {
                    // A null or empty wish list blocks the click for everyone but the owner. A
                    // non-empty list opens the dialog for all viewers, and the third argument
                    // tells it whether the viewer is the owner.
                    if(!TextUtils.equals(currentUserId,ownerId)){
                        return;
                    }
                }
                Analytics.onEvent("personalliveroom_wish_click");
                TodayWishDialog todayWishDialog = new TodayWishDialog(mContext,ownerId,TextUtils.equals(currentUserId,ownerId));
                todayWishDialog.show();
                todayWishDialog.setOnSendClickListener(new TodayWishDialog.onSendClickListener() {
                    @Override
                    public void onSendClickListener(WishEntity selectedWishEntity) {
                        // Sending from the wish dialog opens the gift dialog aimed at the owner,
                        // preselecting the chosen wish's gift id.
                        showGiftDialog(ownerId, inviteCode,hostAvatar, 0, selectedWishEntity.getGiftId(),false);
                    }
                });
            }
        });

    }

    @Override
    public void initViews() {
        personalSeatLayout = new RoomSeatPersonalLayout(mContext);
        mSeatFrame.removeAllViews();
        mSeatFrame.addView(personalSeatLayout);
        XLog.d("Person","拒绝："+ownerId+"useID"+ currentUserId);
        super.initViews();
        mRequestQueueButton.setColIcon(R.drawable.icon_audio_mac);
    }

    @Override
    public void onSeatLabelChanged(int seatNo, String giftImage) {
        super.onSeatLabelChanged(seatNo, giftImage);
        personalSeatLayout.showSeatGiftAnim(seatNo,giftImage);

    }

    @Override
    public void onSeatMuteChanged(int targetMicNo, boolean isSelect) {
        super.onSeatMuteChanged(targetMicNo, isSelect);
        // A mute change reaches the layout as the checked state of seat targetMicNo.
        personalSeatLayout.setSeatChecked(targetMicNo,isSelect);
    }

    //踢掉麦位
    @Override
    public void removeSeat(int seatNo) {

        super.removeSeat(seatNo);
        // 更新麦位信息
        if (seatList == null || seatList.isEmpty())
            return;
        // The seat entry is cleared in place: scores, mute flag and user are reset, and it is
        // redrawn. No pairing update follows here.
        SeatInfo curSeat = seatList.get(seatNo);
        if (curSeat == null) {
            return;
        }
        curSeat.setBattleScore(0);
        curSeat.setSeatScore(0);
        curSeat.setMicSilenced(0);
        curSeat.setUser(null);
        onSeatInfoChanged(curSeat);
    }

    @Override
    public void onCoinsUpdated(long userId, long score) {
        super.onCoinsUpdated(userId, score);
        // A userId of -1 updates the host's score directly without searching the seats.
        if(userId==-1){
            personalSeatLayout.getHostLayout().setScoreValue(score);
        }else {
            if (seatList==null)return;
            for (SeatInfo info :
                    seatList) {
                if(info.getUser()==null)continue;
                // Seat user ids are parsed as long and compared with userId. Seats 0 to 4 map to
                // the host and seat1 to seat4, and other seat numbers are ignored. The loop does
                // not stop at the first match. Example: userId 1001 on seat 3 leads to
                // getSeat3().setScoreValue(score).
                if(Long.parseLong(info.getUser().getUserId())==userId){
                    if(info.getSeatNo()==0){
                        personalSeatLayout.getHostLayout().setScoreValue(score);

                    }else if(info.getSeatNo()==1){
                        personalSeatLayout.getSeat1().setScoreValue(score);
                    }else if(info.getSeatNo()==2){
                        personalSeatLayout.getSeat2().setScoreValue(score);
                    }else if(info.getSeatNo()==3){
                        personalSeatLayout.getSeat3().setScoreValue(score);
                    }else if(info.getSeatNo()==4){
                        personalSeatLayout.getSeat4().setScoreValue(score);
                    }

                }
            }
        }

    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkScoreChanged(Event.PkCampScoreEvent event) {
        // Applied only when either score is above 0 and roomPkIsOpen is 2. When this room is not
        // the initiator, the sides are swapped. Example: left 30, right 10 gives setPkProgress(10,
        // 30).
        if ((event.getLeftScore()>0||event.getRightScore()>0)&&roomInfo.getRoomPkIsOpen()==2){
            if(isInitiator){
                mPkFloatView.setPkProgress(event.getLeftScore(),event.getRightScore());
            }else {
                mPkFloatView.setPkProgress(event.getRightScore(),event.getLeftScore());

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkVipUserChanged(Event.PkCampVipEvent event) {
        // Uses the same side swap as the score handler, but with no score check.
        if (roomInfo.getRoomPkIsOpen() == 2) {
            if (isInitiator) {
                mPkFloatView.setPkVipUsers(event.getLeftUsers(), event.getRightUsers());
            } else {
                mPkFloatView.setPkVipUsers(event.getRightUsers(), event.getLeftUsers());
            }
        }
    }

    /**
     * Reacts only to status for this room. A null message, a null roomId or another room's id
     * returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcBattleRoomCrossCmd(Event.SingleRtcLiveStatusEvent crossRoomEvent) {
        //房主离开
        if(crossRoomEvent.getSingleRtcLiveStatusMsg()==null||crossRoomEvent.getSingleRtcLiveStatusMsg().getRoomId()==null||!crossRoomEvent.getSingleRtcLiveStatusMsg().getRoomId().equals(roomId) )return;

        // For the owner, the status is stored first. Status 0 then opens settlement with ROOM_ID,
        // finishes and stops the service. For everyone else, only status 0 reacts, by showing
        // RecommendDialog with exitRoom as its close action.
        if(ownerId!=null&&ownerId.equals(currentUserId)){
            //账号主播自身
            roomInfoEntity.setIsSingleRtcAnchorOnline(crossRoomEvent.getSingleRtcLiveStatusMsg().getStatus());
            if(crossRoomEvent.getSingleRtcLiveStatusMsg().getStatus()==0){
                //主播离开的时候打开结算页
                Intent intent = new Intent(mContext, PersonalRoomSettleActivity.class);
                intent.putExtra("ROOM_ID",roomId);
                startActivity(intent);
                finish();
                App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
            }
        }else {
            //别人主播
            if(crossRoomEvent.getSingleRtcLiveStatusMsg().getStatus()==0){
                //主播离开
                new RecommendDialog(mContext).setOnCloseListener(this::exitRoom).show();
            }
        }
    }

    /**
     * The View parameter lets this method serve as the dialog's close-listener reference. It
     * finishes the activity and stops RtcRoomService.
     */
    private void exitRoom(View view) {
        finish();
        App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));

    }

    @Override
    public void onSeatPositionChanged(int seatNo, int timer) {
        super.onSeatPositionChanged(seatNo, timer);
        // A timer of 0 or less goes through this class's resetSeatCountDown, so the base reset
        // runs as well as the layout's timer finish. Example: timer 0 on seat 2 clears seat 2's
        // countdown.
        if(timer>0){
            personalSeatLayout.onSeatTimer(seatNo,timer);
        }else {
            resetSeatCountDown(seatNo);
        }
    }
    @Override
    public void resetSeatCountDown(int seatNo) {
        super.resetSeatCountDown(seatNo);
        personalSeatLayout.onSeatTimerFinish(seatNo);
    }

    /**
     * Overload for the user-status event, with the same room filter. Any status other than 1 marks
     * the host as temporarily away. It shows no settlement page and no dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcBattleRoomCrossCmd(Event.SingleRtcLiveUserStatusEvent crossRoomEvent) {

        //房主离开
        if(crossRoomEvent.getSingleRtcLiveStatusMsg()==null||crossRoomEvent.getSingleRtcLiveStatusMsg().getRoomId()==null||!crossRoomEvent.getSingleRtcLiveStatusMsg().getRoomId().equals(roomId) )return;
        roomInfoEntity.setIsSingleRtcAnchorOnline(crossRoomEvent.getSingleRtcLiveStatusMsg().getStatus());
        personalSeatLayout.getHostLayout().setTemporalLeave(crossRoomEvent.getSingleRtcLiveStatusMsg().getStatus()!=1);
    }

    @Override
    public void updateSeatUser(SeatInfo updateSeat){
        super.updateSeatUser(updateSeat);
        // 设置麦位信息
        personalSeatLayout.setUserInfo(updateSeat);

        // Only seat 0 updates hostAvatar. Updates to other seats leave it unchanged.
        if(updateSeat.getSeatNo()==0){
            hostAvatar = updateSeat.getUser()==null?null:updateSeat.getUser().getUserAvatar();
        }

        //房主请求录音权限
        if(ownerId!=null&&ownerId.equals(currentUserId)){
            // The owner is asked for RECORD_AUDIO on every seat update. A denial only logs and
            // shows a toast.
            XPermissionUtil.getRxPermission(mActivity)
                    .requestEach(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (!permission.granted) {
                                XLog.d(this, "拒绝：" + permission.name);
                                XToast.showToast(getString(R.string.please_open_permissions));
                            }
                        }
                    });
        }
    }

    @Override
    public void onSeatNameChanged(int seatNo, String voice) {
        super.onSeatNameChanged(seatNo, voice);
        personalSeatLayout.playingVolume(seatNo,voice);


    }

    @Override
    public void refreshRoomView() {
        super.refreshRoomView();
        // Uses the same rule as the user-status event: the host shows as temporarily away unless
        // the stored online flag is exactly 1.
        personalSeatLayout.getHostLayout().setTemporalLeave(roomInfoEntity.getIsSingleRtcAnchorOnline()!=1);
        personalSeatLayout.setScoreEnabled(roomInfo.getRoomScoreEnabled());

    }
}
