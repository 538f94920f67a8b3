/*
 * Result screen that shows a withdrawn coin count taken from the "coin" extra, defaulting to 0,
 * together with a fixed money amount of "0.00" after the currency unit. Its button just closes the
 * screen.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

public class WalletOutResultActivity extends BaseActivity {

    @BindView(R.id.result_icon)
    public ImageView mIcon;
    @BindView(R.id.result_status)
    public TextView mStatus;
    @BindView(R.id.result_money)
    public TextView mMoney;
    @BindView(R.id.result_coin)
    public TextView mCoin;

    public long coin;

    @OnClick(R.id.result_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_out_resule);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        // The coin count is formatted as a plain decimal into the wallet_out_coin string.
        coin = getIntent().getLongExtra("coin",0);
        mMoney.setText(getString(R.string.money_unit) + "0.00");
        mCoin.setText(String.format(ResourceUtils.getString(R.string.wallet_out_coin), String.valueOf(coin)));
    }
}
