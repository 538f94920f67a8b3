/*
 * Turns JSON messages that carry a "page" field into native actions: opening screens, starting
 * payment, posting EventBus events, joining a room or starting a private chat. dispatchPage parses
 * the message and calls the matching method, and each optional field falls back to an empty string
 * or a default number when absent. The recharge, package, send and pay actions store the message's
 * "_key" in the shared key field, which callers can read through getKey. The held context is cast
 * to BaseActivity for payment and login.
 */
package com.dornera.app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.FinanceRecordActivity;
import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.activity.PackageActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SecurityEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;

/**
 * Desc: 原生页面
 */
public class PagerHelper {
    public Context context;
    /**
     * Holds the last "_key" received from a recharge, package or send message, or from a pay whose
     * payWay parses. Each of these overwrites it, with an empty string when the message had no
     * "_key".
     */
    public String key;

    public PagerHelper(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Only "page" is required: a missing page or malformed JSON throws JSONException, which is
     * caught and printed. A page value matched by no case does nothing.
     */
    public void dispatchPage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String page = jsonObject.getString("page");
            switch (page) {
                case "recharge":
                    openRecharge(jsonObject.has("_key") ? jsonObject.getString("_key") : "");
                    break;
                case "pay":
                    String _key = jsonObject.has("_key") ? jsonObject.getString("_key") : "";
                    String itemId = jsonObject.has("itemId") ? jsonObject.getString("itemId") : "";
                    String orderId = jsonObject.has("orderId") ? jsonObject.getString("orderId") : "";
                    String payWay = jsonObject.has("payWay") ? jsonObject.getString("payWay") : "";
                    String price = jsonObject.has("price") ? jsonObject.getString("price") : "";
                    String payParams = jsonObject.has("payParams") ? jsonObject.getString("payParams") : "";
                    String backApp = jsonObject.has("backApp") ? jsonObject.getString("backApp") : "";
                    // appType defaults to 1 when absent. A present but non-numeric value makes
                    // getInt throw a JSONException, which the catch below handles.
                    int appType = jsonObject.has("appType") ? jsonObject.getInt("appType") : 1;
                    startPay(appType, itemId, orderId, payWay, price, payParams, backApp, _key);
                    break;
                case "goBrowser":
                    String url = jsonObject.has("url") ? jsonObject.getString("url") : "";
                    openBrowser(url);
                    break;
                case "refreshActivity":
                    refreshWeb();
                    break;
                case "refreshUserInfo":
                    refreshUser();
                    break;
                case "package":
                    String _key2 = jsonObject.has("_key") ? jsonObject.getString("_key") : "";
                    openPackage(_key2);
                    break;
                case "walletRecord":
                    // walletType arrives as a string and is parsed with Integer.valueOf. A
                    // non-numeric value throws NumberFormatException, which the JSONException
                    // catch does not handle, so it leaves this method.
                    int walletType = jsonObject.has("walletType") ? Integer.valueOf(jsonObject.getString("walletType")) : 0;
                    openWalletRecord(walletType);
                    break;
                case "checkData":
                    //前端人机验证
                    postSecurityCheck(jsonObject.has("token") ? jsonObject.getString("token") : ""
                            , jsonObject.has("sessionId") ? jsonObject.getString("sessionId") : ""
                            , jsonObject.has("sig") ? jsonObject.getString("sig") : ""
                            , jsonObject.has("scene") ? jsonObject.getString("scene") : "");
                    break;
                case "profile":
                    //用户主页
                    String userId = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
                    openUserProfile(userId);
                    break;
                case "chatRoom":
                    //房间跳转
                    String voiceRoomId = jsonObject.has("roomId") ? jsonObject.getString("roomId") : "";
                    HeadlineLoadingHelper loadingHelper =
                            new HeadlineLoadingHelper(context);
                    // roomId is passed as is, so a missing field joins with an empty id.
                    loadingHelper.joinRoom(voiceRoomId, null);
                    break;
                case "privateChat":
                    //私聊
                    String targetId = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
                    // A missing userId starts the private conversation with an empty target id.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, (Bundle) null);
                    break;
                case "send":
                    // "send" only records the key; no page opens.
                    this.key = jsonObject.has("_key") ? jsonObject.getString("_key") : "";
                    break;
                case "coupleRoom":
                    //爱巢入口
                    String senderUserId = jsonObject.has("senderUserId") ? jsonObject.getString("senderUserId") : "";
                    String receiverUserId = jsonObject.has("receiverUserId") ? jsonObject.getString("receiverUserId") : "";
                    LoversHomeActivity.launchLoversHome(context, senderUserId, receiverUserId);
                    break;
                // Login is posted to the UI thread through BackgroundTasks, and the context must
                // be a BaseActivity for the cast inside.
                case "login":
                    //登录页
                    BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) context).login();
                        }
                    });
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转页面
     */
    public void openBrowser(String url) {
        // An implicit ACTION_VIEW intent lets the system pick the app that opens the URL. An empty
        // url still yields an empty Uri.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * 用户主页
     */
    public void openUserProfile(String targetId) {
        UserActivity.launchUserActivity(context, targetId);
    }

    /***
     * 开始支付
     */
    public void startPay(int appType, String itemId, String orderId, String payWay, String price,
                         String payParams, String backApp, String _key) {
        // payWay must be a decimal integer string. Otherwise the stack trace is printed and the
        // method returns before key or mBackApp change.
        int payType;
        try {
            payType = Integer.valueOf(payWay);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        this.key = _key;
        // backApp goes into the static Constants.mBackApp, shared app-wide, before pay is called.
        Constants.mBackApp = backApp;
        ((BaseActivity) context).pay(appType, payType, orderId, price, payParams);
    }

    /**
     * Saves the key first, then starts RechargeActivity with no extras.
     */
    public void openRecharge(String _key) {
        this.key = _key;
        context.startActivity(new Intent(context, RechargeActivity.class));
    }


    /**
     * Posts "REFRESH_WEB" with no payload, and subscribers decide what to refresh.
     */
    public void refreshWeb() {
        EventBus.getDefault().post(new XEvent("REFRESH_WEB", null));
    }

    /**
     * Posts "REFRESH_USER" with no payload for subscribers to act on.
     */
    public void refreshUser() {
        EventBus.getDefault().post(new XEvent("REFRESH_USER", null));
    }

    /**
     * Saves the key first, then opens PackageActivity with no extras.
     */
    public void openPackage(String _key) {
        this.key = _key;
        context.startActivity(new Intent(context, PackageActivity.class));
    }

    /**
     * Wraps the human-verification fields in a SecurityEntity and posts it as "CHECK_SECURITY".
     * Fields missing from the message arrive as empty strings.
     */
    public void postSecurityCheck(String token, String sessionId, String sig, String scene) {
        SecurityEntity entity = new SecurityEntity();
        entity.setToken(token);
        entity.setSessionId(sessionId);
        entity.setSig(sig);
        entity.setScene(scene);
        EventBus.getDefault().post(new XEvent("CHECK_SECURITY", entity));
    }

    public void openWalletRecord(int walletType) {
        Intent intent = new Intent(context, FinanceRecordActivity.class);
        // walletType is 0 when the message had none.
        intent.putExtra("walletType", walletType);
        context.startActivity(intent);
    }
}
