/*
 * Shows a paged list of rooms matching a keyword, with pull-to-refresh and load-more. search()
 * stores the keyword, resets page to 1 and loads, or clears the list when the keyword is empty.
 * The refresh and load-more listeners reuse that stored keyword with page 1 or the next page.
 * loadRooms replaces the data on page 1, appends it on later pages, and rolls page back when a
 * later page fails. Tapping a room asks the hosting SearchActivity for its info.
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
import com.dornera.app.activity.SearchActivity;
import com.dornera.app.adapter.RoomPage1Adapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.SearchApi;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class SearchRoomFragment extends BaseFragment {

    @BindView(R.id.search_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.search_recycler)
    public RecyclerView mRecyclerView;

    public RoomPage1Adapter adapter;

    /**
     * The last page requested. It is 1 after a search or refresh, is raised before a load-more
     * request, and is lowered again if that request fails.
     */
    public int page;

    @Override
    public int getLayoutId() {
        // Reuses the user-search layout, which supplies the search_refresh and search_recycler
        // views bound to this fragment.
        return R.layout.activity_search_user;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        super.init();
        // rooms must exist before the page-1 branch of loadRooms clears it.
        rooms = new ArrayList<>();
    }

    @Override
    public void initClicks() {
        // Refresh restarts at page 1 with the keyword stored by search(); that keyword is null if
        // search was never called.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadRooms(keyword, page);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            loadRooms(keyword, page);
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which holds both replaced and appended pages.
                RoomPageEntity roomPageEntity = (RoomPageEntity) adapter.getData().get(position);
                if (getActivity() != null && getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).getRoomInfo(roomPageEntity.getRoomId(), null, false);
                }
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter starts with no data, so the empty view shows until a search returns results.
        adapter = new RoomPage1Adapter(null);
        mRecyclerView.setAdapter(adapter);
        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyText(getString(R.string.empty_no_search)).setEmptyImage(R.drawable.empty_no_search);
        adapter.setEmptyView(include.getView());
    }


    /**
     * Collects page-1 results. On a keyword match it holds only that room and becomes the
     * adapter's data. Later pages go to the adapter, not to rooms.
     */
    public List<RoomPageEntity> rooms;

    /**
     * The page parameter is the value at request time. Comparing it with the field later shows
     * whether a newer request has changed the page since.
     */
    public final void loadRooms(String keyword, int page) {
        SearchApi searchApi = ApiClient.createService(SearchApi.class);
        RequestHelper.request(mContext, searchApi.searchRooms(keyword, page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> resultEntity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (resultEntity.isSuccess()) {
                            List<RoomPageEntity> list = resultEntity.getData().getList();
                            if (page == 1) {
                                rooms.clear();
                                // A room whose number equals the keyword is shown alone
                                if (list != null && list.size() > 1) {
                                    // Example: keyword "2002" among rooms 2001, 2002 and 2003
                                    // leaves rooms holding just 2002. The return skips the
                                    // no-more-data check.
                                    for (RoomPageEntity entity : list) {
                                        if (TextUtils.equals(entity.getRoomNo(), keyword)) {
                                            rooms.add(entity);
                                            adapter.setNewInstance(rooms);
                                            return;
                                        }
                                    }
                                }
                                if (list != null) rooms.addAll(list);
                                // The adapter receives list itself, not rooms; rooms only copies
                                // its elements.
                                adapter.setNewInstance(list);
                            } else if (list != null) {
                                adapter.addData(list);
                            }
                            // A null or empty page marks load-more as exhausted.
                            if (list == null || list.isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Example: a load-more for page 2 fails while the field is still 2, so
                            // the field drops to 1 and the next load-more asks for page 2 again.
                            // If a refresh has already set the field to 1, the check fails and
                            // nothing changes.
                            if (page > 1 && SearchRoomFragment.this.page == page) SearchRoomFragment.this.page--;
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Same rollback as in the failed-result branch, applied when the request
                        // itself errors.
                        if (page > 1 && SearchRoomFragment.this.page == page) SearchRoomFragment.this.page--;
                    }
                }));
    }


    /**
     * Stored so that refresh and load-more can repeat the last search.
     */
    public String keyword;
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        if (!TextUtils.isEmpty(keyword)) {
            loadRooms(this.keyword, page);
        } else {
            adapter.setNewInstance(null);
        }
    }
}
