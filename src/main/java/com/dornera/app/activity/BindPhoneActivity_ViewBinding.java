/*
 * Binds eight fields of BindPhoneActivity from the inflated layout. Clicks on six views (OK, phone
 * row, area, and the three social-login buttons) are forwarded to the activity's onViewClicked
 * through debouncing listeners. Views that only carry a listener are kept in this object's own
 * fields. This lets unbind() detach every listener after nulling the activity's fields, and
 * unbind() may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind(), which makes a repeated unbind() throw.
     */
    public BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.login_edit, "field 'mEditText'", EditText.class);
        View view;
        // Looked up once as a View, because it serves both as the mBtnOk field and as a click
        // source. The cast copy goes into the field, while the listener is set on the same view.
        view = Utils.findRequiredView(source, R.id.login_btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.login_btn_ok, "field 'mBtnOk'", Button.class);
        okView = view;
        // Clicks pass two filters: the debouncing here and isFastDoubleClick inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        view = Utils.findRequiredView(source, R.id.login_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.login_phone, "field 'mTvPhone'", FrameLayout.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        // Bound as a field only; it gets no click listener.
        target.mOtherLayout = Utils.findRequiredView(source, R.id.login_other, "field 'mOtherLayout'");
        view = Utils.findRequiredView(source, R.id.login_area, "field 'loginArea' and method 'onViewClicked'");
        target.loginArea = Utils.castView(view, R.id.login_area, "field 'loginArea'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        target.loginAreaCode = Utils.findRequiredViewAsType(source, R.id.login_area_code, "field 'loginAreaCode'", TextView.class);
        target.loginChange = Utils.findRequiredView(source, R.id.login_change, "field 'loginChange'");
        target.mAgreementView = Utils.findRequiredView(source, R.id.login_ll_agreement, "field 'mAgreementView'");
        // The three social-login views are click sources only and have no activity field, so
        // wechatView, qqView and weiboView are their only references.
        view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onViewClicked'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'onViewClicked'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onViewClicked'");
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onViewClicked(v);
        }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Reading target into a local before nulling it lets the fields below still be cleared. A
        // second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mBtnOk = null;
        target.mTvPhone = null;
        target.mOtherLayout = null;
        target.loginArea = null;
        target.loginAreaCode = null;
        target.loginChange = null;
        target.mAgreementView = null;

        // Each anonymous listener captured target, so removing them keeps the views from referring
        // to the activity after unbind.
        okView.setOnClickListener(null);
        okView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
    }

    public View okView;
    public View phoneView;
    public View areaView;
    public View wechatView;
    public View qqView;
    public View weiboView;
}
