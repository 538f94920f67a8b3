// Stand-in for RongCloud IMKit's io.rong.imkit.utils.RouteUtils: the activities IMKit opens, which
// the app may replace with its own, and the conversation route.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TITLE = "title";

    public enum RongActivityType {
        ConversationListActivity, SubConversationListActivity, ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new HashMap<>();

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    /**
     * Gives null for a type that was never registered, and routeToConversationActivity then opens
     * nothing. IMKit's RouteUtils instead falls back to its own built-in activity for that type.
     */
    public static Class<? extends Activity> getActivity(RongActivityType type) {
        return activities.get(type);
    }

    /** Opens the registered conversation activity; without one registered nothing opens. */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Class<? extends Activity> activity = activities.get(RongActivityType.ConversationActivity);
        if (context == null || activity == null || type == null || targetId == null) {
            return;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra(CONVERSATION_TYPE, type.getName().toLowerCase(Locale.US));
        intent.putExtra(TARGET_ID, targetId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
