// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener: the
// result of the one-key login itself (code, result text).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
