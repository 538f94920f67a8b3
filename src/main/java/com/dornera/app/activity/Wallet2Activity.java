/*
 * Runs the wallet screen: it fetches the user's wallet balances and profile from the server, shows
 * three of the balances and writes every recognised balance into the locally cached User through
 * GreenDaoManager. onCreate binds the views, sets up the toolbar and texts, requests the profile
 * and attaches listeners; onResume, pull-to-refresh, a returning activity result and a
 * "WALLET_OUT" event each request data again. The profile response sets authStatus, which the bank
 * card, withdraw and exchange clicks read: only the value 1 opens those screens, and any other
 * value opens a dialog that leads to PackageAuthActivity. Until the first profile response
 * arrives, authStatus keeps its default of 0, so those clicks show the dialog.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.dialog.IntroDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.http.RequestHelper;
import app.http.UserApi;
import app.http.WalletApi;

import app.common.MainDialogUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

public class Wallet2Activity extends BaseActivity {

    /**
     * Not bound by annotation; initViews creates it, so it is null until initViews has run.
     */
    public XToolBar toolBar;
    @BindView(R.id.wallet_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.wallet_tv_balance)
    public TextView mTvBalance;
    @BindView(R.id.wallet_tv_coin_intro)
    public TextView mCoinIntro;
    @BindView(R.id.wallet_anchor_view_chen)
    public View mChenView;
    @BindView(R.id.wallet_tv_chen_intro)
    public TextView mChenIntro;
    @BindView(R.id.wallet_tv_balance_anchor_chen)
    public TextView mTvBalanceChen;
    //提现
    @BindView(R.id.wallet_btn_recharge_anchor_chen)
    public TextView mTvChenWithdraw;
    @BindView(R.id.gold_tv_balance)
    public TextView mTvGoldBalance;
    /**
     * Set from the profile's bank-card flag by setBankcardBound; no code here reads it.
     */
    public int bankcardBound;
    /**
     * Profile auth flag; 1 lets the bank card, withdraw and exchange actions go ahead, and any
     * other value routes to the auth dialog.
     */
    public int authStatus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the binder looks up each
        // annotated view by id and throws if one is missing.
        setContentView(R.layout.activity_wallet2);
        ButterKnife.bind(this);
        initViews();
        init();
        // initClicks must follow initViews, because it reads toolBar.mTvEdit, and toolBar is only
        // created in initViews.
        initClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so balances refresh after recharge, withdraw or
        // exchange screens close.
        loadWallet();
        loadUserInfo(GreenDaoManager.getInstance().getUserDao().getUserId());
    }

    /**
     * The event argument is not used; the spinner is stopped by loadWallet's callbacks, which call
     * finishRefresh on both success and error.
     */
    private void refreshData(RefreshLayout event) {
        init();
        loadWallet();
    }


    @Override
    public void init() {
        // Reads the locally cached user only to get the id used for the profile request.
        User user = GreenDaoManager.getInstance().getUserDao();
        loadUserInfo(user.getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request or result code triggers a profile reload; balances reload in onResume, which
        // follows when this activity comes back to the front.
        init();
    }

    @Override
    public void initClicks() {
        mSmartRefreshLayout.setOnRefreshListener(event -> refreshData(event));
        toolBar.mTvEdit.setOnClickListener(this::onBankCardClick);
    }

    @Override
    public void initViews() {
        toolBar = new XToolBar(this, R.id.wallet_toolbar);
        toolBar.setTitle(getString(R.string.title_wallet));
        //银行卡
        toolBar.mTvEdit.setVisibility(View.VISIBLE);
        toolBar.mTvEdit.setText(getString(R.string.bank_card));

        // Only pull-to-refresh is used; paging would have nothing to load here.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mCoinIntro.setText(Constants.COIN_NAME_INCOME);
        mChenIntro.setText(Constants.COIN_NAME_CHEN);
        mTvChenWithdraw.setVisibility(View.VISIBLE);
    }


    //银行卡点击View
    private void onBankCardClick(View view) {
        // Example: a profile with isAuth 1 opens MyBankActivity; 0 or any other value shows the
        // OK/cancel dialog instead.
        if (authStatus == 1) {
            startActivity(new Intent(mActivity, MyBankActivity.class));
        } else {
            MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.package_auth_hint),
                    getString(R.string.gotoauth), this::authFromBankDialog, "放弃", Wallet2Activity::dismissBankDialog).show();
        }
    }

    private void authFromBankDialog(MainDialog dialog) {
        startActivity(new Intent(mActivity, PackageAuthActivity.class));
        dialog.dismiss();
    }

    public static void dismissBankDialog(MainDialog dialog) {
        dialog.dismiss();
    }

    @OnClick({R.id.wallet_tv_detail, R.id.wallet_tv_coin_intro, R.id.wallet_tv_detail_anchor_chen, R.id.wallet_tv_chen_intro
            , R.id.wallet_btn_recharge, R.id.wallet_btn_recharge_anchor_chen
            , R.id.wallet_btn_recharge_anchor_exchange
            , R.id.gold_btn_recharge
            , R.id.gold_tv_detail
            , R.id.tv_gold_tips
    })
    public void onViewClicked(View view) {
        // When XOnClickListener reports a fast double click, the click is dropped, so one tap
        // opens at most one screen or dialog.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.wallet_tv_detail:
                Intent intent = new Intent(Wallet2Activity.this, FinanceRecordActivity.class);
                //钻石
                intent.putExtra("walletType", WalletTypeEnum.STAR_DIAMOND.getValue());
                startActivity(intent);
                break;
            case R.id.gold_tv_detail:
                Intent goldIntent = new Intent(Wallet2Activity.this, FinanceRecordActivity.class);
                //金币
                goldIntent.putExtra("walletType", WalletTypeEnum.GOLD_COINS_FREEZE.getValue());
                startActivity(goldIntent);
                break;
            case R.id.tv_gold_tips:
                showIntroDialog(getString(R.string.gold_tips), getString(R.string.gold_tips_content));
                break;
            case R.id.wallet_tv_detail_anchor_chen:
                Intent tzintent = new Intent(Wallet2Activity.this, FinanceRecordActivity.class);
                //粉钻
                tzintent.putExtra("walletType", WalletTypeEnum.PINK_DIAMOND_FREEZE.getValue());
                startActivity(tzintent);
                break;
            case R.id.wallet_btn_recharge://充值
                // Request code 1; on return onActivityResult reloads the profile whatever code
                // comes back.
                startActivityForResult(new Intent(Wallet2Activity.this, RechargeActivity.class), 1);
                break;
            case R.id.gold_btn_recharge://金币商城
                // When checkLogin reports no login, nothing opens.
                if (!((BaseActivity) mContext).checkLogin()) return;
                Intent tIntent = new Intent(mContext, WebViewActivity.class);
                tIntent.putExtra("url", Constants.Html.HTML_COIN_SHOP);
                tIntent.putExtra("title", getString(R.string.tab_shop));
                startActivity(tIntent);
                break;
            case R.id.wallet_btn_recharge_anchor_chen://提现
                //未认证
                if (authStatus != 1) {
                    MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.need_auth_hint)
                            , getString(R.string.gotoauth), this::authFromRechargeDialog
                            , getString(R.string.cancel), Wallet2Activity::dismissRechargeDialog).show();
                } else {
                    startActivity(new Intent(mContext, WalletOut2Activity.class));
                }
                break;
            case R.id.wallet_btn_recharge_anchor_exchange:
                // Uses the same auth rule and dialog text as withdraw, but the confirm button
                // leads here through authFromExchangeDialog.
                if (authStatus != 1) {
                    MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.need_auth_hint)
                            , getString(R.string.gotoauth), this::authFromExchangeDialog
                            , getString(R.string.cancel), Wallet2Activity::dismissExchangeDialog).show();
                } else {
                    Intent transIntent = new Intent(mContext, WebViewActivity.class);
                    transIntent.putExtra("url", Constants.Html.HTML_TRANS_DIAMOND);
                    transIntent.putExtra("title", getString(R.string.exchange_xingzuan));
                    startActivity(transIntent);
                }
                break;
            case R.id.wallet_tv_coin_intro:
                showIntroDialog(Constants.COIN_NAME + getString(R.string.intro), getString(R.string.coin_intro));
                break;
            case R.id.wallet_tv_chen_intro:
                showIntroDialog(Constants.COIN_NAME_CHEN + getString(R.string.intro), getString(R.string.coin_chen_intro));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the auth screen and then dismisses the dialog, so the dialog does not remain on
     * return.
     */
    private void authFromRechargeDialog(MainDialog dialog) {
        startActivity(new Intent(mActivity, PackageAuthActivity.class));
        dialog.dismiss();
    }

    public static void dismissRechargeDialog(MainDialog dialog) {
        dialog.dismiss();
    }

    private void authFromExchangeDialog(MainDialog dialog) {
        startActivity(new Intent(mActivity, PackageAuthActivity.class));
        dialog.dismiss();
    }

    public static void dismissExchangeDialog(MainDialog dialog) {
        dialog.dismiss();
    }


    /**
     * Updates authStatus and bankcardBound only when the result succeeds and carries data; a
     * failed result shows its message as a toast, and a network error is ignored, so both fields
     * keep their previous values.
     */
    public final void loadUserInfo(String userId) {
        UserApi userApi = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, userApi.getUserInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
            @Override
            public void onNext(ResultEntity<UserEntity> resultEntity) {
                if (resultEntity.isSuccess()) {
                    if (resultEntity.getData() != null) {
                        authStatus = resultEntity.getData().getIsAuth();
                        setBankcardBound(Wallet2Activity.this, resultEntity.getData().getIsBankcardBind());
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    /**
     * Writes the value into the given activity and returns it unchanged.
     */
    public static int setBankcardBound(Wallet2Activity activity, int i) {
        activity.bankcardBound = i;
        return i;
    }

    /**
     * 加载钱包
     */
    public final void loadWallet() {
        // Each wallet item is matched against five wallet types; diamond, pink diamond and gold
        // balances go to both the screen and the cache, star coin and star yuan balances go only
        // to the cache, and items of any other type are skipped.
        WalletApi walletApi = ApiClient.createService(WalletApi.class);
        RequestHelper.request(mContext, walletApi.getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {

            @Override
            public void error(Throwable e) {
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(ResultEntity<WalletEntity> resultEntity) {
                // Called before the success check, so the refresh spinner stops even when the
                // result fails or has no data.
                mSmartRefreshLayout.finishRefresh();
                if (!resultEntity.isSuccess() || resultEntity.getData() == null) return;
                // Example: an item of type STAR_DIAMOND with balance 120 sets mTvBalance to "120"
                // and the cached user's coin to 120, then saves the user.
                for (WalletEntity.Item item : resultEntity.getData().getWalletItems()) {
                    if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {//钻石
                        mTvBalance.setText(String.valueOf(item.getBalance()));
                        // Each matched item reloads the cached user and saves it at once, so every
                        // balance is stored in its own update.
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setCoin(item.getBalance());
                        GreenDaoManager.getInstance().updateUser(user);
                    } else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {//星币
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setStarCoin(item.getBalance());
                        GreenDaoManager.getInstance().updateUser(user);
                    } else if (item.getWalletType() == WalletTypeEnum.STAR_YUAN.getValue()) {//星元
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setStarYuan(item.getBalance());
                        GreenDaoManager.getInstance().updateUser(user);
                    } else if (item.getWalletType() == WalletTypeEnum.PINK_DIAMOND_FREEZE.getValue()) {//冻结粉钻
                        mTvBalanceChen.setText(String.valueOf(item.getBalance()));
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setStarChen(item.getBalance());
                        GreenDaoManager.getInstance().updateUser(user);
                    } else if (item.getWalletType() == WalletTypeEnum.GOLD_COINS_FREEZE.getValue()) {//金币
                        mTvGoldBalance.setText(String.valueOf(item.getBalance()));
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setGoldBalance(item.getBalance());
                        GreenDaoManager.getInstance().updateUser(user);
                    }
                }
            }
        }));
    }

    public final void showIntroDialog(String title, String txt) {
        // Builds a new dialog for each call with the given title and body text.
        new IntroDialog(mContext).setTitle(title).setContent(txt).show();
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // A "WALLET_OUT" event reloads only the profile; balances are reloaded by onResume or
        // pull-to-refresh.
        if (event.eventType.equals("WALLET_OUT")) {
            init();
        }
    }
}
