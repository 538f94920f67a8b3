/*
 * Shows a paged list of the current user's guard records, either active or expired depending on
 * the "isExpire" argument, with pull-to-refresh and load-more. Both gestures set mPage and call
 * loadGuards, whose response either replaces the adapter data (page 1) or appends to it. Tapping
 * an item's renew button opens a renewal dialog, and tapping its avatar opens that user's profile.
 * A "GUARD_SUCCESS" event reloads the list from the first page. createView must bind views and
 * read the flag before initViews builds the adapter, and initViews must run before initClicks,
 * which attaches a listener to that adapter.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.MyGuardAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.OpenGuardDialog;
import com.dornera.app.widget.include.IncludeEmpty;

import app.http.RequestHelper;
import app.http.UserApi;

import app.util2.ResourceUtils;


import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import x.lib.R;
import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 我的守护
 */
public class MyGuardFragment extends BaseFragment {

    /**
     * Its refresh and load-more callbacks are what drive paging through mPage.
     */
    @BindView(com.wangcheng.olive.R.id.refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Set from the "isExpire" argument in createView before initViews runs, because both the
     * adapter constructor and every list request use it.
     */
    public boolean mIsExpire;
    /**
     * One-based page index; 1 means the response replaces the list and anything higher means it is
     * appended. Refresh resets it, load-more increments it, and error() rolls an increment back.
     */
    public int mPage = 1;
    public int mPageSize = 20;
    public MyGuardAdapter mGuardAdapter;

    /**
     * Stores the flag in the fragment arguments, so createView can read it back under the
     * "isExpire" key.
     */
    public static MyGuardFragment newInstance(boolean isExpire) {
        Bundle args = new Bundle();
        args.putBoolean("isExpire", isExpire);
        MyGuardFragment fragment = new MyGuardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.fragment_my_guard;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first so that mRefreshLayout and mRecyclerView are non-null for the calls that
        // follow.
        ButterKnife.bind(this, mView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIsExpire = arguments.getBoolean("isExpire");
        }
        // initViews creates mGuardAdapter, and initClicks dereferences it, so swapping these two
        // calls would fail on a null adapter.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        loadGuards();
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext replace the adapter data instead of appending
                // it.
                mPage = 1;
                loadGuards();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the request is sent; if the request errors, error()
                // decrements it again.
                mPage++;
                loadGuards();
            }
        });

        mGuardAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the child views registered with addChildClickViewIds in initViews reach
                // this callback, so only the two ids below occur.
                GuardEntity item = (GuardEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case com.wangcheng.olive.R.id.tv_renew:
                        // The dialog is prefilled with the guarded user's id and name, and with
                        // the watch config id of this record.
                        OpenGuardDialog dialog = new OpenGuardDialog(mContext, item.getUserId(), item.getUserName());
                        dialog.setWatchConfigId(item.getWatchConfigId());
                        dialog.show();
                        break;
                    case com.wangcheng.olive.R.id.iv_avatar:
                        Intent intent = new Intent(getActivity(), UserActivity.class);
                        intent.putExtra("USER_ID", item.getUserId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        mGuardAdapter = new MyGuardAdapter(mIsExpire);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mGuardAdapter);
        // Child clicks are delivered only for the ids registered here, which must match the cases
        // in initClicks.
        mGuardAdapter.addChildClickViewIds(com.wangcheng.olive.R.id.tv_renew, com.wangcheng.olive.R.id.iv_avatar);

        XBaseInclude baseInclude = new IncludeEmpty(mContext, com.wangcheng.olive.R.layout.empty_live)
                .setEmptyImage(com.wangcheng.olive.R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(com.wangcheng.olive.R.string.empty));

        // Shown by the adapter whenever its data list is empty, for example after a first page
        // with no records.
        mGuardAdapter.setEmptyView(baseInclude.getView());
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        switch (event.eventType) {
            case "GUARD_SUCCESS":
                // Triggers a refresh through the refresh layout, so the list reloads from page 1
                // and includes the new guard state.
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * 我的守护
     */
    public final void loadGuards() {
        // Sends the current flag, page and page size. Because the page is read when the request is
        // built, mPage must already be updated by the caller.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGuardList(mIsExpire, mPage, mPageSize))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GuardEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<GuardEntity>> listResultEntity) {
                        if (listResultEntity.isSuccess()) {
                            // Both indicators are stopped, whichever gesture started the request,
                            // so no spinner is left running.
                            mRefreshLayout.finishLoadMore(true);
                            mRefreshLayout.finishRefresh();
                            // Page 1 replaces the rows. For example, refreshing after three pages
                            // drops the older 60 rows and shows only the new first 20.
                            if (mPage == 1) {
                                mGuardAdapter.setNewInstance(listResultEntity.getData().getList());
                            } else {
                                mGuardAdapter.addData(listResultEntity.getData().getList());
                            }
                            // Only an empty or null page ends paging. A short page of, say, 7 rows
                            // still allows another load-more, which then returns empty and stops
                            // it.
                            if (listResultEntity.getData().getList() == null ||
                                    listResultEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            mRefreshLayout.finishLoadMore(false);
                            mRefreshLayout.finishRefresh();
                            XToast.showToast(listResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Undoes the load-more increment so the next swipe retries the same page.
                        // For example, a failed page 3 returns mPage to 2, and the next load-more
                        // asks for 3 again. Page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRefreshLayout.finishLoadMore(false);
                        mRefreshLayout.finishRefresh();
                    }
                }));
    }
}
