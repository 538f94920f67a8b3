/*
 * Skill certification screen. It loads the user's family from the server and stores its id on the
 * locally saved user. It shows a toolbar "family" button only when the last application and audit
 * status qualify, and places either SkillAuthFragment or SkillFragment into certification_frame.
 * The family is reloaded on start, when FamilyActivity returns RESULT_OK for request 1, and on
 * each SKILL_AUDIT event unless the screen was opened with SKILL_AUTH, in which case that event
 * closes it.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.fragment.SkillAuthFragment;
import com.dornera.app.fragment.SkillFragment;
import com.wangcheng.olive.R;

import app.http.FamilyApi;
import app.http.RequestHelper;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

public class CertificationActivity extends BaseActivity {

    public XToolBar toolbar;
    /**
     * Set from the SKILL_AUTH extra. When true, SKILL_AUDIT finishes the screen and
     * SkillAuthFragment is never chosen.
     */
    public boolean skillAuth;//审核回调
    /**
     * The fragment now in the frame; it is null until the first load completes.
     */
    public Fragment currentFragment;
    /**
     * Passed to FamilyActivity and to the fragments; it is assigned only when the audit condition
     * in loadFamily holds.
     */
    public SkillFamilyEntity family;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);

        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.certification_toolbar)
                .setTitle(R.string.title_certification);
    }

    @Override
    public void initClicks() {
        toolbar.mTvEdit.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // Until a qualifying family is loaded, the button does nothing.
                if (family == null) return;
                Intent intent = new Intent(mContext, FamilyActivity.class);
                intent.putExtra("AGENT_ID", family.getFamilyId());
                // Request code 1 is the one onActivityResult checks before reloading the family.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void init() {
        skillAuth = getIntent().getBooleanExtra("SKILL_AUTH", false);

        loadFamily();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadFamily();
        }
    }

    @Override
    public void onXEventMainThread(XEvent eventBus) {
        super.onXEventMainThread(eventBus);
        if (eventBus.eventType.equals("SKILL_AUDIT")) {
            if (skillAuth) finish();
            else loadFamily();
        }
    }

    public final void loadFamily() {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getFamily())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillFamilyEntity>>() {

                    @Override
                    public void onNext(ResultEntity<SkillFamilyEntity> response) {
                        if (response.isSuccess()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            // A family counts as present only when the data is non-null and has a
                            // non-empty family id. Otherwise the button is hidden and the stored
                            // family id becomes an empty string.
                            if (response.getData() != null && !TextUtils.isEmpty(response.getData().getFamilyId())) {
                                // The family is kept only for lastApplyType 0 with a
                                // lastAuditStatus other than 2, or for lastApplyType 1 with a
                                // status other than 1. For example, type 1 with status 1 leaves
                                // family and the button as they were, though the family id is
                                // still saved to the user.
                                if ((response.getData().getLastApplyType() == 0 && response.getData().getLastAuditStatus() != 2)
                                        || (response.getData().getLastApplyType() == 1 && response.getData().getLastAuditStatus() != 1)) {
                                    family = response.getData();
                                    toolbar.setEditText(getString(R.string.family));
                                    toolbar.mTvEdit.setVisibility(View.VISIBLE);
                                }
                                user.setFamilyId(response.getData().getFamilyId());
                            } else {
                                toolbar.mTvEdit.setVisibility(View.GONE);
                                user.setFamilyId("");
                            }

                            // The user is written back in both branches, so the stored family id
                            // follows each server response.
                            GreenDaoManager.getInstance().updateUser(user);

                            // SkillAuthFragment is used only when skill certification was already
                            // submitted and the screen was not opened with SKILL_AUTH; every other
                            // case, including null data, gets SkillFragment.
                            if (!skillAuth && response.getData() != null && response.getData().isSkillSubmit()) {// 已提交技能认证
                                replaceFragment(currentFragment, SkillAuthFragment.newInstance(family));
                            } else {
                                replaceFragment(currentFragment, SkillFragment.newInstance(family));
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                })
        );
    }

    /**
     * The old fragment is hidden rather than removed, so earlier fragments stay in the frame
     * behind the current one.
     */
    public final void replaceFragment(Fragment oldFragment, Fragment newFragment) {
        // Passing the instance that is already current does nothing.
        if (currentFragment != newFragment) {
            currentFragment = newFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (oldFragment == null) {
                // commitAllowingStateLoss lets a network callback commit after the state is saved
                // without throwing, at the cost of losing the change if the activity is later
                // restored.
                transaction.add(R.id.certification_frame, newFragment).commitAllowingStateLoss();
            } else {
                if (!newFragment.isAdded()) {
                    transaction.hide(oldFragment).add(R.id.certification_frame, newFragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(oldFragment).show(newFragment).commitAllowingStateLoss();
                }
            }
        }
    }
}
