/*
 * Shows the user's favourite rooms as a paged list with pull-to-refresh and load-more. Pages come
 * from RoomApi.getFavRoomList: page 1 replaces the adapter's data and later pages are appended to
 * it. The page field holds the last requested page and is rolled back when a later page fails, so
 * the next load-more asks for that page again. Tapping a row joins that room through
 * HeadlineLoadingHelper.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.adapter.RoomHomeLineAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.helper.HeadlineLoadingHelper;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.util2.ResourceUtils;


import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 房间收藏
 */
public class RoomCollectFragment extends BaseFragment {

    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;
    public RoomHomeLineAdapter adapter;
    public HeadlineLoadingHelper loadingHelper;

    /**
     * The page number starts at 1 and is advanced before each load-more request.
     */
    public int page;

    public static RoomCollectFragment newInstance() {
        return new RoomCollectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_collect;
    }

    @Override
    public void init() {
        loadingHelper = new HeadlineLoadingHelper(mContext);
        page = 1;
        loadPage(1);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        // initViews runs first so the adapter and refresh listeners exist before init's first
        // request can return into them.
        init();
    }

    @Override
    public void initViews() {

        // 设置 RecyclerView
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        adapter = new RoomHomeLineAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // 空白View
        XBaseInclude emptyLayout = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .setEmptyText(ResourceUtils.getString(R.string.empty));
        // The adapter shows this view while its list is empty, including after a page-1 response
        // with no rooms.
        adapter.setEmptyView(emptyLayout.getView());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 进入直播间
            RoomPageEntity item = (RoomPageEntity) adapter.getItem(position);
            loadingHelper.joinRoom(item.getRoomId(), null);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {  //刷新
            page = 1;
            loadPage(page);
            // This clears an earlier no-more-data state so load-more works again after a refresh.
            // It runs as soon as the request is sent, not when the response arrives.
            mRefreshLayout.resetNoMoreData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {  //上拉加载更多
            loadMore(refreshLayout);
        });
    }


    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pre-increment: with page at 2, the field becomes 3 and page 3 is requested.
        loadPage(++page);
    }

    /**
     * The parameter shadows the page field. Inside the callbacks, page is the requested page and
     * RoomCollectFragment.this.page is the field.
     */
    public final void loadPage(int page) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getFavRoomList(page, 0)).subscribe(new ProgressSubscriber<ResultEntity<ListEntity<RoomPageEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<RoomPageEntity>> listResultEntity) {
                // Both are finished whichever gesture started the load, so neither indicator is
                // left spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (listResultEntity.isSuccess()) {
                    if (page == 1) {
                        adapter.setNewInstance(listResultEntity.getData().getList());
                    } else {
                        adapter.addData(listResultEntity.getData().getList());
                    }
                    // Fewer items than pageSize marks the last page. With pageSize 20 and 12 rooms
                    // returned, load-more is turned off until the next refresh.
                    if (listResultEntity.getData().getList() == null || listResultEntity.getData().getList().isEmpty() || listResultEntity.getData().getList().size() < listResultEntity.getData().getPageSize()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The field is set to one below the failed page and never drops below 1. If
                    // page 3 fails, the field goes back to 2 and the next load-more retries page
                    // 3.
                    if (page > 1) {
                        RoomCollectFragment.this.page = page - 1;
                    }
                    XToast.showToast(listResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                if (page > 1) {
                    // Network errors roll back the same way as server failures, but no toast is
                    // shown from here.
                    RoomCollectFragment.this.page = page - 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }


    /**
     * Static accessors for the helper and the adapter. The helper is null until init has run and
     * the adapter is null until initViews has run.
     */
    public static HeadlineLoadingHelper getLoadingHelper(RoomCollectFragment play) {
        return play.loadingHelper;
    }

    public static RoomHomeLineAdapter getAdapter(RoomCollectFragment play) {
        return play.adapter;
    }
}
