/*
 * Pages through user search results for one keyword in a vertical list. A pull-to-refresh sets
 * page to 1 and reloads, and a load-more raises page by one. requestUsers replaces the list on
 * page 1, appends on later pages and turns load-more off when a page comes back short. When a
 * request fails, page is stepped back so the same page is asked for again, and tapping a user
 * opens that user's profile.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.UserSearchResultAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import app.http.RequestHelper;
import app.http.SearchApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class ComplexSearchUserFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    public UserSearchResultAdapter userAdapter;
    public String keyword;
    /**
     * Page number shared by the refresh, load-more and request paths; it stays raised only when
     * its page loaded.
     */
    public int page;

    public static ComplexSearchUserFragment newInstance() {
        return new ComplexSearchUserFragment();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        // 刷新
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(true);
        // A refresh sets page back to 1 and clears the no-more-data state before loading with the
        // keyword field.
        mRefreshLayout.setOnRefreshListener(event -> {
            page = 1;
            mRefreshLayout.resetNoMoreData();
            loadData(keyword);
        });
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 搜索结果
        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        userAdapter = new UserSearchResultAdapter();
        userAdapter.setOnItemClickListener((adapter, view, position) -> onUserItemClick(adapter, view, position));
        userAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70)).getView());
        mRvList.setAdapter(userAdapter);
    }

    @Override
    public void onVisibleFirst() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complex_search_user;
    }

    /**
     * Stores the keyword; a refresh starts now only if the views are bound, otherwise the
     * first-visible refresh uses it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * An empty keyword sends nothing, ends any refresh or load-more animation and clears the list.
     */
    public final void loadData(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            userAdapter.setNewInstance(null);
        } else {
            requestUsers(keyword);
        }
    }

    /**
     * Fetches the current page of users with 20 as the last argument; unlike the room tab, every
     * returned user is kept, with no exact-match filter.
     */
    public final void requestUsers(String keyword) {
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).searchUsers(keyword, page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SearchEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SearchEntity>> resultEntity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (resultEntity.isSuccess()) {
                            if (page == 1) {
                                userAdapter.setNewInstance(resultEntity.getData().getList());
                            } else if (resultEntity.getData().getList() != null) {
                                userAdapter.addData(resultEntity.getData().getList());
                            }
                            // Short or empty pages end paging: with page size 20 and 12 users
                            // returned, load-more stays off until a refresh.
                            if (null == resultEntity.getData().getList() || resultEntity.getData().getList().isEmpty() ||
                                    resultEntity.getData().getList().size() < resultEntity.getData().getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                            // A failure on a later page lowers page, say from 4 to 3, so the next
                            // load-more retries page 4; page 1 stays as it is.
                            if (page > 1) {
                                page -= 1;
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                }));
    }

    /**
     * Raises page before loading; requestUsers lowers it again if the load fails.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        page += 1;
        loadData(keyword);
    }

    private void onUserItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchEntity entity = userAdapter.getItem(position);
        if (null == entity) {
            return;
        }

        UserActivity.launchUserActivity(mContext, entity.getUserId());
    }
}
