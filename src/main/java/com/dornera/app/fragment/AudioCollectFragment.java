/*
 * Shows a paged list of audio items that `AudioApi.getCollectionAudioList` returns, 20 per
 * request. Pull-to-refresh reloads page 1 and load-more asks for the page after the last one that
 * loaded. The `page` field moves only when a request succeeds. Tapping a row opens
 * `MusicPlayerActivity` with that item and the loaded list. The row's menu icon opens an
 * `AudioOperateDialog`, which gets a download entry only when Aria has no download entity for the
 * item's URL or that entity's state is not 1.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.adapter.AudioCollectAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.AudioOperateDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.AudioApi;
import app.http.RequestHelper;


import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class AudioCollectFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * Last page that loaded successfully; only a successful response writes it, so a failed
     * load-more leaves it unchanged and the next load-more asks for the same page again.
     */
    public int page;

    public AudioCollectAdapter adapter;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `initViews` runs first so the adapter and refresh layout exist before the first
        // request's callback uses them.
        initViews();
        init();
    }

    @Override
    public void init() {
        // Page 1 makes `loadList` replace the adapter's data instead of appending to it.
        page = 1;
        loadList(page);
    }

    @Override
    public void initViews() {

        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        adapter = new AudioCollectAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Uses the `this.adapter` field because the lambda's own `adapter` parameter hides it.
            AudioItemEntity info = this.adapter.getItem(position);
            if (info == null) return;

            // The whole loaded list goes along with the tapped item, so the player gets the other
            // rows as well.
            MusicPlayerActivity.startWithLiveCheck(mContext, info, this.adapter.getData());

        });
        // The child-click listener below fires only for view ids registered here, so the menu icon
        // is the only child that reacts.
        adapter.addChildClickViewIds(R.id.iv_menu_more);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onMenuMoreClick(adapter, view, position));
        mRvList.setAdapter(adapter);

        // The adapter shows this view in place of rows whenever its data is empty, such as when
        // the first page comes back empty.
        XBaseInclude baseInclude = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .setEmptyText("暂无数据");
        adapter.setEmptyView(baseInclude.getView());

        // Both gestures share `loadList`, and its callback closes both indicators whichever
        // gesture started it.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 菜单弹窗点击
     */
    private void onMenuMoreClick(BaseQuickAdapter adapter, View view, int position) {
        AudioItemEntity info = this.adapter.getItem(position);
        if (info == null) return;

        // Only the menu icon is registered as a clickable child, so no other id reaches this
        // point.
        if (view.getId() == R.id.iv_menu_more) {
            // A `collectStatus` of 1 gives the un-collect label; any other value, 0 included,
            // gives the collect label.
            String favStr = info.collectStatus == 1 ? "取消收藏" : "收藏";
            AudioOperateDialog audioOperateDialog = new AudioOperateDialog(mContext).setAudioInfo(info)
                    .addItem(0, "查看作者：" + info.userName, R.drawable.ic_author_small_icon)
                    .addItem(1, "下一首播放", R.drawable.ic_play_next_small_icon)
                    .addItem(2, favStr, R.drawable.ic_collect_small_icon)
                    .addItem(3, "分享", R.drawable.ic_share_small_icon);
            // Example: if the first entity for `info.url` has state 1, the dialog shows items 0 to
            // 3; if there is no entity or its state is any other value, item 4 is added for five
            // entries.
            AbsEntity entity = Aria.download(this).getFirstDownloadEntity(info.url);
            if (entity == null || entity.getState() != 1) {
                audioOperateDialog.addItem(4, "下载", R.drawable.ic_download_small_icon);
            }
            audioOperateDialog.show();

        }
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
        // Refresh always asks for page 1, and `resetNoMoreData` turns load-more back on after an
        // earlier short page switched it off.
        loadList(1);
        mRefreshLayout.resetNoMoreData();
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
        // The next page is requested, and page is advanced only when that request succeeds.
        loadList(page + 1);
    }

    /**
     * The `page` parameter hides the field: page 1 replaces the list, and any other page appends
     * to it. The field is set to this value only on success.
     */
    public final void loadList(int page) {

        AudioApi roomApi = ApiClient.createService(AudioApi.class);
        RequestHelper.request(mContext, roomApi.getCollectionAudioList(page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AudioItemEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<AudioItemEntity>> entity) {
                        // Both indicators are closed because the same callback serves refresh and
                        // load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            AudioCollectFragment.this.page = page;
                            if (page == 1) {
                                adapter.setNewInstance(entity.getData().getList());

                            } else {
                                adapter.addData(entity.getData().getList());
                            }
                            // A null, empty or short page ends paging. For example, with a page
                            // size of 20, a response of 13 items calls
                            // `finishLoadMoreWithNoMoreData`, and only a refresh turns load-more
                            // back on.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty() || entity.getData().getList().size() < entity.getData().getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // On a server-side failure only the message is shown; the list and
                            // `page` stay as they were.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A transport error only stops the indicators; the list and `page` are
                        // left untouched.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_collect;
    }

    public static AudioCollectFragment newInstance() {
        return new AudioCollectFragment();
    }
}
