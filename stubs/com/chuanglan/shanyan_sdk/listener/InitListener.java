// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.listener.InitListener: the
// result of init (code, result text).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
