/*
 * Lists skills from the server grouped into game, amusement and other sections. On a skill click
 * it either opens the apply screen or asks the user to complete verification first. createView
 * runs initViews, which builds the adapter and its click handling, before init, which reads the
 * family argument and sends the two requests. The verification flag is shared state set by
 * loadAuthInfo and overwritten by an "AUTH_RESULE" event. The skills list set by loadSkills is
 * handed to the apply screen with each click.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.SkillApplyActivity;
import com.dornera.app.adapter.CertificationAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AuthInfoEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.entity.SkillFamilyEntity;
import com.dornera.app.entity.SkillGroupEntity;
import com.dornera.app.widget.dialog.MainDialog;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.WalletApi;
import app.http.ConfigApi;

import app.common.MainDialogUtils;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.viewtext.XTextViewSetSpan;

public class SkillFragment extends BaseFragment {
    @BindView(R.id.certification_type)
    public TextView mTypeTitle;
    @BindView(R.id.certification_recycler)
    public RecyclerView mRecyclerView;

    public CertificationAdapter adapter;
    /**
     * False until a verification response or event arrives, so a click before then shows the
     * verification prompt rather than the apply screen.
     */
    public boolean authStatus;

    public SkillFamilyEntity family;
    /**
     * Holds the full, ungrouped list from the last successful load; starts as an empty list in
     * init.
     */
    public List<SkillEntity> skills;

    /**
     * The family travels as a Serializable argument so init can read it back under the same
     * "familyInfo" key.
     */
    public static SkillFragment newInstance(SkillFamilyEntity family) {
        SkillFragment fragment = new SkillFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("familyInfo", family);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skill;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
    }

    @Override
    public void init() {
        // May hold null if null was stored; the click handler adds FAMILY only when it is
        // non-null.
        family = (SkillFamilyEntity) getArguments().getSerializable("familyInfo");

        skills = new ArrayList<>();

        // Both requests go out without waiting on each other, so their responses can arrive in
        // either order; the adapter already exists because initViews ran first.
        loadAuthInfo();
        loadSkills();
    }

    @Override
    public void initViews() {
        // Styles the first four characters of the title string with colour, size 16 and bold,
        // applied together by show().
        XTextViewSetSpan setSpan = new XTextViewSetSpan(mTypeTitle, getString(R.string.certification_type));
        setSpan.setForegroundColorSpan(0, 4, ResourceUtils.getColor(x.lib.R.color.txt_303))
                .setSizeSpan(0, 4, 16)
                .setStyleSpanBold(0, 4)
                .show();

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 5));
        // Ten dp converted to pixels, used as padding on all four sides.
        int v = XDpUtil.dp2px(10.0F);
        mRecyclerView.setPadding(v, v, v, v);

        adapter = new CertificationAdapter() {
            @Override
            public void onSkillClick(int position, SkillEntity data) {
                // The flag is read at click time, so the latest response or event decides which
                // path runs.
                if (authStatus) {
                    Intent intent = new Intent(SkillFragment.this.mContext, SkillApplyActivity.class);
                    // The skill and full list are attached only once a list has loaded; with an
                    // empty list the apply screen gets neither extra.
                    if (skills != null && !skills.isEmpty()) {
                        intent.putExtra("SKILL", data);
                        intent.putExtra("SKILLS", (Serializable) skills);
                    }
                    if (family != null) {
                        intent.putExtra("FAMILY", family);
                    }
                    startActivity(intent);
                } else {
                    // Unverified users get an OK/cancel dialog: confirming closes it and opens the
                    // verification screen with SKILL_AUTH set to true, while cancelling only
                    // closes it.
                    MainDialogUtils.buildOkCancelDialog(SkillFragment.this.mContext,
                            getString(R.string.hint),
                            getString(R.string.skill_auth_hint),
                            getString(R.string.gotoauth),
                            dialog -> {
                                dialog.dismiss();

                                Intent pintent = new Intent(mActivity, PackageAuthActivity.class);
                                pintent.putExtra("SKILL_AUTH", true);
                                startActivity(pintent);
                            },
                            getString(R.string.cancel),
                            MainDialog::dismiss).show();
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onXEventMainThread(XEvent xEvent) {
        super.onXEventMainThread(xEvent);

        // Lets a verification result update the flag without reloading; the payload is cast to
        // boolean.
        if (xEvent.eventType.equals("AUTH_RESULE")) {
            authStatus = (boolean) xEvent.eventObject;
        }
    }

    public final void loadAuthInfo() {
        // Fetches the user's verification record once, during init.
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getAuthInfo()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AuthInfoEntity>>() {
            @Override
            public void onNext(ResultEntity<AuthInfoEntity> resultEntity) {
                if (resultEntity.isSuccess()) {
                    // No data means no auth record, so the user counts as not verified.
                    authStatus = resultEntity.getData() != null && resultEntity.getData().isAuthStatus();
                } else {
                    // A failed result shows the server message and leaves the flag as it was.
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            // Transport errors are ignored, so the flag keeps its previous value.
            @Override
            public void error(Throwable t) {

            }
        }, false));
    }

    public final void loadSkills() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getSkills())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillEntity>> skillEntity) {
                        if (skillEntity.isSuccess()) {
                            // Keeps the full list for the click extras before splitting it into
                            // groups.
                            skills = skillEntity.getData().getList();

                            List<SkillEntity> games = new ArrayList<>();
                            List<SkillEntity> amuses = new ArrayList<>();
                            List<SkillEntity> others = new ArrayList<>();
                            // Partitions by skill type: 1 goes to games, 2 to amusement, and any
                            // other value to others. For example, types 2, 1, 5, 1 give two games,
                            // one amusement and one other.
                            for (SkillEntity entity : skillEntity.getData().getList()) {
                                if (entity.getSkillType() == 1) {
                                    games.add(entity);
                                } else if (entity.getSkillType() == 2) {
                                    amuses.add(entity);
                                } else {
                                    others.add(entity);
                                }
                            }

                            // Groups are added in the fixed order game, amusement, other, and
                            // empty groups are left out, so a list with only type 2 yields a
                            // single amusement section.
                            List<SkillGroupEntity> groups = new ArrayList<>();
                            if (!games.isEmpty()) {
                                SkillGroupEntity root = new SkillGroupEntity(getString(R.string.skill_game), games);
                                groups.add(root);
                            }
                            if (!amuses.isEmpty()) {
                                SkillGroupEntity root = new SkillGroupEntity(getString(R.string.skill_amuse), amuses);
                                groups.add(root);
                            }
                            if (!others.isEmpty()) {
                                SkillGroupEntity root = new SkillGroupEntity(getString(R.string.skill_other), others);
                                groups.add(root);
                            }
                            // Replaces whatever groups were shown before.
                            adapter.setNewData(groups);

                        } else {
                            // On a failed result the previous groups and skills list stay
                            // unchanged.
                            XToast.showToast(skillEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                }));
    }
}
