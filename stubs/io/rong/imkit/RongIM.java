// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM: IMKit's entry point. It forwards to the
// in-memory RongIMClient stand-in and opens the app's registered conversation activity.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static Application application;
    private static String appKey;

    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the application and key and ignores enablePush in this stub, while IMKit's init
     * also initializes the underlying client and its push setup.
     */
    public static void init(Application app, String key, boolean enablePush) {
        application = app;
        appKey = key;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.removeOnReceiveMessageListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /**
     * fixedMsgSentTime is ignored in this stub, while IMKit opens the conversation positioned at
     * the message sent at that time.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, long fixedMsgSentTime) {
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString(RouteUtils.TITLE, title);
        }
        RouteUtils.routeToConversationActivity(context, type, targetId, bundle);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        RouteUtils.routeToConversationActivity(context, type, targetId, bundle);
    }

    public void enableNewComingMessageIcon(boolean state) {
        newComingMessageIcon = state;
    }

    public void enableUnreadMessageIcon(boolean state) {
        unreadMessageIcon = state;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
