/*
 * Shows the player's current queue in a list, lets the user jump to, delete and drag-reorder
 * entries, and shows the queue size and play mode. initViews builds the adapter and then calls
 * onQueueChanged, which posts refreshList to copy the queue from PlayerManager into the adapter
 * and scroll to the playing item. Outside callbacks (onQueueChanged, onPlayingMetaChanged and
 * onPlayModeChanged) keep the list in step with the player. Two fields shared between these paths
 * decide how the next onQueueChanged is handled: pendingDeleteItem removes one row in place, and
 * ignoreQueueChange skips one rebuild after a drag-sort is written back.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.CurrentPlaylistAdapter;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.widget.dialog.PlaylistDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XTextViewUtil;

import player.PlayerManager;

public class CurrentPlaylistFragment extends BaseFragment {

    @BindView(R.id.tv_audio_count)
    public AppCompatTextView mTvAudioCount;
    @BindView(R.id.tv_play_mode)
    public AppCompatTextView mTvPlayMode;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.group_0)
    public Group mGroup0;
    @BindView(R.id.group_1)
    public Group mGroup1;

    /**
     * Created in initViews; onPlayingMetaChanged returns early while it is still null.
     */
    public CurrentPlaylistAdapter adapter;
    // delete item
    public AudioItemEntity pendingDeleteItem;
    // reorder play queue in Service be an unexpected operation
    public boolean ignoreQueueChange;

    public static CurrentPlaylistFragment newInstance() {
        return new CurrentPlaylistFragment();
    }

    /**
     * Delegates to initViews, which uses the bound view fields directly, so they must be set by
     * the time this runs.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        updatePlayModeView();
        mRvList.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        // Change animations are turned off because state changes here notify the whole item range,
        // and a crossfade on every row would flicker; moves keep a 200 ms animation for drag
        // reordering.
        RecyclerView.ItemAnimator itemAnimator = mRvList.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) itemAnimator).setChangeDuration(200);
            ((DefaultItemAnimator) itemAnimator).setMoveDuration(200);
        }
        adapter = new CurrentPlaylistAdapter();
        //设置adapter的状态
        //Set the empty view
        adapter.setEmptyView(
                new IncludeEmpty(mContext, R.layout.empty_live)
                        .setEmptyImage(R.drawable.empty_no_record)
                        .setEmptyText(getString(R.string.empty))
                        .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                        .getView());
        //Use the built-in dragging and sorting function of BRVAH
        adapter.getDraggableModule().setDragEnabled(true);
        // A drag can start from the row's drag handle or from a long press anywhere on the row.
        adapter.getDraggableModule().setToggleViewId(R.id.iv_drag_sort);
        adapter.getDraggableModule().setDragOnLongPressEnabled(true);
        // Only the delete icon is routed to onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_delete);
        //set item click
        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
            AudioItemEntity item = adapter.getItem(position);
            if (item == null) return;
            // Tapping the entry already playing does nothing. Any other row passes its adapter
            // position, which relies on adapter positions matching queue indices as refreshList
            // copies them in order.
            if (!item.equals(PlayerManager.getInstance().getCurrentMusic())) {
                MusicPlayerManager.insertAtQueueIndex(position);
            }
        });
        //set item child click
        adapter.setOnItemChildClickListener((baseAdapter, v, position) -> onItemChildClick(baseAdapter, v, position));
        mRvList.setAdapter(adapter);
        // Fills the list once at creation; the refresh itself is posted, so it runs on a later
        // main-thread pass rather than inline.
        onQueueChanged();
    }

    public void onPlayModeChanged() {
        updatePlayModeView();
    }

    public void onPlayingMetaChanged() {
        if (adapter == null) return;
        // Every row is rebound so both the old and the new current item redraw their current-item
        // state; with 30 rows, positions 0 to 29 are notified.
        adapter.setCurrentItem(PlayerManager.getInstance().getCurrentMusic());
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public void onQueueChanged() {
        // The branches are checked in order: first a skip set by finishDragSort, which is used up
        // once, then a pending delete, and a full refresh only when neither applies. A pending
        // delete therefore waits for the next call if a skip was also set.
        if (ignoreQueueChange) {
            // reorder play queue in Service be an unexpected operation
            ignoreQueueChange = false;
        } else if (pendingDeleteItem != null) {
            // if is delete item, update list
            mTvAudioCount.setText(ResourceUtils.getString(R.string.audio_count, PlayerManager.getInstance().getPlaylist().size()));
            // Removing just this row keeps the scroll position and animates the removal. Clearing
            // the field afterwards lets later queue changes rebuild normally.
            adapter.remove(pendingDeleteItem);
            pendingDeleteItem = null;
        } else if (mRvList == null) {
            // avoid NPE if the fragment is not yet created
            return;
        } else {
            // Posted so the rebuild runs after the current callback has returned on the main
            // thread.
            mRvList.post(() -> refreshList());
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_drag_sort, R.id.tv_play_mode, R.id.tv_drag_sort_complete})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped before any branch runs.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_cancel:
                Fragment parent = getParentFragment();
                // Closes the hosting dialog only when this fragment is nested in a PlaylistDialog;
                // elsewhere the cancel tap has no effect.
                if (parent instanceof PlaylistDialog) ((PlaylistDialog) parent).dismiss();
                break;
            case R.id.iv_drag_sort:
                startDragSort();
                break;
            case R.id.tv_drag_sort_complete:
                finishDragSort();
                break;
            case R.id.tv_play_mode:
                MusicPlayerManager.stopService();
                break;
        }
    }

    /**
     * 完成拖拽编辑
     */
    public final void finishDragSort() {
        // Group 0 comes back and group 1 is hidden, and every row is rebound so rows redraw
        // without edit mode.
        mGroup0.setVisibility(View.VISIBLE);
        mGroup1.setVisibility(View.GONE);
        adapter.editMode = false;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        //交换当前列表歌曲顺序
        ignoreQueueChange = true;
        // The flag is set before the write-back so that the next onQueueChanged, expected from
        // this write, keeps the dragged order instead of rebuilding from a fresh copy.
        MusicPlayerManager.setPlaylist(adapter.getData());
    }

    /**
     * 打开拖拽编辑
     */
    public final void startDragSort() {
        // Group 1 becomes visible and every row is rebound with edit mode on. The player's queue
        // is untouched until finishDragSort.
        mGroup0.setVisibility(View.GONE);
        mGroup1.setVisibility(View.VISIBLE);
        adapter.editMode = true;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * Resolves the tapped row and acts only on the delete icon; a position with no item is
     * ignored.
     */
    private void onItemChildClick(BaseQuickAdapter baseAdapter, View v, int position) {
        //get item
        AudioItemEntity item = adapter.getItem(position);
        if (item == null) return;
        //click
        if (v.getId() == R.id.iv_delete) {
            requestDelete(item, position);
        }
    }

    /**
     * delete audio item
     */
    public final void requestDelete(AudioItemEntity item, int position) {
        // Recorded before the player call so that a following onQueueChanged removes this row in
        // place rather than rebuilding the list.
        pendingDeleteItem = item;
        MusicPlayerManager.playAt(position);
    }

    private void refreshList() {
        // Copied into a new list so the adapter, whose data changes during drags and deletes, does
        // not work on the player's own list.
        List<AudioItemEntity> list = new ArrayList(PlayerManager.getInstance().getPlaylist());
        mTvAudioCount.setText(ResourceUtils.getString(R.string.audio_count, list.size()));
        adapter.setCurrentItem(PlayerManager.getInstance().getCurrentMusic());
        adapter.setNewInstance(list);
        // Finds the index of the playing item; if none matches, i ends equal to the size and no
        // scroll happens. Example: in a queue of 5 with the current track at index 3, the list
        // scrolls to 3, and an empty queue scrolls nowhere.
        int i = 0;
        for (; i < adapter.getData().size(); i++) {
            AudioItemEntity item = adapter.getData().get(i);
            if (item != null && item.equals(PlayerManager.getInstance().getCurrentMusic())) {
                break;
            }
        }
        if (i < adapter.getData().size()) mRvList.scrollToPosition(i);
    }

    public final void updatePlayModeView() {
        // Returns while the view is unbound, because onPlayModeChanged can arrive before creation
        // or after unbind.
        if (mTvPlayMode == null) return;
        // Converts 3 dp to pixels for the gap between the icon and the label.
        int drawablePadding = XDpUtil.dp2px(3.0F);
        // Label follows the play mode: 0 shows loop, 1 shows random, and any other mode shows
        // repeat.
        switch (MusicPlayerManager.getPlayMode()) {
            case 0:
                mTvPlayMode.setText(R.string.play_mode_loop);
                XTextViewUtil.setDrawable(mContext, mTvPlayMode, R.drawable.ic_mp_play_mode_loop_small, 0, drawablePadding);
                break;
            case 1:
                mTvPlayMode.setText(R.string.play_mode_random);
                XTextViewUtil.setDrawable(mContext, mTvPlayMode, R.drawable.ic_mp_play_mode_random_small, 0, drawablePadding);
                break;
            default:
                mTvPlayMode.setText(R.string.play_mode_repeat);
                XTextViewUtil.setDrawable(mContext, mTvPlayMode, R.drawable.ic_mp_play_mode_repeat_small, 0, drawablePadding);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_playlist;
    }
}
