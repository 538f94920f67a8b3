/*
 * Shares to Weibo using extras from the starting Intent, then closes itself. When both a title and
 * an avatar URL are present, onCreate loads the avatar as a bitmap, draws a play icon over it with
 * overlayBitmap and shares a webpage card with that thumbnail. If the load fails, the launcher
 * icon takes the avatar's place. Separately, a bitmap left in Constants.mShareBitmap is shared as
 * an image and then cleared. Weibo's answer arrives in onActivityResult and is routed to the three
 * WbShareCallback methods, which show a toast and finish the activity.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.dornera.app.entity.Constants;
import com.wangcheng.olive.R;

import app.config.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class WBShareActivity extends BaseActivity implements View.OnClickListener, WbShareCallback {
    /**
     * Created and registered in onCreate before any share. It also receives the result Intent so
     * it can call back into this activity.
     */
    public WbShareHandler shareHandler;

    /**
     * These four values are read from the Intent extras; title, url and description fill the
     * webpage card.
     */
    public String title;
    public String avatarUrl;
    public String url;
    public String description;

    /**
     * Returns a new ARGB_8888 bitmap the size of bmp1, with bmp1 drawn at the origin and bmp2
     * stretched over the whole area. For example, a 100x100 base with a 48x48 icon gives a 100x100
     * result with the icon scaled up. Returns null if bmp1 is null. bmp2 is recycled before
     * returning, so callers must not use it afterwards.
     */
    public Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2) {
        if (bmp1 == null) {
            return null;
        }
        int w = bmp1.getWidth();
        int h = bmp1.getHeight();
        int ww = bmp2.getWidth();
        int wh = bmp2.getHeight();

        XLog.i("w:" + w);
        XLog.i("h:" + h);
        XLog.i("ww:" + ww);
        XLog.i("wh:" + wh);

        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图

        Canvas canvas = new Canvas(newb);
        // 在 0，0坐标开始画入src
        canvas.drawBitmap(bmp1, 0, 0, null);

        // 在新绘制的bitmap上画入 filter
        RectF rectF = new RectF(0, 0, w, h);
        canvas.drawBitmap(bmp2, null, rectF, null);

        canvas.save();
        canvas.restore();

        if (!bmp2.isRecycled()) {
            bmp2.recycle();
        }
        return newb;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        title = getIntent().getStringExtra("wx_share_title");
        avatarUrl = getIntent().getStringExtra("wx_share_avatar");
        url = getIntent().getStringExtra("wx_share_url");
        description = getIntent().getStringExtra("wx_share_description");

        // The load is asynchronous, so the webpage share happens after onCreate has returned.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(avatarUrl)) {
            GlideUtils.withActivity(this)
                    .asBitmap()
                    .load(avatarUrl)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_play);// 需要绘制上去的图片
                            Bitmap mark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            Bitmap result = overlayBitmap(mark, source);
                            shareWebpage(result);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            // Returning false lets the loaded bitmap go on to the target's
                            // onResourceReady.
                            return false;
                        }
                    })
                    .override(100, 100)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_play);// 需要绘制上去的图片
                            Bitmap result = overlayBitmap(resource, source);
                            shareWebpage(result);
                        }

                    });
        }

        // The static bitmap is cleared after one use so that a later launch does not share it
        // again.
        if (Constants.mShareBitmap != null) {
            shareImage(Constants.mShareBitmap);
            Constants.mShareBitmap = null;
        }

        // The activity is finished here unless the avatar load started above is still pending;
        // in that case the share callbacks finish it.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(avatarUrl)) {
            finish();
        }
    }

    public final void shareImage(Bitmap bitmap){

        // 2. 初始化从第三方到微博的消息请求
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

        // 图片分享
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.mediaObject = imageObject;

        // 3. 发送请求消息到微博，唤起微博分享界面
        shareHandler.shareMessage(weiboMessage, false);
    }

    public final void shareWebpage(Bitmap bitmap){

        // 2. 初始化从第三方到微博的消息请求
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

        // 设置分享网页
        WebpageObject webpage = new WebpageObject();
        // A fresh GUID identifies each webpage object.
        webpage.identify = Utility.generateGUID();
        webpage.title = title;
        webpage.description = description;
        webpage.setThumbImage(bitmap);
        webpage.actionUrl = url;
        // The default text comes from the library's app_name string, not from this app's
        // resources.
        webpage.defaultText = getString(x.lib.R.string.app_name);
        weiboMessage.mediaObject = webpage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        shareHandler.shareMessage(weiboMessage, false);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initViews() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share handler, which reports it through the three callbacks
        // below, with this activity as the callback.
        shareHandler.doResultIntent(data, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onWbShareSuccess() {
        XToast.showToast(getString(R.string.share_success));
        // Only a successful share posts SHARE_LIVE. Every outcome finishes the activity unless it
        // is already finishing, because onCreate may already have called finish.
        EventBus.getDefault().post(new XEvent("SHARE_LIVE", null));
        if(!isFinishing())
        finish();
    }

    @Override
    public void onWbShareCancel() {
        XToast.showToast(getString(R.string.share_cancel));
        if(!isFinishing())
        finish();
    }

    @Override
    public void onWbShareFail() {
        XToast.showToast(getString(R.string.share_failed));
        if(!isFinishing())
        finish();
    }
}
