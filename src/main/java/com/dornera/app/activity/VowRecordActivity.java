/*
 * Shows the user's completed wishes in a list that loads 15 items per page, reusing the wish
 * center layout. The page field tracks the last page requested: init and refresh set it to 1, and
 * load-more increments it. loadPage replaces the list for page 1 and appends for later pages. A
 * failed load-more steps the counter back, so the next attempt requests the same page again.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.VowAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 心愿记录
 *
 */
public class VowRecordActivity extends BaseActivity {
    @BindView(R.id.vow_intro)
    public TextView mVowIntro;

    @BindView(R.id.vow_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.vow_recycler)
    public RecyclerView mRecyclerView;
    public VowAdapter mAdapter;

    /**
     * The last requested page, starting at 1. Refresh, load-more and the error rollback in
     * loadPage all share it.
     */
    public int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vow_center);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.vow_toolbar)
                .setTitle(R.string.record);

        mVowIntro.setText(R.string.vow_record_intro);

        // Created with true and an empty switch handler, so toggles on this screen send no
        // request.
        mAdapter = new VowAdapter(true) {

            @Override
            public void onSwitchChanged(String wishTaskId, String wishText, boolean isChecked, Switch switchView) {
            }
        };
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new IncludeEmpty(mContext,R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .getView());
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void init() {
        page = 1;
        loadPage(page);
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        page = 1;
        loadPage(page);
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        page ++;
        loadPage(page);
    }

    /**
     * The parameter shadows the field. The callbacks below use this request's page, while the
     * field may have moved on by the time they run.
     */
    public final void loadPage(int page) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getWishCompleteList(page, 15))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WishEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<WishEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()){
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()){
                                // A null or empty page stops further load-more.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Page 1 replaces the list, so a refresh drops earlier pages; later
                            // pages are appended.
                            if (page == 1){
                                mAdapter.setNewInstance(entity.getData().getList());
                            } else {
                                mAdapter.addData(entity.getData().getList());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // The counter is rolled back only for a failed later page, and only if
                        // nothing changed it meanwhile. For example, with the field at 3, a failed
                        // page 3 sets it to 2, and the next load-more asks for 3 again. If a
                        // refresh had reset the field to 1, then 1 != 3 and the field is left
                        // alone.
                        if (page > 1 && VowRecordActivity.this.page == page) {
                            VowRecordActivity.this.page--;
                        }
                    }
                }, false));
    }
}
