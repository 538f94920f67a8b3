/*
 * Shows one pageable feed list with pull-to-refresh, configured by two arguments. newInstance
 * stores isHome and listType in the arguments bundle, and initViews reads them back before
 * building the adapter, so both must be set before the view is created. init hands the recycler
 * and adapter to FeedListController with that list type, and initClicks wires refresh and
 * load-more to it. FeedDetailActivity results return through onActivityResult to the controller.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.adapter.LineAdapter;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.common.FeedListController;

import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class LineFragment extends BaseFragment {
    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;
    public FeedListController listController;

    public LineAdapter lineAdapter;
    /**
     * Defaults used when no arguments are set are isHome false and listType 2; initViews
     * overwrites them from the bundle before init reads listType.
     */
    public boolean isHome;
    public int listType = 2;

    public static LineFragment newInstance(boolean isHome, int listType) {
        LineFragment fragment = new LineFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", isHome);
        bundle.putInt("listType", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }


    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            isHome = getArguments().getBoolean("isHome");
            // A bundle without listType also falls back to 2; HomeLineFragment passes 3.
            listType = getArguments().getInt("listType", 2);
        }
        mRefreshLayout.setBackground(null);
        // With 20dp of bottom padding and clipping off, items still draw in the padded area while
        // the last item can scroll clear of the bottom edge.
        mRecyclerView.setPadding(0, 0, 0, XDpUtil.dp2px(20));
        mRecyclerView.setClipToPadding(false);

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // isHome goes to both this adapter and bindAdapter in initClicks, so the two see the same
        // value.
        lineAdapter = new LineAdapter(isHome) {
            @Override
            public void onFeedClick(int pos, int type, FeedAlbumEntity entity) {
                FeedDetailActivity.startForResult(LineFragment.this, pos, type, entity);
            }
        };
        mRecyclerView.setAdapter(lineAdapter);

        lineAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty_search))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70)).getView());
    }

    @Override
    public void init() {
        listController = new FeedListController(this, mRecyclerView, lineAdapter);
        listController.setType(listType);
        listController.setListener(new FeedListController.LoadListener() {
            @Override
            public void onNoMoreData() {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onLoadComplete() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
        listController.reload();
    }

    @Override
    public void initClicks() {
        // Refresh restarts the list and clears the no-more-data state so load-more works again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            listController.refresh();
            mRefreshLayout.resetNoMoreData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> listController.loadNextPage());
        listController.bindAdapter(this, lineAdapter, isHome);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, and the controller decides what to handle.
        listController.handleResult(requestCode, resultCode, data);
    }
}
