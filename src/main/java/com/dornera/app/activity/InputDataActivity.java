/*
 * Edits one user property, whose key, display name and current value come from the starting
 * Intent. The screen shows the value in an edit field and adds a completion button to the toolbar.
 * On save it either updates the signature through APIHelper or sends a single key-to-text map to
 * FamilyApi.editUser, depending on the isUpdateSign extra. Only on success does it set RESULT_OK
 * and finish, so the caller can refresh.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.UserDataEntity;
import com.dornera.app.helper.APIHelper;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.Map;

import app.http.FamilyApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

public class InputDataActivity extends BaseActivity {

    @BindView(R.id.edit_text)
    public EditText mEditText;
    public XToolBar toolbar;

    /**
     * itemKey becomes the request map key, itemName fills the title and hint, and a non-empty
     * itemValue is shown as the starting text.
     */
    public String itemKey, itemName, itemValue;
    public boolean isUpdateSign;//是否是更新签名

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incompany);
        ButterKnife.bind(this);
        // initViews must run before initClicks, because initClicks uses the toolbar that initViews
        // creates.
        initViews();
        initClicks();
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        itemKey = intent.getStringExtra("itemKey");
        itemName = intent.getStringExtra("itemName");
        itemValue = intent.getStringExtra("itemValue");
        isUpdateSign = intent.getBooleanExtra("isUpdateSign", false);
        toolbar = new XToolBar(this, R.id.play_headline_toolbar).setTitle(itemName);
        toolbar.mTvEdit.setText(getString(R.string.complete));
        toolbar.mTvEdit.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        mEditText.setHint(getString(R.string.input_data_foramt, itemName));
        if (!TextUtils.isEmpty(itemValue)) {
            mEditText.setText(itemValue);
        }

    }

    @Override
    public void initClicks() {
        super.initClicks();
        toolbar.mTvEdit.setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View view) {
        // The empty check uses the untrimmed text, so a value of only spaces passes and is sent as
        // an empty string after trim.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            return;
        }
        if (isUpdateSign) {
            updateSignature(mEditText.getText().toString().trim());
        } else {
            // The map carries only the one edited field, keyed by itemKey.
            Map<String, String> map = new ArrayMap<>();
            map.put(itemKey, mEditText.getText().toString().trim());
            updateUserData(map);
        }
    }

    /**
     * Shows the loading dialog and closes it on both outcomes; on success it returns RESULT_OK,
     * finishes and shows a success toast.
     */
    public final void updateSignature(String data) {
        showLoadingDialog();
        APIHelper.newBuilder(mContext)
                .setSignature(data)
                .setCallback(new APIHelper.ResultCallback() {
                    @Override
                    public void onNext(Object data) {
                        dismissLoadingDialog();
                        setResult(RESULT_OK);
                        finish();
                        XToast.showToastImage(InputDataActivity.this.getString(R.string.hint_modify_success), R.drawable.icon_toast_success);
                    }

                    @Override
                    public void error(Throwable ex) {
                        dismissLoadingDialog();
                    }
                }).build().request();
    }

    public final void updateUserData(Map<String, String> map) {
        showLoadingDialog();
        RequestHelper.request(mContext,
                        ApiClient.createService(FamilyApi.class).editUser(map))
                .subscribe(new ProgressSubscriber<>(mContext,
                        new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
                            @Override
                            public void onNext(ResultEntity resultEntity) {
                                dismissLoadingDialog();
                                // A response that arrives but reports failure shows the server
                                // message, and the screen stays open so the user can edit and
                                // retry.
                                if (resultEntity.isSuccess()) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    XToast.showToast(resultEntity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable ex) {
                                // Network or parse failures show the exception message and leave
                                // the screen open.
                                XToast.showToast(ex.getMessage());
                                dismissLoadingDialog();
                            }
                        }));

    }

}
