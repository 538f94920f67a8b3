/*
 * Shows a paged list of relation-wall entries with pull-to-refresh and load-more. createView
 * builds the list and adapter, attaches the listeners that use that adapter, then loads page 1.
 * loadData fetches 20 entries for the current page, replaces or appends the adapter data, and
 * advances the shared page counter after each successful response. Taps open a ranking web page
 * for rank winners, open a user's profile from either avatar, or ask the hosting activity for room
 * info.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RelaAndBroadWallActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.RelationWallAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RelatinoEntity;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import analytics.Analytics;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class RelationWallFragment extends BaseFragment {

    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    /**
     * Page sent by the next request; after a success it is one past the page just loaded, so
     * loading page 1 leaves it at 2.
     */
    public int page = 1;

    public RelationWallAdapter adapter;

    public static Context contextForItemClick(RelationWallFragment fragment) {
        return fragment.mContext;
    }

    public static Context contextForIconTagClick(RelationWallFragment fragment) {
        return fragment.mContext;
    }

    public static Activity activityForIconTagClick(RelationWallFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForRoomInfo(RelationWallFragment fragment) {
        return fragment.mActivity;
    }

    public static Context contextForStartAvatar(RelationWallFragment fragment) {
        return fragment.mContext;
    }

    public static Context contextForEndAvatar(RelationWallFragment fragment) {
        return fragment.mContext;
    }

    public static int incrementPage(RelationWallFragment fragment) {
        return fragment.page++;
    }

    public static RelationWallAdapter adapterOf(RelationWallFragment fragment) {
        return fragment.adapter;
    }

    public static RelationWallFragment newInstance() {
        return new RelationWallFragment();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initClicks must follow initViews because it registers listeners on the adapter that
        // initViews creates; data loads last, once the listeners exist.
        initViews();
        initClicks();
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void init() {
        // Resetting to 1 makes this request fetch the first page even if this instance loaded
        // pages before.
        page = 1;
        loadData(true);
    }

    @Override
    public void initViews() {
        mRefreshLayout.setBackground(null);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RelationWallAdapter();
        // Only these three child ids reach the child-click listener, matching the cases handled in
        // initClicks.
        adapter.addChildClickViewIds(R.id.iv_tag, R.id.iv_start_avatar, R.id.iv_end_avatar);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initClicks() {
        // Pull-to-refresh restarts at page 1 and replaces the list; resetting the no-more-data
        // state lets load more continue past the new first page.
        mRefreshLayout.setOnRefreshListener(event -> {
            page = 1;
            loadData(true);
            mRefreshLayout.resetNoMoreData();
        });
        // Load more keeps the current page value, so it requests the page after the last
        // successful one and appends its entries.
        mRefreshLayout.setOnLoadMoreListener(event -> loadData(false));

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RelatinoEntity itemData = (RelatinoEntity) adapter.getData().get(position);
                // Only entries with isRankWinner equal to 1 react, and only while the ranking URL
                // is non-empty; other rows ignore the tap.
                if (1 == itemData.getIsRankWinner() && !TextUtils.isEmpty(Constants.Html.HTML_WATCH_RANK_URL)) {
                    Intent intent = new Intent(contextForItemClick(RelationWallFragment.this), WebViewActivity.class);
                    intent.putExtra("url", Constants.Html.HTML_WATCH_RANK_URL);
                    startActivity(intent);
                    Analytics.onEvent("home_relations_relationshipwall_championguard_click");
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RelatinoEntity itemData = (RelatinoEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    // The end avatar opens the target user's profile and the start avatar opens
                    // the entry's own user, so the two ids must not be swapped.
                    case R.id.iv_end_avatar:
                        UserActivity.launchUserActivity(contextForEndAvatar(RelationWallFragment.this), itemData.getTargetUserId());
                        break;
                    case R.id.iv_start_avatar:
                        UserActivity.launchUserActivity(contextForStartAvatar(RelationWallFragment.this), itemData.getUserId());
                        break;
                    case R.id.iv_tag:
                        if (1 == itemData.getIsRankWinner() && !TextUtils.isEmpty(Constants.Html.HTML_WATCH_RANK_URL)) {
                            Intent intent = new Intent(contextForIconTagClick(RelationWallFragment.this), WebViewActivity.class);
                            intent.putExtra("url", Constants.Html.HTML_WATCH_RANK_URL);
                            startActivity(intent);
                            Analytics.onEvent("home_relations_relationshipwall_championguard_click");
                        } else {
                            // For non-winners, room info is requested only when the host is
                            // RelaAndBroadWallActivity and the entry has a room id; otherwise the
                            // tag tap does nothing.
                            if (activityForIconTagClick(RelationWallFragment.this) instanceof RelaAndBroadWallActivity) {
                                if (!TextUtils.isEmpty(itemData.getRoomId())) {
                                    ((BaseActivity)activityForRoomInfo(RelationWallFragment.this)).getRoomInfo(itemData.getRoomId(), null, false);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void loadData(final boolean refresh) {
        // The page sent is the field's value at call time, not a parameter, so callers set page
        // before calling when they want a restart.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getWatchWallHis(page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RelatinoEntity>>>() {

            @Override
            public void onNext(ResultEntity<ListEntity<RelatinoEntity>> resultEntity) {
                // Both indicators are finished on every response, whichever of refresh or load
                // more started it.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (resultEntity.isSuccess()) {
                    // Advancing only on success means a failed load is retried with the same page:
                    // if page 2 fails, a toast shows and the next load more asks for page 2 again.
                    page++;
                    if (refresh) {
                        adapterOf(RelationWallFragment.this).setNewInstance(resultEntity.getData().getList());
                    } else {
                        adapterOf(RelationWallFragment.this).addData(resultEntity.getData().getList());
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                // On a request error the indicators stop, page stays unchanged and no message is
                // shown from here.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }
}
