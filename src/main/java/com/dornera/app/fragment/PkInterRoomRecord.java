/*
 * Shows a paged history of cross-room PK rounds for one room, with pull-to-refresh off and further
 * pages loaded through the refresh layout's load-more gesture. initData sets the page to 1 and
 * loads. Each load-more raises the page before the request, and a failure lowers it again so the
 * same page is asked for next time. The first page replaces the adapter's data or shows an empty
 * view, later pages are appended, and an empty list ends loading in a no-more-data state.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.adapter.PkInterRoomRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BattleRoomIn;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class PkInterRoomRecord extends BaseFragment {
    @BindView(R.id.refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public String roomId;
    public PkInterRoomRecordAdapter recordAdapter;

    /**
     * Holds only the first page's list; later pages go straight into the adapter.
     */
    public List<BattleRoomIn> battleRooms;

    /**
     * 1-based page number sent with each request.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_inter_record;
    }

    public static PkInterRoomRecord newInstance(String roomId) {
        Bundle bundle = new Bundle();
        PkInterRoomRecord fragment = new PkInterRoomRecord();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        roomId = getArguments().getString("roomId");
        initViews();
        initData();
    }

    public final void initData() {
        page = 1;
        loadRecords();
    }

    @Override
    public void initViews() {
        // Only load-more is enabled, so page 1 is requested just once, from initData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so loadRecords asks for the next page.
            page++;
            loadRecords();
        });
        recordAdapter = new PkInterRoomRecordAdapter();
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(recordAdapter);
    }

    public final void loadRecords() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getBattleRoomCrossHis(roomId, page))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BattleRoomIn>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BattleRoomIn>> entity) {
                        // Both indicators are stopped first, whatever the outcome.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            if (entity.getData().getList() != null && !entity.getData().getList().isEmpty()) {
                                // Page 1 replaces what the adapter shows; later pages add to the
                                // end.
                                if (page == 1) {
                                    battleRooms = entity.getData().getList();
                                    recordAdapter.setNewInstance(battleRooms);
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    recordAdapter.addData(entity.getData().getList());
                                }
                            } else if (page == 1) {
                                // An empty first page clears the list and shows the empty view; an
                                // empty later page leaves the shown data as it is.
                                recordAdapter.setNewData(null);
                                recordAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyText(getString(R.string.empty))
                                        .setEmptyImage(R.drawable.empty_no_focus).getView());
                            }
                        } else {
                            // Steps back so a retry asks for the same page: a failed page 3 leaves
                            // page at 2, and the next load-more asks for 3 again. Page 1 is never
                            // lowered.
                            if (page > 1) {
                                page--;
                            }
                            XToast.showToast(entity.getMsg());
                        }
                        // A null or empty list stops further load-more on any page, even in a
                        // failed response that carries data.
                        if (entity.getData() != null && (entity.getData().getList() == null || entity.getData().getList().isEmpty())) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // An error stops the indicators, steps a load-more page back and leaves
                        // the loaded data unchanged.
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        XToast.showToast(e.getMessage());
                    }
                }, false));
    }
}
