/*
 * Shows the signed-in user's wallet balances and routes the user to recharge, record, withdrawal,
 * exchange and web pages. onCreate binds the views, then runs initViews, init and initClicks in
 * that order. init fetches the wallet from the server, fills one balance label per known wallet
 * type and writes each balance back to the locally stored user. loadUserInfo refreshes authStatus
 * and bankCardBind, which decide whether the bank-card button and the 星尘 withdrawal go ahead or
 * show a prompt dialog instead. Pull-to-refresh, returning from recharge and a WALLET_OUT event
 * all re-run init.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {
    /**
     * Fields annotated with BindView stay null until ButterKnife.bind runs in onCreate, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.wallet_tv_balance)
    public TextView mTvBalance;
    /**
     * Not bound by ButterKnife; it is built in initViews, and initClicks reads its mTvEdit, so
     * initViews must run first.
     */
    public XToolBar toolbar;
    @BindView(R.id.wallet_tv_balance_anchor)
    public TextView mTvBalanceAnchor;
    @BindView(R.id.wallet_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.wallet_tv_chen_intro)
    public TextView mChenIntro;
    @BindView(R.id.wallet_tv_yuan_intro)
    public TextView mYuanIntro;
    @BindView(R.id.wallet_anchor_view)
    public View mBalanceAnchorView;
    @BindView(R.id.wallet_tv_coin_intro)
    public TextView mCoinIntro;
    @BindView(R.id.wallet_virtual_name)
    public TextView mVirtualName;
    @BindView(R.id.wallet_virtual)
    public View mVirtualView;
    @BindView(R.id.wallet_tv_balance_anchor_yuan)
    public TextView mTvBalanceYuanAnchor;
    @BindView(R.id.wallet_anchor_view_yuan)
    public View mYuanView;
    @BindView(R.id.wallet_btn_recharge_anchor_chen)
    public TextView mTvChenWithdraw;
    @BindView(R.id.wallet_tv_balance_anchor_chen)
    public TextView mTvBalanceChen;
    @BindView(R.id.wallet_anchor_view_chen)
    public View mChenView;
    @BindView(R.id.wallet_btn_recharge_anchor_yuan)
    public TextView mCoinShop;
    @BindView(R.id.wallet_tv_coin_name)
    public TextView mTvCoinName;
    @BindView(R.id.wallet_tv_coin_name_anchor)
    public TextView mTvCoinNameAnchor;
    @BindView(R.id.wallet_tv_coin_name_anchor_yuan)
    public TextView mTvCoinNameAnchorYuan;
    @BindView(R.id.wallet_tv_coin_name_anchor_chen)
    public TextView mTvCoinNameChen;
    /**
     * Updated only by a successful loadUserInfo response and 0 until then; a value of 1 lets the
     * bank-card screen and the 星尘 withdrawal proceed, and anything else shows the verification
     * dialog.
     */
    public int authStatus;
    /**
     * Like authStatus, this starts at 0, so before the first user-info response arrives every 星尘
     * withdrawal attempt that passes the verification check is stopped by the add-bank-card
     * dialog.
     */
    public int bankCardBind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Must come after setContentView, because binding looks the ids up in the layout that was
        // just set, and before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
        init();
        // initClicks runs after initViews because it attaches a listener to toolbar.mTvEdit, which
        // initViews creates.
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.wallet_toolbar);
        toolbar.setTitle(getString(R.string.title_wallet));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText(getString(R.string.bank_card));
        mTvCoinName.setText(Constants.COIN_NAME);
        mTvCoinNameAnchor.setText(Constants.COIN_NAME_INCOME);
        mTvCoinNameAnchorYuan.setText(Constants.COIN_NAME_YUAN);
        mTvCoinNameChen.setText(Constants.COIN_NAME_CHEN);
        // The shop button keeps its layout space when it is hidden (INVISIBLE rather than GONE),
        // and it is shown only when a shop URL is configured.
        mCoinShop.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_COIN_SHOP)?View.INVISIBLE:View.VISIBLE);
        // Only a stored isAnchor value of exactly 1 shows the anchor balance block; any other
        // value removes it from the layout.
        if (GreenDaoManager.getInstance().getUserDao().getIsAnchor()==1)
            mBalanceAnchorView.setVisibility(View.VISIBLE);
        else
            mBalanceAnchorView.setVisibility(View.GONE);
        // Refresh only works as pull-down; load-more is switched off because the wallet is not a
        // paged list.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mCoinIntro.setText(Constants.COIN_NAME + getString(R.string.intro));
        mYuanIntro.setText(Constants.COIN_NAME_YUAN + getString(R.string.intro));
        mChenIntro.setText(Constants.COIN_NAME_CHEN + getString(R.string.intro));
        // Any coin type other than the four built-in ones sets the "see …" label. If several such
        // types exist, each one overwrites the text, so the last in key-set iteration order wins.
        // If there are none, the label keeps its layout text.
        if (Constants.mCoinMap!=null){
            for (int type:Constants.mCoinMap.keySet()){
                if (type != WalletTypeEnum.STAR_DIAMOND.getValue()
                        && type != WalletTypeEnum.STAR_YUAN.getValue()
                        && type != WalletTypeEnum.STAR_COIN.getValue()
                        && type != WalletTypeEnum.STAR_CHEN.getValue())
                    mVirtualName.setText(getString(R.string.see)+Constants.mCoinMap.get(type));
            }
        }
        // The 星尘 intro is always hidden and its withdraw button always shown, so the
        // wallet_tv_chen_intro click case never fires in practice.
        mChenIntro.setVisibility(View.GONE);
        mTvChenWithdraw.setVisibility(View.VISIBLE);
        // The other-currencies row appears only when HTML_WALLET is non-empty, matching the
        // wallet_virtual click that opens that URL.
        mVirtualView.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_WALLET)?View.GONE:View.VISIBLE);
        mYuanView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads verification and bank-card state every time the screen returns, for example
        // after the user finishes PackageAuthActivity or AddBankCardActivity. On first start this
        // runs as well as the call inside init.
        loadUserInfo(GreenDaoManager.getInstance().getUserDao().getUserId());
    }

    public final void loadUserInfo(String userId) {
        UserApi userApi = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, userApi.getUserInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> entity) {
                        // On failure the server message is shown as a toast and the two flags keep
                        // their previous values; a success with null data also leaves them
                        // unchanged.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null){
                                authStatus = entity.getData().getIsAuth();
                                bankCardBind = entity.getData().getIsBankcardBind();
                            }
                        } else
                            XToast.showToast(entity.getMsg());
                    }

                    // Network errors are ignored here, so authStatus and bankCardBind keep
                    // whatever they held before.
                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @Override
    public void init() {
        WalletApi walletApi = ApiClient.createService(WalletApi.class);
        RequestHelper.request(mContext, walletApi.getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WalletEntity> entity) {
                        // Refresh is finished before the result is checked, so the pull spinner
                        // stops even when the response is a failure or carries no data.
                        mSmartRefreshLayout.finishRefresh();
                        // A failed or empty response returns without a toast, leaving the balances
                        // as they were.
                        if (!entity.isSuccess() || entity.getData() == null) return;
                        // Each item is matched on its wallet type; types outside the four handled
                        // here are skipped. For example, an item of type STAR_COIN with balance
                        // 120 sets mTvBalanceAnchor to "120" and saves 120 as the stored user's
                        // star coin.
                        for (WalletEntity.Item item : entity.getData().getWalletItems()) {
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()){
                                mTvBalance.setText(String.valueOf(item.getBalance()));
                                // The stored user is read again for each item and saved right
                                // after its single field is changed, so each balance is persisted
                                // on its own.
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()){
                                mTvBalanceAnchor.setText(String.valueOf(item.getBalance()));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }else if (item.getWalletType() == WalletTypeEnum.STAR_YUAN.getValue()){
                                mTvBalanceYuanAnchor.setText(String.valueOf(item.getBalance()));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarYuan(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }else if (item.getWalletType() == WalletTypeEnum.STAR_CHEN.getValue()){
                                mTvBalanceChen.setText(String.valueOf(item.getBalance()));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarChen(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Stops the spinner on error as well; without this the pull-to-refresh
                        // indicator would stay active.
                        mSmartRefreshLayout.finishRefresh();
                    }
                }));
        // init also reloads user info, so every wallet refresh also refreshes the verification and
        // bank-card flags.
        loadUserInfo(GreenDaoManager.getInstance().getUserDao().getUserId());
    }

    @Override
    public void initClicks() {
        // Pulling down re-runs init, which reloads both the wallet and the user info.
        mSmartRefreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        toolbar.mTvEdit.setOnClickListener(v -> onBankCardClick(v));
    }

    @OnClick({R.id.wallet_btn_recharge, R.id.wallet_tv_detail, R.id.wallet_tv_coin_intro, R.id.wallet_tv_detail_anchor,
            R.id.wallet_btn_recharge_anchor, R.id.wallet_virtual, R.id.wallet_tv_detail_anchor_yuan,
            R.id.wallet_tv_yuan_intro, R.id.wallet_btn_recharge_anchor_yuan, R.id.wallet_tv_detail_anchor_chen,
            R.id.wallet_btn_recharge_anchor_chen, R.id.wallet_btn_recharge_anchor_exchange,
            R.id.wallet_tv_chen_intro})
    public void onViewClicked(View v) {
        // Repeated taps in quick succession are dropped so that a target screen or dialog is not
        // opened twice.
        if (XOnClickListener.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.wallet_btn_recharge://充值
                Intent intent = new Intent(WalletActivity.this, RechargeActivity.class);
                // Request code 1 is not checked on return; onActivityResult reloads the wallet for
                // any result.
                startActivityForResult(intent, 1);
                break;
            case R.id.wallet_tv_detail://星钻明细
                // Each record screen gets the wallet type under the "walletType" extra so it can
                // list records for that single currency.
                intent = new Intent(WalletActivity.this, FinanceRecordActivity.class);
                intent.putExtra("walletType", WalletTypeEnum.STAR_DIAMOND.getValue());
                startActivity(intent);
                break;
            case R.id.wallet_tv_detail_anchor://星币明细
                intent = new Intent(WalletActivity.this, FinanceRecordActivity.class);
                intent.putExtra("walletType", WalletTypeEnum.STAR_COIN.getValue());
                startActivity(intent);
                break;
            case R.id.wallet_tv_detail_anchor_yuan://星元明细
                intent = new Intent(WalletActivity.this, FinanceRecordActivity.class);
                intent.putExtra("walletType", WalletTypeEnum.STAR_YUAN.getValue());
                startActivity(intent);
                break;
            case R.id.wallet_tv_detail_anchor_chen://星尘明细
                intent = new Intent(WalletActivity.this, FinanceRecordActivity.class);
                intent.putExtra("walletType", WalletTypeEnum.STAR_CHEN.getValue());
                startActivity(intent);
                break;
            // This withdrawal opens directly with the STAR_COIN type; unlike the 星尘 one below, it
            // checks neither verification nor bank card.
            case R.id.wallet_btn_recharge_anchor://去提现（星币）
                intent = new Intent(mContext, WalletOutActivity.class);
                intent.putExtra("walletType",WalletTypeEnum.STAR_COIN.getValue());
                startActivity(intent);
                break;
            case R.id.wallet_btn_recharge_anchor_exchange://兑换星钻
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_TRANS_DIAMOND);
                intent.putExtra("title",getString(R.string.exchange_xingzuan));
                startActivity(intent);
                break;
            case R.id.wallet_btn_recharge_anchor_yuan://商城
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_COIN_SHOP);
                startActivity(intent);
                break;
            case R.id.wallet_btn_recharge_anchor_chen://去提现（星尘）
                // The checks run in order: verification first, then bank card. The withdrawal
                // screen opens only when both flags equal 1; otherwise the matching dialog is
                // shown and the method returns.
                if (authStatus != 1){
                    MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.need_auth_hint),
                            getString(R.string.gotoauth), dialog -> openPackageAuthForWithdraw(dialog),
                            getString(R.string.cancel), dialog -> dismissWithdrawDialog(dialog)).show();
                    return;
                }
                if (bankCardBind != 1){
                    MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint),
                            getString(R.string.wirhdrewal_hint), getString(R.string.add_bank_card_dialog),
                            dialog -> openAddBankCard(dialog),
                            getString(R.string.cancel), dialog -> dismissBankCardDialog(dialog)).show();
                    return;
                }
                intent = new Intent(mContext, WalletOutActivity.class);
                intent.putExtra("walletType",WalletTypeEnum.STAR_CHEN.getValue());
                startActivity(intent);
                break;
            case R.id.wallet_tv_coin_intro://星钻介绍
                // The dialog title is built the same way as the label text set in initViews, coin
                // name plus the intro string.
                showIntroDialog(Constants.COIN_NAME+ getString(R.string.intro),getString(R.string.coin_intro));
                break;
            case R.id.wallet_tv_yuan_intro://星元介绍
                showIntroDialog(Constants.COIN_NAME_YUAN+ getString(R.string.intro),getString(R.string.coin_yuan_intro));
                break;
            case R.id.wallet_virtual://其他币种
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_WALLET);
                startActivity(intent);
                break;
        }
    }

    /**
     * A new IntroDialog is built on every call, so the title and content are never shared between
     * openings.
     */
    public final void showIntroDialog(String title,String content) {
        IntroDialog introDialog = new IntroDialog(mContext);
        introDialog.setTitle(title).setContent(content).show();
    }

    private void onRefresh(RefreshLayout layout) {
        init();
    }

    private void onBankCardClick(View v) {
        // The bank-card screen requires verification; unverified users get a dialog that offers
        // the verification screen or dismisses itself.
        if (authStatus == 1){
            startActivity(new Intent(mActivity, MyBankActivity.class));
        }else {
            MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.package_auth_hint),
                    getString(R.string.gotoauth), dialog -> openPackageAuth(dialog), "放弃",
                    dialog -> dismiss(dialog)).show();
        }
    }

    private void dismiss(MainDialog dialog) {
        dialog.dismiss();
    }

    private void openPackageAuth(MainDialog dialog) {
        // The dialog is dismissed after the new screen is started; onResume reloads the
        // verification state when the user comes back.
        startActivity(new Intent(mActivity, PackageAuthActivity.class));
        dialog.dismiss();
    }

    private void openAddBankCard(MainDialog dialog) {
        startActivity(new Intent(mActivity, AddBankCardActivity.class));
        dialog.dismiss();
    }

    /**
     * Does the same as openPackageAuth but is wired to the withdrawal dialog.
     */
    private void openPackageAuthForWithdraw(MainDialog dialog) {
        startActivity(new Intent(mActivity, PackageAuthActivity.class));
        dialog.dismiss();
    }

    private void dismissWithdrawDialog(MainDialog dialog) {
        dialog.dismiss();
    }

    private void dismissBankCardDialog(MainDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        // The super call comes first so that the base class handles the event before this class
        // reacts to it.
        super.onXEventMainThread(event);
        // Only the WALLET_OUT event type triggers a reload, so balances reflect the amount just
        // withdrawn; other event types are ignored here.
        if (event.eventType.equals("WALLET_OUT")) {
            init();
        }//提现成功返回
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled recharge.
        init();
    }
}
