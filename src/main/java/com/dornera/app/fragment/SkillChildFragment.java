/*
 * Shows a three-column grid of skills for one of two tabs: type 0 labels each skill with its order
 * open or closed state, and type 1 labels submitted skills with their audit state. Both loaders
 * turn server SkillAuthEntity records into SkillEntity tags and append a final "more" tag that has
 * no skill id; the click handler sends that tag to certification. The type is read from the
 * arguments in init and used by the refresh, event and click handlers. Pull-to-refresh and the
 * SKILL_AUDIT and SKILL_SETTING events all reload the current tab.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.CertificationActivity;
import com.dornera.app.activity.SkillSettingActivity;
import com.dornera.app.adapter.CertificationTagAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.SkillEntity;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import app.http.FamilyApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResourceUtils;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class SkillChildFragment extends BaseFragment {
    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    public CertificationTagAdapter adapter;
    /**
     * 0 for the order-status tab and 1 for the audit-status tab. Any other value loads nothing.
     */
    public int type;

    /**
     * The type goes into the arguments rather than a field, so it is still available when the
     * system re-creates the fragment.
     */
    public static SkillChildFragment newInstance(int type) {
        SkillChildFragment fragment = new SkillChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views come first because the loaders fill the adapter. initClicks comes after init
        // because the refresh handler depends on type.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        // The list is loaded whole, so only refresh is offered.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5));
        // 10 dp padding on every side of the grid, in addition to the spacing of 5 between the
        // three columns.
        int px = XDpUtil.dp2px(10.0F);
        mRecyclerView.setPadding(px, px, px, px);
        adapter = new CertificationTagAdapter(null);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                SkillEntity item = (SkillEntity) adapter.getItem(pos);
                // Real skills carry an id; only the appended "more" tag lacks one.
                if (!TextUtils.isEmpty(item.getSkillId())) {
                    // On the order tab (type 0), any skill opens its settings. On the audit tab,
                    // only skills with audit status 1 open; tapping other skills does nothing.
                    if (item.getAuditStatus() == 1 || type == 0) {
                        Intent intent = new Intent(mContext, SkillSettingActivity.class);
                        intent.putExtra("SKILL", item);
                        startActivity(intent);
                    }
                } else {
                    // 没有技能 id 的是末尾的“更多”项，进入认证页
                    Intent intent = new Intent(mContext, CertificationActivity.class);
                    intent.putExtra("SKILL_AUTH", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        if (type == 0) {
            loadAuthSkills();
        } else if (type == 1) {
            loadSkillSettings();
        }
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (type == 0) {
                loadAuthSkills();
            } else if (type == 1) {
                loadSkillSettings();
            }
        });
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Reloads whichever tab this instance shows, so both tabs refresh after either kind of
        // change.
        if (event.eventType.equals("SKILL_AUDIT") || event.eventType.equals("SKILL_SETTING")) {
            if (type == 0) {
                loadAuthSkills();
            } else if (type == 1) {
                loadSkillSettings();
            }
        }
    }

    // 加载技能列表，标签显示接单状态
    public final void loadAuthSkills() {
        FamilyApi apiService = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, apiService.getSkillsAuth(null)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> entity) {
                // The refresh indicator is finished before the result is checked. A failed result
                // therefore stops the spinner and keeps the old grid.
                mRefreshLayout.finishRefresh();
                if (entity.isSuccess()) {
                    List<SkillEntity> tags = new ArrayList<>();
                    for (SkillAuthEntity data : entity.getData().getList()) {
                        SkillEntity tag = new SkillEntity();
                        tag.setSkillId(data.getSkillId());
                        tag.setSkillName(data.getSkillName());
                        tag.setSkillIcon(data.getSkillIcon());
                        tag.setAuditStatus(data.getAuditStatus());
                        // Order status 1 shows the "open" label; any other value shows "closed".
                        tag.set_tag(ResourceUtils.getString(data.getOrderStatus() == 1 ? R.string.skill_order_open : R.string.skill_order_close));
                        tags.add(tag);
                    }
                    // The "more" tag is added even when the server list is empty, so the grid
                    // always has at least this one cell.
                    tags.add(new SkillEntity(getString(R.string.skill_auth_more)));
                    adapter.setNewData(tags);
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
            }
        }));
    }

    // 加载技能列表，标签显示审核状态
    public final void loadSkillSettings() {
        FamilyApi apiService = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, apiService.getSubmittedSkills()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> entity) {
                // As in loadAuthSkills, the spinner stops on success and on failure, and a failed
                // result keeps the current grid.
                mRefreshLayout.finishRefresh();
                if (entity.isSuccess()) {
                    List<SkillEntity> tags = new ArrayList<>();
                    for (SkillAuthEntity data : entity.getData().getList()) {
                        SkillEntity tag = new SkillEntity();
                        tag.setSkillId(data.getSkillId());
                        tag.setSkillName(data.getSkillName());
                        tag.setSkillIcon(data.getSkillIcon());
                        tag.setAuditStatus(data.getAuditStatus());
                        // Audit status 1 gets no label, status 2 gets audit_2, and any other value
                        // gets audit_0; for example, status 0 shows the audit_0 text.
                        tag.set_tag(data.getAuditStatus() == 1 ? "" : ResourceUtils.getString(data.getAuditStatus() == 2 ? R.string.audit_2 : R.string.audit_0));
                        tags.add(tag);
                    }
                    // Same trailing "more" tag as the order tab, added even when the list is
                    // empty.
                    tags.add(new SkillEntity(getString(R.string.skill_auth_more)));
                    adapter.setNewData(tags);
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
            }
        }));
    }

}
