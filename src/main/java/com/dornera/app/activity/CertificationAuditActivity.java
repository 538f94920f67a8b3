/*
 * Shows a result screen whose content depends on the integer "tag" intent extra, and for most tags
 * loads the account's auth status from the server. onCreate binds views and then calls initViews
 * before init, because initViews reads the "tag", "amount" and "actualAmount" extras that init
 * uses. Tags 1, 2 and 3 show fixed success states. Every other tag calls loadAuthInfo, which
 * stores the server's AuthInfoEntity in authInfo. The auth_status click handler then uses tag and
 * authInfo to decide whether to close the bank card screens, retry the load, or open the next
 * activity.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AuthInfoEntity;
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
import x.lib.utils.XAppManager;
import x.lib.view.toolbar.XToolBar;

public class CertificationAuditActivity extends BaseActivity {

    @BindView(R.id.auth_failed_reason)
    public TextView authFailedReason;
    @BindView(R.id.auth_status)
    public TextView authStatus;
    @BindView(R.id.auth_failed)
    public TextView authFailed;
    @BindView(R.id.auth_iv)
    public ImageView authIv;
    @BindView(R.id.auth_money)
    public TextView authMoney;
    @BindView(R.id.auth_amout)
    public TextView authAmout;
    @BindView(R.id.auth_failed_2)
    public TextView authFailed2;
    /**
     * Null until loadAuthInfo gets a successful result with data; the click handler reads null as
     * "nothing loaded yet".
     */
    public AuthInfoEntity authInfo;
    public XToolBar toolbar;
    /**
     * Read in initViews, defaulting to 0. Values 1, 2 and 3 pick fixed success views, 5 only
     * changes the title and spacer, and 0, 4, 5 or any other value load auth info from the server.
     */
    public int tag;
    /**
     * Keeps 0 unless the intent has an "amount" extra; tags 2 and 3 append it to their amount
     * text.
     */
    public long amount;
    public String actualAmount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_audit);
        // Binding must come first, since initViews and init both write to the bound views.
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this,R.id.bank_toolbar);
        // A missing extra gives 0, which uses the review title and later loads auth info.
        tag = getIntent().getIntExtra("tag",0);
        if(tag == 1){
            toolbar.setTitle(getString(R.string.add_bank_card));
        }else if (tag == 5){
            toolbar.setTitle(getString(R.string.certification));
        }else {
            toolbar.setTitle(getString(R.string.title_auth_review));
        }
        // The toolbar spacer is shown only for tag 5.
        toolbar.space.setVisibility(tag == 5 ? View.VISIBLE : View.GONE);
        // Tag 3 hides the whole toolbar, so that screen has no toolbar title or back area.
        if(tag==3){
            toolbar.getView().setVisibility(View.GONE);
        }else {
            toolbar.getView().setVisibility(View.VISIBLE);
        }
        // The hasExtra checks keep the field defaults when the caller passes no amounts.
        if (getIntent().hasExtra("amount")){
            amount = getIntent().getLongExtra("amount", 0);
        }
        if (getIntent().hasExtra("actualAmount")){
            actualAmount = getIntent().getStringExtra("actualAmount");
        }
    }

    @Override
    public void init() {
        if(tag == 1){
            authStatus.setText( getString(R.string.complete));
            authIv.setImageDrawable(ResourceUtils.getDrawable( R.drawable.icon_auth_success));
            authFailed.setText( getString(R.string.add_sucess));
            authFailedReason.setVisibility(View.GONE);
        }else if(tag==3){
            authStatus.setText( getString(R.string.complete));
            authIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_auth_success));
            authFailed.setVisibility(View.GONE);
            authFailedReason.setVisibility(View.GONE);

            authFailed2.setVisibility(View.VISIBLE);
            authFailed2.setText( getString(R.string.apply_succsess));

            // Only tag 3 shows both amount views, e.g. actualAmount "12.50" becomes "¥12.50" and
            // amount 300 is appended as "300" after the apply_chen_amount text.
            authAmout.setVisibility(View.VISIBLE);
            authMoney.setVisibility(View.VISIBLE);
            authMoney.setText("¥"+actualAmount);
            authAmout.setText(getString(R.string.apply_chen_amount)+amount);
        } else if(tag == 2){
            authStatus.setText( getString(R.string.complete));
            authIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_auth_success));
            authFailed.setVisibility(View.GONE);
            authFailed2.setVisibility(View.VISIBLE);
            authFailed2.setText( getString(R.string.apply_succsess));
            // Tag 2 reuses the failure-reason view to show the amount text instead of a reason.
            authFailedReason.setVisibility(View.VISIBLE);
            authFailedReason.setText( getString(R.string.apply_bi_amount)+amount);
        }
        else {
            // Tags 0, 4, 5 and any other value wait for the server before the status views change.
            loadAuthInfo();
        }
    }

    /**
     * Runs the getAuthInfo call through RequestHelper with a ProgressSubscriber. A successful
     * result updates the reason, message, status button and icon from isAuthStatus(), and posts it
     * on the default EventBus. Init calls it for unknown tags, and the click handler calls it
     * again while authInfo is still null.
     */
    public final void loadAuthInfo() {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getAuthInfo())
                .subscribe(new ProgressSubscriber<ResultEntity<AuthInfoEntity>>(mContext, new HttpOnNextListener<ResultEntity<AuthInfoEntity>> (){
            @Override
            public void onNext(ResultEntity<AuthInfoEntity> result) {
                // A result marked successful but with null data also goes to the toast branch and
                // leaves authInfo null.
                if (result.isSuccess() && result.getData() != null){
                    authInfo = result.getData();
                    // An empty or null remark clears the reason text to "".
                    authFailedReason.setText(TextUtils.isEmpty(authInfo.getRemark())?"":authInfo.getRemark());
                    authFailed.setText(authInfo.isAuthStatus() ? getString(R.string.auth_success_cret) : getString(R.string.auth_failed));
                    // The status button text doubles as the next action: "complete" when verified,
                    // "auth again" when not.
                    authStatus.setText( authInfo.isAuthStatus() ? getString(R.string.complete) : getString(R.string.auth_again));
                    authIv.setImageDrawable(ResourceUtils.getDrawable(authInfo.isAuthStatus()?R.drawable.icon_auth_success:R.drawable.icon_auth_failed));
                    // Other screens can react to the outcome through the "AUTH_RESULE" event,
                    // which carries the same boolean shown here.
                    EventBus.getDefault().post(new XEvent("AUTH_RESULE",authInfo.isAuthStatus()));
                }else{
                    XToast.showToast(result.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }


    /**
     * Tag 2 never loads auth info in init, so its first click reaches the authInfo == null branch
     * and starts a load.
     */
    @OnClick({R.id.auth_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_status:
                // Tag 1 closes the two bank card screens still on the stack before finishing
                // itself.
                if(tag==1){
                    XAppManager.getAppManager().finishActivity(BankCardNextActivity.class);
                    XAppManager.getAppManager().finishActivity(AddBankCardActivity.class);
                    finish();
                }else if(tag == 3 || tag == 4){
                    finish();
                }else if(authInfo == null){
                    // No auth info has arrived yet, so request it again.
                    loadAuthInfo();
                }else{
                    // A verified status closes the bank card screens and opens MyBankActivity;
                    // otherwise PackageAuthActivity is opened so the user can verify again.
                    if(authInfo.isAuthStatus()){
                        XAppManager.getAppManager().finishActivity(BankCardNextActivity.class);
                        XAppManager.getAppManager().finishActivity(AddBankCardActivity.class);
                        startActivity(new Intent(mActivity, MyBankActivity.class));
                        finish();
                    }else{
                        startActivity(new Intent(mActivity, PackageAuthActivity.class));
                        finish();
                    }
                }

                break;
            default:
                break;
        }
    }
}
