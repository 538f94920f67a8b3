/*
 * First step of adding a bank card: the user types the card number, and the next button opens
 * BankCardNextActivity with the typed text. ButterKnife binds bankEdit and bankNext, and the
 * toolbar is created by hand. The text watcher receives both the field and the button.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.widget.NumSpaceTextWatcher;
import com.wangcheng.olive.R;

import x.lib.view.toolbar.XToolBar;

public class AddBankCardActivity extends BaseActivity {


    @BindView(R.id.bank_edit)
    public EditText bankEdit;
    @BindView(R.id.bank_next)
    public Button bankNext;
    /**
     * Not bound by ButterKnife; initViews builds it from the bank_toolbar id.
     */
    public XToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Must run before initViews and initClicks, which use bankEdit and bankNext; called later,
        // those fields would still be null.
        ButterKnife.bind(this);
        initViews();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.bank_toolbar);
        toolbar.setTitle(getString(R.string.add_bank_card));
    }

    @Override
    public void initClicks() {
        ///银行卡
        bankEdit.addTextChangedListener(new NumSpaceTextWatcher(bankEdit, 4, bankNext));
    }

    @OnClick(R.id.bank_next)
    public void onViewClicked() {
        Intent intent = new Intent(mActivity, BankCardNextActivity.class);
        // Passes the field text exactly as shown, including anything the text watcher put there,
        // under the key "CardNo".
        intent.putExtra("CardNo", bankEdit.getText().toString());
        startActivity(intent);
    }
}
