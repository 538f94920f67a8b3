// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.share.WbShareCallback: the
// outcome of a Weibo share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
