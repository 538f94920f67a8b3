/*
 * Turns a choice in the user menu shown inside an RTC room into actions on the owning
 * RtcRoomActivity. These include sending gifts, opening profiles, chats, reports and guard pages,
 * following, seat control through the room presenter, and wish handling. onClick dispatches on an
 * integer option code, and most branches dismiss the dialog, while following, seat locking and the
 * guard page leave it open. The gift, chat, follow, report and mention options first check login
 * through the activity's context, and an anonymous target's name and avatar are withheld from the
 * gift dialog.
 */
package com.dornera.app.audio;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.GuardActivity;
import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.VowCenterActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.widget.dialog.AudioGiftPavilionDialog;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.OnlineDisOrderDialog;
import com.dornera.app.widget.dialog.TodayWishDialog;
import com.wangcheng.olive.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import x.lib.toast.XToast;

public class RtcUserMenuDialog extends AudioUserDialog {

    final RtcRoomActivity roomActivity;
    final UserEntity user;
    /**
     * When true, gift dialogs opened from this menu get null instead of the target's name and
     * avatar.
     */
    final boolean anonymous;
    /**
     * Index of the seat the user sits on. When it is null, the seat branches of options 5, 10 and
     * 13 are skipped.
     */
    final Integer seatIndex;

    public RtcUserMenuDialog(RtcRoomActivity roomActivity, Context context, UserEntity user, boolean anonymous, Integer seatIndex) {
        super(context);
        this.roomActivity = roomActivity;
        this.user = user;
        this.anonymous = anonymous;
        this.seatIndex = seatIndex;
    }

    /**
     * Reloads the room's dispatch count and does nothing when the presenter is gone; the disorder
     * dialog uses it as its completion callback.
     */
    private void refreshRoom() {
        if (roomActivity.roomPresenter != null) {
            roomActivity.roomPresenter.loadDispatchCount(roomActivity.roomId);
        }
    }

    @Override
    public void onClick(int opt) {
        if (opt == 1) {
            dismiss();
            roomActivity.closeDetailFragment();
            // The cast assumes the activity's context is a BaseActivity. If the login check fails
            // nothing further happens, though the menu is already dismissed.
            if (!((BaseActivity) roomActivity.mContext).checkLogin()) return;
            roomActivity.showGiftDialog(user.getUserId(), anonymous ? null : user.getUserName(), anonymous ? null : user.getUserAvatar(), seatIndex, null, false);
        } else if (opt == 2) {
            dismiss();
            UserActivity.launchUserActivity(roomActivity.mContext, user.getUserId());
        } else if (opt == 3) {
            dismiss();
            if (!((BaseActivity) roomActivity.mContext).checkLogin()) return;
            RongIM.getInstance().startConversation(
                    roomActivity.mContext,
                    Conversation.ConversationType.PRIVATE,
                    user.getUserId(),
                    user.getUserName(),
                    0
            );
        } else if (opt == 4) {
            if (!((BaseActivity) roomActivity.mContext).checkLogin()) return;
            // The follow checkbox's current state picks the call: checked means the target is
            // already followed, so it is unfollowed. The dialog stays open.
            if (mFocus.isChecked()) {
                roomActivity.roomPresenter.unfollowUser(user.getUserId());
            } else {
                roomActivity.roomPresenter.followUser(user.getUserId());
            }
        } else if (opt == 5) {
            dismiss();
            // With both seat info and a seat index, the seat's status is updated; otherwise the
            // option sends a room message to the user instead.
            if (mSeatInfo != null && seatIndex != null) {
                roomActivity.roomPresenter.updateSeatStatus(roomActivity.roomId, seatIndex);
            } else {
                roomActivity.sendRoomMessage(user.getUserId(), null);
            }
        } else if (opt == 6) {
            dismiss();
            roomActivity.closeDetailFragment();
            roomActivity.showForbiddenOptions(user.getUserId());
        } else if (opt == 7) {
            dismiss();
            roomActivity.roomPresenter.assignSeat(roomActivity.roomId, user.getUserId());
        } else if (opt == 8) {
            roomActivity.closeDetailFragment();
            // Unlike most branches, this one dismisses the dialog only after the kick dialog is
            // shown.
            roomActivity.showKickDialog(user.getUserId());
            dismiss();
        } else if (opt == 9) {
            dismiss();
            roomActivity.roomPresenter.leaveSeat(roomActivity.roomId);
        } else if (opt == 10) {
            if (mSeatInfo != null && seatIndex != null) {
                // Acts as a toggle: a micDisabled value of 1 re-enables the seat, and any other
                // value disables it. Without seat info or an index nothing happens and the menu
                // stays open.
                if (mSeatInfo.getMicDisabled() == 1) {
                    roomActivity.roomPresenter.enableSeat(roomActivity.roomId, seatIndex);
                } else {
                    roomActivity.roomPresenter.disableSeat(roomActivity.roomId, seatIndex);
                }
            }
        } else if (opt == 11) { // 举报用户
            dismiss();
            if (!((BaseActivity) roomActivity.mContext).checkLogin()) return;
            Intent intent = new Intent(roomActivity.mContext, ReportActivity.class);
            intent.putExtra("USER_ID", user.getUserId());
            roomActivity.startActivity(intent);
        } else if (opt == 22) {
            dismiss();
            roomActivity.closeDetailFragment();
            // The role comes from the seated user when known and defaults to 1 otherwise.
            roomActivity.showUserManageOptions(mSeatInfo != null && mSeatInfo.getUser() != null ? mSeatInfo.getUser().getRoomRole() : 1, user.getUserId(), user.getUserName(), user.getUserAvatar());
        } else if (opt == 12) {
            dismiss();
            roomActivity.closeDetailFragment();
            if (!((BaseActivity) roomActivity.mContext).checkLogin()) return;
            // Prefills the input with an "@name " mention addressed to this user.
            roomActivity.showTextInputDialog(user.getUserId(), user.getUserName(), "@" + user.getUserName() + " ", false, false);
        } else if (opt == 13) {
            dismiss();
            roomActivity.closeDetailFragment();
            if (mSeatInfo != null && seatIndex != null) {
                // A running countdown calls updateSeatPosition with 0; otherwise showCountdownOptions
                // asks for a new one.
                if (mSeatInfo.getCountDownSeconds() > 0) {
                    roomActivity.roomPresenter.updateSeatPosition(roomActivity.roomId, seatIndex, 0);
                } else {
                    roomActivity.showCountdownOptions(seatIndex);
                }
            }
        } else if (opt == 14) {
            dismiss();
            roomActivity.closeDetailFragment();
            new AudioGiftPavilionDialog(roomActivity.mContext, user.getUserName(), user.getUserId(), user.getUserAvatar()).show();
        } else if (opt == 15) {
            Intent guardIntent = new Intent(roomActivity.mContext, GuardActivity.class);
            guardIntent.putExtra("userId", user.getUserId());
            guardIntent.putExtra("USER_NAME", user.getUserName());
            // Opens the guard page without dismissing the menu.
            roomActivity.startActivity(guardIntent);
        } else if (opt == 16) {
            dismiss();
            roomActivity.closeDetailFragment();
            OnlineDisOrderDialog disorderDialog = new OnlineDisOrderDialog(roomActivity.mContext, user.getUserId(), user.getUserAvatar(), user.getUserName(), roomActivity.roomId);
            disorderDialog.setCallback(() -> refreshRoom());
            disorderDialog.show();
        } else if (opt == 17) {
            roomActivity.closeDetailFragment();
            // In a personal room the wish dialog opens for anyone and is told whether the target
            // is the current user. In other rooms the current user goes to the vow center, and
            // others get a gift dialog preset to the first wish's gift.
            if (roomActivity.roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                // A missing or empty wish list shows a toast and returns before dismiss, so the
                // menu stays open.
                if (roomActivity.audioUserDialog.getWishInfo() == null || roomActivity.audioUserDialog.getWishInfo().size() == 0) {
                    XToast.showToast(R.string.vow_is_not_setting);
                    return;
                }
                TodayWishDialog wishDialog = new TodayWishDialog(roomActivity.mContext, user.getUserId(), TextUtils.equals(roomActivity.currentUserId, user.getUserId()));
                wishDialog.show();
                wishDialog.setOnSendClickListener(new WishSendListener(this));
            } else {
                if (user.getUserId().equals(roomActivity.currentUserId)) {
                    roomActivity.startActivity(new Intent(roomActivity.mContext, VowCenterActivity.class));
                } else {
                    if (roomActivity.audioUserDialog.getWishInfo() == null || roomActivity.audioUserDialog.getWishInfo().size() == 0) {
                        XToast.showToast(R.string.vow_is_not_setting);
                        return;
                    } else {
                        //赠送愿望
                        roomActivity.showGiftDialog(user.getUserId(), anonymous ? null : user.getUserName(), anonymous ? null : user.getUserAvatar(),
                                seatIndex, roomActivity.audioUserDialog.getWishInfo().get(0).getGiftId(), false);
                    }
                }
            }
            dismiss();
        } else if (opt == 18) {
            dismiss();
            roomActivity.closeDetailFragment();
            new AudioGiftPavilionDialog(roomActivity.mContext, user.getUserName(), user.getUserId(), user.getUserAvatar()).show();
        } else if (opt == 19) {
            dismiss();
            if (user.getCoupleUserInfoVO() != null) {
                // Orders the two ids from the target's couple info. If isMarrySender is 1, the
                // current user is passed first and the couple user second; any other value swaps
                // them.
                LoversHomeActivity.launchLoversHome(roomActivity.mContext, user.getCoupleUserInfoVO().getIsMarrySender() == 1 ?
                        roomActivity.currentUserId : user.getCoupleUserInfoVO().getCoupleUserId(), user.getCoupleUserInfoVO().getIsMarrySender() == 1 ? user.getCoupleUserInfoVO().getCoupleUserId() : roomActivity.currentUserId);
            }
        }
    }
}
