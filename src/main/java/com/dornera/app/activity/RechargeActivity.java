/*
 * Shows a coin recharge screen with the user's avatar, name and balance, a banner carousel, a
 * horizontal list of payment ways and a three-column grid of amounts for the chosen way. onCreate
 * binds and sets up the views and fetches the wallet. Each onResume refetches banners and payment
 * ways, and the first non-empty way list fills both adapters from its first way. Picking a way
 * swaps the amount grid to that way's items, and picking an amount updates the pay button text.
 * Paying needs the agreement toggle and a selected amount, and may divert to a real-name dialog
 * based on accumulated spending before calling BaseActivity.recharge.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.RechargeChoseQuantityAdapter;
import com.dornera.app.adapter.RechargePayWayAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RechargeItemEntity;
import com.dornera.app.entity.RechargeWayEntity;
import com.dornera.app.entity.RechargeWayListEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.banner.ImageHolderView;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

import app.http.RequestHelper;
import app.http.WalletApi;
import app.http.ConfigApi;
import app.http.RechargeApi;

import app.common.MainDialogUtils;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XStringUtils;
import x.lib.view.image.round.RoundedImageView;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * 充值页面
 */

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.cl_content)
    public View mClContent;

    @BindView(R.id.recharge_banner)
    public ConvenientBanner mBanner;

    @BindView(R.id.iv_head)
    public RoundedImageView mIvHead;//头像
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;//名字

    @BindView(R.id.tv_coin_balance)
    public AppCompatTextView mTvCoinBalance;//星币余额

    @BindView(R.id.rv_chose_quantity)
    public RecyclerView mRvChoseQuantity;//充值选择数量列表

    @BindView(R.id.rv_pay_way)
    public RecyclerView mRvPayWay;//充值支付方式列表

    @BindView(R.id.tv_recharge_agreement)
    public AppCompatTextView mTvRechargeAgreement;//充值协议

    @BindView(R.id.tv_pay)
    public AppCompatTextView mTvPay;//立即支付

    /**
     * Latest payment-way response, replaced on every fetch that returns data. It stays null until
     * the first response arrives, and submitRecharge reads its auth flag and amounts from it.
     */
    public RechargeWayListEntity rechargeWayList;//当前充值方式列表

    /**
     * Holds the amount items for the current way and tracks the selected one that submitRecharge
     * reads through getSelectedItem.
     */
    public RechargeChoseQuantityAdapter choseQuantityAdapter;
    /**
     * Its selectPosition result decides whether a tap on a way reloads the amount grid.
     */
    public RechargePayWayAdapter payWayAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // Binding must follow setContentView, because the bound fields stay null until the layout
        // exists and initViews uses them right away.
        ButterKnife.bind(this);
        // Both adapters are created here, before onResume can run loadRechargeWays, whose response
        // reaches bindWayList and dereferences both adapters.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        // Also run on the login event, so the balance and the stored coin values refresh after a
        // login.
        loadWallet();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scrolling while the screen is hidden. onResume starts it again.
        mBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners and ways are fetched again on every resume. bindWayList skips rebinding once
        // both adapters hold data, but rechargeWayList is still replaced, so the auth figures stay
        // current.
        loadBanners();
        loadRechargeWays();
        // Auto-scroll interval of 3000 ms.
        mBanner.startTurning(3000L);
    }

    @Override
    public void initViews() {
        // The agreement starts selected, so a payment goes through without tapping it first. Each
        // tap toggles it.
        mTvRechargeAgreement.setSelected(true);
        // Top padding equals the status bar height plus 6dp, so content sits below the transparent
        // status bar set in onCreate.
        int topMargin = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6.0F);
        mClContent.setPadding(0, topMargin, 0, 0);
        //加载头像
        User user = GreenDaoManager.getInstance().getUserDao();
        ImageLoader.loadAutoDefault(user.getAvatar(), mIvHead);
        mTvName.setText(user.getNickName());
        //数量选择列表
        if (mRvChoseQuantity.getItemAnimator() instanceof DefaultItemAnimator) {
            DefaultItemAnimator animator = (DefaultItemAnimator) mRvChoseQuantity.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(200);
            animator.setMoveDuration(200);
        }
        // Three columns, with 10dp spacing between cells.
        mRvChoseQuantity.setLayoutManager(new CustomGridLayoutManager(this, 3));
        mRvChoseQuantity.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(10.0F), false));
        choseQuantityAdapter = new RechargeChoseQuantityAdapter();
        choseQuantityAdapter.setOnItemClickListener(this::onQuantityItemClick);
        mRvChoseQuantity.setAdapter(choseQuantityAdapter);
        //支付方式列表
        if (mRvPayWay.getItemAnimator() instanceof DefaultItemAnimator) {
            DefaultItemAnimator animator = (DefaultItemAnimator) mRvPayWay.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(200);
            animator.setMoveDuration(200);
        }
        mRvPayWay.setLayoutManager(new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        payWayAdapter = new RechargePayWayAdapter();
        payWayAdapter.setOnItemClickListener(this::onPayWayItemClick);
        mRvPayWay.setAdapter(payWayAdapter);
    }


    /**
     * 选择充值数量点击
     */
    private void onQuantityItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item leaves both the selection and the pay label unchanged.
        RechargeItemEntity entity = choseQuantityAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        choseQuantityAdapter.setSelectedPosition(position);
        String itemPrice = entity.getItemPrice();
        // The item's price is formatted into the pay_amount string. For example, a price of "30"
        // fills that string's placeholder.
        String payAmountStr = ResourceUtils.getString(R.string.pay_amount,itemPrice);
        mTvPay.setText(payAmountStr);
    }

    /**
     * 充值方式点击
     */
    private void onPayWayItemClick(BaseQuickAdapter adapter, View view, int position) {
        RechargeWayEntity entity = payWayAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        // The grid is replaced only when selectPosition returns true, and then its first item is
        // preselected and priced. If the new way has null or empty items, the pay label keeps the
        // previous amount.
        if (payWayAdapter.selectPosition(position)) {
            List<RechargeItemEntity> items = entity.getItems();
            choseQuantityAdapter.setNewInstance(items);
            if (items != null && !items.isEmpty()) {
                choseQuantityAdapter.setSelectedPosition(0);
                RechargeItemEntity itemEntity = items.get(0);
                String itemPrice = itemEntity.getItemPrice();
                String payAmountStr = ResourceUtils.getString(R.string.pay_amount,itemPrice);
                mTvPay.setText(payAmountStr);
            }
        }
    }

    /**
     * A successful response with a non-empty list shows the banner and configures it. An empty
     * list or an unsuccessful response hides it. A request error does nothing, so the banner keeps
     * its previous visibility.
     */
    public final void loadBanners() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class)
                .getBanners(401, null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BannerEntity>> result) {
                        if (result.isSuccess()) {
                            ListEntity<BannerEntity> listEntityListEntity = result.getData();
                            List<BannerEntity> bannerEntities = listEntityListEntity.getList();
                            if (bannerEntities == null || bannerEntities.size() == 0) {
                                mBanner.setVisibility(View.GONE);
                                return;
                            }
                            mBanner.setVisibility(View.VISIBLE);
                            setupBanner(bannerEntities);
                        } else {
                            mBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Any response that carries data replaces rechargeWayList and offers its list to bindWayList,
     * whether or not it reports success. Null data leaves everything unchanged, and errors are
     * only logged.
     */
    public final void loadRechargeWays() {
        RequestHelper.request(mContext, ApiClient.createService(RechargeApi.class)
                .getCoinRechargeItems())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RechargeWayListEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RechargeWayListEntity> result) {
                        if (result.getData() == null) {
                            return;
                        }
                        rechargeWayList = result.getData();
                        bindWayList(rechargeWayList.getList());
                    }

                    @Override
                    public void error(Throwable e) {
                        XLog.e(e.getMessage());
                    }
                }));
    }
    /**
     * Called from a banner with action 0. It opens the first-charge dialog only for a successful,
     * non-empty package list, shows a toast with the server message when the response is
     * unsuccessful, and ignores request errors.
     */
    public void loadFirstCharge(){
        RequestHelper.request(mContext, ApiClient.createService(RechargeApi.class)
                .getFirstRechargePackageGrade())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<FirstReConfigEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<FirstReConfigEntity>> result) {
                       if (result.isSuccess()){
                           if (result.getData()==null||result.getData().size()==0)
                               return;
                           FirstChargeDialog firstChargeDialog=new FirstChargeDialog(mContext);
                           firstChargeDialog.show();
                           firstChargeDialog.setData(result.getData());

                       }else {
                           XToast.showToast(result.getMsg());
                       }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                },false));
    }

    /**
     * Walks the wallet items. A STAR_DIAMOND item updates the balance label and the stored coin
     * value, a STAR_COIN item updates only the stored starCoin value, and other types are ignored.
     */
    public final void loadWallet() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class)
                .getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ResultEntity<WalletEntity> result) {
                        if (result.getData() == null) {
                            return;
                        }
                        List<WalletEntity.Item> items = result.getData().getWalletItems();
                        for (WalletEntity.Item item : items) {
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                //星币/星钻
                                mTvCoinBalance.setText("星币余额：" + item.getBalance());
                                // The user is read again for each match, so each write starts from
                                // the latest stored record.
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                            else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                //星币
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, true));
    }

    /**
     * 绑定充值方式列表
     */
    public final void bindWayList(List<RechargeWayEntity> rechargeWayList) {
        // A null or empty list is ignored, so the adapters keep what they already show.
        if (rechargeWayList == null || rechargeWayList.isEmpty()) {
            return;
        }
        //两个列表都已有数据时不再重复绑定
        if (choseQuantityAdapter.getItemCount() > 0 && payWayAdapter.getItemCount() > 0) {
            XLog.e("adapter已经有数据了");
            return;
        }
        //绑定支付方式
        payWayAdapter.setNewInstance(rechargeWayList);
        //绑定充值数量
        RechargeWayEntity wayEntity = rechargeWayList.get(0);
        List<RechargeItemEntity> chargeItemEntityList = wayEntity.getItems();
        choseQuantityAdapter.setNewInstance(chargeItemEntityList);
        if (chargeItemEntityList != null && !chargeItemEntityList.isEmpty()) {
            RechargeItemEntity itemEntity = chargeItemEntityList.get(0);
            String itemPrice = itemEntity.getItemPrice();
            String payAmountStr = ResourceUtils.getString(R.string.pay_amount,itemPrice);
            mTvPay.setText(payAmountStr);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_recharge_agreement, R.id.tv_pay, R.id.tv_tv_recharge_agreement_protocol})
    public void onViewClicked(View view) {
        // A second tap arriving too soon after the last is dropped before any action.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_recharge_agreement:
                //选择协议
                mTvRechargeAgreement.setSelected(!mTvRechargeAgreement.isSelected());
                break;
            case R.id.tv_pay:
                //支付
                submitRecharge();
                break;

            case R.id.tv_tv_recharge_agreement_protocol:
                //查看协议
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity receives the page title and the agreement URL as extras.
                intent.putExtra("title", getString(R.string.recharge_agreement));
                intent.putExtra("url", Constants.Html.HTML_RECHARGE_AGREEMENT);
                startActivity(intent);
                break;
        }
    }

    /**
     * 支付提交
     */
    public final void submitRecharge() {
        //检查用户是否同意协议
        if (!mTvRechargeAgreement.isSelected()) {
            XToast.showToast(getString(R.string.login_check_agreement));
            return;
        }
        // With no selected amount, the method shows a data-error toast and stops.
        RechargeItemEntity entity = choseQuantityAdapter.getSelectedItem();
        if(entity==null){
            XToast.showToast(R.string.data_error);
            return;
        }

        // The real-name check runs only once a way list is loaded and reports the user as not
        // authorized. With no list loaded yet, the recharge goes ahead directly.
        if (rechargeWayList != null && !rechargeWayList.isAuth()) {
            //检查是否需要显示充值实名认证
            int currentAmount = 0;//选中的档次的金额
            int rechargedF = 0;//累计充值
            int condition = 0;//需要实名认证的累计充值金额
            // Example: with price "100", recharged "400" and maxAmount "500", the sum is
            // 100+400=500, which is at least 500, so the dialog shows. With price "50", 450 is
            // below 500 and the recharge proceeds. If a parse throws, that value and those after
            // it stay 0.
            try {
                currentAmount = Integer.parseInt(entity.getItemPrice());
                rechargedF = Integer.parseInt(rechargeWayList.getRecharged());
                condition = Integer.parseInt(rechargeWayList.getMaxAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ((currentAmount + rechargedF) >= condition) {
                showAuthDialog();
                return;
            }
        }
        ((BaseActivity) mContext).recharge(entity.getItemId(), entity.getItemPrice());
    }

    /**
     * 设置轮播图
     */
    public final void setupBanner(List<BannerEntity> banners) {
        // Looping is enabled only for more than one banner. The page transformer fades side pages
        // down to 0.5 alpha.
        mBanner.setCanLoop(banners.size() > 1);
        mBanner
                .setPageTransformer((page, position) -> transformPage(0.5F, page, position));
        // 设置广告点击事件
        mBanner.setPages(ImageHolderView::new, banners).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (banners.size() < position) {
                    return;
                }
                BannerEntity bannerEntity = banners.get(position);
                // Action 0 requests the first-charge packages. ACTION_H5 opens the banner URL in
                // WebViewActivity when it is non-empty. Any other action does nothing.
                switch (bannerEntity.getBannerAction()) {
                    case 0:
                        //首充优惠请求接口
                        loadFirstCharge();
                        break;

                    case Constants.BannerAction.ACTION_H5:
                        if (XStringUtils.isEmpty(bannerEntity.getBannerUrl())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", bannerEntity.getBannerUrl());
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Alpha scales linearly from 1 at the centre down to alpha at distance 1. With alpha 0.5, a
     * position of -0.5 gives 0.5+0.5*0.5=0.75, a position of 0.25 gives 0.5+0.75*0.5=0.875, and
     * any position beyond ±1 stays 0.5.
     */
    public static void transformPage(float alpha, View page, float position) {
        if (position < -1 || position > 1) { // [-Infinity,-1) 或 (1,+Infinity]
            // 这页在屏幕外。
            page.setAlpha(alpha);
        } else if (position < 0) { //[-1,0)
            // 按位置渐变透明度
            page.setAlpha(alpha + (position + 1) * (1 - alpha));
        } else { //[0,1]
            // 按位置渐变透明度
            page.setAlpha(alpha + (1 - position) * (1 - alpha));
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // A login event reloads the wallet. A RECHARGE event writes its event object straight into
        // the balance label, without touching the stored user.
        if (event.eventType.equals("event_login")) {
            init();
        } else if (event.eventType.equals("RECHARGE")) {
            mTvCoinBalance.setText("星币余额：" + event.eventObject);
        }
    }

    /**
     * Confirm leads to gotoPackageAuth and cancel only dismisses. Custom backgrounds are applied
     * to both buttons before the dialog is shown.
     */
    public final void showAuthDialog() {
        String title = getString(R.string.hint);
        String message = getString(R.string.gotoauth_tips_1);
        String ensureText = getString(R.string.gotoauth);
        String cancelText = getString(R.string.cancel);
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(
                mContext,
                title,
                message,
                ensureText,
                this::gotoPackageAuth,
                cancelText,
                Dialog::dismiss
        );
        dialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }

    /**
     * The dialog is closed before PackageAuthActivity opens with isRealNameAuth set to true.
     */
    private void gotoPackageAuth(MainDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(mActivity, PackageAuthActivity.class);
        intent.putExtra("isRealNameAuth", true);
        startActivity(intent);
    }
}
