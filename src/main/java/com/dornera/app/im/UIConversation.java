/*
 * Builds one conversation-list row from an IM Conversation and keeps it as plain mutable state.
 * obtain copies the conversation's fields first, then lets the cached user's name and avatar
 * override them, and only then falls back to the target id for a missing title. clearUnRead is the
 * one method that reaches back into the IM client, and it resets the local count before asking the
 * client to clear the stored unread status.
 */
package com.dornera.app.im;

import android.net.Uri;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * One row of a conversation list: the IM conversation with the title and avatar of its user
 * (from the IM user cache), the latest message and its text, time, unread count and pin state.
 */
public class UIConversation {

    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String uiConversationTitle;
    private Uri iconUrl;
    private CharSequence conversationContent;
    private MessageContent messageContent;
    private long uiConversationTime;
    private int unReadMessageCount;
    private String conversationSenderId;
    private boolean top;

    public UIConversation() {
    }

    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.conversationTargetId = conversation.getTargetId();
        ui.uiConversationTitle = conversation.getConversationTitle();
        // Uri.parse runs only on a non-null portrait URL, so a conversation without one leaves
        // iconUrl null unless the user cache later supplies an avatar.
        if (conversation.getPortraitUrl() != null) {
            ui.iconUrl = Uri.parse(conversation.getPortraitUrl());
        }
        // The raw message is kept beside its text, because textOf yields null for every kind
        // except TextMessage and the adapters need the content to pick their own label.
        ui.messageContent = conversation.getLatestMessage();
        ui.conversationContent = textOf(conversation.getLatestMessage());
        ui.uiConversationTime = conversation.getSentTime();
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.conversationSenderId = conversation.getSenderUserId();
        ui.top = conversation.isTop();
        // The cache is keyed by the target id alone, whatever the conversation type; a null result
        // keeps the conversation's own title and portrait.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (userInfo != null) {
            ui.updateConversation(userInfo);
        }
        // This fallback must come after the cache overlay. Example: the conversation has no title
        // and the cache has no entry for "u123", so the title becomes "u123"; had the cache named
        // the user, that name would stay.
        if (ui.uiConversationTitle == null) {
            ui.uiConversationTitle = conversation.getTargetId();
        }
        return ui;
    }

    /**
     * The list text of a message: a text message shows its text, other kinds show nothing (the
     * adapters print their own label for gifts, shares and images).
     */
    public static CharSequence textOf(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return null;
    }

    /**
     * Takes the user's name and avatar; a null name leaves the title as it is.
     */
    public void updateConversation(UserInfo info) {
        // A null UserInfo changes nothing, so callers can pass a cache miss straight in.
        if (info == null) {
            return;
        }
        // Name and avatar are checked separately, so a user with a name but no portrait keeps the
        // old icon.
        if (info.getName() != null) {
            uiConversationTitle = info.getName();
        }
        if (info.getPortraitUri() != null) {
            iconUrl = info.getPortraitUri();
        }
    }

    /**
     * Clears the unread count here and in the IM store.
     */
    public void clearUnRead(Conversation.ConversationType type, String targetId) {
        // The local count is zeroed before the client call and whatever its outcome; with a null
        // callback, a failed clear in the IM store goes unreported here.
        unReadMessageCount = 0;
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public void setConversationTargetId(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        this.uiConversationTitle = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public CharSequence getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(CharSequence conversationContent) {
        this.conversationContent = conversationContent;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(MessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public void setUIConversationTime(long time) {
        this.uiConversationTime = time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public void setConversationSenderId(String conversationSenderId) {
        this.conversationSenderId = conversationSenderId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
