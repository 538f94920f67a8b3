/*
 * Starts a WeChat Pay request and handles its result. With a payParams JSON extra, onCreate parses
 * it into a PayReq, keeps its appId in WeixinHelper.wxAppSecret, sends the request and finishes.
 * Without the extra, it reuses that stored appId to build the api, so handleIntent can read the
 * intent. onResp acts only on pay responses and always finishes.
 */
package com.dornera.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.helper.WeixinHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangcheng.olive.R;

import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * 微信支付回调
 */
public class WXPayActivity extends BaseActivity implements IWXAPIEventHandler {
    public IWXAPI api;
    public String payParams;

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayReq req =  null;
        String appId = "";

        // 微信支付
        payParams = getIntent().getStringExtra("payParams");
        if (!TextUtils.isEmpty(payParams)) {
            req = XJSONUtils.fromJson(payParams, PayReq.class);

            // Saving req.appId statically lets a later launch without payParams build the api for
            // the same app.
            appId = req.appId;
            WeixinHelper.wxAppSecret = appId;
        } else {
            appId = WeixinHelper.wxAppSecret;
        }

        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);

        // Only a launch with parsed payParams sends the request, and it closes without waiting for
        // a result.
        if (req != null) {
            XLog.d("wechat", XJSONUtils.toJson(req));

            api.sendReq(req);

            finish();
        }
    }

    /**
     * Relies on the api built in onCreate; unregisterApp and detach run each time the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        api.unregisterApp();
        api.detach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        XLog.i("BaseReq req----");
    }

    @Override
    public void onResp(BaseResp resp) {
        XLog.i("onPayFinish, errCode = " + resp.errCode + "--resp.errStr = " + resp.errStr + "--resp.getType = " + resp.getType());
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            XLog.i("ConstantsAPI.COMMAND_PAY_BY_WX---");
            switch (resp.errCode) {
                // 用户取消
                case -2: {
                    XToast.showToast(getString(R.string.recharge_cancel));
                    break;
                }
                // 支付成功
                case 0: {
                    WeixinHelper.wxScene = resp.errCode;
                    break;
                }
                // 其余错误码均视为支付失败
                default: {
                    XToast.showToast(getString(R.string.recharge_failed));
                    break;
                }
            }
        }

        finish();
    }
}
