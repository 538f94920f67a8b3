// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.api.BaseMediaObject: the shared
// content's common fields.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public Bitmap thumbBitmap;

    public void setThumbImage(Bitmap bitmap) {
        this.thumbBitmap = bitmap;
    }
}
