/*
 * Shows one room's PK record history as a list loaded page by page, with load-more only.
 * createView reads the room id, then builds the adapter and list, installs the load-more listener
 * and fetches page 1, in that order because the callbacks use the adapter and refresh layout. The
 * page field is shared: load-more advances it before each request, and a failed request moves it
 * back so the same page is asked for again. Page 1 replaces the list or shows an empty view; later
 * pages are appended.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.adapter.PkRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BattleRoomIn;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.R;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * pk房间记录
 */
public class PkRoomRecordFragment extends BaseFragment {


    /**
     * This id comes from the library R imported above; the app's own ids are written with their
     * full package.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public String roomId;


    /**
     * One-based page number sent to the server. Example: after pages 1 and 2, a load-more asks for
     * 3, and if that fails page returns to 2.
     */
    public int page;
    /**
     * Holds only the list from the last page-1 response.
     */
    public List<BattleRoomIn> roomList;
    public PkRecordAdapter adapter;
    @BindView(com.wangcheng.olive.R.id.refresh)
    public RefreshLayout mRefreshLayout;


    public static PkRoomRecordFragment newInstance(String id) {
        Bundle args = new Bundle();
        PkRoomRecordFragment fragment = new PkRoomRecordFragment();
        args.putString("roomId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.wangcheng.olive.R.layout.fragment_pk_room_record;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        roomId = getArguments().getString("roomId");
        initViews();
        setupLoadMore();
        initData();
    }


    public final void initData() {
        // Resets paging to the first page, which makes requestRecords replace the list rather than
        // append.
        page = 1;
        requestRecords();

    }

    @Override
    public void initViews() {
        // Pull-to-refresh is turned off; only load-more drives paging.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        adapter = new PkRecordAdapter();
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

    }

    public final void requestRecords() {
        RoomApi api = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, api.getBattleRoomInHis(roomId, page))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BattleRoomIn>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BattleRoomIn>> listEntityResultEntity) {
                        // Both indicators stop before any branch, so a response of any kind ends
                        // the spinner.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (listEntityResultEntity.isSuccess()) {
                            if (listEntityResultEntity.getData().getList() != null && !listEntityResultEntity.getData().getList().isEmpty()) {
                                if (page == 1) {
                                    roomList = listEntityResultEntity.getData().getList();
                                    adapter.setNewInstance(roomList);
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    adapter.addData(listEntityResultEntity.getData().getList());
                                }
                            } else if (page == 1) {

                                // An empty first page clears the list and shows the empty view; an
                                // empty later page adds nothing.
                                adapter.setNewData(null);
                                adapter.setEmptyView(new IncludeEmpty(mContext, com.wangcheng.olive.R.layout.empty_live)
                                        .setEmptyText(getString(com.wangcheng.olive.R.string.empty))
                                        .setEmptyImage(com.wangcheng.olive.R.drawable.empty_no_focus)
                                        .getView());
                            }
                        } else {
                            // Stepping back leaves page on the last page that loaded, so the next
                            // load-more retries the failed one; page 1 stays 1.
                            if (page > 1) page--;
                            XToast.showToast(listEntityResultEntity.getMsg());
                        }
                        // An empty or null page ends paging, so no further load-more is offered. A
                        // failure without data leaves paging as it is.
                        if (listEntityResultEntity.getData() != null && (listEntityResultEntity.getData().getList() == null || listEntityResultEntity.getData().getList().isEmpty())) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        // Errors stop the indicators, leave the list unchanged and step a failed
                        // load-more page back.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1) page--;
                        XToast.showToast(throwable.getMessage());
                    }
                }, false));
    }

    public final void setupLoadMore() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Each load-more advances page before requesting, so requestRecords sends the next
            // page number.
            @Override
            public void onLoadMore(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // 加载下一页
                page++;
                requestRecords();
            }
        });

    }
}
