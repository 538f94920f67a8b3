/*
 * Shows the user's block list as a paged list with pull-to-refresh and load-more. Pages are
 * requested by page number plus a server cursor, curSeq. The fields page and curSeq are shared by
 * init, refresh, load more and the response callback. A request sent with cursor 0 replaces the
 * list and any other cursor appends to it. A null cursor in a reply ends paging. Tapping a row
 * opens that user's profile, and the row's unblock action removes it from the list once the server
 * confirms.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.BlackAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BlackInfo;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.FollowApi;
import app.http.RequestHelper;


import com.chad.library.adapter.base.listener.OnItemClickListener;

import x.lib.base.include.XBaseInclude;
import x.lib.base.recycler.DividerItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class BlackActivity extends BaseActivity {
    /**
     * 1 for a fresh load and raised by each load more. A failed later page rolls it back by one.
     */
    public int page;
    /**
     * 0L means start from the top. Each successful reply with a non-null cursor replaces it.
     */
    public Long curSeq;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    public BlackAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_recycler_toolbar);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {
        XToolBar toolbar = new XToolBar(this, R.id.common_toolbar);
        toolbar.setTitle(R.string.tab_black_list);

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, x.lib.R.drawable.list_divider));

        // Starts with no data. Each row's unblock action calls unblockUser with the row's position
        // and user id.
        adapter=new BlackAdapter(null) {
            @Override
            public void onOutClick(int position,BlackInfo blackInfo) {
                unblockUser(blackInfo.getUserId(),position);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // This view is shown by the adapter while the list is empty.
        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty));
        adapter.setEmptyView(include.getView());
    }

    /**
     * Asks the server to remove the block. On success it removes the row at the position given
     * when the action was tapped and shows a success toast. A failed result shows the server
     * message, and a network error does nothing.
     */
    public final void unblockUser(String targetId,int position){
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).removeBlack(targetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if(resultEntity.isSuccess()){
                            adapter.remove(position);
                            XToast.showToast(R.string.put_out_black_success);
                        }else{
                           XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void init() {
        // Same reset as onRefresh: page 1 with cursor 0, so the reply replaces the list.
        page = 1;
        curSeq = 0L;
        loadBlackList(page,curSeq);
    }

    /**
     * Resetting the cursor to 0 makes loadBlackList use setNewData instead of appending.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        curSeq = 0L;
        loadBlackList(page,curSeq);
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The cursor is kept, so the reply is appended after the rows already shown.
        page += 1;
        loadBlackList(page,curSeq);
    }

    /**
     * The parameters shadow the fields. The checks below use the values sent with this request,
     * while writes to the fields go through BlackActivity.this. For example, a first load sends
     * cursor 0 and gets setNewData; if the reply carries cursor 25, the field becomes 25. The next
     * load more then sends 25 and the rows are added with addData.
     */
    public final void loadBlackList(int page,Long curSeq){
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getBlackList(page,curSeq))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BlackInfo>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BlackInfo>> becomeSubscription) {
                        // Both indicators are stopped whichever one started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (becomeSubscription.isSuccess()) {
                            if(curSeq==0){
                                adapter.setNewData(becomeSubscription.getData().getList());
                            }else{
                                adapter.addData(becomeSubscription.getData().getList());
                            }
                            // A null cursor marks the last page and disables further load more.
                            // Otherwise the cursor is kept for the next request.
                            if(becomeSubscription.getData().getCurSeq()==null)mRefreshLayout.finishLoadMoreWithNoMoreData();
                            else BlackActivity.this.curSeq=becomeSubscription.getData().getCurSeq();
                        } else {
                            // Only a later page rolls back. If page 3 fails, page returns to 2, so
                            // the next load more asks for 3 again.
                            if(curSeq!=0)BlackActivity.this.page=page-1;
                            XToast.showToast(becomeSubscription.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Same rollback as a failed result, and both indicators are stopped
                        // because onNext never ran.
                        if(curSeq!=0)BlackActivity.this.page=page-1;
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }


    @Override
    public void initClicks() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile of the tapped row's user.
                BlackInfo info= ((BlackInfo)adapter.getItem(position));
                UserActivity.launchUserActivity(mContext,info.getUserId());
            }
        });
        // Pull-down resets to the first page and pull-up fetches the next page.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
    }


}
