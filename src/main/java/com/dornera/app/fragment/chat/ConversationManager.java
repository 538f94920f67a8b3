/*
 * One shared instance, built by getInstance, listens to the IM client for private messages and
 * user data and passes both on to the registered ConversationListeners. Which list a conversation
 * belongs to depends on strangerIds at the moment of each call. addPolymerization changes that set
 * and then rebuilds both lists. loadConversationList, onPrivateMessage and isStranger read it.
 * Each change that can move the unread total ends with refreshUnreadCount, so the badge follows
 * the lists. IM errors are dropped in every callback, leaving the listeners and the count as they
 * were.
 */
package com.dornera.app.fragment.chat;

import android.os.Handler;
import android.os.Looper;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.message.PolymerizationMsg;
import com.dornera.app.im.UIConversation;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import x.lib.eventbus.XEvent;

/**
 * Keeps the private conversations for the message lists. Conversations with the users named by
 * the "nobility:new:stranger" messages form the greeting list; the rest form the main list, where
 * the greetings are folded into one row. Incoming private messages update both lists, and
 * refreshUnreadCount publishes the total unread count (Constants.unreadCount and a NEW_MESSAGE
 * event with a Long) for the badges.
 */
public class ConversationManager {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile ConversationManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write: each dispatch loop walks a snapshot, so a listener may add or remove
     * listeners inside a callback without breaking the loop, and one removed mid-dispatch still
     * hears that round.
     */
    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Target ids of the greeting list; every read and write locks the set itself.
     */
    private final Set<String> strangerIds = new HashSet<>();

    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    private ConversationManager() {
        // Registered once, in the only constructor, so messages are heard from the first
        // getInstance on; only private messages go on to onPrivateMessage.
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    onPrivateMessage(message.getTargetId());
                }
                return false;
            }
        });
        // dispatchUserInfo posts each change to the main looper before any listener hears it.
        RongUserInfoManager.getInstance().addUserDataObserver(this::dispatchUserInfo);
    }

    public void addListener(ConversationListener listener) {
        // Null and a listener already present are ignored, so a screen that registers twice still
        // gets each callback once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStranger(String targetId) {
        synchronized (strangerIds) {
            return strangerIds.contains(targetId);
        }
    }

    /**
     * Status 1 adds the named users to the greeting list; any other status replaces the list with
     * them. The lists are then loaded again.
     */
    public void addPolymerization(PolymerizationMsg msg) {
        if (msg == null) {
            return;
        }
        synchronized (strangerIds) {
            // Example: with {a, b}, status 1 and [c] gives {a, b, c}; status 2 and [c] gives {c};
            // status 2 with null userIds empties the set.
            if (msg.status != 1) {
                strangerIds.clear();
            }
            if (msg.userIds != null) {
                strangerIds.addAll(msg.userIds);
            }
        }
        // Conversations may now belong to the other list, so both lists are rebuilt and the total
        // is published again.
        loadConversationList();
        refreshUnreadCount();
    }

    /**
     * Loads the private conversations and hands each listener its list.
     */
    public void loadConversationList() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<UIConversation> greetings = new ArrayList<>();
                List<UIConversation> others = new ArrayList<>();
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        UIConversation ui = UIConversation.obtain(conversation);
                        // Sorted by the stranger set as it is at this moment; a later
                        // addPolymerization triggers another load.
                        if (isStranger(conversation.getTargetId())) {
                            greetings.add(ui);
                        } else {
                            others.add(ui);
                        }
                    }
                }
                for (ConversationListener listener : listeners) {
                    // Each listener gets its own copy, so one list changing its data cannot alter
                    // another's list or the shared partition.
                    listener.onConversationListLoaded(new ArrayList<>(listener.isPolymerizationList() ? greetings : others));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Publishes the total unread count of all conversations.
     */
    public void refreshUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null count counts as 0; the event carries the count as a Long.
                Constants.unreadCount = count == null ? 0 : count;
                EventBus.getDefault().post(new XEvent("NEW_MESSAGE", (long) Constants.unreadCount));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Marks every private conversation read, tells the listeners and publishes the new count.
     */
    public void clearAllUnread() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        // Only conversations with unread messages are cleared; these clears pass
                        // no callback, so the listeners are told without waiting for their
                        // results.
                        if (conversation.getUnreadMessageCount() > 0) {
                            RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                        }
                    }
                }
                for (ConversationListener listener : listeners) {
                    listener.onAllUnreadCleared();
                }
                refreshUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Deletes a conversation from the IM store and from the lists.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId) {
        RongIMClient.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean removed) {
                // Listeners hear of the removal on any success callback, whatever the returned
                // Boolean.
                for (ConversationListener listener : listeners) {
                    listener.onConversationRemoved(targetId);
                }
                refreshUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void onPrivateMessage(String targetId) {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A conversation the client does not return causes no update and no count refresh.
                if (conversation == null) {
                    return;
                }
                UIConversation ui = UIConversation.obtain(conversation);
                // The row carries the one message just received as its unread count; the lists
                // add it to the count they show.
                ui.setUnReadMessageCount(1);
                // Example: a message from a stranger reaches only the listeners whose
                // isPolymerizationList() is true; a message from anyone else reaches only the main
                // list.
                boolean stranger = isStranger(targetId);
                for (ConversationListener listener : listeners) {
                    if (listener.isPolymerizationList() == stranger) {
                        listener.onConversationUpdated(ui);
                    }
                }
                refreshUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void dispatchUserInfo(UserInfo info) {
        // Posted so that onUserInfoUpdated runs on the main thread, as ConversationListener
        // promises, whatever thread the observer fired on.
        mainHandler.post(() -> {
            for (ConversationListener listener : listeners) {
                listener.onUserInfoUpdated(info);
            }
        });
    }
}
