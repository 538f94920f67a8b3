/*
 * Screen for editing the user's intro text. It pre-fills the edit box from the locally stored user
 * record. The toolbar button sends the text through APIHelper, and only a successful reply sets
 * RESULT_OK and closes the screen.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.helper.APIHelper;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.view.toolbar.XToolBar;

/**
 * <p>
 * 个性签名
 * </p >
 */
public class IntroActivity extends BaseActivity {

    @BindView(R.id.intro_edit) public EditText mEditText;
    /**
     * Not bound by ButterKnife: initViews builds it, so it is null until initViews has run.
     */
    public XToolBar            toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is set and bound first, initViews creates the toolbar, and
        // only then can initClicks attach to toolbar.mTvEdit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initClicks() {
        toolbar.mTvEdit.setOnClickListener(v -> saveIntro(v));
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.intro_toolbar);
        toolbar.setTitle(getString(R.string.title_modify_intro));

        toolbar.mTvEdit.setText(getString(R.string.complete));
        toolbar.mTvEdit.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void init() {
        String txtIntro = GreenDaoManager.getInstance().getUserDao().getIntro();
        // A null or empty intro leaves the box blank. Otherwise the cursor is placed after the
        // last character, so a 12-character intro gets selection 12.
        if (!TextUtils.isEmpty(txtIntro)) {
            mEditText.setText(txtIntro);
            mEditText.setSelection(txtIntro.length());
        }
    }

    public final String getIntroText() {
        return mEditText.getText().toString();
    }

    /**
     * The raw text goes to the server without trimming. If the request fails, the error callback
     * does nothing, so the screen stays open with the text the user typed.
     */
    private void saveIntro(View clickView) {
        APIHelper.newBuilder(mContext)
                .setIntro(getIntroText())
                .setCallback(new APIHelper.ResultCallback() {
                    @Override
                    public void onNext(Object result) {
                        setResult(RESULT_OK);
                        IntroActivity.this.finish();
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }).build().execute();
    }
}
