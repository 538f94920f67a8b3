/*
 * Lists dispatch order history page by page, either for all orders or for one room when a roomId
 * argument is present, and opens an order's detail on tap. createView runs initViews, initClicks
 * and init in that order. The adapter must exist before listeners attach, and roomId is read from
 * the arguments in initClicks before init picks which request to send. Pull-to-refresh resets
 * pageIndex to 1 and replaces the list, while load-more advances it and appends. Both fetch
 * methods share the same paging and end-of-data handling and differ only in the request.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.DispatchOrderDetailActivity;
import com.dornera.app.adapter.DispatchRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.DispatchOrderEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.DispatchDetailDialog;
import com.dornera.app.widget.include.IncludeEmpty;


import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

import app.http.DispatchApi;
import app.http.RequestHelper;

import x.lib.R;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 调度记录列表Fragment
 */
public class DispatchRecordFragment extends BaseFragment {

    /**
     * Resolved through x.lib.R, while the refresh layout and the other resources use the app's own
     * R.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(com.wangcheng.olive.R.id.fragment_near_refresh)
    public RefreshLayout mRefreshLayout;

    public DispatchRecordAdapter adapter;

    /**
     * A null or empty value selects the all-history request; otherwise every request is scoped to
     * this room.
     */
    public String roomId;

    /**
     * The 1-based page number of the last requested page; it is rolled back when a load-more
     * request fails.
     */
    public int pageIndex = 1;
    /**
     * Also the threshold for the last page: any page shorter than this ends load-more.
     */
    public int pageSize = 20;

    /**
     * Stores roomId under the "roomId" key that initClicks reads back.
     */
    public static DispatchRecordFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        DispatchRecordFragment fragment = new DispatchRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views explicitly before initViews uses them.
        ButterKnife.bind(this, mView);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        super.init();
        // If roomId is still null, as it is when the argument was missing, the all-history list is
        // fetched.
        if (TextUtils.isEmpty(roomId)) {
            fetchRecords();
        } else {
            fetchRecordsByRoom();
        }
    }

    @Override
    public void initClicks() {
        super.initClicks();
        // The argument is read here, so init must run after this method; getArguments() is set
        // when the fragment comes from newInstance.
        roomId = getArguments().getString("roomId");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int i) {
                // The parameter named adapter shadows the field, so the field is reached through
                // DispatchRecordFragment.this; the order id comes from the row at position i.
                String orderId = DispatchRecordFragment.this.adapter.getData().get(i).getOrderId();
                // Inside an OnlineDisTabFragment, the tab container is dismissed and the detail is
                // shown as a dialog. Anywhere else, DispatchOrderDetailActivity opens with the id
                // under "orderId".
                if (getParentFragment() instanceof OnlineDisTabFragment) {
                    ((OnlineDisTabFragment) getParentFragment()).dismiss();
                    DispatchDetailDialog dialog = new DispatchDetailDialog(mContext, orderId);
                    dialog.show();
                } else {
                    Intent intent = new Intent(mContext, DispatchOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is advanced before the request, and error rolls it back so a failed
                // page is requested again. Example: page 3 fails, pageIndex returns to 2, and the
                // next load-more asks for 3 again.
                pageIndex = pageIndex + 1;
                if (TextUtils.isEmpty(roomId)) {
                    fetchRecords();
                } else {
                    fetchRecordsByRoom();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes the response replace the list.
                pageIndex = 1;
                if (TextUtils.isEmpty(roomId)) {
                    fetchRecords();
                } else {
                    fetchRecordsByRoom();
                }
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DispatchRecordAdapter();
        //Set the empty view
        adapter.setEmptyView(
                new IncludeEmpty(mContext, com.wangcheng.olive.R.layout.empty_live)
                        .setEmptyImage(com.wangcheng.olive.R.drawable.empty_no_master)
                        .setEmptyText(getString(com.wangcheng.olive.R.string.empty))
                        .getView());
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setEnableRefresh(true);
    }

    /**
     * 获取调度历史列表
     */
    public final void fetchRecords() {
        // The request uses pageSize and pageIndex as they stand when it is built.
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class)
                .getHistoryList(pageSize, pageIndex))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<DispatchOrderEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<DispatchOrderEntity>> result) {
                        // Both indicators are stopped on every response, since either a refresh or
                        // a load-more may have started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        if (result.isSuccess()) {
                            // Page 1 replaces the data; later pages append to it.
                            if (pageIndex == 1) {
                                adapter.setNewInstance(result.getData().getList());
                            } else {
                                adapter.addData(result.getData().getList());
                            }
                            // Example with pageSize 20: a page of 13 items ends paging. A last
                            // page of exactly 20 needs one more, empty request before no-more-data
                            // is shown.
                            if (result.getData().getList() == null || result.getData().getList().isEmpty() || result.getData().getList().size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A failed result only shows the server message; the list and
                            // pageIndex stay as they are.
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // pageIndex never drops below 1.
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                    }
                }, false));
    }

    /**
     * 获取指定房间调度历史列表
     */
    public final void fetchRecordsByRoom() {
        // Same flow as fetchRecords, with the request limited to roomId.
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class)
                .getHistoryListInRoom(roomId, pageSize, pageIndex))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<DispatchOrderEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<DispatchOrderEntity>> result) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        if (result.isSuccess()) {
                            if (pageIndex == 1) {
                                adapter.setNewInstance(result.getData().getList());
                            } else {
                                adapter.addData(result.getData().getList());
                            }
                            if (result.getData().getList() == null || result.getData().getList().isEmpty()
                                    || result.getData().getList().size() < pageSize) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                    }
                }, false));
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.fragment_dispatch_record;
    }
}
