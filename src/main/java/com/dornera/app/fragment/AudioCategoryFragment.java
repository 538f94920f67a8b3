/*
 * Lists the tracks of one audio category page by page, twenty per request, in a pull-to-refresh
 * list whose sort order comes from the hosting AudioCategoryActivity when there is one. Tapping a
 * track starts the player with the whole loaded list. The more button opens an operation dialog
 * built from the track's author, collect status and download state. The page field holds the next
 * page to fetch: a refresh asks for page 1 and replaces the data, while a load-more asks for page
 * and appends. The host can call playFirst or refreshList.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.AudioCategoryActivity;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.adapter.AudioCategoryAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.AudioOperateDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.http.AudioApi;
import app.http.RequestHelper;

import java.util.List;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;

/**
 * @desc:专辑页面列表
 */
public class AudioCategoryFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)  public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)         public RecyclerView mRvList;

    public AudioCategoryAdapter categoryAdapter;
    public String categoryId;
    /**
     * Next page to request. It moves to requestPage + 1 only after a successful response, so a
     * failed load-more asks for the same page again.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_category;
    }

    public static AudioCategoryFragment newInstance(String categoryId) {
        AudioCategoryFragment fragment = new AudioCategoryFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments categoryId stays null and is still sent in the request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getString("categoryId");
        }

        initViews();
        // The first load runs once the views exist, with refresh true so page 1 is requested.
        loadAudioList(true);
    }

    @Override
    public void initViews() {
        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        categoryAdapter = new AudioCategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            AudioItemEntity entity = categoryAdapter.getItem(position);
            if (entity != null) {
                // Passes the adapter's whole current list so the player gets the loaded tracks
                // along with the tapped one.
                MusicPlayerActivity.startWithLiveCheck(mContext, entity, categoryAdapter.getData());
            }
        });
        // 添加更多按钮点击
        categoryAdapter.addChildClickViewIds(R.id.iv_menu_more);
        categoryAdapter.setOnItemChildClickListener(this::onMenuMoreClick);
        mRvList.setAdapter(categoryAdapter);

        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText("暂无数据")
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70));
        categoryAdapter.setEmptyView(include.getView());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadAudioList(false);
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh requests the first page and replaces the list instead of appending.
                loadAudioList(true);
            }
        });
    }

    /**
     * 加载专辑下的歌曲列表
     */
    public final void loadAudioList(boolean refresh) {
        FragmentActivity activity = getActivity();
        // Defaults to descending when any other activity hosts the fragment or when getActivity()
        // returns null, since the instanceof check then fails.
        boolean isDescenting = true;
        if (activity instanceof AudioCategoryActivity) {
            isDescenting = ((AudioCategoryActivity) activity).isCurrentSortDescending();
        }
        AudioApi apiService = ApiClient.createService(AudioApi.class);
        // Kept in a local so the callback moves page forward from the page actually requested.
        int requestPage = refresh ? 1 : page;
        RequestHelper.request(mContext, apiService.getAudioCollection(categoryId, requestPage, 20, isDescenting))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AudioCollectionEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AudioCollectionEntity> resultEntity) {
                        // Ends both indicators, since either a refresh or a load-more may have
                        // started this request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (resultEntity.isSuccess()) {
                            // For example, a refresh requests page 1 and sets page to 2; the next
                            // load-more requests 2 and sets page to 3.
                            page = requestPage + 1;
                            List<AudioItemEntity> list = resultEntity.getData().getHomeList();
                            if (refresh) {
                                categoryAdapter.setNewInstance(list);
                            } else {
                                categoryAdapter.addData(list);
                            }

                            // A short page ends paging. With 45 tracks, pages 1 and 2 return 20
                            // each and page 3 returns 5, so load-more is marked as having no more
                            // data.
                            if (list.size() < 20) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    /**
     * 菜单按钮点击
     */
    private void onMenuMoreClick(BaseQuickAdapter adapter, View view, int position) {
        AudioItemEntity entity = categoryAdapter.getItem(position);
        if (entity == null) return;
        int id = view.getId();
        if (id == R.id.iv_menu_more) {
            // 管理子项
            String collectStr = entity.collectStatus == 1 ? "取消收藏" : "收藏";
            AudioOperateDialog dialog = new AudioOperateDialog(mContext)
                    .setAudioInfo(entity)
                    .addItem(0, "查看作者：" + entity.userName, R.drawable.ic_author_small_icon)
                    .addItem(1, "下一首播放", R.drawable.ic_play_next_small_icon)
                    .addItem(2, collectStr, R.drawable.ic_collect_small_icon)
                    .addItem(3, "分享", R.drawable.ic_share_small_icon);
            // Looks up Aria's first download record for the track url. The download item is added
            // unless a record exists with state 1.
            AbsEntity downloadEntity = Aria.download(this).getFirstDownloadEntity(entity.url);
            if (downloadEntity == null || downloadEntity.getState() != 1) {
                dialog.addItem(4, "下载", R.drawable.ic_download_small_icon);
            }
            dialog.show();
        }
    }

    public void playFirst() {
        List<AudioItemEntity> list = categoryAdapter.getData();
        // An empty list means nothing is loaded yet or the category is empty, so nothing is
        // played.
        if (list.isEmpty()) {
            return;
        }
        AudioItemEntity itemEntity = list.get(0);
        MusicPlayerActivity.startWithLiveCheck(mContext, itemEntity, list);
    }

    public void refreshList() {
        // Null until the views are bound, so an early call is ignored. Otherwise autoRefresh runs
        // onRefresh, which reloads page 1, and the list scrolls back to the top.
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
            ImageUtil.scrollToPositionSmooth(mRvList, 0);
        }
    }
}
