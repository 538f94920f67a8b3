/*
 * Paged list of invite records with pull-to-refresh and load-more. init and a refresh both load
 * page 1, which replaces the adapter data and writes the total count into the title. Load-more
 * raises page and appends the results. A failed request moves page back, so the next load-more
 * asks for the same page again. Tapping a row opens the profile of that row's user.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.InviteRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.InviteRecordEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class InviteRecordActivity extends BaseActivity {

    @BindView(R.id.invite_record_refresh) public RefreshLayout mRefreshLayout;
    @BindView(R.id.invite_record_recycler) public RecyclerView mRecyclerView;

    public InviteRecordAdapter adapter;
    public XToolBar            toolbar;
    /**
     * The 1-based number of the page asked for last. onLoadMore raises it before the reply comes
     * back, and a failed request lowers it again.
     */
    public int                 page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews runs before init and initClicks, because both of those use the adapter and
        // toolbar it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.invite_record_toolbar)
                .setTitle(R.string.title_poster);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter starts without data; the empty view set below is shown while the list has no
        // items.
        adapter = new InviteRecordAdapter(null);
        mRecyclerView.setAdapter(adapter);
        IncludeEmpty empty = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(getString(R.string.empty))
                .setEmptyImage(R.drawable.empty_no_record);
        adapter.setEmptyView(empty.getView());
    }

    @Override
    public void init() {
        page = 1;
        requestList(page);
    }

    @Override
    public void initClicks() {

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is an InviteRecordEntity; the row's userId picks
        // which profile opens.
        InviteRecordEntity item = (InviteRecordEntity) adapter.getItem(position);
        UserActivity.launchUserActivity(mContext, item.getUserId());
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent) {
        page = 1;
        requestList(page);
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent) {
        // The counter is raised before the request. For example, after page 2 has loaded,
        // load-more sets page to 3 and asks for page 3.
        page++;
        requestList(page);
    }

    /**
     * The page parameter hides the field of the same name, so the callback checks the page this
     * request asked for, not any later value of the field.
     */
    public final void requestList(int page) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getInviteRecords(page, null))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<InviteRecordEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<InviteRecordEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<InviteRecordEntity>> listData) {
                        // Both spinners are stopped whichever gesture started the request, so
                        // neither one keeps spinning after a reply arrives.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        if (listData.isSuccess()) {
                            // Page 1 shows the total in the title, for example "title(25)" for a
                            // total of 25, and replaces the old list, which also covers a refresh.
                            if (page == 1) {
                                toolbar.setTitle(InviteRecordActivity.this.getString(R.string.title_poster) + "(" + listData.getData().getTotal() + ")");
                                adapter.setNewData(listData.getData().getList());
                            } else if (listData.getData().getList() != null) {
                                adapter.addData(listData.getData().getList());
                            }

                            // A short page ends paging. With pageSize 20, a reply with 7 items, or
                            // with no list at all, turns off any further load-more.
                            if (listData.getData().getList() == null || listData.getData().getList().size() < listData.getData().getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(listData.toString());
                            // Rolls back a failed page: if page 3 fails, the field goes back to 2,
                            // so the next load-more asks for page 3 again. A failed page 1 is left
                            // as it is.
                            if (page > 1) InviteRecordActivity.this.page = page - 1;
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A network error rolls the page back the same way.
                        if (page > 1) InviteRecordActivity.this.page = page - 1;
                    }
                }, false));
    }
}
