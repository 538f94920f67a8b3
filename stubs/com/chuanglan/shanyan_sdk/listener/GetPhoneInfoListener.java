// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener: the
// result of the phone number pre-fetch (code, result text).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
