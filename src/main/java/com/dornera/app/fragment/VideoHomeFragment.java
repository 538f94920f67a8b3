/*
 * Pages through a feed of entries with a ViewPager2, building one VideoFragment for each entry in
 * feedList. fetchFeeds fills feedList from the server and tells the adapter. Each page selection
 * reports a view for that entry and, near the end of the list, fetches the next batch using lastId
 * as the cursor. init runs before initViews, so the list exists before the adapter reads its size.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.wangcheng.olive.R;

import app.http.FeedApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class VideoHomeFragment extends BaseFragment {

    /**
     * The adapter, the page callback and the fetch callback all read this list. A first load
     * replaces its contents, and later loads append to it.
     */
    public List<FeedAlbumEntity> feedList;
    /**
     * The cursor from the last successful fetch; when it is null or empty, no further pages are
     * requested.
     */
    public String lastId;

    @BindView(R.id.video_home_pager)
    public ViewPager2 mViewPager;
    public FragmentStateAdapter pagerAdapter;

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        // 页面选中事件回调
        @Override
        public void onPageSelected(int position) {
            requestFeedAt(position);
            // 下面如果需要实现分页加载，则加如下判断进行查询
            if (position == feedList.size() - 2 && !TextUtils.isEmpty(lastId)) {
                fetchFeeds(lastId);
            }
        }
    };

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        init();
        initViews();
    }

    @Override
    public void init() {
        // The list is created before the first fetch, because the fetch callback clears and
        // appends to it.
        feedList = new ArrayList<>();
        fetchFeeds(null);
    }

    @Override
    public void initViews() {
        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // 可手动控制创建Fragment的过程
                return VideoFragment.newInstance(position, feedList.get(position));
            }

            @Override
            public int getItemCount() {
                return feedList.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // 限制预加载页面上下左右的卡片个数，取值范围：>=1
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Reports one view of the entry on the selected page. A failed result shows the server's
     * message, and transport errors are silently ignored.
     */
    public final void requestFeedAt(int position) {
        RequestHelper.request(mContext,
                ApiClient.createService(FeedApi.class).addViewCount(feedList.get(position).getFeedId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (!result.isSuccess()) {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {}
                }, false));
    }

    /**
     * A null or empty loadTag loads the first batch and replaces the list; any other value is
     * passed as the cursor and the results are appended.
     */
    public final void fetchFeeds(String loadTag) {
        RequestHelper.request(mContext,
                ApiClient.createService(FeedApi.class).getVideoStreamList(loadTag))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> result) {
                        if (result.isSuccess()) {
                            if (TextUtils.isEmpty(loadTag)) {
                                feedList.clear();
                            }
                            // lastId is updated on every successful load, so the next fetch
                            // continues from this batch.
                            lastId = result.getData().getLastId();
                            feedList.addAll(result.getData().getList());
                            // Rebinds every page, because both the replacing and the appending
                            // path change the list.
                            pagerAdapter.notifyDataSetChanged();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {}
                }, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_home;
    }
}
