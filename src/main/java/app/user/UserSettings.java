/*
 * Keeps per-user preferences and a JSON list of system messages in SpUtils storage, keyed by the
 * user id read from the GreenDao user table when the singleton is built. Most values use the file
 * "USER_" plus the id and search history "SEARCH" plus the id. The id is static, so reset must run
 * before getInstance when the user changes, or calls keep using the previous user's files.
 */
package app.user;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.SystemMsg;
import com.dornera.app.global.App;

import app.util2.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;

public class UserSettings {
    public volatile static UserSettings instance;
    public static String userId;
    public UserSettings() {
        userId=GreenDaoManager.getInstance().getUserDao().getUserId();
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock stops two threads from each constructing one.
     */
    public static UserSettings getInstance() {
        if (instance == null) {
            synchronized (UserSettings.class) {
                if (instance == null)
                    instance = new UserSettings();
            }
        }
        return instance;
    }

    public void clearSearch(Context context) {
        SpUtils.clear(context, "SEARCH" + userId);
    }

    public void reset() {
        userId = null;
        instance = null;
    }

    public boolean isGiftAnimEnabled(Context context) {
        return (boolean) SpUtils.getFromFile(context, "USER_" + userId, "GIFT_ANIM", true);
    }

    public SystemMsg getLatestSystemMsg () {
        List<SystemMsg> msgList = getSystemMsgs();
        if (msgList == null || msgList.isEmpty())
            return null;
        return msgList.get(0);
    }

    public boolean isMountAnimEnabled(Context context) {
        return (boolean) SpUtils.getFromFile(context, "USER_" + userId, "MOUNT_ANIM", true);
    }

    public boolean isPersonaliseRecommend(Context context) {
        return (boolean) SpUtils.get(context, "PERSONALISE_RECOMMEND", false);
    }

    public String getSearchHistory(Context context, String name) {
        return (String) SpUtils.getFromFile(context, "SEARCH" + userId, "SEARCH", name);
    }

    public String getSwitchState(Context context, String defValue) {
        return (String) SpUtils.getFromFile(context, "USER_" + userId, "SWITCH", defValue);
    }

    public List<SystemMsg> getSystemMsgs() {
        // The whole list is one JSON string under SYSTEM_MSG, with an empty string as the default
        // when nothing was saved.
        String json = (String) SpUtils.getFromFile(App.getInstance(), "USER_" + userId, "SYSTEM_MSG", "");
        Type type = new TypeToken<List<SystemMsg>>() {
        }.getType();
        return (List<SystemMsg>) XJSONUtils.fromJson(json, type);
    }


    public void setGiftAnimEnabled(Context context, boolean enabled) {
        SpUtils.putToFile(context, "USER_" + userId, "GIFT_ANIM", enabled);
    }

    public void saveSystemMsg(SystemMsg msg) {
        List<SystemMsg> msgList = getSystemMsgs();
        if (msgList == null)
            msgList = new ArrayList<>();
        // The newest message goes to index 0, but if its id equals the head's id by == it replaces
        // the head. For example, head id 7 and new id 7 leave one entry, while new id 8 makes two.
        // Only the head is compared.
        if (msgList.isEmpty())
            msgList.add(0, msg);
        else
            if (msgList.get(0).get_messageId() == msg.get_messageId())
                msgList.set(0, msg);
            else msgList.add(0, msg);

        SpUtils.putToFile(App.getInstance(), "USER_" + userId, "SYSTEM_MSG", XJSONUtils.toJson(msgList));
    }


    public void setMountAnimEnabled(Context context, boolean enabled) {
        SpUtils.putToFile(context, "USER_" + userId, "MOUNT_ANIM", enabled);
    }

    /**
     * Stored in SpUtils' default store with no user id, so it applies to every user; the toast
     * text depends on isOpen.
     */
    public void setPersonaliseRecommend(Context context, boolean isOpen) {
        SpUtils.put(context, "PERSONALISE_RECOMMEND", isOpen);
        if (isOpen)
            XToast.showToast("已开启个性化推荐");
        else
            XToast.showToast("已关闭个性化推荐");
    }

    public void saveSearchHistory(Context context, String text) {
        SpUtils.putToFile(context, "SEARCH" + userId, "SEARCH", text);

    }

    public void setSwitchState(Context context, String text) {
        SpUtils.putToFile(context, "USER_" + userId, "SWITCH", text);
    }
}
