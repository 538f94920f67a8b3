/*
 * Runs the seat area and stage effects of a voice room in its matchmaking mode by overriding
 * RtcRoomActivity callbacks. Seat events are routed by number: 0 goes to the host view, 9 to the
 * VIP view, and the rest to the seat grid, all inside one RoomSeatLayout. Coin updates are
 * mirrored into countDownTimes, from which the top seat of each side is recomputed on a worker
 * thread and shown as a cap. Stage changes and match results queue StageAnim entries in
 * stageAnims, which play one at a time through a single SVGA view; match entries first wait for
 * both avatars to load.
 */
package com.dornera.app.audio;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.LoveMathInfo;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomSeatLayout;
import com.dornera.app.widget.dialog.ControlProcessDialog;
import com.dornera.app.widget.dialog.LoveChoseDialog;
import com.dornera.app.widget.dialog.LoveRuleWebDialog;
import com.dornera.app.widget.dialog.RoomVipDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.config.GlideUtils;

import anim.StageAnim;

import app.common.SvgaLoader;

import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;

/**
 * @Description: 相亲交友房
 */
public class LoveRoomActivity extends RtcRoomActivity {

    /**
     * Holds the host, VIP, MVP and grid seat views; it is created in initViews, and every seat
     * callback below reaches its views through it.
     */
    public RoomSeatLayout seatLayout;

    /**
     * Single full-screen SVGA player shared by all queued animations; ensureAnimView creates it
     * lazily and places it inside mCustomView.
     */
    public SVGAImageView animView;

    /**
     * Paints for the dynamic texts of match animations: smallPaint (24 px) draws the two names,
     * and largePaint (30 px) draws the date and the two caption lines.
     */
    public TextPaint smallPaint, largePaint;
    /**
     * Avatars for the current match animation; both must be non-null before a match entry plays,
     * and they are recycled and cleared after each animation and on pause.
     */
    public Bitmap redAvatar, blueAvatar;
    /**
     * Set in onPause so that onResume knows to restart the animation queue.
     */
    public boolean paused;
    /**
     * First-in, first-out queue of pending animations; the head stays in the list while it loads
     * and plays, and is removed only in onFinished or onError.
     */
    public List<StageAnim> stageAnims;
    /**
     * Highest coin value on each side and the seat holding it; onRoomJoined computes them on the
     * worker thread, and its posted runnable reads them back.
     */
    public long maxLeftScore, maxRightScore;
    public int maxLeftSeat, maxRightSeat;
    /**
     * Stage control dialog opened by onRoomClosed; it is kept in a field so the confirmation
     * callbacks can dismiss it along with themselves.
     */
    public ControlProcessDialog controlProcessDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // stageAnims is created here; onRoomModeChanged, onLoveMathUpdated and playNextStage all
        // use it without a null check.
        super.init();
        stageAnims = new ArrayList<>();
    }

    @Override
    public void onRoomClosed() {
        super.onRoomClosed();
        // Builds a control dialog whose two actions each ask for confirmation first: finish()
        // leads to roomPresenter.startStage and next() to performRoomOperation, both for the
        // current roomId.
        controlProcessDialog = new ControlProcessDialog(mContext) {
            @Override
            public void finish() {
                new ServeWheatDialog(LoveRoomActivity.this.mContext)
                        .setTitleText(LoveRoomActivity.this.getString(R.string.love_stage_title))
                        .setContentText(LoveRoomActivity.this.getString(R.string.love_stage_hint))
                        .setConfirmText(ResourceUtils.getString(R.string.ok))
                        .setConfirmClickListener(new ServeWheatDialog.OnMitClickListener() {
                            @Override
                            public void onClick(ServeWheatDialog dialog) {
                                // Both the confirmation and the control dialog are closed before
                                // the request is sent, so neither stays on screen while the stage
                                // changes.
                                dialog.dismiss();
                                controlProcessDialog.dismiss();
                                roomPresenter.startStage(roomId);
                            }
                        })
                        .setCancelText(ResourceUtils.getString(R.string.close)).show();
            }

            @Override
            public void next() {
                new ServeWheatDialog(LoveRoomActivity.this.mContext)
                        .setTitleText(LoveRoomActivity.this.getString(R.string.love_stage_next))
                        .setContentText(LoveRoomActivity.this.getString(R.string.love_stage_next_hint))
                        .setConfirmText(ResourceUtils.getString(R.string.ok))
                        .setConfirmClickListener(new ServeWheatDialog.OnMitClickListener() {
                            @Override
                            public void onClick(ServeWheatDialog dialog) {
                                dialog.dismiss();
                                controlProcessDialog.dismiss();
                                roomPresenter.performRoomOperation(roomId);
                            }
                        })
                        .setCancelText(ResourceUtils.getString(R.string.close)).show();
            }
        };
        // loveStage holds the current stage number, set in onRoomModeChanged.
        controlProcessDialog.setStage(loveStage);
        controlProcessDialog.show();
    }

    @Override
    public void initViews() {
        // The seat layout replaces whatever mSeatFrame held and is in place before
        // super.initViews() runs; the MVP slot stays hidden until showDiamondMvp makes it visible.
        seatLayout = new RoomSeatLayout(mContext);
        mSeatFrame.removeAllViews();
        mSeatFrame.addView(seatLayout);
        seatLayout.getMvpLayout().setVisibility(View.GONE);
        super.initViews();
        mRequestQueueButton.setColIcon(R.drawable.icon_audio_herat);
        smallPaint = new TextPaint();
        smallPaint.setTextSize(24f);
        smallPaint.setColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        largePaint = new TextPaint();
        largePaint.setTextSize(30f);
        largePaint.setColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));

        // When a PK round ends, the PK state is always refreshed. The settlement dialog appears
        // only if the status message carries an MVP user, and tapping a VIP in that dialog opens
        // the user's profile when a user card is present.
        seatLayout.getSeatLayout().setOnPkListener(new SeatLayout.PkEndListener() {
            @Override
            public void onPkEnd(RtcBattleRoomInStatusMsg status) {
                roomPresenter.refreshPkState(roomId);
                if (status.getMvpUser() != null) {
                    pkSettlementDialog = new PkSettlementDialog(mContext, false);
                    pkSettlementDialog.setBattleInfo(status.getMvpUser(), status.getLeftCampVip(), status.getRightCampVip());
                    pkSettlementDialog.setOnPkSettleListener(new PkSettlementDialog.PkSettleListener() {
                        @Override
                        public void onSettleListener(RtcBattleRoomInStatusMsg.BattleVip battleUser) {
                            if (battleUser != null && battleUser.getUserCardVO() != null) {
                                UserActivity.launchUserActivity(mContext, String.valueOf(battleUser.getUserCardVO().getUserId()));
                            }
                        }
                    });
                    pkSettlementDialog.show();
                }
            }
        });
    }

    @Override
    public void initClicks() {
        super.initClicks();
        seatLayout.getHostLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the host view is handled like any seat click, with seat number 0.
                onSeatClicked(0);
            }
        });
        // Tapping the host's content area opens the score list of whoever sits on seat 0, but only
        // in LOVE rooms; an empty seat 0 does nothing.
        seatLayout.getHostLayout().setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo.getRoomType() != Constants.RtcRoomType.LOVE) {
                    return;
                }
                for (SeatInfo info : seatList) {
                    if (info.getSeatNo() == 0 && info.getUser() != null) {
                        roomPresenter.loadScoreList(roomId, info.getUser().getUserId(), info.getUser().getUserName());
                        break;
                    }
                }
            }
        });
        seatLayout.getVipLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the gift dialog is open, tapping the VIP seat picks seat 9 as the target
                // through onSeatClicked. This check comes before the double-click guard, so rapid
                // taps still reach it.
                if (giftDialog != null && giftDialog.isVisible()) {
                    onSeatClicked(9);
                    return;
                }

                if (XOnClickListener.isFastDoubleClick()) {
                    return;
                }

                // An occupied seat 9 opens its user's profile; an empty one falls through to the
                // VIP dialog.
                for (SeatInfo info : seatList) {
                    if (info.getSeatNo() == 9 && info.getUser() != null) {
                        roomPresenter.loadUserProfile(9, info.getUser().getUserId(), info.getUser().getRoomRole());
                        return;
                    }
                }
                new RoomVipDialog(mContext).show();
            }
        });
        seatLayout.getVipLayout().setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the host content click, but for the user on seat 9.
                if (roomInfo.getRoomType() != Constants.RtcRoomType.LOVE) {
                    return;
                }
                for (SeatInfo info : seatList) {
                    if (info.getSeatNo() == 9 && info.getUser() != null) {
                        roomPresenter.loadScoreList(roomId, info.getUser().getUserId(), info.getUser().getUserName());
                        break;
                    }
                }
            }
        });
        seatLayout.getSeatLayout().setOnSeatClick(new SeatLayout.SeatClickListener() {
            @Override
            public void onUserSelected(String userId) {
                // Passes null as the first argument, where the host and VIP paths pass a seat
                // number, together with a fixed role value of 1.
                roomPresenter.loadUserProfile(null, userId, 1);
            }

            @Override
            public void onContentClick(int seatNo) {
                for (SeatInfo info : seatList) {
                    if (info.getSeatNo() == seatNo && info.getUser() != null) {
                        roomPresenter.loadScoreList(roomId, info.getUser().getUserId(), info.getUser().getUserName());
                        break;
                    }
                }
            }

            @Override
            public void onClick(int seatNo) {
                // A seatNo of 100 opens the rule web dialog instead of acting as a seat, guarded
                // against double taps; every other number goes to onSeatClicked.
                if (seatNo == 100) {
                    if (XOnClickListener.isFastDoubleClick()) {
                        return;
                    }
                    loveRuleDialog = LoveRuleWebDialog
                            .getInstance("http://docs.example/love_rule.html");
                    loveRuleDialog.show(getSupportFragmentManager(), "love_rule");
                } else {
                    onSeatClicked(seatNo);
                }
            }
        });

        seatLayout.getMvpLayout().setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // Nothing happens while diamondMvp is null; otherwise the click is logged before
                // the MVP's profile is loaded with their stored role.
                if (diamondMvp == null) {
                    return;
                }
                Analytics.onEvent("voiceroom_yesterdaymvp_click");
                roomPresenter.loadUserProfile(null, diamondMvp.getUserId(), diamondMvp.getRole());
            }
        });
    }

    @Override
    public void onSeatStateChanged(int seatNo, int state) {
        super.onSeatStateChanged(seatNo, state);
        // Mirrors the seat's choice state onto the grid after the base class has handled it.
        seatLayout.getSeatLayout().setLoveChoice(seatNo, state);
    }

    @Override
    public void showSeats(List<SeatInfo> seats) {
        super.showSeats(seats);
        // The stage control button is shown only to the room owner; a null ownerId hides it.
        mLoveStageButton.setVisibility(ownerId != null && ownerId.equals(currentUserId) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Stops each layout's timer and clears its pending tasks, skipping any part that the seat
        // layout returns as null.
        if (seatLayout.getHostLayout() != null) {
            seatLayout.getHostLayout().stopTimer();
            seatLayout.getHostLayout().clearTask();
        }
        if (seatLayout.getVipLayout() != null) {
            seatLayout.getVipLayout().stopTimer();
            seatLayout.getVipLayout().clearTask();
        }
        if (seatLayout.getSeatLayout() != null) {
            seatLayout.getSeatLayout().stopTimer();
            seatLayout.getSeatLayout().clearTask();
        }
    }

    @Override
    public void onSeatInfoChanged(SeatInfo roomSeat) {
        // Routes by seat number: 0 goes to the host view, which also gets its host tag when
        // occupied; 9 goes to the VIP view; everything else goes to the grid. All of them receive
        // the current loveStage. Unlike the other handlers, this one does not call super.
        if (roomSeat.getSeatNo() == 0) {
            seatLayout.getHostLayout().setSeatInfo(roomSeat, loveStage);
            seatLayout.getHostLayout().setHostTag(roomSeat.getUser() != null);
        } else if (roomSeat.getSeatNo() == 9) {
            seatLayout.getVipLayout().setSeatInfo(roomSeat, loveStage);
        } else {
            seatLayout.getSeatLayout().updateSeatInfo(loveStage, roomSeat);
        }
    }

    @Override
    public void onSeatNameChanged(int seatNo, String animName) {
        // Same host, VIP and grid routing as onSeatInfoChanged, here for the seat's playing
        // animation.
        super.onSeatNameChanged(seatNo, animName);
        if (seatNo == 0) {
            seatLayout.getHostLayout().playingAnim(animName);
        } else if (seatNo == 9) {
            seatLayout.getVipLayout().playingAnim(animName);
        } else {
            seatLayout.getSeatLayout().playSeatAnim(seatNo, animName);
        }
    }

    @Override
    public void onSeatLabelChanged(int seatNo, String animName) {
        // Same routing again, for the seat's label animation.
        super.onSeatLabelChanged(seatNo, animName);
        if (seatNo == 0) {
            seatLayout.getHostLayout().showAnim(animName);
        } else if (seatNo == 9) {
            seatLayout.getVipLayout().showAnim(animName);
        } else {
            seatLayout.getSeatLayout().showSeatAnim(seatNo, animName);
        }
    }

    @Override
    public void onVoiceStateChanged(boolean isOpen) {
        super.onVoiceStateChanged(isOpen);
        // The VIP seat follows isOpen: visible when true, gone when false.
        seatLayout.getVipLayout().setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeSeat(int position) {
        super.removeSeat(position);
        // Nothing is reset when the list is empty. position is used both as a seat number and as
        // an index into seatList, so seat n is looked up at index n.
        if (seatList == null || seatList.isEmpty()) {
            return;
        }
        //如果位置是9
        if (position == 9) {
            // Removing seat 9 hides the VIP view; onSeatUserUpdated shows it again when a user
            // arrives.
            seatLayout.getVipLayout().setVisibility(View.GONE);
        }

        seatLayout.getSeatLayout().showSeatUserCap(position);

        //移除麦位
        SeatInfo seat = seatList.get(position);
        if (seat == null) {
            return;
        }
        // Clears the scores, the mute flag and the user on the existing SeatInfo, then redraws it
        // through onSeatInfoChanged so the seat shows as empty.
        seat.setBattleScore(0);
        seat.setSeatScore(0);
        seat.setMicSilenced(0);
        seat.setUser(null);
        onSeatInfoChanged(seat);
    }

    @Override
    public void onSeatMuteChanged(int seatNo, boolean isEnabled) {
        super.onSeatMuteChanged(seatNo, isEnabled);
        // A seatNo of 999 applies the state to the host, the VIP and every grid seat at once;
        // other numbers use the usual routing.
        if (seatNo == 999) {
            seatLayout.getHostLayout().setSeatChecked(isEnabled);
            seatLayout.getVipLayout().setSeatChecked(isEnabled);
            seatLayout.getSeatLayout().setSeatCheckedAll(isEnabled);
        } else if (seatNo == 0) {
            seatLayout.getHostLayout().setSeatChecked(isEnabled);
        } else if (seatNo == 9) {
            seatLayout.getVipLayout().setSeatChecked(isEnabled);
        } else {
            seatLayout.getSeatLayout().setSeatChecked(seatNo, isEnabled);
        }
    }

    @Override
    public void onSeatPositionChanged(int seatNo, int countDown) {
        super.onSeatPositionChanged(seatNo, countDown);
        // A positive countDown starts a timer on the host view for seat 0, and on the grid for
        // every other seat number; zero or less stops it through resetSeatCountDown.
        if (countDown > 0) {
            if (seatNo == 0) {
                seatLayout.getHostLayout().startTimer(seatNo, countDown);
            } else {
                seatLayout.getSeatLayout().startSeatTimer(seatNo, countDown);
            }
        } else {
            resetSeatCountDown(seatNo);
        }

    }

    @Override
    public void resetSeatCountDown(int seatNo) {
        super.resetSeatCountDown(seatNo);
        // Seat 0 stops the host timer; every other number stops that seat's timer on the grid.
        if (seatNo == 0) {
            seatLayout.getHostLayout().stopTimer();
        } else {
            seatLayout.getSeatLayout().stopSeatTimer(seatNo);
        }
    }

    @Override
    public void updateSeatUser(SeatInfo seat) {
        super.updateSeatUser(seat);
        // Same routing as onSeatInfoChanged, but super.updateSeatUser runs first.
        if (seat.getSeatNo() == 0) {
            seatLayout.getHostLayout().setSeatInfo(seat, loveStage);
            seatLayout.getHostLayout().setHostTag(seat.getUser() != null);
        } else if (seat.getSeatNo() == 9) {
            seatLayout.getVipLayout().setSeatInfo(seat, loveStage);
        } else {
            seatLayout.getSeatLayout().updateSeatInfo(loveStage, seat);
        }
    }

    @Override
    public void onRoomResumed() {
        super.onRoomResumed();
        // Restores the grid's mic-closed indicator for the current user's seat from the bottom
        // bar's mic selection.
        seatLayout.getSeatLayout()
                .setMicClose(roomPresenter.getSeatIndex(), mRoomBottomLayout.getMacSelected());
    }

    @Override
    @SuppressLint("CheckResult")
    public void onRoomJoined() {
        super.onRoomJoined();
        //找出左右两组中分数最高的座位
        BackgroundTasks.getInstance().getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                // Seats 1 and 3 are the starting candidates, and a later seat replaces one only
                // with a strictly greater value, so on a tie the first seat seen keeps the cap.
                // Example: {1:50, 2:80, 5:80, 3:10, 4:0}, with seat 2 visited before seat 5, gives
                // left seat 2 with 80 and right seat 3 with 10.
                maxLeftScore = countDownTimes.get(1);
                maxRightScore = countDownTimes.get(3);
                maxLeftSeat = 1;
                maxRightSeat = 3;
                for (int i = 0; i < countDownTimes.size(); i++) {
                    int key = countDownTimes.keyAt(i);
                    // Seats 1, 2, 5 and 6 form the left group and 3, 4, 7 and 8 the right; keys
                    // outside both, such as 0 and 9, are ignored.
                    if (key == 1 || key == 2 || key == 5 || key == 6) {
                        if (countDownTimes.valueAt(i) > maxLeftScore) {
                            maxLeftScore = countDownTimes.valueAt(i);
                            maxLeftSeat = countDownTimes.keyAt(i);
                        }
                    } else if (key == 3 || key == 4 || key == 7 || key == 8) {
                        if (countDownTimes.valueAt(i) > maxRightScore) {
                            maxRightScore = countDownTimes.valueAt(i);
                            maxRightSeat = key;
                        }
                    }
                }

                //座位上没有人时分数清零
                if (seatList != null) {
                    // A winning seat with no user keeps its seat number, but its score is set to
                    // 0, so its cap is updated with 0.
                    for (SeatInfo info : seatList) {
                        if (info.getSeatNo() == maxLeftSeat) {
                            if (info.getUser() == null) {
                                maxLeftScore = 0;
                            }
                        }
                        if (info.getSeatNo() == maxRightSeat) {
                            if (info.getUser() == null) {
                                maxRightScore = 0;
                            }
                        }
                    }
                }

                // The max fields are written on the worker thread and read here after the post.
                BackgroundTasks.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        seatLayout.getSeatLayout().updateSeatCap(maxLeftSeat, maxLeftScore);
                        seatLayout.getSeatLayout().updateSeatCap(maxRightSeat, maxRightScore);
                    }
                });
            }
        });
    }

    @Override
    public void onSeatUserChanged(int seatNo, String userId, int type, Integer valueCount) {
        super.onSeatUserChanged(seatNo, userId, type, valueCount);
        // Same host, VIP and grid routing, here for the emoji shown on a seat.
        if (seatNo == 0) {
            seatLayout.getHostLayout().setEmoji(userId, type, valueCount);
        } else if (seatNo == 9) {
            seatLayout.getVipLayout().setEmoji(userId, type, valueCount);
        } else {
            seatLayout.getSeatLayout().showSeatEmoji(seatNo, userId, type, valueCount);
        }
    }

    @Override
    public void showDiamondMvp(DiamondMvpEntity diamondMvp) {
        super.showDiamondMvp(diamondMvp);
        // Fills and reveals the MVP slot hidden in initViews; diamondMvp must be non-null here,
        // since its getters are called directly.
        seatLayout.getMvpLayout().setMvpSeat();
        seatLayout.getMvpLayout().setAvatar(diamondMvp.getUserAvatar(), diamondMvp.getUserSex());
        seatLayout.getMvpLayout().setContent(diamondMvp.getUserName());
        seatLayout.getMvpLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int progress) {
        super.showProgress(progress);
        // Scores show only when progress is 1. At 1 the caps are recomputed through onRoomJoined,
        // which also reruns super.onRoomJoined; any other value hides all head caps.
        seatLayout.getHostLayout().setScoreVisibility(progress == 1);
        seatLayout.getVipLayout().setScoreVisibility(progress == 1);
        seatLayout.getSeatLayout().setScoreVisibility(progress == 1);
        if (progress != 1) {
            seatLayout.getHostLayout().showHeadCap(false);
            seatLayout.getVipLayout().showHeadCap(false);
            seatLayout.getSeatLayout().hideAllHeadCaps();
        } else {
            onRoomJoined();
        }
    }

    @Override
    public void onCoinsUpdated(long id, long coins) {
        super.onCoinsUpdated(id, coins);
        // An id of -1 resets every seat: all layouts get the same coins value and every
        // countDownTimes entry is zeroed. Any other id updates only the first seat whose user id
        // parses to that id.
        if (id != -1L) {
            for (SeatInfo seatInfo : seatList) {
                if (seatInfo.getUser() != null && Long.parseLong(seatInfo.getUser().getUserId()) == id) {
                    if (seatInfo.getSeatNo() == 0) {
                        seatLayout.getHostLayout().setScoreValue(coins);
                    } else if (seatInfo.getSeatNo() == 9) {
                        seatLayout.getVipLayout().setScoreValue(coins);
                    } else {
                        seatLayout.getSeatLayout().setSeatScore(seatInfo.getSeatNo(), coins);
                    }
                    // Keeps countDownTimes in step with the displayed coins, so the next
                    // onRoomJoined pass ranks seats by the latest values.
                    countDownTimes.put(seatInfo.getSeatNo(), coins);
                    break;
                }
            }

        } else {
            seatLayout.getVipLayout().setScoreValue(coins);
            seatLayout.getHostLayout().setScoreValue(coins);
            seatLayout.getSeatLayout().setAllScoreValue(coins);
            for (int i = 0; i < countDownTimes.size(); i++) {
                countDownTimes.put(countDownTimes.keyAt(i), 0L);
            }
        }
    }

    @Override
    public void onSeatUserUpdated(int seatNo, SeatUserEntity seatUserEntity) {
        super.onSeatUserUpdated(seatNo, seatUserEntity);
        // A user arriving on seat 9 makes the VIP seat visible again, even if removeSeat or a
        // stage change hid it.
        if (seatNo == 9 && seatUserEntity != null) {
            seatLayout.getVipLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshRoomView() {
        super.refreshRoomView();
        // The layouts get fixed config codes 1, 2 and 3 alongside the room type; score boards
        // appear only outside LOVE rooms when room scoring is enabled.
        seatLayout.getHostLayout().setSeatConfig(roomInfo.getRoomType(), 1);
        seatLayout.getVipLayout().setSeatConfig(roomInfo.getRoomType(), 2);
        seatLayout.getMvpLayout().setSeatConfig(roomInfo.getRoomType(), 3);
        seatLayout.getVipLayout().setVisibility(roomInfo.getRoomType() == Constants.RtcRoomType.LOVE ? View.VISIBLE : View.GONE);

        //计分板
        seatLayout.getVipLayout().setScoreVisibility(roomInfo.getRoomType() != Constants.RtcRoomType.LOVE && roomInfo.getRoomScoreEnabled() == 1);
        seatLayout.getHostLayout().setScoreVisibility(roomInfo.getRoomType() != Constants.RtcRoomType.LOVE && roomInfo.getRoomScoreEnabled() == 1);
        seatLayout.getSeatLayout().setRole(roomInfo.getRoomType());
        seatLayout.getSeatLayout().setScoreVisibility(roomInfo.getRoomType() != Constants.RtcRoomType.LOVE && roomInfo.getRoomScoreEnabled() == 1);
        // Re-applies the stage from roomInfoEntity; for stages 1 to 4, this queues that stage's
        // animation again on every refresh.
        onRoomModeChanged(roomInfoEntity.getStage());
    }

    @Override
    public void onRoomModeChanged(int stage) {
        super.onRoomModeChanged(stage);
        loveStage = stage;
        // From the CHOOSE stage on, the VIP seat stays visible only if someone occupies it; before
        // that stage it is always shown.
        if (loveStage >= Constants.RtcLoveStage.CHOOSE) {
            seatLayout.getVipLayout().setVisibility((seatLayout.getVipLayout().getSeatInfo() != null && seatLayout.getVipLayout().getSeatInfo().getUser() != null) ? View.VISIBLE : View.GONE);
        } else {
            seatLayout.getVipLayout().setVisibility(View.VISIBLE);
        }
        // The tag text is the stage number and a dot before the stage name: stage 2 gives "2."
        // followed by getStageText(2). Stage 0 shows the name alone, and a stage above 5 gives
        // just the number and the dot.
        seatLayout.getSeatLayout().setTagName((loveStage == 0 ? "" : loveStage + ".") + getStageText(loveStage));
        mLoveStageButton.setColText(loveStage == 0 ? getString(R.string.love_stage) : getStageText(loveStage));

        // Only stages 1 to 4 enqueue an animation; since the queue plays in order, a stage change
        // that arrives mid-animation waits its turn.
        if (loveStage == 1) {
            stageAnims.add(new StageAnim("anim/love_stage_1.svga"));
        } else if (loveStage == 2) {
            stageAnims.add(new StageAnim("anim/love_stage_2.svga"));
        } else if (loveStage == 3) {
            stageAnims.add(new StageAnim("anim/love_stage_3.svga"));
        } else if (loveStage == 4) {
            stageAnims.add(new StageAnim("anim/love_stage_4.svga"));
        }

        playNextStage();
    }

    @Override
    public void onLoveMathUpdated(List<LoveMathInfo> loveMathInfo) {
        super.onLoveMathUpdated(loveMathInfo);
        // Each match picks its animation by total score, checking the largest threshold first:
        // 1,000,000 or more uses love_100w, 500,000 love_50w, 200,000 love_20w, 100,000 love_10w,
        // and anything lower the plain love_math. For example, 250,000 selects love_20w.
        for (LoveMathInfo math : loveMathInfo) {
            String animPath = "anim/love_math.svga";
            if (math.getTotalScore() >= 1000000) {
                animPath = "anim/love_100w.svga";
            } else if (math.getTotalScore() >= 500000) {
                animPath = "anim/love_50w.svga";
            } else if (math.getTotalScore() >= 200000) {
                animPath = "anim/love_20w.svga";
            } else if (math.getTotalScore() >= 100000) {
                animPath = "anim/love_10w.svga";
            }
            // Entries built with a room number are the ones playNextStage treats as match
            // animations that need both avatars.
            stageAnims.add(new StageAnim(animPath, roomInfo.getRoomNo(), math.getRedUserName(), math.getRedUserAvatar(), math.getBlueUserName(), math.getBlueUserAvatar()));
        }
        playNextStage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Avatars are recycled on pause, so the head match entry reloads them when onResume
        // restarts the queue.
        paused = true;
        recycleAvatars();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume that follows onPause restarts the queue.
        if (paused) {
            paused = false;
            playNextStage();
        }
    }

    public final void recycleAvatars() {
        // Recycles and nulls each avatar; a null field is what makes playNextStage load the
        // avatars again.
        if (redAvatar != null && !redAvatar.isRecycled()) {
            redAvatar.recycle();
            redAvatar = null;
        }
        if (blueAvatar != null && !blueAvatar.isRecycled()) {
            blueAvatar.recycle();
            blueAvatar = null;
        }
    }

    public LoveChoseDialog loveChoseDialog;

    public final void showLoveChoseDialog() {
        // Only one choose dialog is shown at a time; a call while one is showing is ignored.
        if (loveChoseDialog != null && loveChoseDialog.isShowing()) {
            return;
        }
        loveChoseDialog = new LoveChoseDialog(mActivity, seatList) {

            @Override
            public void no() {
                // Declining sends -1 as the chosen seat.
                roomPresenter.chooseLoveTarget(roomId, -1);
            }

            @Override
            public void sure(SeatInfo selectedSeat) {
                // Confirming without a selection shows a toast and keeps the dialog open; with a
                // selection, the dialog closes and that seat number is sent.
                if (selectedSeat != null) {
                    dismiss();
                    roomPresenter.chooseLoveTarget(roomId, selectedSeat.getSeatNo());
                } else {
                    XToast.showToast(R.string.please_select_the_heart_object);
                }
            }
        };
        loveChoseDialog.show();
    }

    /**
     * 房间阶段
     */
    public final String getStageText(int position) {
        // Maps stages 0 to 5 to their string resources; any other value yields an empty string.
        String msg = "";
        if (position == 0) {
            msg = getString(R.string.love_stage_0);
        } else if (position == 1) {
            msg = getString(R.string.love_stage_1);
        } else if (position == 2) {
            msg = getString(R.string.love_stage_2);
        } else if (position == 3) {
            msg = getString(R.string.love_stage_3);
        } else if (position == 4) {
            msg = getString(R.string.love_stage_4);
        } else if (position == 5) {
            msg = getString(R.string.love_stage_5);
        }
        return msg;
    }

    public final void ensureAnimView() {
        // The player is created once and reused. Loops are set to 1 so each entry plays a single
        // time and onFinished fires to advance the queue.
        if (animView == null) {
            animView = new SVGAImageView(this);
            animView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            animView.setLoops(1);
            animView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    // On finish, the container is cleared and hidden and the avatars recycled
                    // before the next entry starts, so a following match entry loads its own
                    // avatars.
                    animView.clear();
                    mCustomView.removeAllViews();
                    mCustomView.setVisibility(View.GONE);
                    recycleAvatars();
                    // When the room is in the CHOOSE stage at the end of an animation, a seated
                    // user who is not the owner is offered the choose dialog; the owner and users
                    // whose seat index is null are not.
                    if (loveStage == Constants.RtcLoveStage.CHOOSE) {
                        if (ownerId != null && !ownerId.equals(currentUserId) && roomPresenter.getSeatIndex() != null) {
                            showLoveChoseDialog();
                        }
                    }
                    // The head entry is removed only now, after it has played, and then the next
                    // one is started.
                    if (!stageAnims.isEmpty()) {
                        stageAnims.remove(0);
                    }
                    playNextStage();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }
        // The view is detached and re-added on every call, so the container holds only the player.
        mCustomView.removeAllViews();
        mCustomView.addView(animView);
    }

    public final void loadAvatar(String url, boolean isRedAvatar) {
        // An empty URL falls back to the launcher icon, decoded synchronously.
        if (TextUtils.isEmpty(url)) {
            if (isRedAvatar) {
                redAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            } else {
                blueAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            // Whichever avatar is set second triggers playNextStage; the first one just stores its
            // bitmap.
            if (redAvatar != null && blueAvatar != null) {
                playNextStage();
            }
        } else {
            // Otherwise Glide loads a 120 by 120 circle-cropped bitmap asynchronously.
            GlideUtils.withContext(mContext).asBitmap().apply(ImageLoader.centerCropResOptions(R.mipmap.ic_launcher)).apply(RequestOptions.bitmapTransform(new CircleCrop())).load(url).override(120, 120).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (isRedAvatar) {
                        // Copies into an immutable ARGB_8888 bitmap held by the activity, so
                        // recycleAvatars recycles the copy rather than the bitmap Glide delivered.
                        redAvatar = resource.copy(Bitmap.Config.ARGB_8888, false);
                    } else {
                        blueAvatar = resource.copy(Bitmap.Config.ARGB_8888, false);
                    }
                    if (redAvatar != null && blueAvatar != null) {
                        playNextStage();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed load also uses the launcher icon, so the queue does not stall on a
                    // bad URL.
                    if (isRedAvatar) {
                        redAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    } else {
                        blueAvatar = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    }
                    if (redAvatar != null && blueAvatar != null) {
                        playNextStage();
                    }
                }
            });
        }
    }

    public final void playNextStage() {
        // Does nothing while an animation is playing or the queue is empty; the head entry is
        // peeked, not removed.
        if (animView != null && animView.isAnimating()) {
            return;
        }
        if (stageAnims.isEmpty()) {
            return;
        }
        ensureAnimView();
        StageAnim stage = stageAnims.get(0);
        // A non-empty room number marks a match entry. If either avatar is missing, both are
        // loaded again and this call returns; loadAvatar calls back here once both are set.
        if (!TextUtils.isEmpty(stage.getRoomNo())) { // 相亲
            if (redAvatar == null || blueAvatar == null) {
                loadAvatar(stage.getRedAvatar(), true);
                loadAvatar(stage.getBlueAvatar(), false);
                return;
            }
        }
        // The asset is parsed asynchronously; the container becomes visible only once playback
        // starts.
        SvgaLoader.instance.loadAsset(stage.getAnimPath(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable;
                if (!TextUtils.isEmpty(stage.getRoomNo())) {
                    // Binds images and texts to named slots in the SVGA file: the red and blue
                    // avatars and names, today's date as yyyy.MM.dd, and two caption lines, one of
                    // which includes the app name and the room number.
                    SVGADynamicEntity imgLo = new SVGADynamicEntity();
                    imgLo.setDynamicImage(redAvatar, "hong-tou-xiang");
                    imgLo.setDynamicImage(blueAvatar, "lan-tou-xiang");
                    imgLo.setDynamicText(stage.getRedName(), smallPaint, "xiao-li-zi");
                    imgLo.setDynamicText(stage.getBlueName(), smallPaint, "xiao-wen-zi");
                    imgLo.setDynamicText(XDateUtils.formatMillisToDate(System.currentTimeMillis(), "yyyy.MM.dd"), largePaint, "shi-jian");
                    imgLo.setDynamicText("我们在" + getString(x.lib.R.string.app_name) + "相亲交友房ID:" + stage.getRoomNo(), largePaint, "wo-men");
                    imgLo.setDynamicText("相遇相知，牵手成功", largePaint, "xiang-yu");
                    drawable = new SVGADrawable(videoItem, imgLo);
                } else {
                    // Stage entries play without dynamic content.
                    drawable = new SVGADrawable(videoItem);
                }
                animView.setImageDrawable(drawable);
                animView.startAnimation();
                mCustomView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                // A failed parse drops the head entry and hides the container but does not start
                // the next entry; the remaining entries wait for the next playNextStage call.
                animView.clear();
                mCustomView.removeAllViews();
                mCustomView.setVisibility(View.GONE);
                if (!stageAnims.isEmpty()) {
                    stageAnims.remove(0);
                }
            }
        });
    }


}
