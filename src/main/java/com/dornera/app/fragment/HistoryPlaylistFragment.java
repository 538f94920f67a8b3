/*
 * Lists the user's audio play history inside a playlist dialog, and tapping an entry switches
 * playback to it. initViews builds the list and calls loadHistory. loadHistory replaces the
 * adapter data with the server's list and scrolls to the entry equal to PlayerManager's current
 * audio. onPlayingMetaChanged moves the highlight to the current audio, and onQueueChanged reloads
 * the whole history. The cancel view closes the enclosing PlaylistDialog.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.adapter.HistoryPlaylistAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.dialog.PlaylistDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.AudioApi;
import app.http.RequestHelper;

import player.PlayerManager;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XOnClickListener;

public class HistoryPlaylistFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * Null until initViews runs, which onPlayingMetaChanged checks for.
     */
    public HistoryPlaylistAdapter adapter;

    public static HistoryPlaylistFragment newInstance() {
        return new HistoryPlaylistFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_playlist;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        mRvList.setLayoutManager(new CustomLinearLayoutManager(getContext()));

        // 列表适配
        adapter = new HistoryPlaylistAdapter();
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record).setEmptyText(getString(R.string.empty)).setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70)).getView());
        mRvList.setAdapter(adapter);
        // Marks the current audio before any data arrives, so the highlight is correct as soon as
        // loadHistory fills the list.
        adapter.setSelectedItem(PlayerManager.getInstance().getCurrentAudio());
        adapter.setOnItemClickListener(((quickAdapter, view, position) -> {
            AudioItemEntity audio = adapter.getItem(position);
            if (null == audio)
                return;
            // Tapping the entry that is already playing does nothing. Any other entry starts
            // playback of the whole displayed list from that entry, but only while the host
            // MusicPlayerActivity is not destroyed.
            if (!audio.equals(PlayerManager.getInstance().getCurrentAudio())) {
                Activity activity = getActivity();
                if (activity instanceof MusicPlayerActivity && !activity.isDestroyed()) {
                    ((MusicPlayerActivity) activity).playAudioList(adapter.getData(), audio);
                }
            }
        }));
        // 加载历史记录
        loadHistory();
    }

    public final void loadHistory() {
        // 加载播放历史
        AudioApi service = ApiClient.createService(AudioApi.class);
        RequestHelper.request(mContext, service.getAudioHistoryPlay()).subscribe(new ProgressSubscriber<>(mContext,
                new HttpOnNextListener<ResultEntity<ListEntity<AudioItemEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<AudioItemEntity>> entity) {
                        // A response without data leaves the previous list in place.
                        if (null != entity.getData()) {
                            adapter.setNewInstance(entity.getData().getList());

                            // 显示当前已播放的音乐
                            int selectedIndex = -1;
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                AudioItemEntity audio = adapter.getData().get(i);
                                if (null != audio && audio.equals(PlayerManager.getInstance().getCurrentAudio())) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                            // An index of -1 means the current audio is not in the history, so the
                            // list is not scrolled.
                            if (selectedIndex >= 0)
                                mRvList.scrollToPosition(selectedIndex);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * 播放的音频发生变化
     */
    public void onPlayingMetaChanged() {
        if (null == adapter)
            return;
        adapter.setSelectedItem(PlayerManager.getInstance().getCurrentAudio());
        // 通知适配器更新选中样式
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 播放队列发生变化
     */
    public void onQueueChanged() {
        // Uses the bound list view as the sign that initViews has run, which is where the adapter
        // is also created.
        if (null == mRvList)
            return;
        adapter.setSelectedItem(PlayerManager.getInstance().getCurrentAudio());
        // 加载播放历史
        loadHistory();
    }

    /**
     * Dismisses the parent only when it is a PlaylistDialog. Otherwise the click has no effect.
     */
    @OnClick({R.id.iv_cancel})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                Fragment fragment = getParentFragment();
                if (fragment instanceof PlaylistDialog) {
                    ((PlaylistDialog) fragment).dismiss();
                }
                break;
        }
    }
}
