/*
 * Runs WeChat login and sharing as a short-lived screen that closes itself. onCreate builds the
 * SDK api from WeixinHelper.wxAppId and reads the request from Intent extras. It then sends an
 * auth request, a web-page share with a merged thumbnail, or an image share taken from the static
 * Constants.mShareBitmap. The SDK's callback comes back through handleIntent to onResp, which
 * shows a toast, stores the auth code or posts SHARE_LIVE, and finishes. The api field is set in
 * onCreate, and onNewIntent and the Glide callbacks rely on it.
 */
package com.dornera.app.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.helper.WeixinHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangcheng.olive.R;

import app.config.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class WXActivity extends BaseActivity implements IWXAPIEventHandler{
	public IWXAPI api;
	public boolean isLogin;
	public int shareType;
	public String shareTitle;
	public String shareAvatar;
	public String shareUrl;
	public String shareDescription;

	/**
	 * Returns a new ARGB_8888 bitmap the size of bg, with bg at the origin and fg stretched over
	 * the whole area. For example, a 100x100 bg and a 48x48 fg give a 100x100 result with fg
	 * scaled up by 100/48. A null bg gives null; otherwise fg must be non-null. fg is recycled
	 * afterwards, so callers must not draw it again, while bg is left alone.
	 */
	public Bitmap mergeBitmaps(final Bitmap bg, Bitmap fg) {
		Bitmap newBitmap = null;
		if (bg != null) {
			int w = bg.getWidth();
			int h = bg.getHeight();
			int ww = fg.getWidth();
			int wh = fg.getHeight();
			// These sizes are only logged; ww and wh have no effect on the drawing.
			XLog.i("w:" + w);
			XLog.i("h:" + h);
			XLog.i("ww:" + ww);
			XLog.i("wh:" + wh);
			// create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
			newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(newBitmap);
			// draw bg into
			cv.drawBitmap(bg, 0, 0, null);// 在 0，0坐标开始画入bg
			// draw fg into
			cv.drawBitmap(fg, null, new RectF(0, 0, w, h), null);// 将fg缩放画满整个画布
			// save all clip
			cv.save();// 保存
			// restore
			cv.restore();// 恢复
			if (!fg.isRecycled()) {
				fg.recycle();
			}
		}
		return newBitmap;
	}


	@Override
	public void initViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The api must exist before handleIntent, which routes a WeChat callback intent to onReq
		// or onResp on this object.
		api = WXAPIFactory.createWXAPI(WXActivity.this, WeixinHelper.wxAppId, false);
		api.registerApp(WeixinHelper.wxAppId);
		api.handleIntent(getIntent(), this);

		// A missing string extra stays null, and a missing share type reads as 0.
		isLogin = getIntent().getBooleanExtra("wx_login", false);
		shareTitle = getIntent().getStringExtra("wx_share_title");
		shareAvatar = getIntent().getStringExtra("wx_share_avatar");
		shareUrl = getIntent().getStringExtra("wx_share_url");
		shareDescription = getIntent().getStringExtra("wx_share_description");
		shareType = getIntent().getIntExtra("wx_share_type", 0);

		// finish() only marks the activity to close, so the share checks below still run on the
		// same extras.
		if(isLogin) {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "com.example.app";
			api.sendReq(req);
			finish();
		}
		
		// A web-page share needs both a title and an avatar URL. The thumbnail loads
		// asynchronously, and whichever callback ends the load sends the share and finishes.
		if(!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareAvatar)) {
			GlideUtils.withActivity(WXActivity.this)
					.asBitmap()
					.load(shareAvatar)
					.addListener(new RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean b) {
							Bitmap imageBg = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_play);
							Bitmap imageWatermark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
							Bitmap watermarkBitmap = mergeBitmaps(imageWatermark, imageBg);
							WeixinHelper.sendWebpage(WXActivity.this, shareType, watermarkBitmap, api, shareUrl, shareTitle, shareDescription);
							finish();
							return true;
						}

						@Override
						public boolean onResourceReady(final Bitmap bitmap, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean b) {
							return false;
						}
					})
					.override(100, 100)
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
							Bitmap imageBg = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_play);
							Bitmap watermarkBitmap = mergeBitmaps(resource, imageBg);
							WeixinHelper.sendWebpage(WXActivity.this, shareType, watermarkBitmap, api, shareUrl, shareTitle, shareDescription);
							finish();
						}
					});
		}

		// The static field hands the image over. Clearing it after sending stops a later launch
		// from sharing the same bitmap again.
		Bitmap bitmap = Constants.mShareBitmap;
		if(bitmap != null){
			WeixinHelper.sendImage(api, bitmap, shareType);
			Constants.mShareBitmap = null;
			finish();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent before the SDK reads it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		XLog.i("onReq:");
	}

	@Override
	public void onResp(BaseResp resp) {
		XLog.i("onResp:" + resp.errCode);
		if(resp.errCode != BaseResp.ErrCode.ERR_OK){//分享或获取用户信息失败
			if(!isLogin) {
                XToast.showToast(getString(R.string.share_failed));
            }
		}else{
			if (resp instanceof SendAuth.Resp) {
				String wxOpenCodeId = ((SendAuth.Resp) resp).code;

				WeixinHelper.wxOpenId = wxOpenCodeId;

				XLog.i("onResp: auth code received");
			} else {
                XToast.showToast(getString(R.string.share_success));
				EventBus.getDefault().post(new XEvent("SHARE_LIVE", null));
			}
		}

        finish();
	}
}
