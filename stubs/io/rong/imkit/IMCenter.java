// Stand-in for RongCloud IMKit's io.rong.imkit.IMCenter: IMKit's side of sending and deleting
// messages. It applies the app's MessageInterceptor, sends through the in-memory RongIMClient
// stand-in and tells the registered MessageEventListeners what happened.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each listener event fires before the caller's callback, and interceptOnSentMessage runs before
 * the SUCCESS events; a send the interceptor vetoes returns without telling the callback or any
 * listener, and a failed delete reaches only the callback. A listener already registered is not
 * added twice, and the copy-on-write list lets listeners be added or removed while an event loop
 * runs over a snapshot.
 */
public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener conversationClickListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MessageEventListener> messageEventListeners = new CopyOnWriteArrayList<>();
    private MessageInterceptor messageInterceptor;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** The app's listener for clicks inside a conversation screen, or null. */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.messageInterceptor = interceptor;
    }

    public void addMessageEventListener(MessageEventListener listener) {
        if (listener != null && !messageEventListeners.contains(listener)) {
            messageEventListeners.add(listener);
        }
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        messageEventListeners.remove(listener);
    }

    /** Sends unless the interceptor vetoes it; listeners get a SendEvent for the outcome. */
    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                for (MessageEventListener listener : messageEventListeners) {
                    listener.onSendMessage(new SendEvent(SendEvent.ATTACH, m, null));
                }
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                MessageInterceptor sentInterceptor = messageInterceptor;
                if (sentInterceptor != null) {
                    sentInterceptor.interceptOnSentMessage(m);
                }
                for (MessageEventListener listener : messageEventListeners) {
                    listener.onSendMessage(new SendEvent(SendEvent.SUCCESS, m, null));
                }
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                for (MessageEventListener listener : messageEventListeners) {
                    listener.onSendMessage(new SendEvent(SendEvent.ERROR, m, errorCode));
                }
                if (callback != null) {
                    callback.onError(m, errorCode);
                }
            }
        });
    }

    public void deleteMessages(final Conversation.ConversationType conversationType, final String targetId, final int[] messageIds,
                               final RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                for (MessageEventListener listener : messageEventListeners) {
                    listener.onDeleteMessage(new DeleteEvent(conversationType, targetId, messageIds));
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    public void setMessageSentStatus(Message message, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageSentStatus(message, callback);
    }
}
