/*
 * Shows combined search results: a horizontal strip of matching users and a two-column grid of
 * matching rooms, each filled by its own request. search() is the entry point; it hides the
 * keyboard, then either fires both requests for page 1 or clears both sections when the keyword is
 * empty. The users adapter shares its data list with the entities field, which the follow toggle
 * reads by position. Item taps open a user page or ask the hosting SearchActivity for room info.
 * The two "more" links switch that activity to its room or user page.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.SearchActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.SearchRoomAdapter;
import com.dornera.app.adapter.SearchUserAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import app.http.FollowApi;
import app.http.RequestHelper;
import app.http.SearchApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class SearchComprehensiveFragment extends BaseFragment {

    @BindView(R.id.recycler_view_user)
    public RecyclerView mRecyclerViewUser;
    @BindView(R.id.recycler_view_room)
    public RecyclerView mRecyclerViewRoom;
    @BindView(R.id.search_refresh)
    public RefreshLayout mRefreshLayout;

    /**
     * Both adapters are created in initViews, so initClicks must run after it or setting the
     * listeners would hit null.
     */
    public SearchUserAdapter userAdapter;
    public SearchRoomAdapter roomAdapter;

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static SearchComprehensiveFragment newInstance() {
        Bundle args = new Bundle();
        SearchComprehensiveFragment fragment = new SearchComprehensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_comprehensive;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built before listeners are wired, because initClicks uses the adapters that
        // initViews creates.
        Analytics.onEvent("search_multiple_click");
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initClicks() {
        super.initClicks();
        // The follow state is toggled right away: the request goes out, the local flag flips and
        // the row redraws without waiting for the reply.
        userAdapter.setItemChildClickListener((view, position) -> {
            // Reads from entities, the same list handed to userAdapter in searchUsers, so the
            // click position matches the displayed row.
            SearchEntity searchEntity = entities.get(position);
            if (searchEntity.isFocus()) {
                requestUnfollow(searchEntity.getUserId());
            } else {
                requestFollow(searchEntity.getUserId());
            }
            searchEntity.setFocus(!searchEntity.isFocus());
            userAdapter.notifyItemChanged(position);
        });

        // Room taps are forwarded only when the host is a SearchActivity; the null and false
        // arguments go to getRoomInfo as they are.
        roomAdapter.setOnItemClickListener((adapter, view1, position) -> {
            RoomPageEntity roomPageEntity = (RoomPageEntity) adapter.getItem(position);
            if (getActivity() != null && getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).getRoomInfo(roomPageEntity.getRoomId(), null, false);
            }
        });

        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchEntity searchEntity = (SearchEntity) adapter.getItem(position);
            UserActivity.launchUserActivity(mContext, searchEntity.getUserId());
        });
    }

    @Override
    public void initViews() {
        // Load-more is turned off, so only the first page of each result is shown here.
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerViewUser.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Rooms are laid out two per row; with the page size of 4 in searchRooms this gives at
        // most two rows.
        mRecyclerViewRoom.setLayoutManager(new CustomGridLayoutManager(getContext(), 2));
        userAdapter = new SearchUserAdapter();
        roomAdapter = new SearchRoomAdapter();
        mRecyclerViewRoom.setAdapter(roomAdapter);
        mRecyclerViewUser.setAdapter(userAdapter);

        // Each adapter gets its own empty view instance, because one View cannot be attached to
        // two parents.
        userAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record).setEmptyText(getString(R.string.empty)).getView());
        roomAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record).setEmptyText(getString(R.string.empty)).getView());
    }

    /**
     * The "more" links switch the host activity to page 2 for users and page 1 for rooms. Nothing
     * happens when the fragment is hosted by any other activity.
     */
    @OnClick({R.id.tv_more_room, R.id.tv_more_user})
    public void onViewClickListener(View view) {
        if (mActivity instanceof SearchActivity) {
            SearchActivity activity = ((SearchActivity) mActivity);
            switch (view.getId()) {
                case R.id.tv_more_user:
                    activity.selectPage(2);
                    Analytics.onEvent("search_multiple_usermore_click");
                    break;
                case R.id.tv_more_room:
                    activity.selectPage(1);
                    Analytics.onEvent("search_multiple_roommore_click");
                    break;
            }
        }
    }

    /**
     * Holds the current user results. It is replaced on each successful user search and read by
     * the follow toggle.
     */
    public List<SearchEntity> entities;

    /**
     * Sends a follow request through RequestHelper with a ProgressSubscriber. Neither callback
     * changes any state, so the caller's local toggle is the only UI update.
     */
    public final void requestFollow(String userId) {
        FollowApi followApi = ApiClient.createService(FollowApi.class);
        RequestHelper.request(mContext, followApi.follow(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        entity.isSuccess();
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }

    /**
     * Same flow as requestFollow, but against the unfollow endpoint.
     */
    public final void requestUnfollow(String userId) {
        FollowApi followApi = ApiClient.createService(FollowApi.class);
        RequestHelper.request(mContext, followApi.unfollow(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        entity.isSuccess();
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }

    /**
     * Requests 10 users for the given page and replaces the adapter data rather than appending to
     * it.
     */
    public final void searchUsers(String keyword, int page) {
        SearchApi searchApi = ApiClient.createService(SearchApi.class);
        RequestHelper.request(mContext, searchApi.searchUsers(keyword, page, 10))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SearchEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SearchEntity>> resultEntity) {
                        // Both finish calls run before the success check, so the refresh layout
                        // stops its animation whatever the result.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (resultEntity.isSuccess()) {
                            // entities and the adapter get the same list, which keeps click
                            // positions in step with the rows shown.
                            entities = resultEntity.getData().getList();
                            userAdapter.setNewInstance(entities);
                            // A null or empty list marks load-more as exhausted.
                            if (resultEntity.getData().getList() == null || resultEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }

    /**
     * Requests 4 rooms. Unlike searchUsers, it never finishes the refresh or load-more state; it
     * can only set the no-more-data state.
     */
    public final void searchRooms(String keyword, int page) {
        SearchApi searchApi = ApiClient.createService(SearchApi.class);
        RequestHelper.request(mContext, searchApi.searchRooms(keyword, page, 4))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // A room whose number equals the keyword is shown alone
                            if (resultEntity.getData().getList() != null && resultEntity.getData().getList().size() > 1) {
                                // Example: keyword "1001" with results numbered 1001 and 1002
                                // shows only room 1001. With a single result the loop is skipped.
                                // The first match wins, and the early return skips the
                                // no-more-data check below.
                                for (RoomPageEntity entity : resultEntity.getData().getList()) {
                                    if (TextUtils.equals(entity.getRoomNo(), keyword)) {
                                        List<RoomPageEntity> list = new ArrayList<>();
                                        list.add(entity);
                                        roomAdapter.setNewInstance(list);
                                        return;
                                    }
                                }
                            }
                            // Reached when no room number matched; a null list goes straight to
                            // the adapter.
                            roomAdapter.setNewInstance(resultEntity.getData().getList());
                            if (resultEntity.getData().getList() == null || resultEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }

    public void search(String keyword) {
        XKeyboardUtil.hideKeyboard(getActivity());
        if (!TextUtils.isEmpty(keyword)) {
            // Both requests run independently and fill their own adapters, so either section may
            // update first.
            searchUsers(keyword, 1);
            searchRooms(keyword, 1);
        } else {
            // An empty keyword clears both sections; entities keeps its previous list.
            userAdapter.setNewInstance(null);
            roomAdapter.setNewInstance(null);
        }
    }

}
