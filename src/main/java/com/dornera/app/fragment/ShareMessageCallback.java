/*
 * Receives the result of sending a room share message. On success it shows a toast and opens a
 * private conversation with the target user. On failure it picks a toast, or the authentication
 * dialog, from the chat state fetched before sending, and then opens the same conversation anyway.
 * The fragment, user id and user name come from the ShareRoomListener that created it.
 */
package com.dornera.app.fragment;

import com.dornera.app.entity.ChatStateEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import x.lib.toast.XToast;

/**
 * 房间分享消息的发送回调
 */
public class ShareMessageCallback implements IRongCallback.ISendMessageCallback {

    public final ShareRoomListener shareListener;
    /**
     * Can be null when the chat-state reply succeeded without data; onError treats null like state
     * 0.
     */
    public final ChatStateEntity chatState;

    public ShareMessageCallback(ShareRoomListener shareListener, ChatStateEntity chatState) {
        this.shareListener = shareListener;
        this.chatState = chatState;
    }


    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {
        XToast.showToast(R.string.share_success);
        RongIM.getInstance().startConversation(RoomShareFragment.contextForShare(shareListener.fragment), Conversation.ConversationType.PRIVATE, shareListener.userId, shareListener.userName, 0);
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        if (chatState == null || chatState.getState() == 0) {
            // With state 0 or no state, a wealth level of 1 or below shows the tip with a required
            // level of 2. Higher levels show the ban message only for the three listed error codes
            // and show nothing otherwise.
            if (GreenDaoManager.getInstance().getUserDao().getWealthLevel() <= 1) {
                XToast.showToast(ResourceUtils.getString(R.string.send_chat_tips, 2));
            } else {
                // 被后台封了
                if (errorCode == RongIMClient.ErrorCode.BIZ_ERROR_DATABASE_ERROR
                        || errorCode == RongIMClient.ErrorCode.RC_CONN_USER_BLOCKED
                        || errorCode == RongIMClient.ErrorCode.RC_DISCONN_USER_BLOCKED) {
                    XToast.showToast(R.string.send_msg_error_banned);
                }
            }
        } else if (chatState.getState() == 2) {
            XToast.showToast(R.string.send_chat_tips_2);
        } else if (chatState.getState() == 3) {
            XToast.showToast(R.string.send_chat_tips_3);
        } else if (chatState.getState() == 4) {
            int chatLevel = chatState.getChatWealthLevel();
            // The level in the tip is never below 2. For example, a chat level of 1 shows 2, and a
            // chat level of 5 shows 5.
            XToast.showToast(ResourceUtils.getString(R.string.send_chat_tips, Math.max(chatLevel, 2)));
        } else if (chatState.getState() == 5) {
            XToast.showToast(ResourceUtils.getString(R.string.send_chat_tips_4, chatState.getNewTypeWealthLevel()));
        } else if (chatState.getState() == 6) {
            RoomShareFragment.showAuthDialogFor(shareListener.fragment);
        }

        // 开启聊天
        RongIM.getInstance().startConversation(RoomShareFragment.contextForConversation(shareListener.fragment), Conversation.ConversationType.PRIVATE, shareListener.userId, shareListener.userName, 0);
    }
}
