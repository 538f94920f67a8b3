/*
 * Language picker. Tapping one of the two rows shows that row's check mark and stores a code in
 * selectedLanguage. The toolbar button hands that code to launchLauncher, which saves it and
 * restarts the app.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.util.SPLanguageUtil;
import com.wangcheng.olive.R;

import x.lib.view.toolbar.XToolBar;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.iv_cn) public ImageView ivCn;
    @BindView(R.id.iv_en) public ImageView ivEn;
    /**
     * 0 until a row is tapped, 1 after rl_cn, 2 after rl_en. Only the latest tap counts.
     */
    public int                     selectedLanguage;
    public XToolBar                toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        initViews();
        initClicks();
    }

    @Override
    public void initClicks() {
        // The button works even when no row was tapped; launchLauncher then gets 0 and saves
        // nothing.
        toolbar.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchLauncher(selectedLanguage);
            }
        });
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.language_toolbar);
        toolbar.setTitle(getString(R.string.language_settings));
        // The toolbar's edit text view is turned into the save button for this screen.
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText(getString(R.string.preservation));
    }

    @OnClick({R.id.rl_cn, R.id.rl_en})
    public void onViewClicked(View view) {
        // Each case shows one check mark and hides the other, so at most one is visible after the
        // first tap.
        switch (view.getId()) {
            case R.id.rl_cn:
                ivCn.setVisibility(View.VISIBLE);
                ivEn.setVisibility(View.GONE);
                selectedLanguage = 1;
                break;
            case R.id.rl_en:
                ivCn.setVisibility(View.GONE);
                ivEn.setVisibility(View.VISIBLE);
                selectedLanguage = 2;
                break;
        }
    }

    // Stores the picked language (0, none picked, keeps the stored one) and restarts the app from
    // the launcher screen in a fresh task.
    public final void launchLauncher(int selectedLanguage) {
        if (selectedLanguage != 0) {
            SPLanguageUtil.getInstance(mContext).setSelectedLanguage(selectedLanguage);
        }
        Intent intent = new Intent(mContext, LauncherActivity.class);
        // NEW_TASK together with CLEAR_TASK ends every activity in the current task, this one
        // included, so all screens are built again under the saved language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
