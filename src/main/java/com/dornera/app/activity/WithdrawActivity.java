/*
 * Lets the user withdraw a chosen amount from the wallet to a bound bank card. onCreate binds the
 * views and builds the refresh layout and the four-column amount grid. It then fires three
 * independent requests: wallet balances, withdrawable amounts and the bank card list. The chosen
 * card id lives in cardId, and the withdraw button combines it with the adapter's selected amount.
 * A successful withdrawal broadcasts an event, opens CertificationAuditActivity with the amounts
 * and closes this screen.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.WithdrawItemsAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BankListEntity;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.WithdrawInfo;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 功能作用：提取钱包内钱
 */


public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_count_1)
    public AppCompatTextView mTvCount1;
    @BindView(R.id.tv_count_2)
    public AppCompatTextView mTvCount2;
    @BindView(R.id.tv_chose_bank_card)
    public AppCompatTextView mTvChoseBankCard;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    public WithdrawItemsAdapter adapter;
    public XToolBar toolbar;

    /**
     * Id of the card to pay out to. It stays empty until loadBankCard or onActivityResult sets it,
     * and the withdraw click refuses to proceed while it is empty. It is also handed to
     * ChoseBankActivity under the key cardNo.
     */
    public String cardId = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    /**
     * Pull-to-refresh reloads the balances only, so the amount grid and the chosen card stay as
     * they are.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent2) {
        loadWalletBalance();
    }

    /**
     * Marks the tapped amount in the adapter; the withdraw click later reads it back through
     * getSelectedItem.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
        adapter.setSelectedPosition(pos);
    }

    //提交提现申请
    public final void withdraw(long amount, String cardNo) {

        // On success it posts a WALLET_OUT XEvent carrying the amount for EventBus subscribers. It
        // passes amount and the server's actualAmount to CertificationAuditActivity with tag 3,
        // then finishes so that back does not return here. A failed result shows the server
        // message, and network errors fall into the empty error callback.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).applyWithdrawByPink(amount, cardNo))
                .subscribe(new ProgressSubscriber<ResultEntity<BalanceEntity>>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
            @Override
            public void onNext(ResultEntity<BalanceEntity> entity) {
                if (entity.isSuccess()) {

                    EventBus.getDefault().post(new XEvent("WALLET_OUT", amount));
                    Intent intent = new Intent(mActivity, CertificationAuditActivity.class);
                    intent.putExtra("tag", 3);
                    intent.putExtra("amount", amount);
                    intent.putExtra("actualAmount", entity.getData().getActualAmount());
                    startActivity(intent);
                    finish();
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }


    /**
     * 获取绑定的银行卡列表
     */
    public final void loadBankCard() {
        // Only the first card in the returned list becomes the default. With a null or empty list
        // cardId keeps its current value, so on first load it stays empty and the user must pick a
        // card before withdrawing.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getBankcardList())
                .subscribe(new ProgressSubscriber<ResultEntity<BankListEntity>>(mContext, new HttpOnNextListener<ResultEntity<BankListEntity>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(ResultEntity<BankListEntity> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        BankListEntity.ListBean listBean = entity.getData().getList().get(0);
                        cardId = listBean.getCardId();
                        mTvChoseBankCard.setText(listBean.getBankName() + "(" + listBean.getCardNoMask() + ")");
                    }
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * 获取钱包余额
     */
    public final void loadWalletBalance() {
        // This request alone passes false to ProgressSubscriber. Both callbacks call
        // finishRefresh, and onNext does so before checking isSuccess, so the spinner stops on
        // success, on a server error and on a network error.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserWallet())
                .subscribe(new ProgressSubscriber<ResultEntity<WalletEntity>>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
            @Override
            public void onNext(ResultEntity<WalletEntity> entity) {
                mRefreshLayout.finishRefresh();
                if (!entity.isSuccess()) {
                    XToast.showToast(entity.getMsg());
                    return;
                }
                // Items are routed by type: PINK_DIAMOND fills mTvCount2 and STAR_CHEN fills
                // mTvCount1. Any other type is ignored, and a type absent from the list leaves its
                // text unchanged.
                for (WalletEntity.Item item : entity.getData().getWalletItems()) {
                    if (item.getWalletType() == WalletTypeEnum.PINK_DIAMOND.getValue()) {
                        mTvCount2.setText(ImageUtil.formatWithSeparators(item.getBalance()));
                    } else if (item.getWalletType() == WalletTypeEnum.STAR_CHEN.getValue()) {//余额
                        mTvCount1.setText(ImageUtil.formatWithSeparators(item.getBalance()));
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
            }
        }, false));
    }

    /**
     * 获取提现档位
     */
    public final void loadWithdrawAmounts() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getWithdrawPinkList())
                .subscribe(new ProgressSubscriber<ResultEntity<List<Long>>>(mContext, new HttpOnNextListener<ResultEntity<List<Long>>>() {
            @Override
            public void onNext(ResultEntity<List<Long>> listResultEntity) {
                if (listResultEntity.isSuccess()) {
                    List<WithdrawInfo> birthInfos = new ArrayList<>();
                    for (Long longInfo : listResultEntity.getData()) {
                        // The first amount gets true. indexOf compares by value, so for [100, 200,
                        // 100] both 100 entries get true, because indexOf returns 0 for each of
                        // them.
                        WithdrawInfo withdrawInfo = new WithdrawInfo(longInfo, listResultEntity.getData().indexOf(longInfo) == 0);
                        birthInfos.add(withdrawInfo);
                    }

                    adapter.setNewInstance(birthInfos);
                } else {
                    XToast.showToast(listResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }

    @Override
    public void init() {
        loadWalletBalance();
        loadWithdrawAmounts();
        loadBankCard();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.withdraw_toolbar);
        toolbar.setTitle(getString(R.string.withdraw_out));

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Disables the cross-fade DefaultItemAnimator plays when an item is rebound in place, and
        // sets 200 ms change and move durations. The instanceof check skips this when another
        // animator is installed.
        RecyclerView.ItemAnimator animator = mRvList.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            DefaultItemAnimator itemAnimator = (DefaultItemAnimator) animator;
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(200);
            itemAnimator.setMoveDuration(200);
        }
        // Builds a four-column grid with 15 dp spacing. The adapter is created here, before init
        // runs, so it already exists when the amounts callback calls setNewInstance.
        mRvList.setLayoutManager(new CustomGridLayoutManager(this, 4));
        mRvList.addItemDecoration(new GridSpacingItemDecoration(4, XDpUtil.dp2px(15.0F), false));

        adapter = new WithdrawItemsAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        mRvList.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the startActivityForResult call for tv_chose_bank_card. A result
        // with no data is ignored silently, while a missing CardInfo extra shows data_error; in
        // both cases the previous cardId is kept.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (data == null) {
                return;
            }
            BankListEntity.ListBean listBean = (BankListEntity.ListBean) data.getSerializableExtra("CardInfo");
            if (listBean == null) {
                XToast.showToast(R.string.data_error);
                return;
            }
            cardId = listBean.getCardId();
            mTvChoseBankCard.setText(listBean.getBankName() + "(" + listBean.getCardNoMask() + ")");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before initViews touches mRefreshLayout and
        // mRvList, and initViews must set up the adapter and refresh listener before init starts
        // requests whose callbacks use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @OnClick({R.id.tv_chose_bank_card, R.id.tv_withdraw, R.id.tv_detail_1, R.id.tv_detail_2})
    public void onViewClicked(View view) {
        // Returns early when XOnClickListener reports a fast double click. The binding class also
        // wraps each of these views in ButterKnife's debouncing listener.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_chose_bank_card:
                Intent intent = new Intent(mContext, ChoseBankActivity.class);
                intent.putExtra("cardNo", cardId);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_withdraw:
                WithdrawInfo selectedItem = adapter.getSelectedItem();
                // The card check runs before the amount check, so with neither set the user sees
                // please_chose_bank_card.
                if (TextUtils.isEmpty(cardId)) {
                    XToast.showToast(R.string.please_chose_bank_card);
                    return;
                }
                if (selectedItem == null) {
                    XToast.showToast(R.string.data_error);
                    return;
                }
                withdraw(selectedItem.getAmount(), cardId);
                break;
            case R.id.tv_detail_1:
            case R.id.tv_detail_2:
                Intent startActivity = new Intent(mContext, WalletOutRecordActivity.class);
                // tv_detail_1 opens the records for STAR_CHEN and tv_detail_2 for PINK_DIAMOND,
                // the same pairing used for mTvCount1 and mTvCount2.
                if (view.getId() == R.id.tv_detail_1) {
                    startActivity.putExtra("walletType", WalletTypeEnum.STAR_CHEN.getValue());
                } else {
                    startActivity.putExtra("walletType", WalletTypeEnum.PINK_DIAMOND.getValue());
                }

                startActivity(startActivity);
                break;
            default:
                break;
        }
    }
}
