/*
 * Shows the user's audio playback history as a list split into titled groups, with pull-to-refresh
 * and load-more paging. Startup runs onCreate, then initViews to wire the adapter, empty view and
 * refresh listener, then init to start the first fetchRecords(true, null). fetchRecords asks for
 * up to 30 records older than a timestamp and passes the returned group map to buildSections.
 * buildSections either replaces the adapter data (refresh) or appends to it (load more). Taps on a
 * row open the player, the more icon opens an operation dialog, and the clear icon erases all
 * records on the server after a confirmation, then refreshes.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.AudioRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.AudioRecordSectionEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.AudioOperateDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.AudioApi;
import app.http.RequestHelper;

import app.common.MainDialogUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;

/**
 * My audio playback records，Display records by group，Click to play，Click more to perform other operations
 */
public class AudioRecordActivity extends BaseActivity {

    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * Holds both header rows and item rows; a row is an item row exactly when getAudioItemEntity()
     * is non-null, and every handler below uses that test to tell them apart.
     */
    public AudioRecordAdapter audioRecordAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind so the bound views exist, and initViews
        // must run before init because the fetch callback uses mRefreshLayout and the adapter.
        setContentView(R.layout.activity_audio_record);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void init() {
        super.init();
        fetchRecords(true, null);
    }

    @Override
    public void initViews() {
        // The status bar is transparent, so content would draw under it; the top padding is the
        // bar height plus 6dp.
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        mClContent.setPadding(0, statusHeight + XDpUtil.dp2px(6.0F), 0, 0);

        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        audioRecordAdapter = new AudioRecordAdapter();
        audioRecordAdapter.setOnItemClickListener(this::onRecordClick);
        audioRecordAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70)).getView());

        audioRecordAdapter.addChildClickViewIds(R.id.iv_menu_more);
        audioRecordAdapter.setOnItemChildClickListener(this::onRecordChildClick);
        mRvList.setAdapter(audioRecordAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                fetchRecords(true, null);
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Paging is cursor based: the play timestamp of the last row is sent as
                // lastTimestamp. With no rows there is no cursor, so the load-more indicator is
                // closed at once.
                List<AudioRecordSectionEntity> data = audioRecordAdapter.getData();
                if (data.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                AudioRecordSectionEntity last = data.get(data.size() - 1);
                // Only an item row carries a timestamp; when the last row is a header no request
                // is started.
                if (last.getAudioItemEntity() != null) {
                    fetchRecords(false, last.getAudioItemEntity().getPlayTimestampValue());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        // Drops a second tap that arrives too soon after the first, which also keeps the clear
        // dialog from opening twice.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_clear) {
            confirmDeleteAll();
        }
    }

    /**
     * Header rows and out-of-range positions are ignored. The playlist is built from every loaded
     * item row in display order, so the player gets the clicked item plus all of its neighbours.
     */
    private void onRecordClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        AudioRecordSectionEntity sectionEntity = audioRecordAdapter.getItem(position);
        if (sectionEntity == null || sectionEntity.getAudioItemEntity() == null) {
            return;
        }
        List<AudioItemEntity> data = new ArrayList<>();
        for (AudioRecordSectionEntity item : audioRecordAdapter.getData()) {
            if (item.getAudioItemEntity() != null) {
                data.add(item.getAudioItemEntity());
            }
        }
        MusicPlayerActivity.startWithLiveCheck(this, sectionEntity.getAudioItemEntity(), data);
    }

    /**
     * Builds the per-item menu. Options 0 to 3 are always present, and the collect label switches
     * to its cancel form when collectStatus is 1.
     */
    private void onRecordChildClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        AudioRecordSectionEntity sectionEntity = audioRecordAdapter.getItem(position);
        if (sectionEntity == null) {
            return;
        }
        AudioItemEntity entity = sectionEntity.getAudioItemEntity();
        int id = view.getId();
        if (id == R.id.iv_menu_more && entity !=null) {
            String collectTxt;
            if (entity.collectStatus == 1) {
                collectTxt = "取消收藏";
            }else{
                collectTxt = "收藏";
            }
            AudioOperateDialog dialog = new AudioOperateDialog(mContext)
                    .setAudioInfo(entity)
                    // 查看作者
                    .addItem(0,
                            "查看作者：" + entity.userName, R.drawable.ic_author_small_icon)
                    // 下一首播放
                    .addItem(1, "下一首播放", R.drawable.ic_play_next_small_icon)
                    // 收藏
                    .addItem(2, collectTxt, R.drawable.ic_collect_small_icon)
                    // 分享
                    .addItem(3, "分享", R.drawable.ic_share_small_icon);
            // The download option (id 4) is added only when Aria has no download entity for this
            // URL or that entity's state is not 1.
            AbsEntity firstDownloadEntity = Aria.download(this).getFirstDownloadEntity(entity.url);
            if (firstDownloadEntity == null || firstDownloadEntity.getState() != 1) {
                // 未下载或下载未完成的，显示下载按钮
                dialog.addItem(4, "下载", R.drawable.ic_download_small_icon);
            }
            dialog.show();
        }
    }

    /**
     * Ask for confirmation before deleting all records
     */
    public final void confirmDeleteAll() {
        // With nothing listed there is nothing to erase, so no confirmation dialog is shown.
        if (audioRecordAdapter.getData().isEmpty()) {
            return;
        }
        MainDialogUtils.showMessageDialog(mContext, getString(R.string.delete_all_audio_record), this::onDeleteConfirmed);
    }

    /**
     * The dialog is dismissed before the request starts, so the progress subscriber is not drawn
     * over it.
     */
    private void onDeleteConfirmed(MainDialog dialog) {
        dialog.dismiss();
        clearAllRecords();
    }

    /**
     * Erase all playback records
     */
    public final void clearAllRecords() {
        // On success, autoRefresh triggers onRefresh, which calls fetchRecords(true, null) and
        // replaces the list. The list is also scrolled back to the top. A failed result shows the
        // server message, and an error shows the throwable's message.
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class).eraseAudioTrack())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
                    @Override
                    public void onNext(ResultEntity<Object> data) {
                        if (data.isSuccess()) {
                            XToast.showToast(R.string.clear_success);
                            mRefreshLayout.autoRefresh();
                            ImageUtil.scrollToPositionSmooth(mRvList, 0);
                        } else {
                            XToast.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        XToast.showToast(throwable.getMessage());
                    }
                }, false));
    }

    /**
     * Find the headline entity from the data
     *
     * @param header Title grouping
     * @return Return the headline entity, or null if not found
     */
    public final AudioRecordSectionEntity findSectionHeader(String header) {
        // A linear scan over all rows, matching only header rows. A null header would throw a
        // NullPointerException at header.equals.
        for (AudioRecordSectionEntity item : audioRecordAdapter.getData()) {
            if (item.isHeader() && header.equals(item.getHeader())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Get playback records
     *
     * @param isRefresh 是否刷新
     */
    public final void fetchRecords(boolean isRefresh, Long lastTimestamp) {
        // A null lastTimestamp requests the newest page. Both refresh and load-more indicators are
        // closed on every response, so whichever one started the call stops. On error the list is
        // left unchanged and no message is shown.
        XLog.e("lastTimestamp = " + lastTimestamp);
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class).getAudioTrackList(lastTimestamp, 30))
                .subscribe(new ProgressSubscriber<>(mContext,
                        new HttpOnNextListener<ResultEntity<HashMap<String, List<AudioItemEntity>>>>() {
                            @Override
                            public void onNext(ResultEntity<HashMap<String, List<AudioItemEntity>>> result) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                if (result.isSuccess()) {
                                    buildSections(isRefresh, result.getData());
                                } else {
                                    XToast.showToast(result.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }, false));
    }

    /**
     * Build list data grouped by key
     */
    public final void buildSections(boolean isRefresh, @Nullable HashMap<String, List<AudioItemEntity>> data) {
        // HashMap iteration order is arbitrary, so groups are sorted by their newest play
        // timestamp, descending. For example, group A with timestamps [100, 300] and group B with
        // [200] give A=300 and B=200, so A comes first. Items keep the server's order within a
        // group. On load more, a group whose header is already shown gets no second header, and
        // its items are simply appended at the end of the list. If data is null, a refresh clears
        // the list (showing the empty view) and a load more appends nothing.
        List<AudioRecordSectionEntity> sectionList = new ArrayList<>();
        if (data != null) {
            List<Map.Entry<String, List<AudioItemEntity>>> entries = new ArrayList<>(data.entrySet());
            Collections.sort(entries, (a, b) -> Long.compare(latestTimestamp(b.getValue()), latestTimestamp(a.getValue())));
            for (Map.Entry<String, List<AudioItemEntity>> entry : entries) {
                String groupName = entry.getKey();
                if (isRefresh) {
                    sectionList.add(new AudioRecordSectionEntity(true, groupName)); // title
                } else {
                    if (findSectionHeader(groupName) == null) {
                        sectionList.add(new AudioRecordSectionEntity(true, groupName)); // title
                    }
                }
                List<AudioItemEntity> itemList = entry.getValue();
                for (AudioItemEntity audioItem : itemList) {
                    AudioRecordSectionEntity sectionEntity = new AudioRecordSectionEntity(audioItem);
                    sectionList.add(sectionEntity);
                }
            }
        }
        if (isRefresh) {
            audioRecordAdapter.setNewInstance(sectionList);
        } else {
            audioRecordAdapter.addData(sectionList);
        }
    }

    /**
     * Returns the largest play timestamp in the group. An empty group gives Long.MIN_VALUE and
     * therefore sorts last; Long.compare avoids the overflow that subtracting such values would
     * cause.
     */
    private static long latestTimestamp(List<AudioItemEntity> items) {
        long latest = Long.MIN_VALUE;
        for (AudioItemEntity item : items) {
            latest = Math.max(latest, item.getPlayTimestampValue());
        }
        return latest;
    }
}
