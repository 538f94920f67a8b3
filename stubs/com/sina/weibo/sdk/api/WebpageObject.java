// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.api.WebpageObject: a shared link.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
