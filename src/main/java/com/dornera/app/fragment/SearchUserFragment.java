/*
 * Searches users by the keyword held by the hosting SearchActivity and shows the matches in a
 * paged list with pull-to-refresh and load-more. Once the activity exists, the keyword is read and
 * page 1 is requested through the search API. Each response either replaces the list (page 1) or
 * appends to it (later pages). currentPage is shared by the refresh and load-more handlers and by
 * the response callbacks, which step it back when a later page fails. Tapping a row opens that
 * user's profile.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.SearchActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.SearchAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.SearchApi;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class SearchUserFragment extends BaseFragment {
    @BindView(R.id.search_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.search_recycler)
    public RecyclerView  mRecyclerView;

    /**
     * Page last requested. It is set to 1 on refresh or a new keyword and incremented before each
     * load-more request.
     */
    public int currentPage;
    public SearchAdapter adapter;
    /**
     * Keyword reused by the refresh and load-more handlers; set in onActivityCreated and again in
     * applyKeyword.
     */
    public String        key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run first because initClicks attaches the item listener to the adapter
        // that initViews creates.
        initViews();
        initClicks();
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadPage(key, currentPage);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment so the request asks for the next page, e.g. 1 becomes 2; the callbacks
            // undo this if that page fails.
            loadPage(key, ++currentPage);
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchEntity item = (SearchEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, item.getUserId());
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Starts with no data; rows arrive only through loadPage.
        adapter = new SearchAdapter(null);
        mRecyclerView.setAdapter(adapter);

        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(getString(R.string.empty_no_search))
                .setEmptyImage(R.drawable.empty_no_search);
        adapter.setEmptyView(include.getView());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a SearchActivity, otherwise this cast throws.
        key = ((SearchActivity) mActivity).getSearchKeyword();
        applyKeyword(key);
    }

    public final void loadPage(String key, final int page) {
        XLog.v("SearchUser", "搜索的key" + ((SearchActivity) mActivity).getSearchKeyword());
        SearchApi apiService = ApiClient.createService(SearchApi.class);
        // Pages hold 20 results. Every outcome finishes both the refresh and the load-more
        // indicator, so neither spinner is left running.
        RequestHelper.request(mContext, apiService.searchUsers(key, page, 20)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SearchEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SearchEntity>> entity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    // Page 1 replaces the whole list, including with null; later pages append only
                    // when the server sent a list.
                    if (page == 1) {
                        adapter.setNewData(entity.getData().getList());
                    } else if (entity.getData().getList() != null) {
                        adapter.addData(entity.getData().getList());
                    }
                    // An absent or empty list on any page marks the end of the results, so the
                    // layout stops offering load-more.
                    if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On a failed result the current list is kept, a failed load-more page is
                    // stepped back and the server message is shown.
                    if (page > 1 && currentPage == page) currentPage--;
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Steps back only if no newer request has moved currentPage. For example, a failed
                // page 3 with currentPage still 3 leaves it at 2, so the next load-more asks for
                // page 3 again.
                if (page > 1 && currentPage == page) currentPage--;
            }
        }));
    }

    /**
     * Reads the keyword from the activity rather than from the argument and resets to page 1. A
     * null or empty keyword clears the list instead of querying.
     */
    public void applyKeyword(String key) {
        this.key = ((SearchActivity) mActivity).getSearchKeyword();
        currentPage = 1;
        if (!TextUtils.isEmpty(this.key)) {
            loadPage(this.key, currentPage);
        } else {
            adapter.setNewInstance(null);
        }
    }
}
