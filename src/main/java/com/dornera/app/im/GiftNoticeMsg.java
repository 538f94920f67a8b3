/*
 * Carries a private-chat gift notice as a Rong message. obtain builds one to send, encode writes
 * it as UTF-8 JSON, and the byte-array constructor reads that JSON back. The Parcel constructor
 * and writeToParcel copy the message across processes. Flag 3 has Rong store the message and count
 * it as unread.
 */
package com.dornera.app.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.NotificationMessage;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

// 私聊礼物消息: a gift sent in a private chat; its data is a PrivateChatGiftSettleMsg as JSON
@MessageTag(value = "TM:GiftNotice", flag = 3)
public class GiftNoticeMsg extends NotificationMessage {
    /**
     * Registered with Rong as "TM:GiftNotice" with flag 3. The payload has the same JSON layout as
     * CustomMsg: an optional "data" string and an optional "user" object.
     */
    private static final String TAG = "GiftNoticeMsg";
    
    /**
     * 消息内容
     */
    private String data;
    
    /**
     * Sending path: only data is set here, so the user info stays unset until setUserInfo is
     * called.
     */
    public static GiftNoticeMsg obtain(String data) {
        final GiftNoticeMsg model = new GiftNoticeMsg();
        model.data = data;
        return model;
    }
    
    /**
     * Receiving path; reverses encode. A missing "data" key becomes "" through optString, not
     * null. A JSON error is logged and leaves whatever was set before it.
     */
    public GiftNoticeMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("CustomMsg", "UnsupportedEncodingException", e);
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setData(jsonObj.optString("data"));
            // The user object is optional, so without it the user info stays null.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("CustomMsg", "JSONException " + e.getMessage());
        }
    }
    
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Null or empty data is left out, which decoding turns back into "", so null data
            // round-trips as "".
            if (!TextUtils.isEmpty(data)) {
                jsonObj.put("data", data);
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            RLog.e("CustomMsg", "JSONException " + e.getMessage());
        }
        
        try {
            // UTF-8 must be supported on every Java platform, so the catch and the null return are
            // not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("CustomMsg", "UnsupportedEncodingException", e);
        }
        return null;
    }
    
    public String getData() {
        return data;
    }
    
    public void setData(String data) {
        this.data = data;
    }
    
    /**
     * Reads in the order writeToParcel writes: data first, then user info. Changing one side
     * without the other shifts the fields.
     */
    public GiftNoticeMsg(Parcel in) {
        data = ParcelUtils.readFromParcel(in);
        
        /**
         * 这里可继续增加你消息的属性
         */
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
    
    /**
     * Private, so obtain is the way to build an outgoing message; data starts null.
     */
    private GiftNoticeMsg() {
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, data);
        
        /**
         * 这里可继续增加你消息的属性
         */
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }
    
    /**
     * Android rebuilds the message from a Parcel through this, using the Parcel constructor.
     */
    public static final Parcelable.Creator<GiftNoticeMsg> CREATOR = new Creator<GiftNoticeMsg>() {
        
        @Override
        public GiftNoticeMsg createFromParcel(Parcel source) {
            return new GiftNoticeMsg(source);
        }
        
        @Override
        public GiftNoticeMsg[] newArray(int size) {
            return new GiftNoticeMsg[size];
        }
    };
    
    /**
     * 0 because the message holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
