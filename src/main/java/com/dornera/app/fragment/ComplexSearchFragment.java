/*
 * Shows a combined search preview: a two-column grid of rooms above a list of users, each section
 * with a tappable title and an empty view for no results. A pull-to-refresh comes from
 * onVisibleFirst or setKeyword and calls search with the keyword field. search chains a room
 * request into a user request and only then fills both lists through showResults, so the refresh
 * ends once both answers or failures are in. Tapping a room hands it to the host
 * ComplexSearchActivity, tapping a user opens their profile, and the title taps are passed to that
 * activity.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.ComplexSearchActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.RoomPageHotAdapter;
import com.dornera.app.adapter.UserSearchResultAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.dornera.app.widget.include.IncludeTitleRecycler;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.SearchApi;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class ComplexSearchFragment extends BaseFragment {

    /**
     * Bound from R.id.refresh_layout by ComplexSearchFragment_ViewBinding; it is null until
     * binding, which is why setKeyword and showResults check it before use.
     */
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    /**
     * Wraps the R.id.room_search_result block and is built in initViews, so it and the adapters
     * below are null until the view has been created.
     */
    public IncludeTitleRecycler roomResultView;

    /**
     * Holds the room preview; showResults replaces its whole data on each search rather than
     * appending.
     */
    public RoomPageHotAdapter roomAdapter;

    public IncludeTitleRecycler userResultView;

    public UserSearchResultAdapter userAdapter;

    /**
     * Last keyword given to setKeyword; the refresh listener reads it when the refresh fires, not
     * when it was set, so the newest keyword is always the one searched.
     */
    public String keyword;

    public static ComplexSearchFragment newInstance() {
        return new ComplexSearchFragment();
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
        mRefreshLayout.setEnableLoadMore(false);
        // Only pull-to-refresh is active, and each refresh re-runs search with the keyword field
        // as it stands at that moment.
        mRefreshLayout.setOnRefreshListener(event -> search(keyword));

        // 房间
        roomResultView = new IncludeTitleRecycler(mView, R.id.room_search_result).setTitleImgRes(R.drawable.ic_room_search_result)
                .setTitleImgHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        roomResultView.getRecyclerView().setNestedScrollingEnabled(false);
        // Rooms lay out two per row, with 8dp of padding on the left and right of the grid.
        roomResultView.getRecyclerView().setLayoutManager(new CustomGridLayoutManager(mContext, 2));
        roomResultView.getRecyclerView().setPadding(XDpUtil.dp2px(8), 0, XDpUtil.dp2px(8), 0);
        roomAdapter = new RoomPageHotAdapter(null);
        roomAdapter.setOnItemClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));
        // Empty state shown by roomAdapter whenever it holds no rooms, for example after an empty
        // keyword or a failed room request; the 80dp top and bottom padding set below gives it
        // height inside the section.
        XBaseInclude includeRoom = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70));
        includeRoom.getView().setPadding(0, XDpUtil.dp2px(80), 0, XDpUtil.dp2px(80));
        roomAdapter.setEmptyView(includeRoom.getView());
        roomResultView.getRecyclerView().setAdapter(roomAdapter);
        // Tapping the section title goes to onRoomTitleClick, separate from taps on items.
        roomResultView.setOnClickListener(this::onRoomTitleClick);

        // 用户
        userResultView = new IncludeTitleRecycler(mView, R.id.user_search_result).setTitleImgRes(R.drawable.ic_user_search_result)
                .setTitleImgHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        userResultView.getRecyclerView().setNestedScrollingEnabled(false);
        userResultView.getRecyclerView().setLayoutManager(new CustomLinearLayoutManager(mContext));
        userAdapter = new UserSearchResultAdapter();
        userAdapter.setOnItemClickListener((adapter, view, position) -> onUserItemClick(adapter, view, position));
        // Same empty state as the room section, built as its own view because one view can have
        // only one parent.
        XBaseInclude includeUser = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70));
        includeUser.getView().setPadding(0, XDpUtil.dp2px(80), 0, XDpUtil.dp2px(80));
        userAdapter.setEmptyView(includeUser.getView());
        userResultView.getRecyclerView().setAdapter(userAdapter);
        userResultView.setOnClickListener(this::onUserTitleClick);
    }

    @Override
    public void onVisibleFirst() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complex_search;
    }

    /**
     * Stores the keyword and, once views are bound, starts a refresh that runs search; before
     * binding only the field is set, and the first refresh from onVisibleFirst picks it up.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * An empty or null keyword skips both requests and clears both sections through
     * showResults(null, null); otherwise the room request starts the chain.
     */
    public final void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showResults(null, null);
        } else {
            searchRoomByNo(keyword);
        }
    }

    /**
     * Final step of every search path: ends any running refresh or load-more animation, then
     * replaces both adapters' data; a null list leaves that section on its empty view.
     */
    public final void showResults(List<RoomPageEntity> rooms, List<SearchEntity> users) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        roomAdapter.setNewInstance(rooms);
        userAdapter.setNewInstance(users);
    }

    /**
     * Fetches rooms for the keyword with the fixed arguments 1 and 4, then always goes on to
     * requestUserSearch, whether the reply succeeds, fails or errors, so the user section is
     * refreshed even when rooms are not.
     */
    public final void searchRoomByNo(final String keyword) {
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).searchRooms(keyword, 1, 4))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // When two or more rooms come back and one has a room number exactly
                            // equal to the keyword, only that room is kept: keyword 1024 with
                            // rooms 1024 and 10245 shows just 1024. A single result skips this
                            // check and is shown as it is.
                            if (resultEntity.getData().getList() != null && resultEntity.getData().getList().size() > 1) {
                                for (RoomPageEntity room : resultEntity.getData().getList()) {
                                    if (TextUtils.equals(room.getRoomNo(), keyword)) {
                                        List<RoomPageEntity> rooms = new ArrayList<>();
                                        rooms.add(room);
                                        requestUserSearch(keyword, rooms);
                                        return;
                                    }
                                }
                            }
                            // With no exact match or fewer than two rooms, the server's list is
                            // passed on unchanged, and it may be null.
                            requestUserSearch(keyword, resultEntity.getData().getList());
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                            // A failed reply shows its message, then continues with no rooms so
                            // the user search still runs.
                            requestUserSearch(keyword, null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        requestUserSearch(keyword, null);
                    }
                }));
    }

    /**
     * Second request of the chain; the rooms from the first request are carried in and shown
     * together with the users, so both sections update in the same showResults call.
     */
    public final void requestUserSearch(String keyword, final List<RoomPageEntity> rooms) {
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).searchUsers(keyword, 1, 4))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SearchEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SearchEntity>> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            showResults(rooms, resultEntity.getData().getList());
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                            showResults(rooms, null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // An error acts like a failed reply without the toast: the rooms still
                        // show and the user section falls back to its empty view.
                        showResults(rooms, null);
                    }
                }));
    }

    /**
     * Does nothing unless the host is a ComplexSearchActivity, which then receives the tap through
     * onRoomMoreClick.
     */
    private void onRoomTitleClick(View view) {
        if (mContext instanceof ComplexSearchActivity) {
            ((ComplexSearchActivity) mContext).onRoomMoreClick();
        }
    }

    private void onUserTitleClick(View view) {
        if (mContext instanceof ComplexSearchActivity) {
            ((ComplexSearchActivity) mContext).onUserMoreClick();
        }
    }

    /**
     * Looks up the tapped room in roomAdapter and returns if that position has no item; otherwise
     * only a ComplexSearchActivity host receives the room id, and any other host ignores the tap.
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

    /**
     * Opens the tapped user's profile by id through UserActivity; a position with no item is
     * ignored.
     */
    private void onUserItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchEntity entity = userAdapter.getItem(position);
        if (null == entity) {
            return;
        }

        UserActivity.launchUserActivity(mContext, entity.getUserId());
    }
}
