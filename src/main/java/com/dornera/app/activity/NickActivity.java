/*
 * Lets the user edit their nickname. On creation the screen requests the rename-card quantity, and
 * on success it pre-fills the field with the nickname stored in the local user DAO. The toolbar's
 * complete button submits the trimmed text through APIHelper. A text watcher shows the clear icon
 * only while the trimmed input is non-empty, and tapping that icon empties the field. When a
 * response arrives, a successful update first refreshes the IM kit's cached user info with the new
 * name and the stored avatar, and the screen then finishes with RESULT_OK.
 */
package com.dornera.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.PropsQuantityEntity;
import com.dornera.app.entity.PropsTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.helper.APIHelper;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import app.http.BagApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

/**
 * 修改昵称
 */
public class NickActivity extends BaseActivity {

    @BindView(R.id.nick_edit)
    public EditText mEditText;
    @BindView(R.id.nick_close)
    public ImageView mClose;
    @BindView(R.id.nick_desc)
    public TextView mTvDesc;

    public XToolBar toolbar;

    /**
     * Setting empty text fires the text watcher, which then hides this clear icon again.
     */
    @OnClick(R.id.nick_close)
    public void onViewClicked() {
        mEditText.setText("");
    }

    /**
     * Empty or whitespace-only input stops here with a toast and sends no request, because
     * getInputNick trims, so "  " counts as empty.
     */
    private void submitNick(View view) {
        if (TextUtils.isEmpty(getInputNick())) {
            XToast.showToast(getString(R.string.please_enter_your_nickname));
            return;
        }

        APIHelper.newBuilder(mContext)
                .updateNickName(getInputNick())
                .setCallback(new APIHelper.ResultCallback<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // getInputNick is read again inside the callback, so the name cached
                            // for the IM kit is whatever the field holds when the response
                            // arrives, not necessarily the text that was sent.
                            UserInfo userInfo = new UserInfo(GreenDaoManager.getInstance().getUserDao().getUserId(), getInputNick(), Uri.parse(GreenDaoManager.getInstance().getUserDao().getAvatar()));
                            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                        }
                        // This runs after the success check on any response, so the screen closes
                        // with RESULT_OK whenever onNext fires; the error callback leaves the
                        // screen open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }).build().start();
    }

    /**
     * Trimmed text is used both for the empty check and as the submitted name, so surrounding
     * spaces never reach the server.
     */
    public final String getInputNick() {
        return mEditText.getText().toString().trim();
    }

    /**
     * The type selects which prop quantity the bag service reports. On success the quantity goes
     * to fillCachedNick; on a failed result the server message is toasted and the field is not
     * pre-filled.
     */
    public final void loadRenameCardCount(int type) {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getPropsQuantity(type)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<PropsQuantityEntity>>() {
            @Override
            public void onNext(ResultEntity<PropsQuantityEntity> resultEntity) {
               if(resultEntity.isSuccess()){
                   fillCachedNick(resultEntity.getData().getQuantity());
               }else {
                   XToast.showToast(resultEntity.getMsg());
               }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }

    /**
     * The field text comes from the locally stored nickname, and count does not affect it. The
     * cursor is placed at the end, and an empty stored name leaves the field untouched.
     */
    public final void fillCachedNick(int count) {
        String nick = GreenDaoManager.getInstance().getUserDao().getNickName();
        if(!TextUtils.isEmpty(nick)){
            mEditText.setText(nick);
            mEditText.setSelection(nick.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick);
        ButterKnife.bind(this);

        // initViews must run before initClicks, because initClicks attaches the submit listener to
        // the toolbar that initViews creates.
        initViews();

        initClicks();

        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.nick_toolbar);
        toolbar.setTitle(getString(R.string.title_modify_nick));
        toolbar.mTvEdit.setText(getString(R.string.complete));
        toolbar.mTvEdit.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void initClicks() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs on every edit, including the pre-fill and the clear, so the clear icon
                // always follows the current trimmed text.
                mClose.setVisibility(TextUtils.isEmpty(getInputNick()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        toolbar.mTvEdit.setOnClickListener((v) -> {
            submitNick(v);
        });
    }

    @Override
    public void init() {
        // Starts the quantity request whose success path pre-fills the nickname field.
        loadRenameCardCount(PropsTypeEnum.RENAME_CARD.getValue());
    }
}
