/*
 * Turns the shared RTC room screen into an auction room by putting a RoomSeatAuctionLayout in
 * place of the seat area and mirroring the base class's seat, timer, label, volume and emoji
 * updates onto it. The layout's callbacks for joining, finishing and configuring an auction are
 * routed to the room presenter, in the last two cases through a confirm or settings dialog.
 * Auction start, end and rank changes arrive as EventBus events on the main thread; start and end
 * also play a full-screen VAP video in mCustomView that clears itself when it completes.
 * seatLayout is created in initViews ahead of the base setup, and the overrides below use it
 * without a null check.
 */
package com.dornera.app.audio;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.AuctionSettingEntity;
import com.dornera.app.entity.AuctionSettingTab;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.RtcAuctionEndMsg;
import com.dornera.app.entity.message.RtcAuctionStartMsg;
import com.dornera.app.widget.RoomSeatAuctionLayout;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.dialog.AuctionSeatManagerDialog;
import com.dornera.app.widget.dialog.AuctionSettingDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.tencent.qgame.animplayer.mix.Resource;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.user.DataCallback;

import app.common.ImManager;
import app.common.MainDialogUtils;

import app.config.GlideUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.util2.ResourceUtils;

import x.lib.eventbus.XEvent;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * 拍卖房间
 */
public class AuctionRoomActivity extends RtcRoomActivity {
    /**
     * Auction seat view added into mSeatFrame; created once in initViews and destroyed in
     * releaseResources.
     */
    public RoomSeatAuctionLayout seatLayout;
    /**
     * User id on seat number 1, refreshed by updateSeatUser and null while that seat is empty;
     * onAuctionJoin sends the gift dialog to this user.
     */
    public String seatOneUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        seatLayout = new RoomSeatAuctionLayout(mContext);
        // Clears whatever the base screen placed in the seat frame so only the auction layout is
        // shown.
        mSeatFrame.removeAllViews();
        mSeatFrame.addView(seatLayout);
        // The cast holds because adding a view with no params to a FrameLayout gives it
        // FrameLayout.LayoutParams; the margins are 8dp on top and 10dp on each side.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) seatLayout.getLayoutParams();
        params.topMargin = XDpUtil.dp2px(8.0F);
        params.leftMargin = XDpUtil.dp2px(10.0F);
        params.rightMargin = XDpUtil.dp2px(10.0F);
        seatLayout.setLayoutParams(params);

        super.initViews();
        mRequestQueueButton.setColIcon(R.drawable.icon_audio_mac);
    }

    @Override
    public void initClicks() {
        super.initClicks();
        seatLayout.setOnSeatClickListener(new RoomSeatAuctionLayout.OnSeatListener() {

            @Override
            public void onSeatClick(int pos) {
                onSeatClicked(pos);
            }


            @Override
            public void onUser(String userId) {
                UserActivity.launchUserActivity(mContext, userId);
            }

            @Override
            public void onAuctionJoin() {
                // Joining an auction means opening the gift dialog aimed at the seat-1 user; if
                // that seat is empty the id passed is null.
                showGiftDialogToUser(seatOneUserId);
                // The analytics event is sent only when the room type is AUCTION.
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_participateauction_click");
                }
            }

            @Override
            public void onAuctionFinish() {
                // finishAuction is called only after the user confirms the explanatory message
                // dialog.
                MainDialogUtils.showMessageDialog(mContext, ResourceUtils.getString(R.string.auction_finish_intro), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                        roomPresenter.finishAuction(roomId);
                    }
                });
            }

            @Override
            public void onAuctionSetting() {
                // Settings are loaded asynchronously, and the dialog is built and shown only once
                // they arrive in the callback.
                roomPresenter.loadAuctionSetting(new DataCallback<AuctionSettingEntity>() {
                    @Override
                    public void data(AuctionSettingEntity entity) {
                        AuctionSettingDialog dialog = new AuctionSettingDialog(mContext);
                        dialog.setData(entity);
                        dialog.setOnClickListener(new AuctionSettingDialog.OnClickListener() {
                            @Override
                            public void onClick(AuctionSettingTab itemType, AuctionSettingTab minPrice, GiftEntity gift) {
                                // Starts the auction with the data of the chosen item-type and
                                // minimum-price tabs and the chosen gift's id.
                                roomPresenter.startAuction(currentUserId, roomId, itemType.getData(), minPrice.getData(), gift.getGiftId());
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    @Override
    public void refreshRoomView() {
        super.refreshRoomView();
        // A non-null auction on the room info means one is already running, so the banner is
        // restored; for example, item name "Crown" and duration 7 give "Crown·7" followed by the
        // day string.
        if (roomInfoEntity.getAuction() != null) {
            XLog.i("拍卖中：" + XJSONUtils.toJson(roomInfoEntity.getAuction()));
            seatLayout.setObjectInfo(roomInfoEntity.getAuction().getBidItemName() + "·" + roomInfoEntity.getAuction().getBidDuration() + getString(R.string.day), roomInfoEntity.getAuction().getStartingGiftIcon());
            seatLayout.setAuctionStatus(true);

            // While an auction is running, the chat room entries for this room are fetched again.
            ImManager.getInstance().fetchChatRoomEntries(roomId);
        }
    }

    @Override
    public void onRoomResumed() {
        super.onRoomResumed();
        // Syncs the mic-closed mark of this user's seat with the bottom bar's mic toggle state.
        seatLayout.setMicClose(roomPresenter.getSeatIndex(), mRoomBottomLayout.getMacSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuctionStart(Event.RtcAuctionStartEvent event) {
        RtcAuctionStartMsg msg = event.getRtcAuctionStartMsg();
        // Builds the same name·duration+day label as refreshRoomView, using fields from the live
        // start message.
        seatLayout.setObjectInfo(msg.getBidItemName() + "·" + msg.getBidDuration() + getString(R.string.day), msg.getStartingGiftIcon());
        seatLayout.setAuctionStatus(true);
        // 拍卖开始
        showAuctionStartAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuctionEnd(Event.RtcAuctionEndEvent event) {
        RtcAuctionEndMsg msg = event.getRtcAuctionEndMsg();
        // Empty strings clear the item name and gift icon once the auction is over.
        seatLayout.setObjectInfo("", "");
        seatLayout.setAuctionStatus(false);
        // 拍卖结束
        showAuctionResultAnimation(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuctionRankChanged(Event.RtcAuctionRankChangedEvent event) {
        seatLayout.setRankTops(event.getBidTankList());
    }

    /**
     * 结果动画
     */
    public final void showAuctionResultAnimation(RtcAuctionEndMsg msg) {
        VapAnimView view = new VapAnimView(mContext);
        // Any animation already playing in mCustomView is removed.
        mCustomView.removeAllViews();
        mCustomView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCustomView.setVisibility(View.VISIBLE);
        view.setVapAnimListener(new VapAnimView.VapAnimListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoComplete() {
                // Removing the finished view and hiding the container restores the room beneath
                // the animation.
                mCustomView.removeAllViews();
                mCustomView.setVisibility(View.GONE);
            }

            @Override
            public void onVideoFailed() {
            }
        });
        view.setVapFetchResource(new VapAnimView.VapFetchResource() {
            @Override
            public void fetchImage(@NotNull Resource resource, @NotNull Function1<? super Bitmap, Unit> function) {
                String tag = resource.getTag();
                if ("[userImage1]".equals(tag)) {
                    GlideUtils.withContext(mContext).asBitmap().load(msg.getBidUserAvatar()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            function.invoke(resource);
                        }
                    });
                } else if ("[userImage2]".equals(tag)) {
                    // 胜利竞拍人
                    GlideUtils.withContext(mContext).asBitmap().load(msg.getWinUserAvatar()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            function.invoke(resource);
                        }
                    });
                } else if ("[userImage]".equals(tag)) {
                    // 竞拍者头像
                    GlideUtils.withContext(mContext).asBitmap().load(msg.getBidUserAvatar()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            function.invoke(resource);
                        }
                    });
                }
            }

            @Override
            public void fetchText(@NotNull Resource resource, @NotNull Function1<? super String, Unit> function) {
                String tag = resource.getTag();
                if ("[auctionText]".equals(tag)) {
                    function.invoke(getString(R.string.auction_result_title, msg.getWinUserName()));
                } else if ("[auctionContent]".equals(tag)) {
                    function.invoke(getString(R.string.auction_result_content, msg.getBidItemName()));
                } else if ("[auctionDays]".equals(tag)) {
                    function.invoke(getString(R.string.auction_result_time, String.valueOf(msg.getBidDuration())));
                } else if ("[transactionTime]".equals(tag)) {
                    function.invoke(XDateUtils.formatMillisToDate(msg.getTimestamp(), "yyyy-MM-dd HH:mm"));
                }
            }
        });

        // Status 1 plays the success video; any other status plays the abortive one.
        view.startPlay(getAssets(), msg.getStatus() == 1 ? "vap/auction_success.mp4" : "vap/auction_abortive.mp4");
    }

    /**
     * 开始动画
     */
    public final void showAuctionStartAnimation() {
        VapAnimView view = new VapAnimView(mContext);
        mCustomView.removeAllViews();
        mCustomView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCustomView.setVisibility(View.VISIBLE);
        view.setVapAnimListener(new VapAnimView.VapAnimListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoComplete() {
                mCustomView.removeAllViews();
                mCustomView.setVisibility(View.GONE);
            }

            @Override
            public void onVideoFailed() {
            }
        });
        view.startPlay(getAssets(), "vap/auction_start.mp4");
    }

    @Override
    public void onSeatPositionChanged(int seatIndex, int countDown) {
        super.onSeatPositionChanged(seatIndex, countDown);
        // Mirrors the base seat countdown onto the matching auction seat.
        seatLayout.onSeatTimer(seatIndex, countDown);
    }

    @Override
    public void resetSeatCountDown(int seatIndex) {
        super.resetSeatCountDown(seatIndex);
        seatLayout.onSeatTimerFinish(seatIndex);
    }

    @Override
    public void removeSeat(int pos) {
        // After the base removal, the seat at pos is reset in place: scores zeroed, mute flag
        // cleared and user removed, then redrawn. pos must be a valid index into seatList, and an
        // empty or null list skips the reset.
        super.removeSeat(pos);
        if (seatList == null || seatList.isEmpty()) {
            return;
        }
        SeatInfo seatInfo = seatList.get(pos);
        if (seatInfo == null) {
            return;
        }
        seatInfo.setBattleScore(0L);
        seatInfo.setSeatScore(0L);
        seatInfo.setMicSilenced(0);
        seatInfo.setUser(null);
        onSeatInfoChanged(seatInfo);
    }

    @Override
    public void updateSeatUser(SeatInfo seat) {
        super.updateSeatUser(seat);
        // Seat number 1 is the one the first option of sendRoomMessage (the auction-seat entry)
        // places users into, so its occupant is cached for joining.
        if (seat.getSeatNo() == 1) {
            seatOneUserId = seat.getUser() == null ? null : seat.getUser().getUserId();
        }
        seatLayout.setSeatUser(seat);
    }

    @Override
    public void onSeatLabelChanged(int seatId, String label) {
        super.onSeatLabelChanged(seatId, label);
        seatLayout.onSeatGiftShow(seatId, label);
    }


    @Override
    public void onSeatNameChanged(int index, String uid) {
        super.onSeatNameChanged(index, uid);
        seatLayout.playingVolume(index, uid);
    }

    @Override
    public void onSeatInfoChanged(SeatInfo seat) {
        // Unlike the other overrides, this does not call the base method; only the auction layout
        // is redrawn.
        seatLayout.setSeatUser(seat);
    }

    @Override
    public void onSeatUserChanged(int position, String uid, int error, Integer num) {
        super.onSeatUserChanged(position, uid, error, num);
        seatLayout.showEmoji(position, uid, error, num);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        seatLayout.destroy();
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // The event object must be the target user's id as a String; it opens the seat chooser for
        // that user.
        if (event.eventType.equals("AUCTION_PUT_USER_TO_SEAT")) {
            String toUserId = (String) event.eventObject;
            sendRoomMessage(toUserId, null);
        }
    }

    @Override
    public void sendRoomMessage(String toUserId, Integer giftNum) {
        // Shows a three-entry chooser instead of a message: positions 0, 1 and 2 put the user on
        // seats 1, 2 and 3, and any other position does nothing.
        OptionsDialog<String> optionsDialog = new OptionsDialog<String>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                if (position == 0) {
                    roomPresenter.putUserToSeat(roomId, 1, toUserId);
                } else if (position == 1) {
                    roomPresenter.putUserToSeat(roomId, 2, toUserId);
                } else if (position == 2) {
                    roomPresenter.putUserToSeat(roomId, 3, toUserId);
                }
            }
        };
        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(new String[]{getString(R.string.put_auction_seat), getString(R.string.put_common_seat), getString(R.string.put_guest_seat)});
        optionsDialog.show();
    }

    @Override
    public void showBlindWheatDialog(int seatIndex) {
        // Roles above 1 open the same seat dialog under the tag "SEAT_MAIN", and all others under
        // "SEAT".
        if (userRole > 1) {
            new AuctionSeatManagerDialog(roomId, seatIndex).show(getSupportFragmentManager(), "SEAT_MAIN");
        } else {
            new AuctionSeatManagerDialog(roomId, seatIndex).show(getSupportFragmentManager(), "SEAT");
        }
    }
}
