/*
 * Withdrawal screen serving two wallet kinds chosen by the "walletType" extra: for the STAR_COIN
 * value it withdraws star coin to a bound Alipay account, otherwise star dust to a bank card
 * fetched from the server. onCreate binds views, then initViews reads walletType and builds the
 * toolbar and account row, initClicks wires the toolbar, and init loads the balance; init depends
 * on both fields set by initViews. On commit, the amount and account are checked, the matching
 * WalletApi request is sent, and a successful reply posts a "WALLET_OUT" event, opens
 * CertificationAuditActivity and finishes. Account choices come back through onActivityResult with
 * request codes 1 and 2.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BankListEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.include.IncludeTxt;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.WalletApi;
import app.util2.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

/**
 * 提现界面
 */
public class WalletOutActivity extends BaseActivity {

    @BindView(R.id.out_edit)
    public EditText mEditText;
    @BindView(R.id.out_num)
    public TextView mTvCoinNum;
  
    /**
     * Balance read once in init from the locally stored User; the "all" button copies it into the
     * amount field.
     */
    public long coinBalance;

    public XToolBar toolbar;
    public IncludeTxt accountInclude;
    /**
     * Compared only with STAR_COIN's value; any other value, including the default 0 when the
     * extra is absent, takes the bank card path.
     */
    public int walletType;
    /**
     * Null until loadBankCard finds a card or ChoseBankActivity returns one; sent with the star
     * dust withdrawal.
     */
    public String cardId;
    /**
     * Set in init from the stored Alipay account and set to true when BindAlipayActivity returns
     * an account.
     */
    public boolean hasAlipayAccount;


    @OnClick({R.id.out_commit, R.id.out_all, R.id.out_alipay, R.id.out_record})
    public void onViewClicked(View view) {
        // Second guard on top of the binder's debouncing listener, so a repeated tap does not send
        // two withdrawals.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.out_all:
                mEditText.setText(String.valueOf(coinBalance));
                // Cursor goes to the end of the inserted text, e.g. a balance of 1250 gives "1250"
                // with the cursor at position 4.
                mEditText.setSelection(String.valueOf(coinBalance).length());
                break;
            case R.id.out_commit:
                if (walletType == WalletTypeEnum.STAR_COIN.getValue()){
                    // A zero amount returns silently; only a missing Alipay account shows a toast.
                    if (getAmount() == 0 || !hasAlipayAccount) {
                        if (!hasAlipayAccount){
                            XToast.showToast(getString(R.string.bind_alipay_account));
                        }
                        return;
                    }
                    this.submitStarCoinWithdraw(getAmount());
                }else {
                    // The bank card path checks the amount only; cardId is passed as it stands.
                    if (getAmount() == 0){
                        return;
                    }
                    this.submitChenWithdraw(getAmount());
                }
                break;
            case R.id.out_alipay:

                if (walletType == WalletTypeEnum.STAR_COIN.getValue()){
                    Intent intent=new Intent(mContext, BindAlipayActivity.class);
                    // Request code 1 is matched in onActivityResult to read the bound Alipay
                    // account.
                    startActivityForResult(intent,1);
                }else {

                    Intent intent1=new Intent(mContext, ChoseBankActivity.class);
                    // The current card id is passed so the chooser knows the selected card; the
                    // result comes back under request code 2.
                    intent1.putExtra("cardNo", cardId);
                    startActivityForResult(intent1,2);

                }
                break;
            case R.id.out_record:
                Intent intent=new Intent(mContext,WalletOutRecordActivity.class);
                // The record list is filtered by the same wallet type as this screen.
                intent.putExtra("walletType", walletType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Opened from the toolbar's edit text (wired in initClicks); shows a web page describing
     * withdrawal, with one page per wallet type.
     */
    private void openWithdrawDesc(View view) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", ResourceUtils.getString(R.string.title_wallet_out_des));
        if (walletType == WalletTypeEnum.STAR_COIN.getValue()){
            intent.putExtra("url", "http://doc.wallet.example/withdraw.html");
        }else {
            intent.putExtra("url", "http://doc.wallet.example/withdraw_dust.html");
        }
        startActivity(intent);
    }

    /**
     * Parses the trimmed field as a long, e.g. " 300 " gives 300; an empty field gives 0. The
     * callers and the success callbacks each read the field again instead of caching the value.
     */
    public final long getAmount() {
        if(TextUtils.isEmpty( mEditText.getText().toString().trim())){
            return 0;
        }
        return Long.valueOf(mEditText.getText().toString().trim());
    }

    /**
     * 星币提现
     **/
    public final void submitStarCoinWithdraw(long coin) {
        // On success, the new balance from the reply is written into the stored User through
        // GreenDao so other screens read it. The app then posts the event, opens the audit screen
        // with tag 2 and the requested amount, and finishes; on a failed result the server message
        // is shown.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).applyWithdraw(coin))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
            @Override
            public void onNext(ResultEntity<BalanceEntity> userEntityResultEntity) {
                if (userEntityResultEntity.isSuccess()){
                    User user = GreenDaoManager.getInstance().getUserDao();
                    user.setStarCoin(userEntityResultEntity.getData().getBalance());
                    GreenDaoManager.getInstance().updateUser(user);

                    // The event carries the amount read from the field when the reply arrives, not
                    // the coin argument.
                    EventBus.getDefault().post(new XEvent("WALLET_OUT",getAmount()));

                    Intent intentCertification = new Intent(mActivity, CertificationAuditActivity.class);
                    intentCertification.putExtra("tag", 2);
                    intentCertification.putExtra("amount", coin);
                    startActivity(intentCertification);
                    finish();

                }else {
                    XToast.showToast(userEntityResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }));
    }

    /**
     * 星尘提现
     **/
    public final void submitChenWithdraw(long coin) {
        // Unlike the star coin path, this does not update the stored User. The audit screen gets
        // tag 3 and also the actual amount the server reports in its reply.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).applyWithdrawByStarDust(coin, cardId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BalanceEntity> userEntityResultEntity) {
                        if (userEntityResultEntity.isSuccess()){

                            EventBus.getDefault().post(new XEvent("WALLET_OUT",getAmount()));

                            Intent intentCertification = new Intent(mActivity, CertificationAuditActivity.class);
                            intentCertification.putExtra("tag", 3);
                            intentCertification.putExtra("amount", coin);
                            intentCertification.putExtra("actualAmount", userEntityResultEntity.getData().getActualAmount());
                            startActivity(intentCertification);
                            finish();
                        }else {
                            XToast.showToast(userEntityResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled; a cancelled chooser leaves the account row
        // and cardId as they were.
        if (resultCode==RESULT_OK){
            if (requestCode==1&&null!=data){
                String alipay=data.getStringExtra("account");
                hasAlipayAccount = true;
                accountInclude.setContent(alipay, x.lib.R.color.txt_303);
            }else if (requestCode==2&&null!=data){
                BankListEntity.ListBean ListBean = (BankListEntity.ListBean) data.getSerializableExtra("CardInfo");
                // Shows the bank name with the last four characters of the masked number, e.g. a
                // mask ending "5678" gives "Name(5678)".
                accountInclude.setContent(ListBean.getBankName() + "(" + ListBean.getCardNoMask().substring(ListBean.getCardNoMask().length()-4) + ")", x.lib.R.color.txt_303);
                cardId = ListBean.getCardId();
            }
        }
    }

    @Override
    public void init() {

        User user = GreenDaoManager.getInstance().getUserDao();
        // For star coin, the account row shows the stored account in txt_303 or the "un_bind" text
        // in txt_606 when none is stored; the other path leaves the row to loadBankCard.
        if (walletType == WalletTypeEnum.STAR_COIN.getValue()){
            coinBalance = user.getStarCoin();
            hasAlipayAccount = !TextUtils.isEmpty(user.getAlipayAccount());
            accountInclude.setContent(TextUtils.isEmpty(user.getAlipayAccount()) ? getString(R.string.un_bind):user.getAlipayAccount(),TextUtils.isEmpty(user.getAlipayAccount()) ? x.lib.R.color.txt_606 : x.lib.R.color.txt_303);
            mTvCoinNum.setText(String.format(getString(R.string.wallet_star_coin_value), Constants.COIN_NAME_INCOME,String.valueOf(coinBalance)));
        }else {
            coinBalance = user.getStarChen();
            mTvCoinNum.setText(String.format(getString(R.string.wallet_star_coin_value), Constants.COIN_NAME_CHEN,String.valueOf(coinBalance)));
            loadBankCard();
        }
    }


    /**
     * 加载银行卡列表
     **/
    public final void loadBankCard() {
        // Picks the first card of the returned list as the default and shows its full masked
        // number; an empty or null list leaves the row and cardId unchanged.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getBankcardList())
                .subscribe(new ProgressSubscriber<ResultEntity<BankListEntity>>(mContext, new HttpOnNextListener<ResultEntity<BankListEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BankListEntity> bankListEntityResultEntity) {
                        if (bankListEntityResultEntity.isSuccess()){
                            if (bankListEntityResultEntity.getData().getList() != null && bankListEntityResultEntity.getData().getList().size() > 0){

                                accountInclude.setContent(bankListEntityResultEntity.getData().getList().get(0).getBankName() +"(" + bankListEntityResultEntity.getData().getList().get(0).getCardNoMask()+ ")", x.lib.R.color.txt_303);
                                cardId = bankListEntityResultEntity.getData().getList().get(0).getCardId();
                            }
                        }else {
                            XToast.showToast(bankListEntityResultEntity.getMsg());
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
        setContentView(R.layout.activity_wallet_out);
        // Views must be bound before initViews and init touch them; init runs last because it
        // reads walletType and accountInclude set in initViews.
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this,R.id.out_toolbar);
        toolbar.setTitle(getString(R.string.title_wallet_out));
        toolbar.setEditText(getString(R.string.explain));

        // The wallet type decides the account row title here, and the balance source and commit
        // request later.
        walletType = getIntent().getIntExtra("walletType",0);
        if (walletType == WalletTypeEnum.STAR_COIN.getValue()){
            accountInclude = new IncludeTxt(this,R.id.out_alipay).setTitle(getString(R.string.alipay_account));
        }else {
            accountInclude = new IncludeTxt(this,R.id.out_alipay).setTitle(getString(R.string.get_money_card));
        }
        accountInclude.getView().setBackgroundResource(R.drawable.shape_fcfcfb_t2);

    }

    @Override
    public void initClicks() {
        // The toolbar's edit text acts as the "explain" button set in initViews.
        toolbar.mTvEdit.setOnClickListener(this::openWithdrawDesc);

    }
}
