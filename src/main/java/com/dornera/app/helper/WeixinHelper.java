/*
 * Static helpers around the WeChat open SDK: checking that the app is installed, sharing an image
 * or a web page, and starting login through WXActivity. The constructor loads wxAppId from
 * SpUtils, and that static field is then read by isWechatInstalled and by ShanYanHelper to decide
 * whether the WeChat button is shown. Both share methods take an int scene where 0 means a chat
 * session and anything else the timeline.
 */
package com.dornera.app.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.wxapi.WXActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import java.io.ByteArrayOutputStream;

import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class WeixinHelper {

    public Context context;

    /**
     * Static and empty until a WeixinHelper is constructed and finds a stored App_ID_WX value.
     */
    public static String wxAppId = "";
    public static String wxAppSecret = "";

    public static String wxOpenId;
    public static int wxScene;
    /**
     * Edge length in pixels of the first thumbnail attempt; the retry in sendImage uses 50 pixels
     * less.
     */
    public static int thumbnailSize = 100;

    public WeixinHelper(Context context) {
        this.context = context;
        wxAppId = (String) SpUtils.get(
            context, "App_ID_WX", "");
    }

    /**
     * Encodes the bitmap as PNG, where the quality value 100 has no effect because PNG is
     * lossless, and returns the bytes; with needRecycle true the bitmap is recycled after
     * compressing, so the caller must not use it afterwards.
     */
    public static byte[] bitmapToPngBytes(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成带时间戳的 transaction 标识
     */
    public static String generateTransaction(String type) {
        // For example type "img" at millisecond time 12345 gives "img12345", and a null type gives
        // just "12345".
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + ((Long) System.currentTimeMillis()).toString();
    }

    /**
     * 检测微信是否已安装
     *
     * @return true 已安装；false 未安装
     */
    public static boolean isWechatInstalled(Context context) {
        // Any exception from the SDK check leaves the not-installed value in place, so the method
        // returns false.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        boolean isNotInstalled = true;
        try {
            isNotInstalled = !api.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isNotInstalled) {
            return true;
        }
        return !isNotInstalled;
    }

    /**
     * 分享图片到微信好友或朋友圈
     */
    public static void sendImage(IWXAPI api, Bitmap bitmap,
                                 int scene) {

        WXImageObject imgobj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgobj;
        // 设置缩略图
        Bitmap result = Bitmap.createScaledBitmap(bitmap, thumbnailSize, thumbnailSize, true);
        msg.thumbData = bitmapToPngBytes(result, false);
        XLog.i("——1 - " + "msg.thumbData/1024 = " + msg.thumbData.length / 1024);
        if (msg.thumbData.length / 1024 >= 32) {
            result = Bitmap.createScaledBitmap(
                result, thumbnailSize - 50, thumbnailSize - 50, true);
            msg.thumbData = bitmapToPngBytes(result, false);
            XLog.i("——2 - " + "msg.thumbData/1024 = " + msg.thumbData.length / 1024);
            result.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("img");
        req.message = msg;
        // 0 sends to a chat session; any other value posts to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession
                :
                SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享网页到微信好友或朋友圈
     */
    public static void sendWebpage(Context context, int wxScene,
                                   Bitmap result, IWXAPI wxApi,
                                   String url,
                                   String title,
                                   String description
    ) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(result);// 缩略图
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 发送到 0--聊天界面  1--朋友圈
        req.scene = wxScene == 0 ? SendMessageToWX.Req.WXSceneSession
                :
                SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * 微信登录
     */
    public void loginWithWechat(boolean isLoginMode) {
        // Login and non-login runs start WXActivity with different request codes, 98 and 101, so
        // the result reaching the BaseActivity carries the mode; context must be a BaseActivity,
        // and without WeChat installed only a toast appears.
        if (isWechatInstalled(context)) {
            Intent intent = new Intent(context, WXActivity.class);
            intent.putExtra("wx_login", true);
            if (isLoginMode) {
                ((BaseActivity) context).startActivityForResult(intent, 98);
            } else {
                ((BaseActivity) context).startActivityForResult(intent, 101);
            }
        } else {
            XToast.showToast(ResourceUtils.getString(R.string.installed_wechat_yet));
        }
    }
}
