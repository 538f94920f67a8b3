/*
 * Binds the wallet screen's views from a root view into fields of a WalletActivity and sends
 * clicks on thirteen of them to the activity's single onViewClicked method. The constructor looks
 * up each id under the source view, checks its type where a typed field is wanted, and attaches a
 * debouncing click listener. Every view that gets a listener is also kept in a field of this
 * object, so unbind can later detach it. The constructor and unbind are meant to be called once
 * each, in that order. Unbind clears the activity's view fields and drops the reference to the
 * activity.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    public WalletActivity target;

    /**
     * Views kept only so unbind can remove their listeners. The last seven fields have no matching
     * field in the activity and are reachable only from here.
     */
    public View virtualView;
    public View coinShopView;
    public View coinIntroView;
    public View yuanIntroView;
    public View chenIntroView;
    public View chenWithdrawView;
    public View detailView;
    public View rechargeView;
    public View detailAnchorView;
    public View detailAnchorYuanView;
    public View rechargeAnchorView;
    public View detailAnchorChenView;
    public View rechargeAnchorExchangeView;

    /**
     * Runs on the UI thread with source as the root of the inflated layout. Each lookup fails with
     * an exception if its id is missing or the view has the wrong type, so a layout change that
     * drops an id breaks construction rather than leaving a null field.
     */
    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // The quoted text is not used for the lookup; it only names the field in the error message
        // when the view cannot be found or cast.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wallet_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.wallet_tv_coin_name, "field 'mTvCoinName'", TextView.class);
        // Bound as a plain View, so no type check is done for this field.
        target.mBalanceAnchorView = Utils.findRequiredView(source, R.id.wallet_anchor_view, "field 'mBalanceAnchorView'");
        target.mTvBalanceAnchor = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance_anchor, "field 'mTvBalanceAnchor'", TextView.class);
        target.mTvCoinNameAnchor = Utils.findRequiredViewAsType(source, R.id.wallet_tv_coin_name_anchor, "field 'mTvCoinNameAnchor'", TextView.class);
        target.mTvCoinNameAnchorYuan = Utils.findRequiredViewAsType(source, R.id.wallet_tv_coin_name_anchor_yuan, "field 'mTvCoinNameAnchorYuan'", TextView.class);
        target.mTvBalanceYuanAnchor = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance_anchor_yuan, "field 'mTvBalanceYuanAnchor'", TextView.class);

        // Scratch variable reused for each view that needs both an activity field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.wallet_virtual, "field 'mVirtualView' and method 'onViewClicked'");
        target.mVirtualView = view;
        virtualView = view;
        // The debouncing listener drops a click that arrives while a previous click is still being
        // handled, which keeps a fast double tap from opening two screens.
        virtualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call the same method, so the activity must tell clicks
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.mVirtualName = Utils.findRequiredViewAsType(source, R.id.wallet_virtual_name, "field 'mVirtualName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wallet_btn_recharge_anchor_yuan, "field 'mCoinShop' and method 'onViewClicked'");
        // castView type-checks the view that was already found, so the activity field and
        // coinShopView point to the same object.
        target.mCoinShop = Utils.castView(view, R.id.wallet_btn_recharge_anchor_yuan, "field 'mCoinShop'", TextView.class);
        coinShopView = view;
        coinShopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_tv_coin_intro, "field 'mCoinIntro' and method 'onViewClicked'");
        target.mCoinIntro = Utils.castView(view, R.id.wallet_tv_coin_intro, "field 'mCoinIntro'", TextView.class);
        coinIntroView = view;
        coinIntroView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_tv_yuan_intro, "field 'mYuanIntro' and method 'onViewClicked'");
        target.mYuanIntro = Utils.castView(view, R.id.wallet_tv_yuan_intro, "field 'mYuanIntro'", TextView.class);
        yuanIntroView = view;
        yuanIntroView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views get no listener, so only the activity keeps them and unbind only clears
        // the activity fields.
        target.mChenView = Utils.findRequiredView(source, R.id.wallet_anchor_view_chen, "field 'mChenView'");
        target.mYuanView = Utils.findRequiredView(source, R.id.wallet_anchor_view_yuan, "field 'mYuanView'");
        view = Utils.findRequiredView(source, R.id.wallet_tv_chen_intro, "field 'mChenIntro' and method 'onViewClicked'");
        target.mChenIntro = Utils.castView(view, R.id.wallet_tv_chen_intro, "field 'mChenIntro'", TextView.class);
        chenIntroView = view;
        chenIntroView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBalanceChen = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance_anchor_chen, "field 'mTvBalanceChen'", TextView.class);
        target.mTvCoinNameChen = Utils.findRequiredViewAsType(source, R.id.wallet_tv_coin_name_anchor_chen, "field 'mTvCoinNameChen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wallet_btn_recharge_anchor_chen, "field 'mTvChenWithdraw' and method 'onViewClicked'");
        target.mTvChenWithdraw = Utils.castView(view, R.id.wallet_btn_recharge_anchor_chen, "field 'mTvChenWithdraw'", TextView.class);
        chenWithdrawView = view;
        chenWithdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound only for their click method. The description text therefore names
        // the method and no field.
        detailView = Utils.findRequiredView(source, R.id.wallet_tv_detail, "method 'onViewClicked'");
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        rechargeView = Utils.findRequiredView(source, R.id.wallet_btn_recharge, "method 'onViewClicked'");
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        detailAnchorView = Utils.findRequiredView(source, R.id.wallet_tv_detail_anchor, "method 'onViewClicked'");
        detailAnchorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        detailAnchorYuanView = Utils.findRequiredView(source, R.id.wallet_tv_detail_anchor_yuan, "method 'onViewClicked'");
        detailAnchorYuanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        rechargeAnchorView = Utils.findRequiredView(source, R.id.wallet_btn_recharge_anchor, "method 'onViewClicked'");
        rechargeAnchorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        detailAnchorChenView = Utils.findRequiredView(source, R.id.wallet_tv_detail_anchor_chen, "method 'onViewClicked'");
        detailAnchorChenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        rechargeAnchorExchangeView = Utils.findRequiredView(source, R.id.wallet_btn_recharge_anchor_exchange, "method 'onViewClicked'");
        rechargeAnchorExchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it, because it is the only place that detaches the
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeated call fails at the check above.
        this.target = null;

        // Nulls every view field the constructor set on the activity, so the activity no longer
        // holds the view tree.
        target.mSmartRefreshLayout = null;
        target.mTvBalance = null;
        target.mTvCoinName = null;
        target.mBalanceAnchorView = null;
        target.mTvBalanceAnchor = null;
        target.mTvCoinNameAnchor = null;
        target.mTvCoinNameAnchorYuan = null;
        target.mTvBalanceYuanAnchor = null;
        target.mVirtualView = null;
        target.mVirtualName = null;
        target.mCoinShop = null;
        target.mCoinIntro = null;
        target.mYuanIntro = null;
        target.mChenView = null;
        target.mYuanView = null;
        target.mChenIntro = null;
        target.mTvBalanceChen = null;
        target.mTvCoinNameChen = null;
        target.mTvChenWithdraw = null;

        // Each listener captured the activity, so removing it breaks the chain from view to
        // activity. The field is then nulled so this object holds no views either.
        virtualView.setOnClickListener(null);
        virtualView = null;
        coinShopView.setOnClickListener(null);
        coinShopView = null;
        coinIntroView.setOnClickListener(null);
        coinIntroView = null;
        yuanIntroView.setOnClickListener(null);
        yuanIntroView = null;
        chenIntroView.setOnClickListener(null);
        chenIntroView = null;
        chenWithdrawView.setOnClickListener(null);
        chenWithdrawView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        detailAnchorView.setOnClickListener(null);
        detailAnchorView = null;
        detailAnchorYuanView.setOnClickListener(null);
        detailAnchorYuanView = null;
        rechargeAnchorView.setOnClickListener(null);
        rechargeAnchorView = null;
        detailAnchorChenView.setOnClickListener(null);
        detailAnchorChenView = null;
        rechargeAnchorExchangeView.setOnClickListener(null);
        rechargeAnchorExchangeView = null;
    }
}
