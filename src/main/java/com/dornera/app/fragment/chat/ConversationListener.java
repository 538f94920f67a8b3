package com.dornera.app.fragment.chat;

import com.dornera.app.im.UIConversation;

import java.util.List;

import io.rong.imlib.model.UserInfo;

/**
 * Hears the conversation changes of {@link ConversationManager}. Every callback does nothing
 * unless overridden, and all arrive on the main thread. By default a listener is shown the
 * greeting list (the private conversations of strangers); a listener of the main list overrides
 * {@link #isPolymerizationList()} to get the other conversations instead.
 */
public class ConversationListener {

    /**
     * True for the greeting list, false for the main list.
     */
    public boolean isPolymerizationList() {
        return true;
    }

    public void onConversationAdded(UIConversation conversation) {
    }

    public void onConversationListLoaded(List<UIConversation> data) {
    }

    /**
     * A message arrived in the conversation. Its unread count is the count the message adds (1),
     * not the total.
     */
    public void onConversationUpdated(UIConversation conversation) {
    }

    public void onUserInfoUpdated(UserInfo userInfo) {
    }

    public void onConversationRemoved(String targetId) {
    }

    public void onAllUnreadCleared() {
    }
}
