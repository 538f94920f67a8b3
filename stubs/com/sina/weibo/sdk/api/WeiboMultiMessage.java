// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.api.WeiboMultiMessage: what to
// share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
}
