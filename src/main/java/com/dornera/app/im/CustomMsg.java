/*
 * A Rong IM message type tagged TM:CusMsg that carries one string payload and optional sender
 * UserInfo. For sending, it converts between the object and a UTF-8 JSON body of the form
 * {"data":...,"user":...}. Inside the app it is written to and read from a Parcel field by field,
 * and obtain builds a new outgoing message.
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

// 自定义消息
@MessageTag(value = "TM:CusMsg", flag = MessageTag.NONE)
public class CustomMsg extends NotificationMessage {
    private static final String TAG = "CustomMsg";
    
    /**
     * 消息内容
     */
    private String data;
    
    public static CustomMsg obtain(String data) {
        final CustomMsg model = new CustomMsg();
        model.data = data;
        return model;
    }
    
    /**
     * Decoding problems are logged rather than thrown, which leaves data or user info unset. A
     * missing "data" key decodes to an empty string, since optString defaults to "".
     */
    public CustomMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException", e);
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setData(jsonObj.optString("data"));
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }
    
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Empty or null data is left out of the body, so the receiver reads it back as "". For
            // example, data "abc" without user info encodes to {"data":"abc"}.
            if (!TextUtils.isEmpty(data)) {
                jsonObj.put("data", data);
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException", e);
        }
        // Returns null only if the UTF-8 conversion fails.
        return null;
    }
    
    public String getData() {
        return data;
    }
    
    public void setData(String data) {
        this.data = data;
    }
    
    public CustomMsg(Parcel in) {
        // Reads fields in the same order writeToParcel writes them: data first, then UserInfo. Any
        // new field must take the same position in both methods.
        data = ParcelUtils.readFromParcel(in);
        
        /**
         * 这里可继续增加你消息的属性
         */
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
    
    /**
     * Outgoing messages are created through obtain, which uses this constructor.
     */
    private CustomMsg() {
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
     * Required by Parcelable to rebuild messages through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomMsg> CREATOR = new Creator<CustomMsg>() {
        
        @Override
        public CustomMsg createFromParcel(Parcel source) {
            return new CustomMsg(source);
        }
        
        @Override
        public CustomMsg[] newArray(int size) {
            return new CustomMsg[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
}
