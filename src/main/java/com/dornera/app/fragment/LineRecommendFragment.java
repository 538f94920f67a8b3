/*
 * Shows a recommended feed as a two-column staggered grid, with a looping banner above it, inside
 * a pull-to-refresh layout. Setup wires the adapter, loads banners and page 1 of the feed, then
 * attaches the refresh and load-more listeners. The int field page is the shared paging cursor:
 * load-more advances it before requesting, and a failed request steps it back through
 * rollBackPage, so the next pull retries the same page. Refresh resets the cursor to 1, replaces
 * the list, clears the no-more-data state and reloads banners. Tapping a feed item's like count
 * sends a like toggle request and then updates the item and its TextView from the server's reply.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.LineRecommendAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ThumbsUpEntity;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.banner.ImageHolderView;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import analytics.Analytics;

import app.http.ConfigApi;
import app.http.FeedApi;
import app.http.RequestHelper;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XStringUtils;
import x.lib.viewtext.XTextViewUtil;

import java.util.List;

public class LineRecommendFragment extends BaseFragment {

    /**
     * Filled in by LineRecommendFragment_ViewBinding; all three bound views are null again after
     * unbind.
     */
    @BindView(R.id.line_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.line_banner)
    public ConvenientBanner mConvenientBanner;
    @BindView(R.id.line_recycler)
    public RecyclerView mLineRecycler;
    public PagerHelper pagerHelper;
    public LineRecommendAdapter adapter;
    /**
     * 1-based page number of the last feed page requested.
     */
    public int page;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before init, because the feed and banner responses use the adapter
        // and bound views it prepares.
        initViews();
        init();
        initClicks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_recommend;
    }

    @Override
    public void init() {
        pagerHelper = new PagerHelper(mContext);
        loadBanners(null);
        page = 1;
        loadFeeds(page);
    }


    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshAll(refreshLayout));
        // Pre-increment moves the cursor before the request, so from page 1 the next pull asks for
        // page 2; on failure, rollBackPage moves it back.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadFeeds(++page));
    }

    @Override
    public void initViews() {
        mLineRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new LineRecommendAdapter();
        mLineRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> FeedDetailActivity.startForResult(LineRecommendFragment.this, position, 0, (FeedAlbumEntity) adapter.getItem(position)));
        // Only these three child ids reach the child-click listener; a tap on the like count
        // toggles the like, and a tap on the avatar or user view opens that user's profile.
        adapter.addChildClickViewIds(R.id.item_line_avatar, R.id.item_line_user, R.id.item_line_number);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FeedAlbumEntity item = (FeedAlbumEntity) adapter.getItem(position);
            if (view.getId() == R.id.item_line_number) {
                toggleThumbsUp(item, (TextView) view);
            } else {
                UserActivity.launchUserActivity(mContext, item.getUserId());
            }
        });
        // Empty-state view with the empty text in 70%-white at size 14, pushed 70dp down from the
        // top so it sits below the banner area.
        XBaseInclude baseInclude = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage().setEmptyText(getString(R.string.empty), ResourceUtils.getColor(R.color.txt_white_70), 14);
        baseInclude.getView().setPadding(0, XDpUtil.dp2px(70.0F), 0, 0);
        adapter.setEmptyView(baseInclude.getView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's auto-advance while the fragment is paused; the null check covers the
        // bound view being cleared.
        if (mConvenientBanner != null) mConvenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-advance, one page every 3000 ms.
        if (mConvenientBanner != null) mConvenientBanner.startTurning(3000L);
    }

    /**
     * Binds the banner pages and the tap handling. Looping is on only when there are at least two
     * banners, so a single banner stays still.
     */
    public final void bindBanners(List<BannerEntity> banners) {
        if (banners.size() > 1) {
            mConvenientBanner.setCanLoop(true);
        } else {
            mConvenientBanner.setCanLoop(false);
        }
        // The page list is the same list object that the click handler indexes into.
        mConvenientBanner.setPages((CBViewHolderCreator<ImageHolderView>) () -> new ImageHolderView(), banners)
                .setOnItemClickListener(i -> {
                    if (banners.size() < i) {
                        return;
                    }

                    BannerEntity entity = banners.get(i);

                    Analytics.onEvent("dynamic_banner_click");

                    // 101 opens the URL in a web view; 201 hands the ext id to MainActivity, or the URL to the pager helper
                    switch (entity.getBannerAction()) {
                        case Constants.BannerAction.ACTION_H5:
                            if (XStringUtils.isEmpty(entity.getBannerUrl())) return;
                            Intent intent = new Intent();
                            intent.setClass(mContext, WebViewActivity.class);
                            intent.putExtra("url", entity.getBannerUrl());
                            startActivity(intent);
                            break;
                        case 201:
                            if (!TextUtils.isEmpty(entity.getBannerExtId())) {
                                ((MainActivity) mContext).refreshHeadline(entity.getBannerExtId(), null);
                                break;
                            }
                            pagerHelper.dispatchPage(entity.getBannerUrl());
                            break;
                    }
                });
    }

    /**
     * Fetches the banners and shows them; an empty or null list hides the banner view. A request
     * error is ignored, so the banner keeps whatever it showed before.
     */
    public final void loadBanners(String bannerKey) {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getBanners(301, bannerKey)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<BannerEntity>> entity) {
                if (entity.isSuccess()) {
                    List<BannerEntity> banners = entity.getData().getList();
                    // Visibility is set before the null return, so a null list leaves the banner
                    // hidden and unbound, while an empty list is hidden but still bound with
                    // looping off.
                    mConvenientBanner.setVisibility(banners == null || banners.isEmpty() ? View.GONE : View.VISIBLE);
                    if (banners == null) return;
                    bindBanners(banners);
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }, false));
    }

    /**
     * Requests one page of 20 feed items. The parameter page hides the field of the same name, so
     * the callbacks compare against the page that was requested, not the current cursor.
     */
    public final void loadFeeds(int page) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .getSquareFeedList(2, page, 20)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> entity) {
                // Both indicators are finished on every reply, because the same method serves
                // pull-to-refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    // Page 1 replaces the adapter's data, and later pages append. A null list on a
                    // later page adds nothing.
                    if (page == 1) {
                        adapter.setNewInstance(entity.getData().getList());
                    } else if (entity.getData().getList() != null) {
                        adapter.addData(entity.getData().getList());
                    }
                    // A page shorter than the requested 20, or a null one, means the end of the
                    // feed, and load-more is turned off until refreshAll calls resetNoMoreData.
                    // For example, 13 items on page 4 stops paging.
                    if (entity.getData().getList() == null || entity.getData().getList().size() < 20) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    rollBackPage(page);
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                rollBackPage(page);
            }
        }, false));
    }

    /**
     * The feed request is sent before resetNoMoreData runs; both happen on this call, before any
     * reply can arrive.
     */
    private void refreshAll(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        page = 1;
        loadFeeds(page);
        mRefreshLayout.resetNoMoreData();
        loadBanners(null);
    }

    /**
     * Steps the page counter back when a load-more request for failedPage did not succeed, so the
     * next pull-up asks for that page again.
     */
    private void rollBackPage(int failedPage) {
        // Example: load-more for page 3 fails while the cursor is still 3, so it drops to 2 and
        // the next pull asks for 3 again. Page 1 is never rolled back. If the cursor has moved
        // since, for example to 1 after a refresh, it is left alone.
        if (failedPage > 1 && page == failedPage) page = failedPage - 1;
    }


    /**
     * The server decides the new like state and count, and the reply is written both into the
     * album entity and onto the tapped TextView.
     */
    public final void toggleThumbsUp(FeedAlbumEntity album, TextView textView) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).thumbsUp(album.getFeedId())).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ThumbsUpEntity>>() {
            @Override
            public void onNext(ResultEntity<ThumbsUpEntity> entity) {
                if (entity.isSuccess()) {
                    album.setHasThumbsUp(entity.getData().getIsUp());
                    album.setThumbsUpNum(entity.getData().getThumbsUpNum());
                    // An empty count or "0" shows the R.string.zan label instead of a number; any
                    // other count string is shown as it is.
                    textView.setText(
                            TextUtils.isEmpty(entity.getData().getThumbsUpNum()) ||
                                    entity.getData().getThumbsUpNum().equals("0") ?
                                    ResourceUtils.getString(R.string.zan) :
                                    String.valueOf(entity.getData().getThumbsUpNum()));
                    // isUp == 1 selects the white text and the icon_line_like drawable; any other
                    // value selects the 70%-white text and icon_line_like_h.
                    textView.setTextColor(ResourceUtils.getColor(entity.getData().getIsUp() == 1 ? x.lib.R.color.md_white_1000 : R.color.txt_white_70));
                    XTextViewUtil.setDrawable(mContext, textView, entity.getData().getIsUp() == 1 ?
                            R.drawable.icon_line_like : R.drawable.icon_line_like_h, 0, null);
                } else {
                    // A failed reply shows the server message, and a network error (the empty
                    // error callback) changes nothing.
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }
}
