/*
 * Shows one room's orders awaiting dispatch as a paged list, loading twenty at a time and fetching
 * the next page on load-more. Each row has two actions: dispatch opens a dialog and close sends a
 * close request. When either succeeds, that order's row is removed. A DispatchSuccessEvent can
 * also remove a row by position. The load-more listener and loadData share the page counter, and
 * loadData rolls it back when a request fails.
 */
package com.dornera.app.fragment;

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
import com.dornera.app.adapter.OnDisListAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.DispatchOrderEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.DispachOrderDialog;
import com.dornera.app.widget.include.IncludeEmpty;


import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.http.DispatchApi;
import app.http.RequestHelper;

import x.lib.R;
import x.lib.eventbus.DispatchSuccessEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class OnlineDisparchListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(com.wangcheng.olive.R.id.fragment_near_refresh)
    public RefreshLayout mRefreshLayout;
    public String roomId;

    /**
     * 1-based number of the page last requested; load-more raises it before the request and
     * loadData lowers it again if the request fails.
     */
    public int page = 1;

    /**
     * Page size sent to the server; a page with fewer rows than this is treated as the last one.
     */
    public int pageSize = 20;
    public static OnlineDisparchListFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        OnlineDisparchListFragment detailDialogFragment = new OnlineDisparchListFragment();
        detailDialogFragment.setArguments(bundle);
        return detailDialogFragment;
    }


    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound before initViews uses them, initViews creates the
        // adapter before initClicks attaches listeners to it, and init starts the first load last.
        ButterKnife.bind(this, mView);
        initViews();
        initClicks();
        init();
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.fragment_online_dis_list;
    }

    @Override
    public void init() {
        super.init();
        roomId = getArguments().getString("roomId");
        loadData();

    }


    @Override
    public void initClicks() {
        super.initClicks();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Raising page first makes loadData fetch the next page; loadData undoes this if
                // the request fails.
                page++;
                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // position indexes the adapter's current data, so the row is read when it is
                // tapped; the two handled ids are the ones registered as child click views in
                // initViews.
                DispatchOrderEntity entity = OnlineDisparchListFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case com.wangcheng.olive.R.id.tv_dis_order:
                        showDispatchDialog(position, entity);
                        break;
                    case com.wangcheng.olive.R.id.tv_close_order:
                        closeOrder(entity.getOrderId(), position);
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {

        // Pull-to-refresh is off; only load-more is used.
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OnDisListAdapter();
        // This view is shown while the adapter has no rows, for example when the first page comes
        // back empty.
        adapter.setEmptyView(new IncludeEmpty(mContext, com.wangcheng.olive.R.layout.empty_live)
                .setEmptyImage(com.wangcheng.olive.R.drawable.empty_no_master)
                .setEmptyText(getString(com.wangcheng.olive.R.string.empty))
                .getView());
        adapter.addChildClickViewIds(com.wangcheng.olive.R.id.tv_close_order, com.wangcheng.olive.R.id.tv_dis_order);
        mRecyclerView.setAdapter(adapter);

    }

    public OnDisListAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus delivery of DispatchSuccessEvent to this fragment once its view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public final void closeOrder(String orderId, int position) {
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).closeOrder(orderId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Removes the row of the closed order wherever it is now.
                            int index = indexOfOrder(orderId);
                            // Nothing is removed if the row is already gone.
                            if (index >= 0) {
                                adapter.removeAt(index);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * A linear scan that returns the first row whose order id equals orderId, or -1 if there is
     * none; TextUtils.equals also matches two null ids. For ids [A, B, C] and orderId B it returns
     * 1.
     */
    private int indexOfOrder(String orderId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(orderId, adapter.getData().get(i).getOrderId())) {
                return i;
            }
        }
        return -1;
    }

    public final void loadData() {
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).getOrderListInRoom(roomId, page, pageSize))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<DispatchOrderEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<DispatchOrderEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<DispatchOrderEntity>> result) {
                        if (result.isSuccess()) {
                            // Page 1 replaces the whole list, while later pages append only when
                            // the server sent a list.
                            if(page==1){
                                adapter.setNewInstance(result.getData().getList());
                            }else if(result.getData().getList()!=null){
                                adapter.addData(result.getData().getList());
                            }

                            // A null, empty or short page ends loading: with pageSize 20, a page
                            // of 13 rows marks that there is no more data.
                            if(result.getData().getList()==null||result.getData().getList().isEmpty()||result.getData().getList().size()<pageSize){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            mRefreshLayout.finishLoadMore();

                        } else {
                            XToast.showToast(result.getMsg());
                            // Rolls the counter back so the next load-more asks for the same page
                            // again; page 1 stays at 1.
                            if (page > 1) {
                                page--;
                            }
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // The same rollback applies when the request itself fails.
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    /**
     * Priority 100 delivers this ahead of lower-priority subscribers, and POSTING runs it on the
     * thread that posted the event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    public void onDispatchSuccessEvent(DispatchSuccessEvent event) {
        XLog.v("Online","收到了事件>>>>"+event.getPosition());
        int post = event.getPosition();
        // The row is removed by the position carried in the event; a position at or beyond the
        // current row count is ignored.
        if(adapter!=null&&post<adapter.getData().size()){
            adapter.removeAt(post);
        }
    }

    /**
     * Opens the dispatch dialog filled from entity; the entity's order id is used later to find
     * its row.
     */
    public final void showDispatchDialog(int position, DispatchOrderEntity entity) {
        DispachOrderDialog dispachOrderDialog = new DispachOrderDialog(mContext);
        dispachOrderDialog.setDispatchData(entity);
        dispachOrderDialog.show();
        // The listener is set after show(). On success it removes the row of the dispatched order
        // wherever it is now.
        dispachOrderDialog.setDispatchListener(new DispachOrderDialog.dispatchOrderListener() {
            @Override
            public void dispatchSuccess() {
                int index = indexOfOrder(entity.getOrderId());
                if (index >= 0) {
                    adapter.removeAt(index);
                }

            }
        });
    }
}
