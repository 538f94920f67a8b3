/*
 * Paged list of withdrawal records for the wallet type passed in the "walletType" extra, shown in
 * a SmartRefreshLayout. initViews sets up the list, adapter and empty view and asks the layout to
 * auto refresh; initClicks attaches the refresh and load-more listeners. Pull to refresh resets to
 * page 1 and replaces the list, while load more asks for the next page and appends it. The page
 * counter is shared between both paths and the response callback, which rolls it back when a
 * load-more page fails.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.adapter.OutRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.WithdrawEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.base.include.XBaseInclude;
import x.lib.base.recycler.DividerItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 提现记录
 */
public class WalletOutRecordActivity extends BaseActivity {

    @BindView(R.id.out_record_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.out_record_recycler)
    public RecyclerView mRecyclerView;

    public OutRecordAdapter adapter;
    /**
     * Last page requested: 1 after a refresh, raised before each load-more request and lowered
     * again if that request fails.
     */
    public int page;
    public int walletType;
    public XToolBar toolbar;

    /**
     * 下拉刷新
     **/
    private void refreshRecords(RefreshLayout refreshLayout) {
        this.page = 1;
        this.loadRecords(page);
        // Clearing the no-more-data state lets load more work again after an earlier empty page
        // ended it.
        mSmartRefreshLayout.resetNoMoreData();
    }

    /**
     * 上拉加载更多
     **/
    private void loadMoreRecords(RefreshLayout refreshLayout) {
        // Pre-increment, so with page at 2 this requests page 3.
        this.loadRecords(++page);
    }

    /**
     * 加载明细
     **/
    public final void loadRecords(final int pageNo) {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getWithdrawHisList(pageNo, null, null, walletType))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<WithdrawEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WithdrawEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<WithdrawEntity>> listEntityResultEntity) {
                        // Both indicators are stopped on every reply, whichever gesture started
                        // the request.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (listEntityResultEntity.isSuccess()){
                            // Page 1 replaces the adapter's data and any later page appends to it.
                            if (pageNo==1){
                                adapter.setNewData(listEntityResultEntity.getData().getList());
                            }else {
                                adapter.addData(listEntityResultEntity.getData().getList());
                            }

                            // A null or empty page marks the end of the data, which disables
                            // further load-more until the next refresh.
                            if (listEntityResultEntity.getData().getList() == null || listEntityResultEntity.getData().getList().isEmpty()){
                                mSmartRefreshLayout.finishRefreshWithNoMoreData();
                            }
                        }else {
                            // Rolls back only if page still equals the failed page, e.g. a failed
                            // page 3 with page at 3 sets it to 2, while a refresh that reset page
                            // to 1 meanwhile is left alone.
                            if (pageNo > 1 && page == pageNo) {
                                page--;
                            }
                            XToast.showToast(listEntityResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // The indicators also stop on failure. A failed load-more page is rolled back.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (pageNo > 1 && page == pageNo) {
                            page--;
                        }
                    }
                }, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_out_record);
        ButterKnife.bind(this);
        initViews();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this,R.id.out_record_toolbar);
        toolbar.setTitle(getString(R.string.title_wallet_out_record));
        walletType = getIntent().getIntExtra("walletType",0);

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, x.lib.R.drawable.list_divider));
        // The adapter starts with no data and gets the wallet type.
        adapter = new OutRecordAdapter(null, walletType);
        mRecyclerView.setAdapter(adapter);
        XBaseInclude includeLive = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(getString(R.string.empty));
        // The empty view shows while the adapter holds no records.
        adapter.setEmptyView(includeLive.getView());
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initClicks() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> this.refreshRecords(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> this.loadMoreRecords(refreshLayout));
    }
}
