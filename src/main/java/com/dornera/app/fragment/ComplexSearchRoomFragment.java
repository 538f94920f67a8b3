/*
 * Pages through room search results for one keyword in a two-column grid. A pull-to-refresh resets
 * page to 1 and reloads, and a load-more raises page by one and loads the next page. requestRooms
 * replaces the grid on page 1 or appends on later pages, then ends paging when a page comes back
 * short. The shared page field is raised before a load-more request and lowered if that request
 * fails, so the next load-more asks for the same page. Tapping a room hands its id to the host
 * ComplexSearchActivity.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.ComplexSearchActivity;
import com.dornera.app.adapter.RoomPageHotAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.SearchApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;

public class ComplexSearchRoomFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * Filled by requestRooms: setNewInstance on page 1, addData on later pages.
     */
    public RoomPageHotAdapter roomAdapter;
    public String keyword;
    /**
     * Current page number, starting from 1 once a refresh has run; raised before each load-more
     * request and lowered again if that request fails.
     */
    public int page;

    public static ComplexSearchRoomFragment newInstance() {
        return new ComplexSearchRoomFragment();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        // 刷新
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(true);
        // A refresh restarts paging: page 1, the no-more-data flag cleared so load-more works
        // again, then a load with the current keyword.
        mRefreshLayout.setOnRefreshListener(event -> {
            if (mRefreshLayout != null) {
                page = 1;
                mRefreshLayout.resetNoMoreData();
                loadData(keyword);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 搜索结果
        mRvList.setLayoutManager(new CustomGridLayoutManager(mContext, 2));
        roomAdapter = new RoomPageHotAdapter(null);
        roomAdapter.setOnItemClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));
        roomAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70)).getView());
        mRvList.setAdapter(roomAdapter);
    }

    @Override
    public void onVisibleFirst() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complex_search_room;
    }

    /**
     * Stores the keyword and refreshes only once the views are bound; before that, the refresh
     * from onVisibleFirst uses it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * An empty keyword makes no request: it stops the refresh or load-more animation and clears
     * the grid to its empty view.
     */
    public final void loadData(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            roomAdapter.setNewInstance(null);
        } else {
            requestRooms(keyword);
        }
    }

    /**
     * Requests the current page of rooms with 20 as the last argument; both animations are stopped
     * first, so a refresh or load-more ends whatever the outcome.
     */
    public final void requestRooms(String keyword) {
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).searchRooms(keyword, page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> resultEntity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (resultEntity.isSuccess()) {
                            // With two or more rooms, an exact room-number match keeps just that
                            // room: on page 1 it replaces the grid, on later pages it is appended
                            // alone, and the method returns before the end-of-data check below.
                            if (resultEntity.getData().getList() != null && resultEntity.getData().getList().size() > 1) {
                                for (RoomPageEntity room : resultEntity.getData().getList()) {
                                    if (TextUtils.equals(room.getRoomNo(), keyword)) {
                                        List<RoomPageEntity> rooms = new ArrayList<>();
                                        rooms.add(room);
                                        if (page == 1) {
                                            roomAdapter.setNewInstance(rooms);
                                        } else {
                                            roomAdapter.addData(rooms);
                                        }
                                        return;
                                    }
                                }
                            }
                            if (page == 1) {
                                roomAdapter.setNewInstance(resultEntity.getData().getList());
                            } else if (resultEntity.getData().getList() != null) {
                                roomAdapter.addData(resultEntity.getData().getList());
                            }
                            // Paging ends when the list is null, empty or shorter than the page
                            // size in the reply: with page size 20 and 7 rooms back, load-more
                            // stays off until the next refresh resets it.
                            if (null == resultEntity.getData().getList() || resultEntity.getData().getList().isEmpty() ||
                                    resultEntity.getData().getList().size() < resultEntity.getData().getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                            // A failed load-more rolls page back, for example from 3 to 2, so the
                            // next load-more asks for page 3 again; page 1 is never lowered.
                            if (page > 1) {
                                page -= 1;
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                }));
    }

    /**
     * Raises page before loading; requestRooms lowers it again if the request fails.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        if (mRefreshLayout != null) {
            page += 1;
            loadData(keyword);
        }
    }

    /**
     * Ignores a position with no item; otherwise only a ComplexSearchActivity host receives the
     * room id.
     */
    private void onRoomItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        RoomPageEntity item = roomAdapter.getItem(position);
        if (null == item) {
            return;
        }

        if (mContext instanceof ComplexSearchActivity) {
            ((ComplexSearchActivity) mContext).getRoomInfo(item.getRoomId(), null, false);
        }
    }
}
