/*
 * Shows the feed of followed users with a horizontal strip of visitors above it. createView runs
 * initViews, init and initClicks in that order: the adapters and empty view must exist before init
 * hands them to FeedListController, and the controller must exist before initClicks wires refresh
 * and load-more to it. Feed paging goes through the controller with type 1. loadVisitors
 * separately fetches the first 20 visitors and decides whether the strip shows. Results from
 * FeedDetailActivity return through onActivityResult to the controller.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.SpeedDatingActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.VisitorActivity;
import com.dornera.app.adapter.HomeVisitorAdapter;
import com.dornera.app.adapter.LineAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.VisitorEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.common.FeedListController;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;

public class LineFocusFragment extends BaseFragment {
    @BindView(R.id.line_interest_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.line_interest_avatar_1)
    public ImageView mInterestAvatar1;
    @BindView(R.id.line_interest_avatar_2)
    public ImageView mInterestAvatar2;
    @BindView(R.id.line_interest_online_number)
    public TextView mOnline;
    @BindView(R.id.line_interest_view)
    public View mInterestView;
    @BindView(R.id.line_interest_recycler)
    public RecyclerView mInterestRecycler;
    @BindView(R.id.line_recycler)
    public RecyclerView mLineRecycler;
    public FeedListController listController;
    public HomeVisitorAdapter visitorAdapter;
    public LineAdapter lineAdapter;
    public IncludeEmpty emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_focus;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        // The two avatars and the online count are set once here; no request in this class updates
        // them.
        ImageLoader.loadAutoDefault("http://cdn.example/avatar/user1.png", mInterestAvatar1);
        ImageLoader.loadAutoDefault("http://cdn.example/avatar/user2.png", mInterestAvatar2);
        mOnline.setText(String.format(getString(R.string.online_number), "XXXX"));
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mInterestRecycler.setLayoutManager(linearLayoutManager);
        visitorAdapter = new HomeVisitorAdapter();
        mInterestRecycler.setAdapter(visitorAdapter);
        visitorAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // The cast holds because the adapter's items come from the VisitorEntity list set in
            // loadVisitors.
            VisitorEntity item = (VisitorEntity) adapter.getItem(position);
            UserActivity.launchUserActivity(mContext, item.getUserId());
        });

        mLineRecycler.setLayoutManager(new x.lib.view.recycler.CustomLinearLayoutManager(mContext));
        // The true passed here matches the true passed to bindAdapter in initClicks, as
        // LineFragment passes its isHome value to both. Feed clicks start FeedDetailActivity for a
        // result tied to this fragment.
        lineAdapter = new LineAdapter(true) {
            @Override
            public void onFeedClick(int pos, int type, FeedAlbumEntity entity) {
                FeedDetailActivity.startForResult(LineFocusFragment.this, pos, type, entity);
            }
        };
        mLineRecycler.setAdapter(lineAdapter);
        // Kept in a field because loadVisitors later changes its top padding; 70dp is the starting
        // value.
        emptyView = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage().setEmptyText(getString(R.string.empty_bo_focus_line), ResourceUtils.getColor(R.color.txt_white_70), 14);
        emptyView.getView().setPadding(0, XDpUtil.dp2px(70), 0, 0);
        lineAdapter.setEmptyView(emptyView.getView());
    }

    @Override
    public void init() {
        listController = new FeedListController(this, mLineRecycler, lineAdapter);
        // This page always uses type 1, while LineFragment takes its type from arguments and
        // defaults to 2.
        listController.setType(1);
        listController.setListener(new FeedListController.LoadListener() {
            @Override
            public void onNoMoreData() {
                // Both callbacks only end the refresh layout's spinners; the no-more-data state
                // stays until resetNoMoreData is called on the next pull refresh.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onLoadComplete() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
        // The first feed page and the first visitor page both load as soon as the view is created.
        listController.reload();
        loadVisitors(1);
    }

    @Override
    public void initClicks() {
        // A pull refresh reloads both the feed and the visitors, and clears the no-more-data state
        // so load-more works again after the list was exhausted.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            listController.refresh();
            mRefreshLayout.resetNoMoreData();
            loadVisitors(1);
        });
        // Load-more pages only the feed; the visitor strip always shows page 1.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> listController.loadNextPage());
        listController.bindAdapter(this, lineAdapter, true);
    }


    @OnClick({R.id.line_interest_group, R.id.line_interest_pairing})
    public void onViewClick(View view) {
        // Only the two ids bound in the ViewBinding reach here; any other id does nothing.
        switch (view.getId()) {
            case R.id.line_interest_group:
                startActivity(new Intent(mContext, VisitorActivity.class));
                break;
            case R.id.line_interest_pairing:
                startActivity(new Intent(mContext, SpeedDatingActivity.class));
                break;
        }
    }

    /**
     * Requests `page` with 20 items per page; every caller here passes 1. Both callbacks end the
     * spinners, so whichever of this request and the feed load finishes first ends a pull refresh.
     */
    public final void loadVisitors(int page) {
        RoomApi service = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, service.getIntervieweeListV2(page, 20)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<VisitorEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<VisitorEntity>> listResultEntity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (listResultEntity.isSuccess()) {
                    // A null or empty list hides the strip and moves the feed's empty placeholder
                    // down to 300dp. Otherwise the placeholder stays at 70dp.
                    boolean empty = listResultEntity.getData().getList() == null || listResultEntity.getData().getList().isEmpty();
                    mInterestView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    emptyView.getView().setPadding(0, XDpUtil.dp2px(empty ? 300 : 70), 0, 0);
                    // The strip's items are replaced with the returned list, even when it is null
                    // or empty.
                    visitorAdapter.setNewInstance(listResultEntity.getData().getList());
                } else {
                    // On a failed result only the message is toasted; the strip, its visibility
                    // and the placeholder padding keep their previous state.
                    XToast.showToast(listResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, and the controller decides what to handle.
        listController.handleResult(requestCode, resultCode, data);
    }

}
