/*
 * Builds the audio hall screen: a row of quick-entry shortcuts above a three-column grid of
 * categories, each made of a header followed by its audio items. After the view is created,
 * initViews sets up pull-to-refresh and the grid adapter, then init fires two independent
 * requests; pull-to-refresh fires the same pair again. Entry results rebuild the shortcut row as a
 * Flow inside mClAudioEntry, and category results are flattened into header and item sections for
 * the adapter. Tapping a header opens that category, and tapping an item starts playback.
 */
package com.dornera.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.AudioCategoryActivity;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.adapter.AudioGridSectionAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioCategoryEntity;
import com.dornera.app.entity.AudioCategorySectionEntity;
import com.dornera.app.entity.AudioEntryEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.http.AudioApi;
import app.http.RequestHelper;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.recycler.GridSectionAverageGapItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

/**
 * <p>
 * 语音大厅
 * </p>
 */
public class ChatHallAudioFragment extends BaseFragment
{
    @BindView(R.id.refresh_layout)
    public RefreshLayout       mRefreshLayout; // 下拉刷新

    @BindView(R.id.rv_list)
    public RecyclerView        mRvList;

    @BindView(R.id.cl_audio_entry)
    public ConstraintLayout mClAudioEntry; // 分类列表

    /**
     * Created in initViews and used by both click handling and showAudioCategories.
     */
    public AudioGridSectionAdapter adapter;

    public static ChatHallAudioFragment newInstance() {
        return new ChatHallAudioFragment();
    }

    /**
     * Left empty on purpose; setup runs from onViewCreated instead.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_chat_hall_audio;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before init so the adapter and refresh listener exist before any response
        // can be shown.
        initViews();
        init();
    }

    @Override
    public void init() {
        loadAudioEntries();
        loadAudioCategories();
    }
    @Override
    public void initViews() {
        // 设置下拉刷新
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);
        // A refresh reissues both loads, but only the category request ends the refresh animation,
        // on success and on error alike.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadAudioEntries();
            loadAudioCategories();
            mRefreshLayout.resetNoMoreData();
        });

        mRvList.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        adapter = new AudioGridSectionAdapter();
        mRvList.setAdapter(adapter);
        // 12dp side padding keeps the grid off the screen edges.
        int px = XDpUtil.dp2px(12);
        mRvList.setPadding(px, 0, px, 0);
        mRvList.addItemDecoration(new GridSectionAverageGapItemDecoration(8, 8, 0, 0));
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Reads from the adapter field, since the parameter shadows it. A header needs its category to
     * open it; an item needs both its audio and its category, whose audio list is passed along
     * with the tapped audio. Any other combination does nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AudioCategorySectionEntity linkUser = this.adapter.getItem(position);
        if ((linkUser.isHeader()) && linkUser.getAudioCategoryEntity() != null) {
            Analytics.onEvent("home_audio_audiomodule_more_click");
            // 进入某个分类
            AudioCategoryActivity.start(mContext, linkUser.getAudioCategoryEntity().getCategoryId());
        } else if (linkUser.getAudioItemEntity() != null && linkUser.getAudioCategoryEntity() != null) {
            Analytics.onEvent("home_audio_audiomodule_audio_click");
            // 开始播放音乐
            MusicPlayerActivity.startWithLiveCheck(mContext, linkUser.getAudioItemEntity(), linkUser.getAudioCategoryEntity().getAudios());
        }
    }

    private void onEntryClick(AudioEntryEntity entity, View view) {
        Analytics.onEvent("home_audio_quickentry_click");
        AudioCategoryActivity.start(mContext, entity.getId());
    }



    /**
     * Only successful responses are shown, and errors are ignored, so a failed load keeps the
     * current shortcuts.
     */
    public final void loadAudioEntries() {
        AudioApi audioApi = ApiClient.createService(AudioApi.class);
        RequestHelper
                .request(mContext, audioApi.getShortEntries())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<AudioEntryEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<AudioEntryEntity>> entity) {
                        if (entity.isSuccess()) {
                            showAudioEntries(entity.getData());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    public final void loadAudioCategories() {
        AudioApi audioApi = ApiClient.createService(AudioApi.class);
        RequestHelper
                .request(mContext, audioApi.getHomeAudioCategory(false))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<AudioCategoryEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<AudioCategoryEntity>> entity) {
                        // Refresh and load-more are finished before the success check so the
                        // spinner stops even when the server reports failure.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            showAudioCategories(entity.getData());
                        }

                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    @SuppressLint("InflateParams")
    public final void showAudioEntries(List<AudioEntryEntity> entries) {
        // Null or empty input keeps the existing shortcuts, because removeAllViews runs only after
        // this check.
        if (entries == null || entries.isEmpty()) {
            return;
        }
        mClAudioEntry.removeAllViews();
        // Flow is a virtual ConstraintLayout helper that positions sibling views by the ids it
        // references, so it is added to the same container as those views.
        Flow flow = new Flow(mContext);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        flow.setLayoutParams(layoutParams);
        // At most four shortcuts fit in a row, with 10dp between rows.
        flow.setMaxElementsWrap(4);
        flow.setVerticalGap(XDpUtil.dp2px(10));
        flow.setWrapMode(2); // ALIGNED
        flow.setHorizontalStyle(1); // SPREAD_INSIDE
        mClAudioEntry.addView(flow);

        // Holds one generated id per entry, so Flow lays the views out in list order; with five
        // entries, the fifth wraps onto a second row.
        int[] ids = new int[entries.size()];

        for (int i = 0; i < entries.size(); i++) {
            AudioEntryEntity entity = entries.get(i);
            int id = View.generateViewId();

            ids[i] = id;
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_audio_entry, null);
            // Each listener captures its own entity, so a tap reports the entry it was built from.
            view.setOnClickListener(v -> this.onEntryClick(entity, v));
            AppCompatImageView imgImg = view.findViewById(R.id.iv_img);
            ImageLoader.loadAutoDefault(entity.getCoverURL(), imgImg);
            AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(entity.getName());
            view.setId(id);
            mClAudioEntry.addView(view);
        }
        // 设置顺序
        flow.setReferencedIds(ids);
    }

    /**
     * Flattens the categories into one list in which each category becomes a header followed by
     * one item per audio. Each item also keeps its category so that clicks can reach it. For two
     * categories with 3 and 2 audios, the list holds 7 entries. Null or empty input leaves the
     * grid as it was.
     */
    public final void showAudioCategories(List<AudioCategoryEntity> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        List<AudioCategorySectionEntity> listAll = new ArrayList<>();
        for (AudioCategoryEntity category : categories) {
            AudioCategorySectionEntity header = new AudioCategorySectionEntity(true);
            header.setAudioCategoryEntity(category);
            listAll.add(header);
            for (AudioItemEntity audio : category.getAudios()) {
                AudioCategorySectionEntity item = new AudioCategorySectionEntity(audio);
                item.setAudioCategoryEntity(category);
                listAll.add(item);
            }
        }
        // Replaces the adapter's data rather than appending to it, so a refresh does not duplicate
        // sections.
        adapter.setNewInstance(listAll);
    }
}
