package analytics;

import android.content.Context;

import com.dornera.app.entity.EnterEntity;
import com.dornera.app.global.App;
import com.umeng.analytics.MobclickAgent;

import x.lib.utils.XLog;

/**
 * Usage events, reported to the analytics SDK (Umeng) under their event ids, with an optional
 * label (where a screen was opened from, which tab was chosen...).
 */
public class Analytics {

    private static final String TAG = "Analytics";

    /**
     * The room category chosen last; the next event is labelled with it.
     */
    private static String category;

    public static void onEvent(String event) {
        String label = category;
        category = null;
        if (label != null) {
            onEvent(event, label);
            return;
        }
        Context context = App.getInstance();
        XLog.d(TAG, event);
        if (context != null) {
            MobclickAgent.onEvent(context, event);
        }
    }

    public static void onEvent(String event, String value) {
        Context context = App.getInstance();
        XLog.d(TAG, event + ": " + value);
        if (context != null) {
            MobclickAgent.onEvent(context, event, value);
        }
    }

    /**
     * A tap on one of the home screen's entrances, labelled with the entrance's name.
     */
    public static void onEntryClick(EnterEntity data) {
        if (data != null) {
            onEvent("home_entrance_click", data.getEntranceName());
        }
    }

    /**
     * A tap on a room of the home screen's hot list, labelled with its place in the list.
     */
    public static void onHotRoomClick(int position) {
        onEvent("home_hotroom_click", String.valueOf(position));
    }

    /**
     * A tap on a room of the party list, labelled with its place in the list.
     */
    public static void recordClickPosition(int position) {
        onEvent("party_room_click", String.valueOf(position));
    }

    public static void setCategory(String category) {
        Analytics.category = category;
    }
}
