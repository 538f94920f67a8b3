/*
 * Shows the user's wallet balance and a recharge screen with three parts: a horizontal tab row of
 * recharge ways, a three-column grid of the selected way's items, and a banner strip. onCreate
 * binds the views, builds the layouts and adapters in initViews, wires clicks, then loads the
 * wallet; each onResume reloads banners and recharge ways. bindRechargeWays installs the tab and
 * item adapters only once. The rechargeWayList field is replaced on every load and is read when an
 * item is tapped, to decide whether real-name authentication must come first. Buying an item
 * requires the agreement checkbox and ends in the inherited recharge call.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.adapter.PayBannerAdapter;
import com.dornera.app.adapter.RechargeItemAdapter;
import com.dornera.app.adapter.RechargeTabAdapter;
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
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import app.http.ConfigApi;
import app.http.RechargeApi;
import app.http.RequestHelper;
import app.http.WalletApi;

import app.common.MainDialogUtils;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;
import x.lib.utils.XStringUtils;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class RechargeOldActivity extends BaseActivity {

    @BindView(R.id.recharge_tv_balance) public TextView mTvBalance;
    @BindView(R.id.recharge_tv_coin_name) public TextView mTvCoinName;

    @BindView(R.id.recharge_tab_recycler) public RecyclerView mTabRecyclerView;
    @BindView(R.id.recharge_recycler) public RecyclerView mRecyclerView;
    @BindView(R.id.recharge_button) public View mRechargeButton;
    @BindView(R.id.recycler_view_banner) public RecyclerView mRecyclerViewBanner;
    @BindView(R.id.recharge_agreement) public TextView mTvRechargeAgree;
    @BindView(R.id.recharge_check) public CheckBox mCheckBox;

    /**
     * Created in initViews and given its click listener in initClicks, so initViews must run
     * first.
     */
    public PayBannerAdapter bannerAdapter;

    public XToolBar toolbar;

    /**
     * Holds the latest recharge-way response and is read by the item click handler for the auth
     * limit check. It is null until the first response arrives.
     */
    public RechargeWayListEntity rechargeWayList;

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.recharge_toolbar);
        toolbar.setTitle(getString(R.string.recharge));

        CustomLinearLayoutManager tabManager = new CustomLinearLayoutManager(this);
        tabManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecyclerView.setLayoutManager(tabManager);

        // The item grid has three columns, and the spacing decoration's span count must match it,
        // with 13dp gaps.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(13)));

        mRecyclerViewBanner.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerAdapter = new PayBannerAdapter();
        mRecyclerViewBanner.setAdapter(bannerAdapter);

        // 富文本
        SpannableStringBuilder htmlSpan = new SpannableStringBuilder();
        ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_774ae9));
        String agreement = getString(R.string.recharge_agreement);
        // The agreement name is formatted into a sentence and colored inside it. The span starts
        // at the first occurrence of the name and ends one character before the end of the whole
        // text.
        String agreementText = getString(R.string.recharge_agreement_format, agreement);
        htmlSpan.append(agreementText);
        htmlSpan.setSpan(colorSpanBlue, agreementText.indexOf(agreement), agreementText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRechargeAgree.setText(htmlSpan);
    }

    @Override
    public void init() {
        loadWallet();
    }

    @Override
    public void initClicks() {
        // The toolbar's edit text only shows a toast with the record string; no screen is opened.
        toolbar.mTvEdit.setOnClickListener(RechargeOldActivity::onRecordClick);
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BannerEntity bannerEntity = (BannerEntity) adapter.getData().get(position);
                // H5 banners open their URL in WebViewActivity unless the URL is empty; action 0
                // opens the first-charge offer; any other action does nothing.
                switch (bannerEntity.getBannerAction()) {
                    case Constants.BannerAction.ACTION_H5:
                        if (XStringUtils.isEmpty(bannerEntity.getBannerUrl())) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", bannerEntity.getBannerUrl());
                        startActivity(intent);
                        break;

                    case 0:
                        showFirstCharge();
                        break;
                }
            }
        });
    }

    /**
     * Fetches banners for the given country code, and onResume passes null. The strip is hidden
     * when the call reports failure or returns no banners, and shown with the new list otherwise;
     * a transport error leaves it as it was.
     */
    public final void loadBanners(String countryCode) {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getBanners(401, countryCode))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BannerEntity>> listResultEntity) {
                        if (listResultEntity.isSuccess()) {
                            List<BannerEntity> bannerList = listResultEntity.getData().getList();
                            if (bannerList == null || bannerList.size() == 0) {
                                mRecyclerViewBanner.setVisibility(View.GONE);
                            } else {
                                mRecyclerViewBanner.setVisibility(View.VISIBLE);
                                bannerAdapter.setNewInstance(bannerList);
                            }
                        } else {
                            mRecyclerViewBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }, false));
    }

    /**
     * The response data is stored in rechargeWayList and its list is passed to bindRechargeWays.
     * After the first binding only the stored field changes, because the adapters are not rebuilt.
     */
    public final void loadRechargeWays() {
        RequestHelper.request(mContext, ApiClient.createService(RechargeApi.class).getCoinRechargeItems())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RechargeWayListEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RechargeWayListEntity> rechargeWay) {
                        rechargeWayList = rechargeWay.getData();
                        bindRechargeWays(rechargeWayList.getList());
                    }

                    @Override
                    public void error(Throwable throwable) {
                        XLog.e(throwable.getMessage());
                    }
                }));
    }

    /**
     * Requests the first-recharge package grades and opens FirstChargeDialog only when the list is
     * non-empty. A failed result shows the server message as a toast, while an empty list or a
     * transport error shows nothing.
     */
    public void showFirstCharge() {
        RequestHelper.request(mContext, ApiClient.createService(RechargeApi.class).getFirstRechargePackageGrade())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<FirstReConfigEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<FirstReConfigEntity>> listResultEntity) {
                        if (listResultEntity.isSuccess()) {
                            if (listResultEntity.getData() != null && listResultEntity.getData().size() != 0) {
                                FirstChargeDialog firstChargeDialog = new FirstChargeDialog(mContext);
                                firstChargeDialog.show();
                                firstChargeDialog.setData(listResultEntity.getData());
                            }
                        } else {
                            XToast.showToast(listResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }, false));
    }

    /**
     * Walks every wallet item: the STAR_DIAMOND balance is shown on screen and saved as the stored
     * user's coin, and the STAR_COIN balance is saved as starCoin only. Each matching item
     * reloads, updates and writes back the user record. Called from onCreate and again after a
     * login event.
     */
    public void loadWallet() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WalletEntity> listResultEntity) {
                        if (!listResultEntity.isSuccess()) return;
                        WalletEntity walletEntity = listResultEntity.getData();
                        List<WalletEntity.Item> walletItems = walletEntity.getWalletItems();
                        for (WalletEntity.Item item : walletItems) {
                            if (item.getWalletType() == WalletTypeEnum.STAR_DIAMOND.getValue()) {
                                mTvBalance.setText(String.valueOf(item.getBalance()));
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }else if (item.getWalletType() == WalletTypeEnum.STAR_COIN.getValue()) {
                                User user = GreenDaoManager.getInstance().getUserDao();
                                user.setStarCoin(item.getBalance());
                                GreenDaoManager.getInstance().updateUser(user);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }, true));
    }

    /**
     * Builds the tab and item adapters from the first non-empty list; a null or empty list does
     * nothing. The selected tab index lives in mTabRecyclerView's tag, starting at 0 with the
     * first way checked and its items in the grid.
     */
    public final void bindRechargeWays(List<RechargeWayEntity> wayList) {
        if (wayList != null && !wayList.isEmpty()) {
            // If both adapters are already set, an earlier call has bound them. Returning here
            // keeps the current tab selection rather than resetting it on each onResume.
            if (mTabRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() != null) {
                XLog.e("adapter已经设置过了");
                return;
            }
            wayList.get(0).set_check(true);
            mTabRecyclerView.setTag(0);
            BaseQuickAdapter<RechargeWayEntity, BaseViewHolder> tabAdapter = new RechargeTabAdapter(wayList);
            mTabRecyclerView.setAdapter(tabAdapter);

            RechargeItemAdapter itemAdapter = new RechargeItemAdapter(wayList.get(0).getItems());
            mRecyclerView.setAdapter(itemAdapter);

            tabAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Tapping the selected tab is ignored. Otherwise the old tab, found by the
                    // index in the tag, is unchecked and redrawn, the new one is checked and
                    // redrawn, the tag moves to it, and the grid switches to its items. For
                    // example, from tab 0 tapping tab 2 redraws items 0 and 2 and sets the tag to
                    // 2.
                    if ((int) mTabRecyclerView.getTag() == position) {
                        return;
                    }
                    RechargeWayEntity lastRechargeWayEntity = (RechargeWayEntity) adapter.getItem((int) mTabRecyclerView.getTag());
                    lastRechargeWayEntity.set_check(false);
                    adapter.notifyItemChanged((int) mTabRecyclerView.getTag());

                    RechargeWayEntity rechargeWayEntity = (RechargeWayEntity) adapter.getItem(position);
                    rechargeWayEntity.set_check(true);
                    adapter.notifyItemChanged(position);
                    mTabRecyclerView.setTag(position);
                    itemAdapter.setNewInstance(rechargeWayEntity.getItems());
                }
            });

            itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // No purchase can start until the agreement checkbox is ticked.
                    if (!mCheckBox.isChecked()) {
                        XToast.showToast(getString(R.string.login_check_agreement));
                        return;
                    }
                    RechargeItemEntity rechargeWayEntity = (RechargeItemEntity) adapter.getItem(position);
                    // 需要弹认证
                     if (rechargeWayList != null && !rechargeWayList.isAuth()){
                        int itemPrice = 0;
                        int recharged = 0;
                        int maxAmount = 0;
                        try {
                            itemPrice = Integer.parseInt(rechargeWayEntity.getItemPrice());
                            recharged = Integer.parseInt(rechargeWayList.getRecharged());
                            maxAmount = Integer.parseInt(rechargeWayList.getMaxAmount());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if ((itemPrice + recharged) >= maxAmount) {
                            // 弹实名
                            showAuthDialog();
                            return;
                        }
                    }
                    ((BaseActivity) mContext).recharge(rechargeWayEntity.getItemId(), rechargeWayEntity.getItemPrice());
                }
            });
        }
    }

    /**
     * Asks the user to complete real-name authentication; confirm opens it and cancel only
     * dismisses the dialog.
     */
    public final void showAuthDialog() {
        MainDialog mainDialog = MainDialogUtils.buildOkCancelDialog(mContext,
                getString(R.string.hint),
                getString(R.string.gotoauth_tips_1),
                getString(R.string.gotoauth),
                dialog -> gotoRealNameAuth(dialog),
                getString(R.string.cancel),
                dialog -> dialog.dismiss());
        mainDialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        mainDialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        mainDialog.show();
    }

    /**
     * Dismisses the prompt before launching PackageAuthActivity with the isRealNameAuth extra set
     * to true.
     */
    private void gotoRealNameAuth(MainDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(mActivity, PackageAuthActivity.class);
        intent.putExtra("isRealNameAuth", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_old);
        // Views must be bound before initViews uses them. initClicks needs the toolbar and banner
        // adapter that initViews creates, and init then starts the wallet load.
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners and recharge ways refresh each time the screen returns to the foreground; the
        // wallet does not.
        loadBanners(null);
        loadRechargeWays();
    }

    public static void onRecordClick(View view) {
        XToast.showToast(R.string.record);
    }

    @OnClick({R.id.recharge_button, R.id.recharge_agreement})
    public void onViewClicked(View view) {
        Intent intent;
        // Both targets open WebViewActivity: the recharge button loads the wallet recharge page,
        // and the agreement text loads the agreement page with its title.
        switch (view.getId()) {
            case R.id.recharge_button:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_WALLET_RECHARGE);
                startActivity(intent);
                break;
            case R.id.recharge_agreement:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.recharge_agreement));
                intent.putExtra("url", Constants.Html.HTML_RECHARGE_AGREEMENT);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onXEventMainThread(XEvent eventBusModel) {
        super.onXEventMainThread(eventBusModel);
        // A login event reloads the wallet. A RECHARGE event writes its object straight into the
        // balance text without touching the stored user.
        if (eventBusModel.eventType.equals("event_login")) {
            init();
        } else if (eventBusModel.eventType.equals("RECHARGE")) {
            mTvBalance.setText(String.valueOf(eventBusModel.eventObject));
        }
    }

}
