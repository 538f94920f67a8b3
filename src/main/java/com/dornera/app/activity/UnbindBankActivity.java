/*
 * Shows the details of a bank card passed in the launching Intent and asks the wallet API to
 * unbind it when the confirm button is clicked. initViews reads the UnbindBankEntity from the
 * "data" extra, fills five text views and sets the toolbar. unbindBank then sends the card id from
 * that same entity, so initViews must run first. On success a toast is shown and the screen
 * closes; otherwise the server's message is shown as a toast.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BankListEntity;
import com.dornera.app.entity.UnbindBankEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

/**
 * Summary 解绑银行卡
 */
public class UnbindBankActivity extends BaseActivity {

    public UnbindBankEntity bankEntity;
    public XToolBar toolbar;

    @BindView(R.id.unbind_card_no)
    public TextView mCardNo;
    @BindView(R.id.unbind_card_name)
    public TextView mCardName;
    @BindView(R.id.unbind_card_id)
    public TextView mCardId;
    @BindView(R.id.unbind_card_type)
    public TextView mCardType;
    @BindView(R.id.unbind_card_phone)
    public TextView mCardPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_bank);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        // The "data" extra must be present and be an UnbindBankEntity; if it is absent, bankEntity
        // is null and the next line throws.
        bankEntity = (UnbindBankEntity) getIntent().getSerializableExtra("data");
        // Only the value from getCardNo follows the fixed masked groups, so "1234" shows as "****
        // **** **** 1234".
        mCardNo.setText("**** **** **** " + bankEntity.getCardNo());
        mCardName.setText(bankEntity.getRealName());
        mCardId.setText(bankEntity.getIdCard());
        mCardType.setText(bankEntity.getBankName());
        mCardPhone.setText(bankEntity.getMobile());

        toolbar = new XToolBar(this, R.id.bank_toolbar);
        toolbar.setTitle(getString(R.string.unbind_bank_card));
    }

    @OnClick(R.id.unbind_card_sure)
    public void onViewClicked() {
        unbindBank();
    }

    /**
     * 解绑银行卡
     */
    public final void unbindBank() {
        // The request runs through a ProgressSubscriber tied to mContext. Of the
        // ResultEntity<BankListEntity> it gets back, only isSuccess and getMsg are read.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).unBindCard(bankEntity.getCardId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BankListEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BankListEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            XToast.showToast(R.string.unbind_success);
                            finish();
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }
}
