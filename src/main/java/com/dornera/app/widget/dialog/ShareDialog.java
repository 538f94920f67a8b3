/*
 * A bottom share sheet whose platform buttons are hidden when that platform's app id is empty.
 * Each tap is turned into a numeric channel code for the subclass's onClick, and the sheet then
 * dismisses. Subclasses decide what each code shares.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.helper.QqHelper;
import com.dornera.app.helper.WeiboHelper;
import com.dornera.app.helper.WeixinHelper;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XOnClickListener;

public abstract class ShareDialog extends BaseBottomDialog {

    @BindView(R.id.dialog_share_wx_line)
    public View mWxLine;

    @BindView(R.id.dialog_share_wx)
    public View mWx;

    @BindView(R.id.dialog_share_qq)
    public View mQq;

    @BindView(R.id.dialog_share_weibo)
    public View mWeibo;

    @BindView(R.id.share_frame)
    public FrameLayout shareFrame;

    public ShareDialog(Context context, int frameBg) {
        super(context);
        // Binds the fields against mView, which must already hold the inflated layout.
        ButterKnife.bind(this, mView);
        // 未配置对应平台的 appId 时隐藏该分享入口
        mWx.setVisibility(TextUtils.isEmpty(WeixinHelper.wxAppId) ? View.GONE : View.VISIBLE);
        // mWx and mWxLine share the same wxAppId check.
        mWxLine.setVisibility(TextUtils.isEmpty(WeixinHelper.wxAppId) ? View.GONE : View.VISIBLE);
        mWeibo.setVisibility(TextUtils.isEmpty(WeiboHelper.weiboAppId) ? View.GONE : View.VISIBLE);
        mQq.setVisibility(TextUtils.isEmpty(QqHelper.appId) ? View.GONE : View.VISIBLE);
        // frameBg is a drawable resource id for the share panel background.
        shareFrame.setBackground(ResourceUtils.getDrawable(frameBg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_share;
    }

    @OnClick({R.id.dialog_share_wx, R.id.dialog_share_wx_line, R.id.dialog_share_qq, R.id.dialog_share_weibo, R.id.dialog_share_url, R.id.dialog_share_olive})
    public void onViewClicked(View view) {
        // A fast repeat tap returns before the switch, so it neither calls onClick nor dismisses.
        if (XOnClickListener.isFastDoubleClick()) return;
        // Codes are wx 0, wx_line 1, weibo 2, qq 3, url 4, olive 5; qq and weibo appear here in
        // the reverse order of their codes.
        switch (view.getId()) {
            case R.id.dialog_share_wx:
                onClick(0);
                break;

            case R.id.dialog_share_wx_line:
                onClick(1);
                break;

            case R.id.dialog_share_qq:
                onClick(3);
                break;

            case R.id.dialog_share_weibo:
                onClick(2);
                break;

            case R.id.dialog_share_url:
                onClick(4);
                break;

            case R.id.dialog_share_olive:
                onClick(5);
                break;
        }
        dismiss();
    }

    /**
     * Receives one of the codes 0 to 5 from onViewClicked.
     */
    public abstract void onClick(int position);

    @Override
    public boolean isTransparent() {
        return true;
    }
}
