/*
 * Handles the chat-state reply requested by RoomShareFragment.shareRoom. On success it sends the
 * room share through ImManager with a ShareMessageCallback built from this listener and the state.
 * That callback later reads the fields below. A failed result shows the server's message, and a
 * request error shows a generic share-failed toast.
 */
package com.dornera.app.fragment;

import com.dornera.app.entity.ChatStateEntity;
import com.dornera.app.entity.RoomInfo;
import com.wangcheng.olive.R;

import app.common.ImManager;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 获取聊天状态后发送房间分享消息
 */
public class ShareRoomListener implements HttpOnNextListener<ResultEntity<ChatStateEntity>> {

    /**
     * ShareMessageCallback reads these to open the conversation and to reach the fragment's
     * context and dialog.
     */
    public final RoomShareFragment fragment;
    public final RoomInfo roomInfo;
    public final String userId;
    public final String userName;

    public ShareRoomListener(RoomShareFragment fragment, RoomInfo roomInfo, String userId, String userName) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onNext(ResultEntity<ChatStateEntity> entity) {
        if (entity.isSuccess()) {
            ChatStateEntity chatState = entity.getData();
            ImManager.getInstance().sendRoomShare(roomInfo, userId, new ShareMessageCallback(this, chatState));
        } else {
            XToast.showToast(entity.getMsg());
        }
    }

    @Override
    public void error(Throwable exception) {
        XToast.showToast(R.string.share_failed);
    }
}
