/*
 * Shows the user's download tasks in a paged list and keeps each row in step with the Aria
 * download library's task events. Rows load 20 at a time through loadTasks, with the page counter
 * advancing as full pages arrive. Each progress or state event goes through updateTask, which
 * finds the row by entity key with indexOfEntity and replaces it, or appends it when absent. Row
 * buttons pause, resume or delete a task, and tapping a row opens the player with every loaded
 * audio item as its playlist.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsNormalTarget;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.ASMRDownloadAdapter;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XOnClickListener;

/**
 * ASMR下载列表
 */
public class ASMRDownloadActivity extends BaseActivity {

    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    public ASMRDownloadAdapter adapter;
    /**
     * Next page to request from Aria, starting at 1; loadTasks increments it only after a full
     * page.
     */
    public int page = 1;

    @Override
    public void initViews() {
        // Pads the content by the status bar height plus 6dp, because onCreate makes the status
        // bar transparent and content would otherwise sit under it.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6.0F);
        mClContent.setPadding(0, statusBarHeight, 0, 0);

        // Only load-more is enabled; the list grows by pages and has no pull-to-refresh.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);

        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        RecyclerView.ItemAnimator animator = mRvList.getItemAnimator();
        // Turning off change animations stops each progress update through notifyItemChanged from
        // cross-fading the row.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
            animator.setChangeDuration(200);
            animator.setMoveDuration(200);
        }
        adapter = new ASMRDownloadAdapter();
        // Only these child views fire onItemChildClick: the download text toggles the task and the
        // menu icon asks to delete it.
        adapter.addChildClickViewIds(R.id.download_text_view, R.id.iv_menu_more);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .getView());
        mRvList.setAdapter(adapter);
    }

    /**
     * The event argument is ignored; each load-more appends the next page.
     */
    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        loadTasks(true);
    }

    private void onItemChildClick(BaseQuickAdapter adapter_, View view, int position) {
        // Reads from the adapter field rather than the adapter_ parameter; both refer to the same
        // list.
        DownloadEntity entity = adapter.getItem(position);
        if (entity == null) return;
        final int id = view.getId();
        if (id == R.id.download_text_view) {    // 暂停、下载
            toggleTask(entity);
        } else if (id == R.id.iv_menu_more) {   // 删除
            showDeleteConfirm(entity);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter_, View view, int position) {
        DownloadEntity entity = adapter.getItem(position);
        if (entity == null) return;
        // Each entity's string field holds the audio item as JSON; if it does not parse, the tap
        // does nothing.
        AudioItemEntity item = XJSONUtils.fromJson(entity.getStr(), AudioItemEntity.class);
        if (item == null) return;
        List<AudioItemEntity> audioList = new ArrayList<>();
        // The playlist covers only the rows loaded so far and skips any whose JSON fails to parse,
        // so it can be shorter than the visible list.
        for (DownloadEntity item1 : adapter.getData()) {
            AudioItemEntity item_ = XJSONUtils.fromJson(item1.getStr(), AudioItemEntity.class);
            if (item_ != null) audioList.add(item_);
        }
        MusicPlayerActivity.startWithLiveCheck(this, item, audioList);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asmr_download);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        // Views must be bound before initViews uses them, and the Aria listener registered before
        // init so events arriving during the first load reach the handlers.
        ButterKnife.bind(this);
        Aria.download(this).register();
        initViews();
        init();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the activity is torn down so no further task events reach it.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public void init() {
        loadTasks(false);
    }

    /**
     * Replaces the row with the same key in place and redraws it with the "UPDATE_DOWNLOAD_TEXT"
     * payload so the adapter can do a partial update; a task not yet in the list is appended at
     * the end.
     */
    public final void updateTask(DownloadTask task) {
        if (task == null || task.getEntity() == null) return;
        int position = indexOfEntity(task.getEntity());
        if (position >= 0) {
            List<DownloadEntity> list = adapter.getData();
            list.set(position, task.getEntity());
            adapter.notifyItemChanged(position, "UPDATE_DOWNLOAD_TEXT");
        } else {
            adapter.addData(task.getEntity());
        }
    }

    /**
     * Example with 45 tasks: page 1 returns 20 rows and page becomes 2, page 2 returns 20 and page
     * becomes 3, and page 3 returns 5, which turns load-more off. With exactly 20 tasks the next
     * request returns fewer than 20 and likewise turns it off.
     */
    public final void loadTasks(boolean isLoadMore) {
        List<DownloadEntity> list = Aria.download(this).getTaskList(page, 20);
        // Called before the null check so the loading indicator stops whether or not a list came
        // back.
        mRefreshLayout.finishLoadMore();
        if (list != null) {
            if (list.size() >= 20) {
                ++page;
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            if (!isLoadMore) {
                // The first load replaces the whole list; page is not reset here, so this relies
                // on being called once from onCreate.
                adapter.setNewInstance(list);
            } else {
                // Skips tasks already added by updateTask from an event, so a row never appears
                // twice.
                List<DownloadEntity> fresh = new ArrayList<>();
                for (DownloadEntity entity_ : list) {
                    if (indexOfEntity(entity_) < 0) fresh.add(entity_);
                }
                adapter.addData(fresh);
            }
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 切换任务状态（暂停、下载）
     */
    public final void toggleTask(DownloadEntity entity) {
        AbsNormalTarget<?> target = Aria.download(this).load(entity.getId());
        int state = entity.getState();
        // States -1, 0 and 2 resume and states 3 to 6 stop; any other value, such as 1, leaves the
        // task unchanged.
        if (state == -1 || state == 0 || state == 2) {
            target.resume();
        } else if (state == 3 || state == 4 || state == 5 || state == 6) {
            target.stop();
        }
    }

    /**
     * 删除任务
     */
    public final void showDeleteConfirm(DownloadEntity entity) {
        // Nothing is deleted until the user confirms; the row is removed later, when the cancel
        // event arrives.
        new ConfirmDialog(this).withTitle(ResourceUtils.getString(R.string.hint))
                .withContent(ResourceUtils.getString(R.string.clear_download_asmr_hint))
                .setOnConfirmClickListener(view -> cancelDownload(entity, view))
                .show();
    }

    /**
     * 取消下载
     *
     * @param entity 下载任务
     */
    private void cancelDownload(DownloadEntity entity, View view) {
        // The view argument is unused; the row stays in the list until onTaskCancelled sees the
        // cancel event.
        Aria.download(this).load(entity.getId()).cancel(true);
    }

    /**
     * 查找任务在列表中的索引
     */
    public final int indexOfEntity(DownloadEntity entity) {
        // Matches by key instead of object identity, so an event's entity finds the row loaded
        // earlier for the same task; it scans linearly and returns -1 for null or no match.
        if (entity == null) return -1;
        List<DownloadEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); ++i) {
            DownloadEntity entity_ = list.get(i);
            if (entity.getKey().equals(entity_.getKey())) return i;
        }
        return -1;
    }

    /**
     * Every task event except cancel goes through updateTask, so rows show the entity's latest
     * state and progress.
     */
    @Download.onPre
    public void onTaskPre(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskStart
    public void onTaskStarted(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskStop
    public void onTaskStopped(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskCancel
    public void onTaskCancelled(DownloadTask task) {
        // Shows the toast and removes the row only when the task is in the list; a cancel for a
        // task that was never loaded changes nothing.
        int position = indexOfEntity(task.getEntity());
        if (position >= 0) {
            XToast.showToast(R.string.delete_success);
            adapter.removeAt(position);
        }
    }

    @Download.onWait
    public void onTaskWait(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskResume
    public void onTaskResumed(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskFail
    public void onTaskFailed(DownloadTask task) {
        updateTask(task);
    }

    @Download.onTaskComplete
    public void onTaskCompleted(DownloadTask task) {
        updateTask(task);
    }

    /**
     * 启动界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Starts the screen without extras; all data comes from Aria's task list.
        Intent intent = new Intent(context, ASMRDownloadActivity.class);
        context.startActivity(intent);
    }
}
