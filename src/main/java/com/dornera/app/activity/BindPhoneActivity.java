/*
 * Lets the user bind a phone number to the account. It loads the country phone-code list, shows a
 * default country chosen by the language setting, and lets the user pick another country through
 * AreaCodeActivity. The chosen country id is stored under "AREA_CODE" in SpUtils and read back
 * whenever an SMS code is requested. If the server answers that extra validation is needed, a web
 * dialog is shown. The request is then sent again with the session, sig, token and scene from the
 * CHECK_SECURITY event. Otherwise it moves on to VerifyActivity and closes.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AreaCodeENtity;
import com.dornera.app.entity.CodeEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SecurityEntity;
import com.dornera.app.util.SPLanguageUtil;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import app.util2.SpUtils;

import app.http.AppCommonApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BindPhoneActivity extends BaseActivity{
    @BindView(R.id.login_btn_ok)
    public Button mBtnOk;
    @BindView(R.id.login_area)
    public TextView loginArea;
    @BindView(R.id.login_area_code)
    public TextView loginAreaCode;
    @BindView(R.id.login_edit)
    public EditText mEditText;
    @BindView(R.id.login_phone)
    public FrameLayout mTvPhone;
    @BindView(R.id.login_other)
    public View mOtherLayout;
    @BindView(R.id.login_ll_agreement)
    public View mAgreementView;
    @BindView(R.id.login_change)
    public View loginChange;
    /**
     * Replaced as a whole when the code list loads. Until then it is empty, so updateAreaDisplay
     * has nothing to match.
     */
    public List<AreaCodeENtity> areaCodes=new ArrayList<>();
    public XToolBar toolbar;
    public PigWebDialog securityDialog;
    /**
     * Read from the "isBind" extra in initViews and passed on to VerifyActivity unchanged.
     */
    public boolean isBind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        loadAreaCodes();
        // The OK button is disabled here, and only the success path of loadAreaCodes enables it.
        // If that load fails, the button stays disabled.
        mBtnOk.setEnabled(false);
        initViews();
        initClicks();
        init();
    }

    /**
     * Asks the server for the country phone codes. On success it stores the list, picks the
     * default country through updateAreaDisplay and enables OK. A failed result only shows the
     * server message, and a network error is ignored by the empty error().
     */
    public final void loadAreaCodes() {
        AppCommonApi appApi = ApiClient.createService(AppCommonApi.class);
        RequestHelper.request(mContext, appApi.getCountryPhoneCode())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AreaCodeENtity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<AreaCodeENtity>> entity) {
                        if (entity.isSuccess()) {
                          areaCodes=entity.getData().getList();
                            updateAreaDisplay();
                            mBtnOk.setEnabled(true);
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
     * Returns the raw text with no trimming; a blank field gives "".
     */
    public final String readPhone() {
        return mEditText.getText().toString();
    }
    /**
     * Both callers pass codeType 104 and isRegister false. The last four arguments are null on a
     * first attempt and filled from a SecurityEntity after the security dialog. bindToLifecycle
     * ties the subscription to this activity's lifecycle.
     */
    public final void sendCode(String phone, int codeType,
                          boolean isRegister,
                          String areaCode,
                          String sessionId,
                          String sig,
                          String token,
                          String scene) {
        ApiClient.getRetrofit().create(AppCommonApi.class)
                .sendSmsCode(phone, codeType, isRegister,areaCode,sessionId,sig,token,scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CodeEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CodeEntity> response) {
                        if (response.isSuccess()) {
                            XKeyboardUtil.hideKeyboard(mActivity);
                            // A successful reply can still require validation; in that case no
                            // code is forwarded and the security dialog is shown instead.
                            if(response.getData().isNeedValid()){
                                showSecurityDialog();
                            }else{
                                XKeyboardUtil.hideKeyboard(mActivity);
                                // VerifyActivity receives the typed phone, the code returned by
                                // the server, isBind and codeType 104.
                                Intent intent = new Intent(mContext, VerifyActivity.class);
                                intent.putExtra("PHONE", readPhone());
                                intent.putExtra("CODE",response.getData().getCode());
                                intent.putExtra("isBind", isBind);
                                intent.putExtra("codeType", 104);
                                startActivity(intent);
                                // Closed here so the verify screen does not lead back to this
                                // form.
                                finish();
                            }
                        } else {
                            XToast.showToast(response.getMsg());
                        }
                    }
                    @Override
                    public void error(Throwable e) { }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            AreaCodeENtity entity = (AreaCodeENtity) data.getSerializableExtra("country");
            // The rule is the same as in updateAreaDisplay. Language 2, or following the system
            // with a locale equal to Locale.ENGLISH, shows the English name; anything else shows
            // getCountry(). A locale with a country part, such as en_US, does not equal
            // Locale.ENGLISH. For area code 44 the label reads "+44", and the country id is stored
            // as a string.
            if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 2) {
                loginArea.setText(entity.getEnglishName());
                loginAreaCode.setText("+" + entity.getAreaCode());
                SpUtils.put(mContext, "AREA_CODE", entity.getCountryId() + "");
            } else if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 1) {
                loginArea.setText(entity.getCountry());
                loginAreaCode.setText("+" + entity.getAreaCode());
                SpUtils.put(mContext, "AREA_CODE", entity.getCountryId() + "");
            } else {
                if (SPLanguageUtil.getInstance(this).getLocale().equals(Locale.ENGLISH)) {
                    loginArea.setText(entity.getEnglishName());
                    loginAreaCode.setText("+" + entity.getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", entity.getCountryId() + "");
                } else {
                    loginArea.setText(entity.getCountry());
                    loginAreaCode.setText("+" + entity.getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", entity.getCountryId() + "");
                }
            }
        }
    }

    /**
     * Each time the screen returns to the front, any loading dialog still showing is dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        dismissLoadingDialog();
    }

    /**
     * Picks the default country by comparing each entry's short name with the us or china string
     * resource. Language 2 picks us and language 1 picks china. Any other value follows the system
     * locale: us for Locale.ENGLISH, china otherwise. The loops never break, so if several entries
     * match, the last one's values remain. If none match, the labels and AREA_CODE keep their
     * previous values.
     */
    public final void updateAreaDisplay() {
        //区号
        if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 2) {//选择英语
            for(int i=0;i<areaCodes.size();i++){

                if(areaCodes.get(i).getShortName().equals(getString(R.string.us))){
                    loginArea.setText(areaCodes.get(i).getEnglishName());
                    loginAreaCode.setText("+"+areaCodes.get(i).getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId()+"");
                }
            }
        } else if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 1) { //选择中文
            for(int i=0;i<areaCodes.size();i++){
                if(areaCodes.get(i).getShortName().equals(getString(R.string.china))){
                    loginArea.setText(areaCodes.get(i).getCountry());
                    loginAreaCode.setText("+"+areaCodes.get(i).getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId()+"");
                }
            }

        } else { //默认跟随系统
            if (SPLanguageUtil.getInstance(this).getLocale().equals(Locale.ENGLISH)) {//系统语言为英文——美国
                for(int i=0;i<areaCodes.size();i++){
                    if(areaCodes.get(i).getShortName().equals(getString(R.string.us))){
                        loginArea.setText(areaCodes.get(i).getEnglishName());
                        loginAreaCode.setText("+"+areaCodes.get(i).getAreaCode());
                        SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId()+"");
                    }
                }
            }else { //默认其他国家——中国
                for(int i=0;i<areaCodes.size();i++){
                    if(areaCodes.get(i).getShortName().equals(getString(R.string.china))){
                        loginArea.setText(areaCodes.get(i).getCountry());
                        loginAreaCode.setText("+"+areaCodes.get(i).getAreaCode());
                        SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId()+"");
                    }
                }
            }
        }
    }
    /**
     * Each call makes a new dialog and overwrites securityDialog, which the CHECK_SECURITY handler
     * later dismisses.
     */
    public final void showSecurityDialog(){
        securityDialog=PigWebDialog.getInstance("http://valid.m.app.example");
        securityDialog.show(getSupportFragmentManager(),"security");
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Only CHECK_SECURITY is handled here. Its eventObject is cast to SecurityEntity, whose
        // four values complete the retry of sendCode.
        if(event.eventType.equals("CHECK_SECURITY")){
            securityDialog.dismiss();
            // Falls back to "" when no country has been stored yet.
            String areaCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
            SecurityEntity entity= (SecurityEntity) event.eventObject;
            sendCode(readPhone(),104,false,areaCode,entity.getSessionId(),entity.getSig(),entity.getToken(),entity.getScene());
        }
    }

    @Override
    public void initViews() {
        // Defaults to true when the extra is missing.
        isBind=getIntent().getBooleanExtra("isBind",true);
        toolbar = new XToolBar(this, R.id.login_toolbar);
        toolbar.setTitle(getString(R.string.title_bind_phone));
        // The layout uses login_ ids; the phone row, change link and agreement row are hidden for
        // this binding screen.
        mTvPhone.setVisibility(View.GONE);
        loginChange.setVisibility(View.GONE);
        mAgreementView.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        mOtherLayout.setVisibility(View.GONE);
    }

    @Override
    public void initClicks() {
        // Every callback of this watcher is empty, so typing has no effect beyond the field
        // itself.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @OnClick({R.id.login_btn_ok, R.id.login_phone, R.id.login_wechat, R.id.login_qq, R.id.login_weibo, R.id.login_area})
    public void onViewClicked(View view) {
        // Returns at once for a rapid repeat click. This is a second filter on top of the
        // debouncing listeners installed by the view binding.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_btn_ok:
                // An empty field only shows a hint. Otherwise the request uses the country id last
                // stored by updateAreaDisplay or onActivityResult.
                if (TextUtils.isEmpty(readPhone())) {
                    XToast.showToast(R.string.login_enter_phone_number);
                } else {
                    String areaCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
                    sendCode(readPhone(),104,false,areaCode,null,null,null,null); //发送验证码，绑定
                }
                break;
            case R.id.login_area:
                Intent intent = new Intent(mContext, AreaCodeActivity.class);
                // The "isChina" extra carries the selected-language number, not a boolean.
                intent.putExtra("isChina", SPLanguageUtil.getInstance(this).getSelectedLanguage());
                // Request code 1 is what onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.login_wechat: //微信登录
                loginWeixin(true);
                break;
            case R.id.login_qq: //QQ登录
              loginQq(true);
                break;
            case R.id.login_weibo:
               loginWeibo(true);
                break;
            case R.id.login_huawei:
                loginHuawei();
                break;
            default:
                break;
        }
    }
}
