// Stand-in for ShanYan (Chuanglan) one-key login's com.chuanglan.shanyan_sdk.listener.ActionListener:
// clicks on the authorisation page (type, code, message), e.g. the privacy check box.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
