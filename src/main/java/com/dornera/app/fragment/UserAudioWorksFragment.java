/*
 * Shows a user's audio works as a paged list with pull-to-refresh and load-more, using the user id
 * and an own-page flag taken from the fragment arguments. createView reads the arguments before
 * initViews and init, so the empty text and the first request both see them; init then fetches the
 * first page. Load-more passes the id of the last loaded item to loadWorks as its cursor, and
 * loadWorks either replaces or appends the adapter data and always ends the loading state. Tapping
 * an item opens the player with the whole loaded list, and the more button opens an operation
 * dialog built from that item's state.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.adapter.AudioCollectAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.AudioOperateDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import analytics.Analytics;

import app.util2.ResourceUtils;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import app.http.AudioApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XLog;

/**
 * 个人中心-音频作品
 */
public class UserAudioWorksFragment extends BaseFragment {

    /**
     * Filled by UserAudioWorksFragment_ViewBinding from the inflated layout, and set back to null
     * by its unbind.
     */
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * Holds every loaded item; its data supplies the load-more cursor and the player queue.
     */
    public AudioCollectAdapter adapter;

    /**
     * Chooses the empty-state text and adds the delete entry to the item menu.
     */
    public boolean isSelf;
    public String userId;

    /**
     * Stores the values under the keys "userId" and "isSelf", which createView reads back; without
     * arguments userId stays null and isSelf stays false.
     */
    public static UserAudioWorksFragment newInstance(String userId, boolean isSelf) {
        UserAudioWorksFragment fragment = new UserAudioWorksFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("isSelf", isSelf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_audio_works;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Arguments are read first because initViews uses isSelf for the empty text and init sends
        // userId in the request.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
            isSelf = args.getBoolean("isSelf");
        }
        initViews();
        init();
    }

    @Override
    public void init() {
        // The first load is a refresh with a null cursor, so its page replaces whatever the
        // adapter holds.
        loadWorks(true, null);
    }

    @Override
    public void initViews() {
        // 绑定列表数据
        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        adapter = new AudioCollectAdapter();
        // Null items are ignored; otherwise the click is logged and the player starts with the
        // tapped item and the full loaded list as its queue.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            AudioItemEntity entity = adapter.getItem(i);
            if (entity == null) {
                return;
            }

            Analytics.onEvent("homepage_works_item_click");
            MusicPlayerActivity.startWithLiveCheck(mContext,entity, adapter.getData());
        });
        // Registering iv_menu_more is what lets the child-click listener fire for that view;
        // onMenuItemClick checks the id again.
        adapter.addChildClickViewIds(R.id.iv_menu_more);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onMenuItemClick(baseQuickAdapter, view, i));
        mRvList.setAdapter(adapter);

        // The adapter shows this view while its data is empty, and the text differs between the
        // user's own page and another user's.
        View emptyView = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(ResourceUtils.getString(isSelf ? R.string.empty_audio_self : R.string.empty_audio),
                        ResourceUtils.getColor(R.color.txt_white_70), 12)
                .setTopMargin(30)
                .getView();
        adapter.setEmptyView(emptyView);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                //刷新逻辑
                loadWorks(true, null);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                //加载更多逻辑
                List<AudioItemEntity> mList = adapter.getData();
                // With nothing loaded yet there is no cursor, so the same request as a refresh is
                // sent, but its result is appended.
                if (mList.isEmpty()) {
                    loadWorks(false, null);
                    return;
                }
                // The last item's id is the cursor: after a first page of 20 items, the 20th
                // item's id is passed as lastSeq.
                String lastSeq = mList.get(mList.size() - 1).id;
                loadWorks(false, lastSeq);
            }
        });
    }

    /**
     * Builds the dialog for the tapped item. Author, play next, collect and share are always
     * added. Download is added only when the file is not fully downloaded, and delete only on the
     * user's own page.
     */
    private void onMenuItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        AudioItemEntity entity = adapter.getItem(position);
        if (null == entity) {
            return;
        }

        if (view.getId() == R.id.iv_menu_more) {
            // A collectStatus of 1 gives the cancel-collect label; any other value gives the
            // collect label.
            String collectStr = entity.collectStatus == 1 ? "取消收藏" : "收藏";
            AudioOperateDialog dialog = new AudioOperateDialog(mContext).setAudioInfo(entity);
            dialog.addItem(0, "查看作者：" + entity.userName, R.drawable.ic_author_small_icon)
                    .addItem(1, "下一首播放", R.drawable.ic_play_next_small_icon)
                    .addItem(2, collectStr, R.drawable.ic_collect_small_icon)
                    .addItem(3, "分享", R.drawable.ic_share_small_icon);
            // Looks up the first Aria download record for this audio url; null means it has never
            // been queued.
            AbsEntity downloadEntity = Aria.download(this)
                    .getFirstDownloadEntity(entity.url);
            // no download entry once the file is fully downloaded (state 1)
            if (downloadEntity == null || downloadEntity.getState() != 1) {
                dialog.addItem(4, "下载", R.drawable.ic_download_small_icon);
            }
            if (isSelf) {
                // The callback removes the row at the position captured when the menu was opened.
                dialog.addItem(5, "删除", R.drawable.ic_delete_small_icon)
                        .setCallback(() -> adapter.removeAt(position));
            }
            dialog.show();
        }
    }

    /**
     * refresh true replaces the adapter data with the response and false appends it; lastSeq is
     * the paging cursor, null for the first page. Both the success and the error callback stop the
     * refresh and load-more animations.
     */
    public final void loadWorks(boolean refresh, String lastSeq) {
        XLog.e("lastSeq = " + lastSeq);
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class).getUserAudioList(userId, lastSeq))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<AudioItemEntity>>> () {
                    @Override
                    public void onNext(ResultEntity<List<AudioItemEntity>> data) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        // On a failed result only the animations stop, and the list stays as it
                        // was.
                        if (data.isSuccess()) {
                            List<AudioItemEntity> list = data.getData();
                            // A refresh with a null list passes null to setNewInstance; a
                            // load-more with a null list adds nothing.
                            if (refresh) {
                                adapter.setNewInstance(list);
                            } else if (list != null) {
                                adapter.addData(list);
                            }
                            // A null or empty page ends paging.
                            if (list == null || list.isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // A page shorter than 20 items is taken as the last one: 12 items
                            // stops load-more, while exactly 20 leaves it enabled.
                            if (list == null || list.size() < 20) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }
}
