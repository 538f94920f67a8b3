/*
 * Audio room screen built on RtcRoomActivity. initViews puts a RoomSeatLayout into mSeatFrame, and
 * most overrides then call super and route seat updates by seat number: 0 goes to the host layout,
 * 9 to the VIP layout, and any other number to the shared seat layout. onCoinsUpdated records
 * coins per seat in countDownTimes. onRoomLeft posts computeTopScoreSeat to a work handler, and
 * that method posts highlightTopScoreSeat to another handler to move the head cap. EventBus
 * handlers on the main thread draw PK scores and VIP users, either in the seat layout or in
 * mPkFloatView, depending on getRoomPkIsOpen.
 */
package com.dornera.app.audio;

import android.os.Bundle;
import android.view.View;

import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.RtcBattleRoomInScoreChangeMsg;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomSeatLayout;
import com.dornera.app.widget.dialog.LoveRuleWebDialog;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.dornera.app.widget.dialog.RoomVipDialog;

import analytics.Analytics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XOnClickListener;

/**
 * 音频房Activity
 */
public class AudioRoomActivity extends RtcRoomActivity {
  /**
   * Created in initViews and read by nearly every override, so those overrides must not run before
   * initViews.
   */
  public RoomSeatLayout roomSeatLayout;
  /**
   * Highest coin value found by the last computeTopScoreSeat; reset to 0 at the start of each
   * scan.
   */
  public long topScoreValue = 0;
  /**
   * Seat currently given the head cap; -1 when no seat has a positive score.
   */
  public int topScoreSeatNo = -1;

  /**
   * When the gift dialog is visible, a tap selects seat 9 through onSeatClicked and is not
   * throttled. Otherwise a fast double tap is dropped, an occupied seat 9 loads its user's
   * profile, and an empty seat 9 shows RoomVipDialog.
   */
  private void onVipSeatClick(View v) {
    if (giftDialog != null && giftDialog.isVisible()) {
      onSeatClicked(9);
      return;
    }

    if (XOnClickListener.isFastDoubleClick()) {
      return;
    }
    for (SeatInfo seatInfo : seatList) {
      if (seatInfo.getSeatNo() == 9 && seatInfo.getUser() != null) {
        roomPresenter.loadUserProfile(9, seatInfo.getUser().getUserId(), seatInfo.getUser().getRoomRole());
        return;
      }
    }

    RoomVipDialog roomVipDialog = new RoomVipDialog(mContext);
    roomVipDialog.show();
  }

  /**
   * Only LOVE rooms react; the score list is loaded for the first entry found with seat 9 and a
   * user, and nothing happens if seat 9 is empty.
   */
  private void onVipContentClick(View v) {
    if (roomInfo.getRoomType() != Constants.RtcRoomType.LOVE) {
      return;
    }
    for (SeatInfo seatInfo : seatList) {
      if (seatInfo.getSeatNo() == 9 && seatInfo.getUser() != null) {
        roomPresenter.loadScoreList(roomId,
            seatInfo.getUser().getUserId(), seatInfo.getUser().getUserName());
        break;
      }
    }
  }

  /**
   * Unlike the VIP seat, the host seat has no double-click check here.
   */
  private void onHostSeatClick(View v) {
    onSeatClicked(0);
  }

  /**
   * Same as onVipContentClick, but for host seat 0.
   */
  private void onHostContentClick(View v) {
    if (roomInfo.getRoomType() != Constants.RtcRoomType.LOVE) {
      return;
    }
    for (SeatInfo seatInfo : seatList) {
      if (seatInfo.getSeatNo() == 0 && seatInfo.getUser() != null) {
        roomPresenter.loadScoreList(roomId,
            seatInfo.getUser().getUserId(), seatInfo.getUser().getUserName());
        break;
      }
    }
  }

  //显示分值最高的座位
  private void highlightTopScoreSeat() {
    // Every cap is hidden first, so at most one shows afterwards; any seat number other than 0 or
    // 9, including -1, is passed to the seat layout.
    roomSeatLayout.getVipLayout().showHeadCap(false);
    roomSeatLayout.getHostLayout().showHeadCap(false);
    roomSeatLayout.getSeatLayout().hideAllHeadCaps();
    if (topScoreSeatNo == 0) {
      roomSeatLayout.getHostLayout().showHeadCap(true);
    } else if (topScoreSeatNo == 9) {
      roomSeatLayout.getVipLayout().showHeadCap(true);
    } else {
      roomSeatLayout.getSeatLayout().showSeatHeadCap(topScoreSeatNo, true);
    }
  }

  /**
   * Scans countDownTimes (seat number to coins). Because the test is a strict greater-than, zero
   * never wins and a tie keeps the lower index. Example: entries {0:50, 3:120, 5:120} give
   * topScoreValue 120 and seat 3.
   */
  private void computeTopScoreSeat() {
    topScoreValue = 0;
    int resultSeatNo = -1;
    for (int i = 0; i < countDownTimes.size(); i++) {
      if (countDownTimes.valueAt(i) > topScoreValue) {
        topScoreValue = countDownTimes.valueAt(i);
        resultSeatNo = countDownTimes.keyAt(i);
      }
    }
    // topScoreValue is already updated here, but the redraw is skipped when the winning seat has
    // not changed.
    if (topScoreSeatNo == resultSeatNo) {
      return;
    }
    topScoreSeatNo = resultSeatNo;
    BackgroundTasks.getInstance().getHandler().post(() -> highlightTopScoreSeat());
  }

  @Override
  public void onSeatInfoChanged(SeatInfo seatInfo) {
    // Seat 0 also toggles the host tag, shown only while a user occupies the seat.
    if (seatInfo.getSeatNo() == 0) {
      roomSeatLayout.getHostLayout().setSeatInfo(seatInfo, loveStage);
      roomSeatLayout.getHostLayout().setHostTag(seatInfo.getUser() != null);
    } else if (seatInfo.getSeatNo() == 9) {
      roomSeatLayout.getVipLayout().setSeatInfo(seatInfo, loveStage);
    } else {
      roomSeatLayout.getSeatLayout().updateSeatInfo(loveStage, seatInfo);
    }
  }

  @Override
  public void showProgress(int progressVisibility) {
    super.showProgress(progressVisibility);
    // Only the value 1 shows scores, and it also calls onRoomLeft, which recomputes the top seat
    // in scoring COMMON rooms. Any other value hides scores and all head caps.
    roomSeatLayout.getHostLayout().setScoreVisibility(progressVisibility == 1);
    roomSeatLayout.getVipLayout().setScoreVisibility(progressVisibility == 1);
    roomSeatLayout.getSeatLayout().setScoreVisibility(progressVisibility == 1);

    if (progressVisibility != 1) {
      roomSeatLayout.getHostLayout().showHeadCap(false);
      roomSeatLayout.getVipLayout().showHeadCap(false);
      roomSeatLayout.getSeatLayout().hideAllHeadCaps();
    } else {
      onRoomLeft();
    }
  }

  @Override
  public void showDiamondMvp(DiamondMvpEntity entity) {
    super.showDiamondMvp(entity);
    // The MVP layout hidden in initViews first becomes visible here.
    roomSeatLayout.getMvpLayout().setMvpSeat();
    roomSeatLayout.getMvpLayout().setAvatar(entity.getUserAvatar(), entity.getUserSex());
    roomSeatLayout.getMvpLayout().setContent(entity.getUserName());
    roomSeatLayout.getMvpLayout().setVisibility(View.VISIBLE);
  }

  @Override
  public void onSeatUserChanged(int seatNo, String message, int animValue, Integer roomRole) {
    super.onSeatUserChanged(seatNo, message, animValue, roomRole);
    if (seatNo == 0) {
      roomSeatLayout.getHostLayout().setEmoji(message, animValue, roomRole);
    } else if (seatNo == 9) {
      roomSeatLayout.getVipLayout().setEmoji(message, animValue, roomRole);
    } else {
      roomSeatLayout.getSeatLayout().showSeatEmoji(seatNo, message, animValue, roomRole);
    }
  }

  @Override
  public void onRoomLeft() {
    super.onRoomLeft();
    // roomInfo may be null here. The top seat is recomputed off the UI on the work handler, and
    // only in COMMON rooms with scoring enabled.
    if (roomInfo != null && roomInfo.getRoomType() == Constants.RtcRoomType.COMMON && roomInfo.getRoomScoreEnabled() == 1) {
      BackgroundTasks.getInstance().getWorkHandler().post(() -> computeTopScoreSeat());
    }
  }

  @Override
  public void onSeatStateChanged(int seatNo, int state) {
    super.onSeatStateChanged(seatNo, state);
    roomSeatLayout.getSeatLayout().setLoveChoice(seatNo, state);
  }


  @Override
  public void releaseResources() {
    super.releaseResources();
    // The sub-layouts are null-checked, but roomSeatLayout itself is not, so this must not run
    // before initViews.
    if (roomSeatLayout.getHostLayout() != null) {
      roomSeatLayout.getHostLayout().stopTimer();
      roomSeatLayout.getHostLayout().clearTask();
    }
    if (roomSeatLayout.getVipLayout() != null) {
      roomSeatLayout.getVipLayout().stopTimer();
      roomSeatLayout.getVipLayout().clearTask();
    }
    if (roomSeatLayout.getSeatLayout() != null) {
      roomSeatLayout.getSeatLayout().stopTimer();
      roomSeatLayout.getSeatLayout().clearTask();
    }
  }

  @Override
  public void onRoomResumed() {
    // Shows the mic state on the local user's own seat, the index the presenter reports.
    super.onRoomResumed();
    //麦克风
    roomSeatLayout.getSeatLayout().setMicClose(roomPresenter.getSeatIndex(),
        mRoomBottomLayout.getMacSelected());
  }

  @Override
  public void onBattleRoomStatus(RtcBattleRoomInStatusMsg roomInStatusMsg) {
    super.onBattleRoomStatus(roomInStatusMsg);
    roomSeatLayout.getSeatLayout().setResult(roomInStatusMsg);
    // The host score comes back on a PK status message when scoring is enabled; onGiftReceived
    // hides it again.
    if (roomInfo.getRoomScoreEnabled() == 1) {
      roomSeatLayout.getHostLayout().setScoreVisibility(true);
    }
  }

  @Override
  public void onGiftReceived(String giftId, long remainTime) {
    super.onGiftReceived(giftId, remainTime);
    roomSeatLayout.getSeatLayout().beginPk(giftId, remainTime);
    roomSeatLayout.getHostLayout().setScoreVisibility(false);
  }

  @Override
  public void initClicks() {
    super.initClicks();
    // The host and VIP layouts each have one listener for the seat and a second for the content
    // (score) area.
    roomSeatLayout.getHostLayout().setOnClickListener(this::onHostSeatClick);
    roomSeatLayout.getHostLayout().setContentClickListener(this::onHostContentClick);

    roomSeatLayout.getVipLayout().setOnClickListener(this::onVipSeatClick);
    roomSeatLayout.getVipLayout().setContentClickListener(this::onVipContentClick);

    roomSeatLayout.getSeatLayout().setOnSeatClick(new SeatLayout.SeatClickListener() {
      @Override
      public void onUserSelected(String userId) {
        // Profile lookup by user id alone: no seat number, and role 1.
        roomPresenter.loadUserProfile(null, userId, 1);
      }

      @Override
      public void onContentClick(int seatNo) {
        for (SeatInfo seatInfo : seatList) {
          if (seatInfo.getSeatNo() == seatNo && seatInfo.getUser() != null) {
            roomPresenter.loadScoreList(
                roomId, seatInfo.getUser().getUserId(), seatInfo.getUser().getUserName());
            break;
          }
        }
      }

      @Override
      public void onClick(int seatNo) {
        // 100 is not a seat number here: it opens the rule web dialog, with double-tap protection,
        // and keeps the dialog in loveRuleDialog.
        if (seatNo == 100) {
          if (XOnClickListener.isFastDoubleClick()) {
            return;
          }
          loveRuleDialog = LoveRuleWebDialog.getInstance("http://docs.example/love_rule.html");
          loveRuleDialog.show(getSupportFragmentManager(), "love_rule");
        } else {
          onSeatClicked(seatNo);
        }
      }
    });
    roomSeatLayout.getMvpLayout().setOnClickListener(new XOnClickListener() {
      @Override
      public void onXClick(View v) {
        // The MVP tap does nothing until diamondMvp is set.
        if (diamondMvp == null) {
          return;
        }
        Analytics.onEvent("voiceroom_yesterdaymvp_click");
        roomPresenter.loadUserProfile(null, diamondMvp.getUserId(), diamondMvp.getRole());
      }
    });
  }

  @Override
  public void initViews() {
    // The frame is cleared and the new layout added before super.initViews. The MVP part stays
    // hidden until showDiamondMvp.
    roomSeatLayout = new RoomSeatLayout(mContext);
    mSeatFrame.removeAllViews();
    mSeatFrame.addView(roomSeatLayout);
    roomSeatLayout.getMvpLayout().setVisibility(View.GONE);
    super.initViews();
    mRequestQueueButton.setColIcon(com.wangcheng.olive.R.drawable.icon_audio_mac);

    roomSeatLayout.getSeatLayout().setOnPkListener(new SeatLayout.PkEndListener() {
      @Override
      public void onPkEnd(RtcBattleRoomInStatusMsg mResultStatusMsg) {
        // PK state is refreshed on every PK end. The settlement dialog appears only when the
        // result has an MVP user, and tapping a VIP in it opens that user's page.
        roomPresenter.refreshPkState(roomId);
        if (mResultStatusMsg.getMvpUser() != null) {
          pkSettlementDialog = new PkSettlementDialog(mContext, false);
          pkSettlementDialog.setBattleInfo(mResultStatusMsg.getMvpUser(),
              mResultStatusMsg.getLeftCampVip(), mResultStatusMsg.getRightCampVip());
          pkSettlementDialog.setOnPkSettleListener(vip -> openUserCard(vip));
          pkSettlementDialog.show();
        }
      }

      private void openUserCard(RtcBattleRoomInStatusMsg.BattleVip battleVipResp) {
        // A VIP entry without a user card is ignored rather than launching a page with no id.
        if (battleVipResp == null || battleVipResp.getUserCardVO() == null) {
          return;
        }
        UserActivity.launchUserActivity(mContext, String.valueOf(battleVipResp.getUserCardVO().getUserId()));
      }
    });
  }

  @Override
  public void onSeatLabelChanged(int seatNo, String animValue) {
    super.onSeatLabelChanged(seatNo, animValue);
    if (seatNo == 0) {
      roomSeatLayout.getHostLayout().showAnim(animValue);
    } else if (seatNo == 9) {
      roomSeatLayout.getVipLayout().showAnim(animValue);
    } else {
      roomSeatLayout.getSeatLayout().showSeatAnim(seatNo, animValue);
    }
  }

  @Override
  public void onSeatMuteChanged(int seatNo, boolean mute) {
    super.onSeatMuteChanged(seatNo, mute);
    // 999 applies the mute flag to every seat in all three layouts at once.
    if (seatNo == 999) {
      roomSeatLayout.getHostLayout().setSeatChecked(mute);
      roomSeatLayout.getVipLayout().setSeatChecked(mute);
      roomSeatLayout.getSeatLayout().setSeatCheckedAll(mute);
    } else if (seatNo == 0) {
      roomSeatLayout.getHostLayout().setSeatChecked(mute);
    } else if (seatNo == 9) {
      roomSeatLayout.getVipLayout().setSeatChecked(mute);
    } else {
      roomSeatLayout.getSeatLayout().setSeatChecked(seatNo, mute);
    }
  }

  @Override
  public void removeSeat(int seatNum) {
    super.removeSeat(seatNum);
    // seatNum is used directly as an index into seatList. The VIP layout is hidden and the cap
    // reset before the null-entry check.
    if (seatList == null || seatList.isEmpty()) {
      return;
    }
    if (seatNum == 9) {
      roomSeatLayout.getVipLayout().setVisibility(View.GONE);
    }
    roomSeatLayout.getSeatLayout().showSeatUserCap(seatNum);
    SeatInfo seatInfo = seatList.get(seatNum);
    if(seatInfo == null){
      return;
    }
    // Scores, mic flag and user are cleared, then onSeatInfoChanged redraws the now-empty seat.
    seatInfo.setBattleScore(0L);
    seatInfo.setSeatScore(0L);
    seatInfo.setMicSilenced(0);
    //用户信息
    seatInfo.setUser(null);
    onSeatInfoChanged(seatInfo);
  }

  //更新座位分值
  @Override
  public void onCoinsUpdated(long userId, long receivedCoins) {
    super.onCoinsUpdated(userId, receivedCoins);
    // userId -1 resets all seats: every layout shows receivedCoins while every existing
    // countDownTimes key is set to 0. Any other id is matched by parsing the seat user's id as a
    // long, which throws for a non-numeric id. Example: user 42 on seat 3 with 500 coins sets seat
    // 3's score to 500 and countDownTimes[3] = 500.
    if (userId != -1) {
      if (seatList == null) {
        return;
      }
      for (SeatInfo seatInfo : seatList) {
        if (seatInfo.getUser() != null
            && Long.parseLong(seatInfo.getUser().getUserId()) == userId) {
          if (seatInfo.getSeatNo() == 0) {
            roomSeatLayout.getHostLayout().setScoreValue(receivedCoins);
          } else if (seatInfo.getSeatNo() == 9) {
            roomSeatLayout.getVipLayout().setScoreValue(receivedCoins);
          } else {
            roomSeatLayout.getSeatLayout().setSeatScore(seatInfo.getSeatNo(), receivedCoins);
          }
          countDownTimes.put(seatInfo.getSeatNo(), receivedCoins);
          // Only the first seat holding that user is updated.
          break;
        }
      }
    } else {
      roomSeatLayout.getVipLayout().setScoreValue(receivedCoins);
      roomSeatLayout.getHostLayout().setScoreValue(receivedCoins);
      roomSeatLayout.getSeatLayout().setAllScoreValue(receivedCoins);
      for (int i = 0; i < countDownTimes.size(); i++) {
        countDownTimes.put(countDownTimes.keyAt(i), 0L);
      }
    }
  }

  @Override
  public void showBlindWheatDialog(int pos) {
    // Roles above 1 get the host fragment with the whole seat list; others get it for pos, plus
    // whether the presenter reports a seat index for them.
    if (userRole > 1) {
      new RoomHostFragment(mContext, roomId).setSeatList(seatList)
          .show(getSupportFragmentManager(), "SEAT_MAIN");
    } else {
      new RoomHostFragment(mContext, roomId, pos, roomPresenter.getSeatIndex() != null).show(
          getSupportFragmentManager(), "SEAT");
    }
  }

  @Override
  public void onSeatUserUpdated(int seatNum, SeatUserEntity entity) {
    super.onSeatUserUpdated(seatNum, entity);
    // The VIP layout reappears once seat 9 receives a user.
    if (seatNum == 9 && entity != null) {
      roomSeatLayout.getVipLayout().setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPkScoreChanged(Event.PkCampScoreEvent score) {
    // Updates with both scores zero or below are ignored. Mode 1 stores the scores on battleRoomIn
    // and draws them in the seat layout. Mode 2 draws them in mPkFloatView, with the sides swapped
    // when this room is not the initiator.
    if (score.getLeftScore() <= 0 && score.getRightScore() <= 0) {
      return;
    }
    if (roomInfo.getRoomPkIsOpen() == 1) {
      if (roomInfoEntity.getBattleRoomIn() != null) {
        roomInfoEntity.getBattleRoomIn().setLeftCampScore(score.getLeftScore());
        roomInfoEntity.getBattleRoomIn().setRightCampScore(score.getRightScore());
      }
      roomSeatLayout.getSeatLayout().updatePkProgress(score.getLeftScore(), score.getRightScore());
    } else if (roomInfo.getRoomPkIsOpen() == 2) {
      if (isInitiator) {
        mPkFloatView.setPkProgress(score.getLeftScore(), score.getRightScore());
      } else {
        mPkFloatView.setPkProgress(score.getRightScore(), score.getLeftScore());
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPkSeatScoreChanged(Event.PkSeatScoreChangeEvent score) {
    // Matches by string id, and every seat holding a listed user gets that user's score.
    if (score.getRtcBattleRoomInScoreChangeMsg().getUserScoreList() != null) {
      for (RtcBattleRoomInScoreChangeMsg.CampUserScore userScore : score.getRtcBattleRoomInScoreChangeMsg().getUserScoreList()) {
        for (SeatInfo seatInfo : seatList) {
          if (seatInfo.getUser() != null) {
            if (seatInfo.getUser().getUserId().equals(userScore.getUserId())) {
              roomSeatLayout.getSeatLayout().setSeatScoreAt(userScore.getScore(), seatInfo.getSeatNo());
            }
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPkVipUserChanged(Event.PkCampVipEvent users) {
    // Same mode split and side swap as onPkScoreChanged.
    if (roomInfo.getRoomPkIsOpen() == 1) {
      roomSeatLayout.getSeatLayout().setPkUserLists(users.getLeftUsers(), users.getRightUsers());
    } else if (roomInfo.getRoomPkIsOpen() == 2) {
      if (isInitiator) {
        mPkFloatView.setPkVipUsers(users.getLeftUsers(), users.getRightUsers());
      } else {
        mPkFloatView.setPkVipUsers(users.getRightUsers(), users.getLeftUsers());
      }
    }
  }

  //判断座位超时状态
  @Override
  public void onSeatPositionChanged(int seatNo, int count) {
    super.onSeatPositionChanged(seatNo, count);
    // A positive count starts a timer: seat 0 uses the host layout, and every other seat,
    // including 9, uses the seat layout. Zero or below resets the timer instead.
    if (count > 0) {
      if (seatNo == 0) {
        roomSeatLayout.getHostLayout().startTimer(seatNo, count);
      } else {
        roomSeatLayout.getSeatLayout().startSeatTimer(seatNo, count);
      }
    } else {
      resetSeatCountDown(seatNo);
    }
  }

  @Override
  public void resetSeatCountDown(int seatNo) {
    super.resetSeatCountDown(seatNo);
    // Seat 9 has no separate branch here, so its timer is stopped through the seat layout.
    if (seatNo == 0) {
      roomSeatLayout.getHostLayout().stopTimer();
    } else {
      roomSeatLayout.getSeatLayout().stopSeatTimer(seatNo);
    }
  }

  //更新座位状况
  @Override
  public void updateSeatUser(SeatInfo data) {
    super.updateSeatUser(data);
    // Same routing as onSeatInfoChanged, run after super has applied the update.
    if (data.getSeatNo() == 0) {
      roomSeatLayout.getHostLayout().setSeatInfo(data, loveStage);
      roomSeatLayout.getHostLayout().setHostTag(data.getUser() != null);
    } else if (data.getSeatNo() == 9) {
      roomSeatLayout.getVipLayout().setSeatInfo(data, loveStage);
    } else {
      roomSeatLayout.getSeatLayout().updateSeatInfo(loveStage, data);
    }
  }

  @Override
  public void onVoiceStateChanged(boolean open) {
    super.onVoiceStateChanged(open);
    // VIP seat visibility follows the voice state directly.
    roomSeatLayout.getVipLayout().setVisibility(open ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onSeatNameChanged(int seatNo, String boxName) {
    super.onSeatNameChanged(seatNo, boxName);
    if (seatNo == 0) {
      roomSeatLayout.getHostLayout().playingAnim(boxName);
    } else if (seatNo == 9) {
      roomSeatLayout.getVipLayout().playingAnim(boxName);
    } else {
      roomSeatLayout.getSeatLayout().playSeatAnim(seatNo, boxName);
    }
  }

  @Override
  public void refreshRoomView() {
    super.refreshRoomView();
    roomSeatLayout.getHostLayout().setSeatConfig(roomInfo.getRoomType(), 1);
    roomSeatLayout.getVipLayout().setSeatConfig(roomInfo.getRoomType(), 2);
    roomSeatLayout.getMvpLayout().setSeatConfig(roomInfo.getRoomType(), 3);
    // The VIP seat is shown only in LOVE rooms.
    roomSeatLayout.getVipLayout().setVisibility(roomInfo.getRoomType() == Constants.RtcRoomType.LOVE ? View.VISIBLE : View.GONE);

    // LOVE rooms never show scores; other rooms show them when getRoomScoreEnabled is 1.
    roomSeatLayout.getVipLayout().setScoreVisibility(roomInfo.getRoomType() == Constants.RtcRoomType.LOVE ? false :
        roomInfo.getRoomScoreEnabled() == 1);
    roomSeatLayout.getHostLayout().setScoreVisibility(roomInfo.getRoomType() == Constants.RtcRoomType.LOVE ? false:
        roomInfo.getRoomScoreEnabled() == 1);
    roomSeatLayout.getSeatLayout().setRole(roomInfo.getRoomType());
    roomSeatLayout.getSeatLayout().setScoreVisibility(roomInfo.getRoomType() == Constants.RtcRoomType.LOVE ? false:
        roomInfo.getRoomScoreEnabled() == 1);
  }
}
