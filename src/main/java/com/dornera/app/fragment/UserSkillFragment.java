/*
 * Lists the skills of the user passed in the USER argument and handles two kinds of clicks.
 * createView sets the layout manager first. init then reads the user, works out whether it is the
 * logged-in user, builds the adapter with its empty view and starts the skill request. A tap on a
 * row opens the skill detail screen for that user and skill. The adapter's own doClick is
 * forwarded to the hosting UserActivity to show a skill order.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserPeiActivity;
import com.dornera.app.adapter.UserSkillAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.util2.ResourceUtils;

import app.http.FamilyApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;

public class UserSkillFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private UserEntity user;
    private boolean isSelf;
    private UserSkillAdapter adapter;

    /**
     * Rows are SkillAuthEntity items. Both the user id and the row's skill id are passed, so the
     * next screen knows which user's skill to open.
     */
    private void onSkillItemClick(BaseQuickAdapter quickAdapter, View view, int i) {

        Analytics.onEvent("homepage_skill_item_click");
        SkillAuthEntity skillAuthEntity = (SkillAuthEntity) quickAdapter.getItem(i);

        Intent intent = new Intent(mContext, UserPeiActivity.class);
        intent.putExtra("USER_ID", user.getUserId());
        intent.putExtra("SKILL_ID", skillAuthEntity.getSkillId());
        startActivity(intent);

    }

    /**
     * The user is the only argument, and init reads it without a null check, so the fragment must
     * be built through this method.
     */
    public static UserSkillFragment newInstance(UserEntity user) {
        UserSkillFragment fragment = new UserSkillFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_skill;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initViews();
        init();
        initClicks();
    }

    @Override
    public void init() {

        user = (UserEntity) getArguments().getSerializable("USER");
        // isSelf is true only when the shown user's id equals the stored logged-in user's id. The
        // adapter receives it when it is constructed.
        isSelf = user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());

        adapter = new UserSkillAdapter(isSelf) {
            @Override
            public void doClick(int i, SkillAuthEntity data) {
                // When the fragment is hosted by any other context, doClick is ignored.
                if (UserSkillFragment.this.mContext instanceof UserActivity) {
                    ((UserActivity) UserSkillFragment.this.mContext).showSkillOrder(data);
                }
            }
        };

        IncludeEmpty include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(ResourceUtils.getString(R.string.empty), ResourceUtils.getColor(R.color.txt_white_70), 12)
                .setTopMargin(30);

        // The empty view shows while the adapter holds no rows.
        adapter.setEmptyView(include.getView());

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onSkillItemClick);

        loadSkills(user.getUserId());
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the event each time the fragment resumes, not only when it is first displayed.
        Analytics.onEvent("homepage_sort_skill_show");
    }

    private void loadSkills(String userId) {

        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getSkillsAuthIgnoreVoiceMatch(userId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> data) {
                if (data.isSuccess()) {

                    // Only a successful response replaces the list. Failed responses and errors
                    // leave whatever is shown untouched.
                    adapter.setNewInstance(data.getData().getList());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }, false));
    }

    @Override
    public void initClicks() {
    }
}
