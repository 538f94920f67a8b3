package com.dornera.app.audio;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.AnniversarEntity;
import com.dornera.app.entity.AudioRankEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.ConfigInfo;
import com.dornera.app.entity.LotteryGameEntity;
import com.dornera.app.entity.LuckyDrawEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatMenuInfo;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.RtcActivityRankMsg;
import com.dornera.app.entity.message.RtcBattleRoomCrossCmdMsg;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.TouchRecyclerView;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.MusicDialogFragment;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.PeakFamilDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.dialog.PkTabDialog;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.dornera.app.widget.dialog.RoomRedEnRainDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.dornera.app.widget.red.RedPacketView;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import h5.a_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import s5.c_2;

import app.common.PkController;
import app.common.MusicListener;

import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XPermissionUtil;

/**
 * Shared base for the voice room screens. It keeps the seat list, chat list and room state, and
 * sends user actions to roomPresenter; the RoomView callbacks draw the results.
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    @BindView(R.id.room_background)
    public FrameLayout mBackgroundFrame;

    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;

    public Fragment currentFragment;
    public RoomDetailFragment roomDetailFragment;

    public AudioUserDialog audioUserDialog;
    public int userRole;

    @BindView(R.id.room_dispatch_iv)
    public ImageView mIvRoomDispatchIv;

    @BindView(R.id.tv_dispatch_order_num)
    public TextView mTvDispatchOrderNum;

    @BindView(R.id.room_chat_recycler)
    public TouchRecyclerView mChatRecycler;

    public ChatAdapter chatAdapter;
    public List<ChatEntity> chatList;

    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;

    @BindView(R.id.red_view)
    public RedPacketView mRedPacketView;

    public String roomId;

    public String currentUserId;

    public VoiceRoomPresenter roomPresenter;
    public List<SeatInfo> seatList;
    public RoomInfoEntity roomInfoEntity;

    public RoomInfo roomInfo;
    public PkController battleDialog;
    public String curRankRoomId;
    public List<RtcActivityRankMsg> activityRankList;
    public boolean filterServiceJoin;

    public PkSettlementDialog pkSettlementDialog;
    public RtcBattleRoomCrossCmdMsg.Room crossRoom;
    public PkTabDialog pkTabDialog;

    public String ownerId;

    public boolean autoStartEnabled = false;

    public boolean hasPendingChange = false;
    public boolean inQueue;

    public boolean chatEnabled = true;

    /**
     * Connects the music dialog's play, volume and priority controls to the presenter's RTC audio
     * calls.
     */
    public final void showMusicDialog() {
        new MusicDialogFragment(mContext, mRoomBottomLayout.getMacSelected())
                .setMusicListener(new MusicListener() {
                    @Override
                    public void onMusicChosen(String musicName, String musicUrl) {
                        roomPresenter.sendRtcWelcome(musicUrl);
                    }

                    @Override
                    public int getPlayStatus() {
                        return roomPresenter.getRtcStatus();
                    }

                    @Override
                    public void setVolume(int progress) {
                        roomPresenter.setRtcVolume(progress);
                    }

                    @Override
                    public void setPriority(int progress) {
                        roomPresenter.setRtcPriority(progress);
                    }

                    @Override
                    public void pause() {
                        roomPresenter.stopRtcAudio();
                    }

                    @Override
                    public void resume() {
                        roomPresenter.startRtcPlayback();
                    }

                    @Override
                    public void stop() {
                        roomPresenter.stopRtcService();
                    }
                })
                .show(getSupportFragmentManager(), "music");
    }

    public final void showActivityWeb(String url) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PigWebDialog.getInstance(url).show(getSupportFragmentManager(), "activity");

    }

    @Override
    public void showAudioRank(List<AudioRankEntity> audioRankEntities) {
        mRoomTopLayout.setRankWeek(audioRankEntities);
    }

    public final void showRoomDetail() {
        showRoomDetailTab(0);
    }

    @Override
    public void showChats(final List<ChatEntity> chats) {
        if (mChatRecycler == null) return;
        // The refresh is posted to the recycler's queue so it runs on the UI thread. If the view
        // is not bound, nothing is shown.
        mChatRecycler.post(() -> refreshChatList(chats));
    }

    public final void showRoomDetailTab(int index) {
        // The guard stops a double tap from stacking two detail fragments. Each call builds a new
        // fragment that replaces currentFragment.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        roomDetailFragment = RoomDetailFragment.newInstance(roomId, index);
        showFragment(currentFragment, roomDetailFragment, 0);
    }

    /**
     * Seat numbers at or past the list size are ignored. The double-click guard runs only after
     * the bounds check.
     */
    public void onSeatClicked(int seatNo) {
        if (seatList == null || seatNo >= seatList.size()) {
            return;
        } else if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        SeatInfo seatInfo = seatList.get(seatNo);
        // An occupied seat always opens that user's profile, whoever is clicking.
        if (seatInfo.getUser() != null) {
            roomPresenter.loadUserProfile(seatNo, seatInfo.getUser().getUserId(), seatInfo.getUser().getRoomRole());
        } else if (roomPresenter.getSeatIndex() == null && seatInfo.getSeatLocked() != 1) {
            if (seatNo == 0) {
                if (userRole >= 2) {
                    requestMicAndTakeSeat(seatNo);
                }
            } else {
                showServeWheat(seatNo);
            }
        } else if (roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0 && seatNo != 0) {
            showSeatMenu(seatNo, roomPresenter.getSeatIndex() != null, seatInfo);
        }
    }

    @Override
    public void showLotteryResult(LotteryGameEntity lotteryGameEntity) {
        RoomRedEnRainDialog roomRedEnRainDialog = new RoomRedEnRainDialog(mContext);
        roomRedEnRainDialog.show();
        roomRedEnRainDialog.setData(lotteryGameEntity);
    }

    public final void addChatMessage(ChatEntity chat, BaseImMsg pushMessage) {
        if (pushMessage != null) {
            chat.setUserRoomGuestLevel(pushMessage.getUserRoomGuestLevel());
        }
        // The filter is one-shot. It is cleared on the first message after being set, whether or
        // not that message is dropped.
        if (filterServiceJoin) {
            filterServiceJoin = false;
            // Drop a join message of a user whose join message is already listed
            List<ChatEntity> data = chatAdapter.getData();
            for (ChatEntity oldChat : data) {
                if (chat.getType().equals("live:user:join") && oldChat.getType().equals(chat.getType()) && oldChat.getUserId().equals(chat.getUserId())) {
                    XLog.i("过滤Service中进房消息");
                    return;
                }
            }
        }
        String encryptContent = chat.getUserProfile().getProfileString();
        chat.getUserProfile().setProfileString(encryptContent);
        // Every added chat gets a fresh random id, so two messages with identical content stay
        // distinct.
        chat.setMsgId(UUID.randomUUID().toString());
        chatList.add(chat);
    }


    public final void showSeatMenu(int seatNo, boolean isOnSeat, SeatInfo seatInfo) {
        // Rooms of type 303 take their seat titles from the marry array; all other types use the
        // plain seat array.
        String[] seats = getResources().getStringArray(roomInfo.getRoomType() == 303 ? R.array.seat_marry : R.array.seat);
        List<String> mArray = Arrays.asList(seats);
        List<SeatMenuInfo> menuList = new ArrayList<>();
        OptionsDialog<SeatMenuInfo> optionsDialog = new OptionsDialog<SeatMenuInfo>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                // Actions are chosen by menu id, not by position, because id 1 is left out when
                // the user is already seated. That shifts every later position. menuList is read
                // at click time, so it is filled after the dialog is built.
                SeatMenuInfo menuInfo = menuList.get(position);
                if (menuInfo.getId() == 1) {
                    forwardSeatIndex(RtcRoomActivity.this, seatNo);
                } else if (menuInfo.getId() == 2) {
                    if (seatInfo.getUser() != null) {
                        roomPresenter.assignSeat(roomId, seatInfo.getUser().getUserId());
                    }
                } else if (menuInfo.getId() == 3) {
                    new RoomHostFragment(mContext, roomId)
                            .setSeatList(seatList)
                            .setSeatPosition(seatNo)
                            .setRoomType(roomInfo.getRoomType())
                            .show(getSupportFragmentManager(), "SHNANG_MAI");
                } else if (menuInfo.getId() == 4) {
                    if (seatInfo.getSeatLocked() == 1) {
                        roomPresenter.unlockSeat(roomId, seatNo);
                    } else {
                        roomPresenter.lockSeat(roomId, seatNo);
                    }
                } else if (menuInfo.getId() == 5) {
                    if (seatInfo.getMicDisabled() == 1) {
                        roomPresenter.enableSeat(roomId, seatNo);
                    } else {
                        roomPresenter.disableSeat(roomId, seatNo);
                    }
                } else if (menuInfo.getId() == 6) {
                    if (seatInfo.getBossSeat() == 1) {
                        roomPresenter.changeSeatState(roomId, seatNo);
                    } else {
                        roomPresenter.setSeatLocked(roomId, seatNo);
                    }
                } else if (menuInfo.getId() == 7) {
                    // A running countdown is cleared by sending 0 seconds. Otherwise the caller is
                    // asked to set a new one.
                    if (seatInfo.getCountDownSeconds() > 0) {
                        roomPresenter.updateSeatPosition(roomId, seatNo, 0);
                    } else {
                        updateSeatState(RtcRoomActivity.this, seatNo);
                    }
                }
            }
        };

        // Seat numbers start at 1 in this menu, so seat 3 takes array index 2. onSeatClicked only
        // opens the menu for seats other than 0.
        String title = mArray.get(seatNo - 1);
        optionsDialog.setTitle(title);
        if (!isOnSeat) {
            menuList.add(new SeatMenuInfo(1, getString(R.string.on_wheat)));
        }

        menuList.add(new SeatMenuInfo(3, getString(R.string.put_user_on_wheat)));

        menuList.add(new SeatMenuInfo(4, getString(seatInfo.getSeatLocked() == 1 ? R.string.seat_unlock : R.string.seat_lock)));

        menuList.add(new SeatMenuInfo(5, getString(seatInfo.getMicDisabled() == 1 ? R.string.seat_able : R.string.seat_disable)));

        // Only the room owner gets these extra items. The boss seat item is left out in type 301
        // rooms, and the timed seat item is left out for seat 9.
        if (ownerId != null && ownerId.equals(currentUserId)) {
            if (roomInfo.getRoomType() != 301) {
                menuList.add(new SeatMenuInfo(6, getString(seatInfo.getBossSeat() == 1 ? R.string.remove_boss_seat : R.string.set_boss_seat)));
            }
            if (seatInfo.getSeatNo() != 9) {
                menuList.add(new SeatMenuInfo(7, getString(seatInfo.getCountDownSeconds() > 0 ? R.string.remove_time_seat : R.string.set_time_seat)));
            }
        }

        optionsDialog.setData(menuList);
        optionsDialog.show();

    }

    @Override
    public void setLoading(boolean loading) {
        audioUserDialog.setFocus(loading);
    }

    @Override
    public void showAnniversary(String anniversariesTitle, int anniversariesTotal, List<AnniversarEntity> anniversariesList) {
        PeakFamilDialog peakFamilDialog = new PeakFamilDialog(mContext);
        peakFamilDialog.show();
        peakFamilDialog.setData(anniversariesTitle, anniversariesTotal, anniversariesList);
    }

    public void onMarrySeatsChanged(int seatNo, List<SeatInfo> seats) {
        if (roomInfo.getRoomType() == 303) {
            // In a type 303 room, seats 1 and 2 form the couple. A change on either one rechecks
            // the pair only when both are occupied; otherwise setEnabled(false) is called. The
            // size check keeps get(2) in range.
            if (seatNo == 1 || seatNo == 2) {
                if (seats.size() > 2 && seats.get(1).getUser() != null && seats.get(2).getUser() != null) {
                    roomPresenter.checkMarryRelation(seats.get(1).getUser().getUserId(), seats.get(2).getUser().getUserId(), null);
                } else {
                    setEnabled(false);
                }

            }
        }
    }

    public void toggleCollect(boolean isCollect) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        // The room-type event is sent in addition to the generic voiceroom event, which is always
        // sent.
        if (roomInfo.getRoomType() == 301) {
            Analytics.onEvent("auctionroom_collection_click");
        } else if (roomInfo.getRoomType() == 302) {
            Analytics.onEvent("personalliveroom_collection_click");
        }
        Analytics.onEvent("voiceroom_collection_click");
        collectRoom(isCollect, roomInfoEntity.getRoom().getRoomId());
    }

    public final void showForbiddenOptions(String userId) {
        Type listType = new TypeToken<List<ConfigInfo.Forbidden>>() {}.getType();
        String json = (String) SpUtils.get(mContext, "FORBIDDEN", "");
        List<ConfigInfo.Forbidden> forbiddenList = (List<ConfigInfo.Forbidden>) XJSONUtils.fromJson(json, listType);

        OptionsDialog optionsDialog = new OptionsDialog<String>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                // The chosen position indexes forbiddenList, the same list the dialog shows, to
                // pick the duration.
                roomPresenter.forbidUser(roomId, userId, forbiddenList.get(position).getOptionDuration(), null);
            }
        };

        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(forbiddenList);
        optionsDialog.show();
    }

    @Override
    public void setRefreshing(boolean favorite) {
        roomInfoEntity.setFav(favorite);
        mRoomTopLayout.setCollect(favorite);
        // The detail fragment is only updated while it is visible to the user.
        if (roomDetailFragment != null && roomDetailFragment.isVisibleToUser()) {
            roomDetailFragment.setCollected(favorite);
        }
    }

    @SuppressLint("CheckResult")
    public final void requestMicAndTakeSeat(int seatNo) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        XPermissionUtil.getRxPermission(this)
                .l("android.permission.RECORD_AUDIO")
                .V(new c_2<a_2>() {
                    @Override
                    public void accept(a_2 permission) {
                        if (permission.b) {
                            XLog.d(this, "同意：" + permission.a);
                            roomPresenter.sitOnSeat(roomId, seatNo);
                        } else {
                            XLog.d(this, "拒绝：" + permission.a);
                            XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                        }
                    }
                });
    }

    public final void showCountdownOptions(int seatNo) {
        List<String> mArray = Arrays.asList(getResources().getStringArray(R.array.countdown));
        OptionsDialog optionsDialog = new OptionsDialog<SeatMenuInfo>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                // Maps the countdown option to seconds: 0→30, 1→60, 2→120, 3→300. Any other
                // position also gives 30.
                int countDownSeconds = position == 1 ? 60 : position == 2 ? 120 : position == 3 ? 300 : 30;
                roomPresenter.updateSeatPosition(roomId, seatNo, countDownSeconds);
            }
        };

        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(mArray);
        optionsDialog.show();

    }

    @Override
    public void showLuckyDraw(LuckyDrawEntity luckyDrawEntity) {
        // The rain runs only for the time left. For example, an end time 10,000 ms ahead starts a
        // 10,000 ms rain. If the end time has already passed, nothing is shown.
        if (System.currentTimeMillis() < luckyDrawEntity.getEndTime()) {
            mRedPacketView.setVisibility(View.VISIBLE);
            mRedPacketView.startRain(luckyDrawEntity.getEndTime() - System.currentTimeMillis());
        }
    }

    public final void clearBackground() {
        if (mBackgroundFrame.getChildCount() > 0) {
            View view = mBackgroundFrame.getChildAt(0);
            // SVGAImageView is an ImageView subclass, so it must be tested first or its animation
            // would not be cleared. Only the first child is stopped before all children are
            // removed.
            if (view instanceof SVGAImageView) {
                ((SVGAImageView) view).clear();
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            } else if (view instanceof VapAnimView) {
                ((VapAnimView) view).stopPlay();
            }

        }
        mBackgroundFrame.removeAllViews();
    }

    public final void showUserDialog(Integer from, UserEntity fromUser, Integer roomRole) {
        Integer seatNo = null;
        boolean onSeat = false;
        SeatInfo seat = null;
        // When a seat number is given, seatNo keeps that value even if no seat matches; onSeat
        // then stays false. Without one, the seat is looked up by the user's id.
        if (from != null) {
            for (SeatInfo seatInfo : seatList) {
                if (seatInfo.getSeatNo() == from.intValue()) {
                    seat = seatInfo;
                    onSeat = true;
                    break;
                }
            }
            seatNo = from;
        } else {
            for (SeatInfo seatInfo : seatList) {
                if (seatInfo.getUser() != null && seatInfo.getUser().getUserId().equals(fromUser.getUserId())) {
                    onSeat = true;
                    seat = seatInfo;
                    seatNo = seatInfo.getSeatNo();
                    break;
                }
            }
        }
        audioUserDialog = new RtcUserMenuDialog(this, mContext, fromUser, onSeat, seatNo);

        // Flags passed, in order: the current user holds a seat, is the owner, sits on seat 9, and
        // is the user shown.
        audioUserDialog.setUserInfo(seat, fromUser, userRole, roomPresenter.getSeatIndex() != null, ownerId != null && ownerId.equals(currentUserId), roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 9, fromUser.getUserId().equals(currentUserId), roomRole, roomInfo.getRoomType());
        audioUserDialog.setBottomOperateVisible(autoStartEnabled, fromUser.getUserId().equals(currentUserId));
        // autoStartEnabled applies to a single dialog and is reset once it has been used.
        autoStartEnabled = false;
        audioUserDialog.show();
    }

    @Override
    public void showCount(int count) {
        mTvDispatchOrderNum.setVisibility(View.VISIBLE);
        mIvRoomDispatchIv.setVisibility(View.VISIBLE);
        mTvDispatchOrderNum.setText(String.valueOf(count));
    }

    public void collectRoom(boolean collect, String roomId) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        // collect describes the current state, so true unfavorites the room and false favorites
        // it.
        if (collect) {
            roomPresenter.unfavoriteRoom(roomId);
        } else {
            roomPresenter.favoriteRoom(roomId);
        }
    }

    @SuppressLint("CheckResult")
    public final void showServeWheat(int seatNo) {
        // Order matters here. Couple seats in type 303 rooms are never offered. Free-mic rooms go
        // straight to the permission request, which does its own login check. So the type 301 seat
        // 2 block below only applies when the mic is not free.
        if (roomInfo.getRoomType() == 303 && (seatNo == 1 || seatNo == 2)) {
            return;
        }
        if (roomInfo.getRoomMicFree() == 1) {
            requestMicAndTakeSeat(seatNo);
            return;
        }
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (roomInfo.getRoomType() == 301 && seatNo == 2) {
            return;
        }
        new ServeWheatDialog(mContext)
                .setCancelClickListener((ServeWheatDialog dialog) -> dismissDialog(dialog))
                .setConfirmClickListener((ServeWheatDialog dialog) -> {
                    onServeWheatAccepted(seatNo, dialog);
                })
                .setCancelText(ResourceUtils.getString(R.string.think_about_again))
                .setConfirmText(ResourceUtils.getString(R.string.ok))
                .show();
    }

    @Override
    public void showWishes(List<WishEntity> wishEntities) {
        // Wishes that arrive while the user dialog is not showing are dropped.
        if (audioUserDialog != null && audioUserDialog.isShowing()) {
            audioUserDialog.setWishOpenedDetail(wishEntities);
        }
    }
}
