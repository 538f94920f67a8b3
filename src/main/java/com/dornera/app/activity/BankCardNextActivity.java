/*
 * Shows a bank card number passed in by the previous screen, asks the wallet service for the
 * card's bank, type and masked holder name and ID, and submits the card with a phone number for
 * verification. onCreate binds the views, then initViews reads the "CardNo" extra that both
 * loadCardInfo and submitVerify send, so it must run before init. The next button is enabled or
 * disabled as the phone field gains or loses text, and the next click checks the field again
 * before sending. On a successful verify the screen opens CertificationAuditActivity with tag 1
 * and closes itself.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.QueryCardEntity;
import com.dornera.app.entity.VerifyCardEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.WalletApi;
import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

public class BankCardNextActivity extends BaseActivity {
    @BindView(R.id.bank_no)
    public TextView mBankNo;
    @BindView(R.id.bank_name_tv)
    public TextView mName;
    @BindView(R.id.bank_id_no_tv)
    public TextView mIdNo;
    @BindView(R.id.verify_tv_second)
    public TextView mTvSecond;
    @BindView(R.id.bank_phone_edit)
    public EditText bankPhoneEdit;
    @BindView(R.id.bank_type_tv)
    public TextView mBankType;
    @BindView(R.id.bank_next)
    public Button bankNext;

    public XToolBar toolbar;
    /**
     * Card number as displayed, which may contain spaces; both requests strip them first, e.g.
     * "6222 0200" is sent as "62220200".
     */
    public String cardNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_next);
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.bank_toolbar);
        toolbar.setTitle(getString(R.string.add_bank_card));
        // Must be read before init runs, since loadCardInfo builds its query from cardNo.
        cardNo = getIntent().getStringExtra("CardNo");

        mBankNo.setText(cardNo);
    }

    @Override
    public void init() {
        loadCardInfo();
    }

    public final void loadCardInfo() {
        // Removes every space, then trims, so the display grouping never reaches the server; on a
        // failed result only the server message is shown and the labels keep their layout text.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class)
                        .queryCard(cardNo.replaceAll(" ", "").trim()))
                .subscribe(new ProgressSubscriber<ResultEntity<QueryCardEntity>>(
                        mContext, new HttpOnNextListener<ResultEntity<QueryCardEntity>>() {
                    @Override
                    public void onNext(ResultEntity<QueryCardEntity> result) {
                        if (result.isSuccess()) {
                            // Bank name and card type share one label, joined by a single space.
                            mBankType.setText(result.getData().getBankName() + " " + result.getData().getCardType());
                            mName.setText(result.getData().getRealNameMask());
                            mIdNo.setText(result.getData().getIdCardMask());
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                    @Override
                    public void error(Throwable ex) {
                    }
                }));
    }

    @Override
    public void initClicks() {
        // Only onTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        bankPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, including text made only of spaces,
                // because TextUtils.isEmpty does not trim.
                if (!TextUtils.isEmpty(s.toString())) {
                    bankNext.setEnabled(true);
                } else {
                    bankNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.verify_tv_second, R.id.bank_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The code view shows the phone hint when the field is empty; with a number present it
            // leaves the switch without a request.
            case R.id.verify_tv_second:
                if (TextUtils.isEmpty(bankPhoneEdit.getText().toString())) {
                    XToast.showToast(ResourceUtils.getString(R.string.hint_bank_phone));
                    return;
                }
                break;
            case R.id.bank_next:
                // Same empty-phone guard as the code view, applied before the verify request is
                // built.
                if (TextUtils.isEmpty(bankPhoneEdit.getText().toString())) {
                    XToast.showToast(ResourceUtils.getString(R.string.hint_bank_phone));
                    return;
                }
                submitVerify();
                break;
        }
    }

    public final void submitVerify() {
        // Sends the space-stripped card number and the phone text as typed, untrimmed; on success
        // the audit screen opens with tag 1 and finish removes this screen so back does not return
        // to it, while a failed result shows the server message and stays.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class)
                        .verifyConfirm(
                                cardNo.replaceAll(" ", "").trim(),
                                bankPhoneEdit.getText().toString()
                        ))
                .subscribe(new ProgressSubscriber<>(
                        mContext, new HttpOnNextListener<ResultEntity<VerifyCardEntity>>() {
                    @Override
                    public void onNext(ResultEntity<VerifyCardEntity> result) {
                        if (result.isSuccess()) {
                            Intent intent = new Intent(mActivity, CertificationAuditActivity.class);
                            intent.putExtra("tag", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {
                    }
                }));
    }
}
