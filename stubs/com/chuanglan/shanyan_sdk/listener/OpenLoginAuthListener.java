// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener: the
// result of opening the authorisation page (code, result text).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
