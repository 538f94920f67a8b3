/*
 * Runs the room's music bottom sheet: it lists the local songs held by the MusicLocalManager
 * singleton and drives playback through a MusicListener. Controls cover play/pause, previous,
 * next, play mode, a seek bar and sound effects. State is shared with the singleton (current song,
 * index, play state, play mode) and with the static EffectConstants.currentEffect, while isPlay
 * mirrors the play button. setMusicListener must be called before the view is created, and each
 * onResume re-reads the list and play state. MUSIC_END and MUSIC_STOP events refresh the rows and
 * the button.
 */
package com.dornera.app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.effect.EffectConstants;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dornera.app.activity.MusicEffectActivity;
import com.dornera.app.activity.MusicManagerActivity;
import com.dornera.app.adapter.MusicDialogAdapter;
import com.dornera.app.entity.MusicEffectEntity;
import com.dornera.app.entity.MusicLocalEntity;
import com.dornera.app.widget.BaseFullBottomSheetFragment;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import app.config.CacheDirs;

import app.common.FileUtils;
import app.common.MusicLocalManager;
import app.common.MusicListener;

import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class MusicDialogFragment extends BaseFullBottomSheetFragment {
    @BindView(R.id.dialog_music_model)
    public ImageView mMusicModel;
    @BindView(R.id.dialog_music_nums)
    public TextView mMusicNums;
    @BindView(R.id.dialog_music_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.dialog_music_refresh)
    public RefreshLayout mRefreshView;
    @BindView(R.id.dialog_music_sound_seek)
    public SeekBar mSeekBar;
    @BindView(R.id.icon_play_music)
    public ImageView mMusicPlay;
    @BindView(R.id.dialog_music_control)
    public RelativeLayout dialogMusicControl;
    @BindView(R.id.dialog_music_video_tv)
    public TextView mEffectTv;
    /**
     * Set only by the two-argument constructor and used to build the empty view; it stays null
     * with the no-argument constructor.
     */
    private Context context;
    /**
     * Tracks what the play button shows; init resets it from the manager's play state, where only
     * 1 counts as playing.
     */
    private boolean isPlay = true;
    private MusicListener mMusicListener;
    /**
     * When true, every action that would start or toggle playback shows the open-mic toast and
     * returns instead.
     */
    private boolean isMuteMic;

    /**
     * Songs read by the last init; the adapter gets this same list.
     */
    private List<MusicLocalEntity> mList;
    public MusicDialogAdapter mAdapter;

    /**
     * Used when the system recreates the sheet. Its room listener is not kept, so the room
     * (RtcRoomActivity.onCreate) puts a new sheet in its place.
     */
    public MusicDialogFragment() {
    }

    /**
     * Stores the two values read later; isMuteMic is assigned only here, so it stays fixed for
     * this sheet.
     */
    public MusicDialogFragment(Context context, boolean isMuteMic) {
        this.context = context;
        this.isMuteMic = isMuteMic;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because it creates the adapter that init, called later from
        // onResume, fills.
        initView();
        initClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled and the request code is not checked, so any OK result reaching
        // this fragment is read as an effect pick.
        if (resultCode == Activity.RESULT_OK) {
            MusicEffectEntity normalEntity = (MusicEffectEntity) data.getSerializableExtra("effect");
            // Picking the effect that is already on turns it off. With currentEffect 3, choosing 3
            // sets 0 and shows music_off; choosing 5 sets 5 and shows that effect's name.
            if (EffectConstants.currentEffect == normalEntity.getValue()) {
                EffectConstants.currentEffect = 0;
                mEffectTv.setText(getString(R.string.music_off));
            } else {
                EffectConstants.currentEffect = normalEntity.getValue();
                mEffectTv.setText(normalEntity.getName());
            }
            // The resulting value, which may be 0, is then passed on through the listener.
            mMusicListener.setEffect(EffectConstants.currentEffect);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_music;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the music manager or effect screens show up
        // when the sheet comes back.
        init();
    }

    private void init() {
        // The code sets play state 1 on resume, 2 on pause, and 0 when the current song is
        // removed.
        isPlay = MusicLocalManager.getInstance().getPlayState() == 1;
        setMusicPlay(isPlay);
        setMusicModel();
        mList = MusicLocalManager.getInstance().getLocalMusics();
        // The total_sings format gets the list size, so 3 songs fill its placeholder with 3.
        mMusicNums.setText(String.format(ResourceUtils.getString(R.string.total_sings), mList.size()));
        mAdapter.setNewData(mList);
        // The control bar is hidden while the list is empty, leaving the empty view with its
        // add-music button.
        dialogMusicControl.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void initClick() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();
                        // When the scroll stops with item 0 fully visible, meaning the list is
                        // back at its top, the sheet becomes cancelable again.
                        if (lastVisiblePosition == 0) {
                            setCancelable(true);
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        mEffectTv.setText(EffectConstants.getEffectName(EffectConstants.currentEffect));
        setTopOffset(600);

        // Empty view the adapter shows when there are no songs; its button opens
        // MusicManagerActivity, the same as the add button.
        XBaseInclude baseInclude = new IncludeEmpty(context, R.layout.empty_live).setEmptyImage().setEmptyButton(ResourceUtils.getString(R.string.add_music_title2)).setEmptyText(ResourceUtils.getString(R.string.add_your_love_music)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMusic();
            }
        });

        // onClose removes a song from the list. If that song is the current one, it is stopped
        // first and its stored progress reset.
        mAdapter = new MusicDialogAdapter(null) {
            @Override
            public void onClose(int pos, MusicLocalEntity item) {
                // Compares ids only when a current id is set, so removing a song while none is
                // current just removes it.
                if (!TextUtils.isEmpty(MusicLocalManager.getInstance().getCurrentMusicId()) && MusicLocalManager.getInstance().getCurrentMusicId().equals(item.getMusicId())) {
                    MusicLocalManager.getInstance().setCurrentMusicId(null);
                    MusicLocalManager.getInstance().setCurrentProgress(0);
                    MusicLocalManager.getInstance().setPlayState(0);
                    mMusicListener.stop();
                }
                // Removal renames the file instead of deleting it: String.replace turns every
                // "inList" in the full path, directory included, into "noInList". init then
                // reloads the list and count from the manager.
                String path = CacheDirs.getMusicDir() + item.getMusicUrl();
                FileUtils.renameFile(path, path.replace("inList", "noInList"));
                MusicDialogFragment.this.init();
            }
        };
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(baseInclude.getView());
        // Set before the change listener is attached; only user changes are forwarded anyway, so
        // this does not seek.
        mSeekBar.setProgress(mMusicListener.getProgress());

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A muted mic blocks playback with a toast.
                if (isMuteMic) {
                    XToast.showToast(R.string.open_mic_first);
                    return;
                }
                MusicLocalEntity item = (MusicLocalEntity) adapter.getItem(position);
                // Moves the manager's current index to the tapped row before playing;
                // notifyDataSetChanged then redraws every row.
                MusicLocalManager.getInstance().setCurrentIndex(position);
                isPlay = true;
                setMusicPlay(isPlay);
                // play gets two locations for the song: the one from MusicLocalManager.getPath,
                // and the music cache directory joined with the item's URL.
                mMusicListener.play(MusicLocalManager.getPath(item.getMusicUrl()), CacheDirs.getMusicDir() + item.getMusicUrl());
                mAdapter.notifyDataSetChanged();
            }

        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so setProgress calls from code never move playback.
                if (fromUser)
                    mMusicListener.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The refresh layout only serves as a container here; pull-to-refresh and load-more are
        // both off.
        mRefreshView.setEnableRefresh(false);
        mRefreshView.setEnableLoadMore(false);
    }

    @OnClick({R.id.dialog_music_add, R.id.dialog_music_previous, R.id.icon_play_music, R.id.dialog_music_next, R.id.dialog_music_model, R.id.dialog_music_video, R.id.wheat_dialog_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_music_add:
                addMusic();
                break;
            // Previous and next follow one pattern: check the mic, let the manager move the
            // current song, mark the button as playing, redraw, then play the manager's new
            // current song.
            case R.id.dialog_music_previous:
                if (isMuteMic) {
                    XToast.showToast(R.string.open_mic_first);
                    return;
                }
                MusicLocalManager.getInstance().previousMusic();
                isPlay = true;
                setMusicPlay(isPlay);
                mAdapter.notifyDataSetChanged();
                mMusicListener.play(MusicLocalManager.getPath(MusicLocalManager.getInstance().getCurrentMusic().getMusicUrl()), CacheDirs.getMusicDir() + MusicLocalManager.getInstance().getCurrentMusic().getMusicUrl());
                break;
            case R.id.icon_play_music:
                if (isMuteMic) {
                    XToast.showToast(R.string.open_mic_first);
                    return;
                }
                // While playing, the state becomes 2 and playback pauses. Otherwise playback
                // resumes with state 1, or starts from index 0 when no song is current yet.
                if (isPlay) {
                    MusicLocalManager.getInstance().setPlayState(2);
                    mMusicListener.pause();
                } else {
                    if (TextUtils.isEmpty(MusicLocalManager.getInstance().getCurrentMusicId())) {
                        MusicLocalManager.getInstance().setCurrentIndex(0);
                        mAdapter.notifyDataSetChanged();
                        mMusicListener.play(MusicLocalManager.getPath(MusicLocalManager.getInstance().getCurrentMusic().getMusicUrl()), CacheDirs.getMusicDir() + MusicLocalManager.getInstance().getCurrentMusic().getMusicUrl());
                    } else {
                        MusicLocalManager.getInstance().setPlayState(1);
                        mMusicListener.resume();
                    }
                }
                // isPlay flips after either branch, so true before the tap becomes false, and the
                // icon follows.
                isPlay = !isPlay;
                setMusicPlay(isPlay);
                break;
            case R.id.dialog_music_next:
                if (isMuteMic) {
                    XToast.showToast(R.string.open_mic_first);
                    return;
                }
                MusicLocalManager.getInstance().nextMusic();
                isPlay = true;
                setMusicPlay(isPlay);
                mAdapter.notifyDataSetChanged();
                mMusicListener.play(MusicLocalManager.getPath(MusicLocalManager.getInstance().getCurrentMusic().getMusicUrl()), CacheDirs.getMusicDir() + MusicLocalManager.getInstance().getCurrentMusic().getMusicUrl());
                break;
            // Cycles the manager's play mode and redraws the icon from the new value.
            case R.id.dialog_music_model:
                MusicLocalManager.getInstance().togglePlayMode();
                setMusicModel();
                break;
            case R.id.dialog_music_video:
                // Opens the effect picker with the current effect and request code 1; the choice
                // comes back through onActivityResult.
                Intent intent = new Intent(mActivity, MusicEffectActivity.class);
                intent.putExtra("musicEffect", EffectConstants.currentEffect);
                startActivityForResult(intent, 1);
                break;
            case R.id.wheat_dialog_rl:
                // Hides the sheet through its behavior; nothing happens when no behavior is
                // available.
                if (getBehavior() != null)
                    getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }

    /**
     * Opens the music manager; onResume reloads the list when the sheet comes back.
     */
    private void addMusic() {
        Intent intent = new Intent(mActivity, MusicManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Returns this so it can be chained after construction. It is the only place mMusicListener is
     * set, and it must run before the view is created.
     */
    public MusicDialogFragment setMusicListener(MusicListener musicListener) {
        mMusicListener = musicListener;
        return this;
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, so the button always offers
     * the next action.
     */
    private void setMusicPlay(boolean isPlaying) {
        mMusicPlay.setImageDrawable(ResourceUtils.getDrawable(isPlaying ? R.drawable.icon_pause_music : R.drawable.icon_play_music));
    }

    /**
     * Modes 0, 1 and 2 map to the order, single and random icons; any other value leaves the icon
     * unchanged.
     */
    private void setMusicModel() {
        if (MusicLocalManager.getInstance().getPlayMode() == 0) {
            mMusicModel.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_order_music));
        } else if (MusicLocalManager.getInstance().getPlayMode() == 1) {
            mMusicModel.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_single_music));
        } else if (MusicLocalManager.getInstance().getPlayMode() == 2) {
            mMusicModel.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_random_music));
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // MUSIC_END only redraws the rows and leaves isPlay as it is; MUSIC_STOP also marks the
        // button as stopped.
        if (event.eventType.equals("MUSIC_END")) {
            mAdapter.notifyDataSetChanged();
        } else if (event.eventType.equals("MUSIC_STOP")) {
            isPlay = false;
            setMusicPlay(isPlay);
            mAdapter.notifyDataSetChanged();
        }
    }
}
