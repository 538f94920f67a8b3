/*
 * Shows the user's live-broadcast history as a paged list with pull-to-refresh and load-more. The
 * page field holds the last requested page: refresh resets it to 1, and load-more increments it
 * before calling loadPage, which asks for 20 entries per page. A response for page 1 replaces the
 * adapter's data and later pages append to it. An empty page marks the list as having no more
 * data, and a failed request rolls page back so the next load-more tries the same page again.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.LiveRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LiveSettleEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.base.recycler.DividerItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class LiveRecordActivity extends BaseActivity {

  @BindView(R.id.room_record_refresh) public RefreshLayout mRefreshLayout;
  @BindView(R.id.room_record_recycler) public RecyclerView mRecyclerView;

  /**
   * A 1-based page number, advanced before a request is sent and stepped back if that request
   * fails.
   */
  public int page;
  public LiveRecordAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_record);
    ButterKnife.bind(this);
    initViews();
    init();
    initClicks();
  }

  @Override
  public void initViews() {
    XToolBar line_toolbar = new XToolBar(this,R.id.room_record_toolbar);
    line_toolbar.setTitle(R.string.start_live_record);

    mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, x.lib.R.drawable.list_divider));
    adapter = new LiveRecordAdapter();
    mRecyclerView.setAdapter(adapter);

    // Shown by the adapter whenever it holds no items, including after an empty first page.
    adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
        .setEmptyText(getString(R.string.empty))
        .setEmptyImage(R.drawable.empty_no_record)
        .getView());

  }

  @Override
  public void init() {
    page = 1;
    loadPage(page);
  }

  @Override
  public void initClicks() {
    mRefreshLayout.setOnRefreshListener(v->onRefresh(v));
    mRefreshLayout.setOnLoadMoreListener(v->onLoadMore(v));
  }

  private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
    page = 1;
    loadPage(page);
  }

  private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
    // Pre-increment: with page at 2, this requests page 3 and leaves page at 3 before any response
    // arrives.
    loadPage(++page);
  }

  public final void loadPage(int pageNo) {
    RequestHelper.request(mContext,ApiClient.createService(RoomApi.class).getMyLiveHis(pageNo, 20)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<LiveSettleEntity>>>() {
      @Override
      public void onNext(ResultEntity<ListEntity<LiveSettleEntity>> t) {
        // Both indicators are stopped on every response, so whichever gesture started the load
        // ends its spinner.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (t.isSuccess()) {
          // A null or empty list means nothing exists past this page, so load-more is shut off.
          if (t.getData().getList() == null || t.getData().getList().isEmpty()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          }
          // A refresh, or the first load, replaces the list; any later page appends to it.
          if (pageNo == 1) {
            adapter.setNewInstance(t.getData().getList());
          } else {
            adapter.addData(t.getData().getList());
          }
        } else {
          // The increment is undone only if no newer request has moved page since and only above
          // page 1. Example: page 3 fails while page is still 3, so page returns to 2 and the next
          // load-more asks for 3 again.
          if (page == pageNo && pageNo > 1) page--;
          XToast.showToast(t.getMsg());
        }
      }

      @Override
      public void error(Throwable e) {
        // Network or parse errors use the same rollback as a failed result, but show no toast.
        if (page == pageNo && pageNo > 1) page--;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }
    }, false));
  }
}
