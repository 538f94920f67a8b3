/*
 * Withdrawal screen that shows two wallet balances, a grid of fixed withdrawal amounts and a bank
 * card, then submits a withdrawal request. onCreate binds the views, sets up the grid, the refresh
 * and the click handling, and then starts three server requests. selectedOption, amount and cardNo
 * are shared by the request callbacks, the grid click handler and the card-picker result. The
 * commit button is enabled only when a card id is known and, in the card paths, when amount is
 * above zero. A successful submit posts an event, opens a result screen and closes this one.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.WithdrawOptionAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BankListEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.WalletEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.WithdrawInfo;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.WalletApi;

import app.util2.ResourceUtils;


import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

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
 * 提现跳转
 */
public class WalletOut2Activity extends BaseActivity {
    @BindView(R.id.out_balance_1)
    public TextView mBalance1;
    @BindView(R.id.out_balance_2)
    public TextView mBalance2;
    @BindView(R.id.out_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.out_options)
    public RecyclerView mRecyclerView;
    @BindView(R.id.out_bank)
    public TextView mBank;
    @BindView(R.id.out_commit)
    public TextView mCommit;
    public XToolBar toolBar;
    public WithdrawOptionAdapter optionAdapter;
    /**
     * Kept so that the previously highlighted option can be unflagged when another one is picked.
     */
    public WithdrawInfo selectedOption;
    /**
     * Zero means no amount is chosen, and a commit click then does nothing.
     */
    public long amount;
    /**
     * Card id sent with the request. It stays null until loadBankCard or the card picker supplies
     * one.
     */
    public String cardNo;

    @Override
    public void init() {
        loadBalances();
        loadWithdrawOptions();
        loadBankCard();
    }

    @Override
    public void initClicks() {
        // Pull-to-refresh reloads only the balances; the options and the card are loaded once, in
        // init.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    @Override
    public void initViews() {
        toolBar = new XToolBar(this, R.id.out_toolbar);
        toolBar.setTitle(getString(R.string.withdraw_out));
        // Four columns, separated by 4dp converted to pixels.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, XDpUtil.dp2px(4.0F)));
        // Starts with no data; loadWithdrawOptions fills it.
        optionAdapter = new WithdrawOptionAdapter(null);
        mRecyclerView.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawInfo option = (WithdrawInfo) adapter.getItem(position);
                // Clearing the old flag before setting the new one keeps exactly one option
                // highlighted after each tap.
                if (selectedOption != null)
                    selectedOption.setSelect(false);
                selectedOption = option;
                option.setSelect(true);
                amount = option.getAmount();
                // The amount is now known, so only the card decides whether commit is enabled.
                mCommit.setEnabled(!TextUtils.isEmpty(cardNo));
                // The whole list is redrawn because two rows, the old and the new selection,
                // changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Also ends the pull animation, because loadBalances calls finishRefresh in both its success
     * and error paths.
     */
    private void onRefreshRequested(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        loadBalances();
    }

    @OnClick({R.id.out_detail_1, R.id.out_detail_2, R.id.out_exchange_1, R.id.out_exchange_2, R.id.out_bank, R.id.out_commit})
    public void onViewClicked(View v) {
        // 快速双击防护
        if (XOnClickListener.isFastDoubleClick()) return;

        Intent intent;
        switch (v.getId()) {
            // Both exchange buttons open the same web page with the same title. They differ only
            // in the walletType query value: out_exchange_1 sends STAR_CHEN and out_exchange_2
            // sends PINK_DIAMOND.
            case R.id.out_exchange_1:
            case R.id.out_exchange_2:
                intent = new Intent(mContext, WebViewActivity.class);
                if (v.getId() == R.id.out_exchange_1) {
                    intent.putExtra("url", Constants.Html.HTML_TRANS_DIAMOND + "?walletType=" + WalletTypeEnum.STAR_CHEN.getValue());
                } else {
                    intent.putExtra("url", Constants.Html.HTML_TRANS_DIAMOND + "?walletType=" + WalletTypeEnum.PINK_DIAMOND.getValue());
                }
                intent.putExtra("title",getString(R.string.exchange_xingzuan));
                startActivity(intent);
                break;
            // The record screen gets the wallet type as an extra, chosen the same way as for the
            // exchange buttons.
            case R.id.out_detail_1:
            case R.id.out_detail_2:
                // 明细
                intent = new Intent(mContext, WalletOutRecordActivity.class);
                if (v.getId() == R.id.out_detail_1) {
                    intent.putExtra("walletType", WalletTypeEnum.STAR_CHEN.getValue());
                } else {
                    intent.putExtra("walletType", WalletTypeEnum.PINK_DIAMOND.getValue());
                }
                startActivity(intent);
                break;
            case R.id.out_bank:
                // Passes the current card id to the picker. Request code 2 is the one
                // onActivityResult matches.
                intent = new Intent(mContext, ChoseBankActivity.class);
                intent.putExtra("cardNo", cardNo);
                startActivityForResult(intent, 2);
                break;
            case R.id.out_commit:
                if (amount == 0) return;
                submitWithdraw(amount, cardNo);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            BankListEntity.ListBean bankInfo = (BankListEntity.ListBean) data.getSerializableExtra("CardInfo");
            cardNo = bankInfo.getCardId();
            mBank.setText(bankInfo.getBankName() + "(" + bankInfo.getCardNoMask().substring(bankInfo.getCardNoMask().length() - 4) + ")");
            mBank.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
            mCommit.setEnabled(amount > 0);
        }
    }

    /**
     * 提交申请
     */
    public final void submitWithdraw(long amount, String cardNo) {
        // On success, posts a WALLET_OUT event carrying the amount for any subscribers. It then
        // opens the audit screen with tag 3, the requested amount and the server's actual amount,
        // and finishes this activity so Back does not return to a submitted form. A failed result
        // only shows the server message.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).applyWithdrawByPink(amount, cardNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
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
     * 加载银行卡信息，取第一张
     */
    public final void loadBankCard() {
        // Uses the first card in the list and shows its full mask, unlike the picker path, which
        // shows only the last four characters. A null or empty list leaves cardNo and the button
        // unchanged.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getBankcardList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BankListEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BankListEntity> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                WalletOut2Activity.this.cardNo = entity.getData().getList().get(0).getCardId();
                                mBank.setText(entity.getData().getList().get(0).getBankName() + "(" + entity.getData().getList().get(0).getCardNoMask() + ")");
                                mBank.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
                                mCommit.setEnabled(amount > 0);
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
     * 刷新余额
     */
    public final void loadBalances() {
        // Each wallet item is matched by type: PINK_DIAMOND fills mBalance2, STAR_CHEN fills
        // mBalance1, and other types are ignored. If a type repeats, the later item's balance
        // wins.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserWallet())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<WalletEntity>>() {
                    @Override
                    public void onNext(ResultEntity<WalletEntity> entity) {
                        // Called before the success check, so a failed or empty response still
                        // stops the refresh indicator.
                        mRefreshLayout.finishRefresh();
                        if (!entity.isSuccess() || entity.getData() == null) return;
                        for (WalletEntity.Item item : entity.getData().getWalletItems()) {
                            if (item.getWalletType() == WalletTypeEnum.PINK_DIAMOND.getValue()) {
                                mBalance2.setText(String.valueOf(item.getBalance()));
                            } else if (item.getWalletType() == WalletTypeEnum.STAR_CHEN.getValue()) {
                                mBalance1.setText(String.valueOf(item.getBalance()));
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
     * 加载提现可选项
     */
    public final void loadWithdrawOptions() {
        // Wraps each amount in a WithdrawInfo and flags the one at index 0 as selected. It also
        // sets selectedOption and amount to that first entry. For example, [100, 500, 1000]
        // highlights 100 and sets amount to 100.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getWithdrawPinkList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<Long>>>() {
                    @Override
                    public void onNext(ResultEntity<List<Long>> entity) {
                        if (entity.isSuccess()) {
                            List<WithdrawInfo> list = new ArrayList<>();
                            for (Long option : entity.getData()) {
                                list.add(new WithdrawInfo(option, entity.getData().indexOf(option) == 0));
                            }
                            // An empty list leaves no option selected and the amount at 0.
                            selectedOption = list.isEmpty() ? null : list.get(0);
                            // Replaces any earlier list rather than appending to it.
                            optionAdapter.setNewData(list);
                            amount = list.isEmpty() ? 0 : entity.getData().get(0);
                            // With an amount now set, the button depends only on whether a card id
                            // is present.
                            mCommit.setEnabled(!TextUtils.isEmpty(cardNo));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_out2);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }
}
