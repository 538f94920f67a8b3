// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (the IM client). It connects to no
// server: it keeps the connection state, the joined chat rooms with their key/value entries, the
// messages and the private conversations in memory, answers the conversation, unread and history
// calls from that state, and hands messages that reach this user to the registered receive
// listeners. A message the connected user sends is answered through its send callback, as the
// SDK does, and not echoed back to the sender's own receive listeners (the app adds its own
// messages to its lists when the send succeeds). The connected user's id is the token handed to
// connect(). Messages from other users, chat room entries, refused messages and a user's gag in a
// chat room come in through receiveFromServer(...), setChatRoomEntriesFromServer(...),
// blockFromServer(...) and gagFromServer(...), the calls the vendor's server would make; a gagged
// user's chat room message is refused with FORBIDDEN_IN_CHATROOM. Callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    /**
     * Only these codes are defined in this stub, while the SDK's ErrorCode enum has many more, so
     * a code the SDK can report may have no constant here.
     */
    public enum ErrorCode {
        IPC_DISCONNECT(-2, "IPC is not connected"),
        UNKNOWN(-1, "unknown"),
        NOT_IN_CHATROOM(23406, "not in chat room"),
        FORBIDDEN_IN_CHATROOM(23408, "forbidden in chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "chat room does not exist"),
        RC_CHATROOM_IS_FULL(23411, "chat room is full"),
        RC_CHATROOM_ILLEGAL_ARGUMENT(23412, "illegal chat room argument"),
        RC_NET_CHANNEL_INVALID(30001, "connection is not available"),
        RC_CONN_USER_BLOCKED(31009, "user blocked"),
        RC_DISCONN_USER_BLOCKED(31011, "user blocked, disconnected"),
        BIZ_ERROR_DATABASE_ERROR(33002, "database error"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_CONN_ID_REJECT(31002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_USER_BLOCKED(31009),
        RC_CONN_TOKEN_EXPIRE(31020),
        RC_CONNECT_TIMEOUT(34006);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int code;

        DatabaseOpenStatus(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            CONN_USER_BLOCKED(6, "User blocked by admin"),
            SIGN_OUT(12, "user sign out"),
            SUSPEND(13, "Connection suspended"),
            TIMEOUT(14, "Connection timeout");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return msg;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface KVStatusListener {
        void onChatRoomKVSync(String roomId);

        void onChatRoomKVUpdate(String roomId, Map<String, String> chatRoomKvMap);

        void onChatRoomKVRemove(String roomId, Map<String, String> chatRoomKvMap);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left       messages still to come in this batch
         * @param hasPackage whether more batches are waiting on the server
         * @param offline    whether the message was stored while this user was offline
         * @return true when the listener consumed the message
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Set<String> joinedChatRooms = new HashSet<>();
    private final Map<String, Map<String, String>> chatRoomEntries = new HashMap<>();
    /** Per chat room, each gagged user's gag end (ms). */
    private final Map<String, Map<String, Long>> chatRoomGags = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    private static ConnectionStatusListener connectionStatusListener;
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private KVStatusListener kvStatusListener;
    private IRongCoreListener.MessageBlockListener messageBlockListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        if (types == null) {
            return;
        }
        synchronized (INSTANCE.lock) {
            for (Class<? extends MessageContent> type : types) {
                MessageTag tag = type.getAnnotation(MessageTag.class);
                INSTANCE.messageTypes.put(tag != null ? tag.value() : type.getName(), type);
            }
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Connects as the user whose id is the token. An empty token is refused as incorrect. */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.connectAs(token, callback);
    }

    private void connectAs(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            changeStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            return;
        }
        synchronized (lock) {
            if (currentUserId != null && !currentUserId.equals(token)) {
                clearUserState();
            }
            currentUserId = token;
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    private void clearUserState() {
        messages.clear();
        conversations.clear();
        joinedChatRooms.clear();
    }

    private void changeStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        synchronized (lock) {
            status = newStatus;
        }
        post(() -> {
            ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) {
                listener.onChanged(newStatus);
            }
        });
    }

    /** The user the IM is connected as (the token it connected with), or null. */
    public String getCurrentUserId() {
        synchronized (lock) {
            return currentUserId;
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        synchronized (lock) {
            return status;
        }
    }

    /** Keeps the messages and conversations; leaves the chat rooms. */
    public void disconnect() {
        synchronized (lock) {
            joinedChatRooms.clear();
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Disconnects and forgets the user. */
    public void logout() {
        synchronized (lock) {
            joinedChatRooms.clear();
            currentUserId = null;
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private boolean isConnected() {
        synchronized (lock) {
            return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        }
    }

    // ---- chat rooms

    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        if (!isConnected()) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            post(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.RC_CHATROOM_ILLEGAL_ARGUMENT);
                }
            });
            return;
        }
        // Earlier room messages: -1 asks for none, otherwise up to defMessageCount of those kept.
        final List<Message> earlier = new ArrayList<>();
        synchronized (lock) {
            joinedChatRooms.add(roomId);
            // A count of 0 delivers no earlier messages here, and no upper limit is set, unlike
            // the SDK, where 0 fetches its default of 10 messages and at most 50 are fetched.
            if (defMessageCount > 0) {
                for (Message m : messages) {
                    if (m.getConversationType() == Conversation.ConversationType.CHATROOM && roomId.equals(m.getTargetId())) {
                        earlier.add(m);
                    }
                }
                while (earlier.size() > defMessageCount) {
                    earlier.remove(0);
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (int i = 0; i < earlier.size(); i++) {
                dispatch(earlier.get(i), earlier.size() - 1 - i, true);
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        final boolean wasIn;
        synchronized (lock) {
            wasIn = roomId != null && joinedChatRooms.remove(roomId);
        }
        post(() -> {
            if (callback != null) {
                if (wasIn || isConnected()) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            }
        });
    }

    public void getAllChatRoomEntries(final String roomId, final ResultCallback<Map<String, String>> callback) {
        final Map<String, String> copy;
        final boolean joined;
        synchronized (lock) {
            joined = joinedChatRooms.contains(roomId);
            Map<String, String> entries = chatRoomEntries.get(roomId);
            copy = entries == null ? new HashMap<>() : new HashMap<>(entries);
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            if (joined) {
                callback.onSuccess(copy);
            } else {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    public void setKVStatusListener(KVStatusListener listener) {
        this.kvStatusListener = listener;
    }

    public void setMessageBlockListener(IRongCoreListener.MessageBlockListener listener) {
        this.messageBlockListener = listener;
    }

    // ---- sending

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        final ErrorCode refusal;
        synchronized (lock) {
            stamp(message, currentUserId, Message.MessageDirection.SEND);
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                refusal = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && !joinedChatRooms.contains(message.getTargetId())) {
                refusal = ErrorCode.NOT_IN_CHATROOM;
            } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && chatRoomGags.getOrDefault(message.getTargetId(), Collections.emptyMap())
                    .getOrDefault(currentUserId, 0L) > System.currentTimeMillis()) {
                refusal = ErrorCode.FORBIDDEN_IN_CHATROOM;
            } else {
                refusal = null;
            }
            message.setSentStatus(refusal == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            store(message, false);
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            callback.onAttached(message);
            if (refusal == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, refusal);
            }
        });
    }

    private void stamp(Message message, String senderId, Message.MessageDirection direction) {
        if (message.getMessageId() == 0) {
            message.setMessageId(nextMessageId++);
        }
        if (message.getUId() == null) {
            message.setUId(UUID.randomUUID().toString());
        }
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(senderId);
        }
        if (message.getMessageDirection() == null) {
            message.setMessageDirection(direction);
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (message.getObjectName() == null && tag != null) {
            message.setObjectName(tag.value());
        }
    }

    // Chat room messages are kept for the join history but make no conversation; the others
    // update their conversation, and a received one counts as unread.
    private void store(Message message, boolean received) {
        messages.add(message);
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            return;
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        boolean persisted = tag == null || (tag.flag() & MessageTag.ISPERSISTED) != 0;
        if (!persisted) {
            return;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
            conversations.put(key, conversation);
        }
        conversation.setLatestMessage(message.getContent());
        conversation.setLatestMessageId(message.getMessageId());
        conversation.setObjectName(message.getObjectName());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setSentTime(message.getSentTime());
        conversation.setReceivedTime(message.getReceivedTime() != 0 ? message.getReceivedTime() : message.getSentTime());
        conversation.setSentStatus(message.getSentStatus());
        boolean counted = tag == null || (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
        if (received && counted) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + "/" + targetId;
    }

    // ---- receiving (what the server pushes)

    /**
     * Delivers a message that the server pushes to the connected user: a private message from
     * another user, or a chat room message in a joined room (others are dropped). Content of a
     * registered type travels as its encoded bytes, so the listeners get a decoded copy.
     */
    public void receiveFromServer(Message message) {
        if (message == null || message.getContent() == null || message.getConversationType() == null) {
            return;
        }
        synchronized (lock) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                return;
            }
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && !joinedChatRooms.contains(message.getTargetId())) {
                return;
            }
            message.setContent(transport(message.getContent()));
            stamp(message, null, Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setReceivedTime(System.currentTimeMillis());
            store(message, true);
        }
        post(() -> dispatch(message, 0, false));
    }

    /** Sets chat room entries as the server would, and tells the KV listener when the room is joined. */
    public void setChatRoomEntriesFromServer(final String roomId, Map<String, String> entries) {
        final Map<String, String> copy = new HashMap<>(entries);
        final boolean joined;
        synchronized (lock) {
            Map<String, String> stored = chatRoomEntries.get(roomId);
            if (stored == null) {
                stored = new HashMap<>();
                chatRoomEntries.put(roomId, stored);
            }
            stored.putAll(copy);
            joined = joinedChatRooms.contains(roomId);
        }
        if (joined) {
            post(() -> {
                KVStatusListener listener = kvStatusListener;
                if (listener != null) {
                    listener.onChatRoomKVUpdate(roomId, copy);
                }
            });
        }
    }

    /** Gags the user in the chat room until the time (ms), as the server does; 0 lifts the gag. */
    public void gagFromServer(String roomId, String userId, long until) {
        synchronized (lock) {
            chatRoomGags.computeIfAbsent(roomId, id -> new HashMap<>()).put(userId, until);
        }
    }

    /** Reports a message of this user that the server refused, to the message-block listener. */
    public void blockFromServer(final BlockedMessageInfo info) {
        post(() -> {
            IRongCoreListener.MessageBlockListener listener = messageBlockListener;
            if (listener != null) {
                listener.onMessageBlock(info);
            }
        });
    }

    private MessageContent transport(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : messageTypes.get(tag.value());
        if (type == null) {
            type = content.getClass();
        }
        try {
            byte[] bytes = content.encode();
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return bytes == null ? content : constructor.newInstance((Object) bytes);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return content;
        }
    }

    private void dispatch(Message message, int left, boolean offline) {
        for (OnReceiveMessageWrapperListener listener : receiveListeners) {
            // hasPackage is always false in this stub, while the SDK passes true when more batches
            // of offline messages are still waiting on the server.
            if (listener.onReceived(message, left, false, offline)) {
                return;
            }
        }
    }

    // ---- conversations, unread, history

    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> result = new ArrayList<>();
        synchronized (lock) {
            List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
            for (Conversation conversation : conversations.values()) {
                if (wanted == null || wanted.contains(conversation.getConversationType())) {
                    result.add(conversation);
                }
            }
        }
        Collections.sort(result, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        final Conversation conversation;
        synchronized (lock) {
            conversation = conversations.get(key(type, targetId));
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(conversation);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (lock) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(removed);
            }
        });
    }

    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (lock) {
            for (Conversation conversation : conversations.values()) {
                total += conversation.getUnreadMessageCount();
            }
        }
        final int count = total;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(count);
            }
        });
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, final ResultCallback<Integer> callback) {
        final int count;
        synchronized (lock) {
            Conversation conversation = conversations.get(key(type, targetId));
            count = conversation == null ? 0 : conversation.getUnreadMessageCount();
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(count);
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (lock) {
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(true);
            }
        });
    }

    /**
     * Up to count messages of the conversation older than oldestMessageId (-1: the newest), newest
     * first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        synchronized (lock) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                Message m = messages.get(i);
                if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)
                        && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                    result.add(m);
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void deleteMessages(int[] messageIds, final ResultCallback<Boolean> callback) {
        boolean removed = false;
        synchronized (lock) {
            Set<Integer> ids = new HashSet<>();
            for (int id : messageIds) {
                ids.add(id);
            }
            for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getMessageId())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        final boolean result = removed;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    public void setMessageSentStatus(final Message message, final ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (lock) {
            for (Message m : messages) {
                if (m.getMessageId() == message.getMessageId() && m.getMessageId() != 0) {
                    m.setSentStatus(message.getSentStatus());
                    found = true;
                }
            }
        }
        final boolean result = found;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
