/*
 * Shows the current play queue and the play history as two pages of a ViewPager inside a dialog,
 * and relays player events to whichever of those page fragments exist. The adapter creates each
 * fragment the first time that page is requested and keeps it in a field. The public on... methods
 * forward events through those fields, so an event that arrives before a page exists is skipped
 * for that page.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.fragment.CurrentPlaylistFragment;
import com.dornera.app.fragment.HistoryPlaylistFragment;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * 播放列表对话框
 */
public class PlaylistDialog extends BaseDialogFragment {

    /**
     * Set by the adapter the first time each page is requested and null until then, which is why
     * the relay methods check for null.
     */
    private CurrentPlaylistFragment mCurrentPlaylistFragment;
    private HistoryPlaylistFragment mHistoryPlaylistFragment;

    @BindView(R.id.vp_content)
    public ViewPager mVpContent;

    public static PlaylistDialog newInstance() {
        return new PlaylistDialog();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
    }

    @Override
    public void initViews() {
        // 页面之间的间距
        mVpContent.setPageMargin(XDpUtil.dp2px(5));
        mVpContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                // Fixed at two pages: position 0 is the current queue, and any other position is
                // the history.
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // Reuses the held fragment so that later relayed events reach the same
                    // instance that was handed to the pager.
                    if (mCurrentPlaylistFragment == null) {
                        mCurrentPlaylistFragment = CurrentPlaylistFragment.newInstance();
                    }
                    return mCurrentPlaylistFragment;
                } else {
                    if (mHistoryPlaylistFragment == null) {
                        mHistoryPlaylistFragment = HistoryPlaylistFragment.newInstance();
                    }
                    return mHistoryPlaylistFragment;
                }
            }
        });
    }

    /**
     * Play-mode changes concern only the current queue page, so the history page is not told.
     */
    public void onPlayModeChanged() {
        if (mCurrentPlaylistFragment != null) {
            mCurrentPlaylistFragment.onPlayModeChanged();
        }
    }

    /**
     * Both pages are notified of a new playing track; a page that has not been created yet is
     * skipped.
     */
    public void onPlayingMetaChanged() {
        if (mCurrentPlaylistFragment != null) {
            mCurrentPlaylistFragment.onPlayingMetaChanged();
        }
        if (mHistoryPlaylistFragment != null) {
            mHistoryPlaylistFragment.onPlayingMetaChanged();
        }
    }

    public void onQueueChanged() {
        if (mCurrentPlaylistFragment != null) {
            mCurrentPlaylistFragment.onQueueChanged();
        }
        if (mHistoryPlaylistFragment != null) {
            mHistoryPlaylistFragment.onQueueChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Once the dialog window exists, sets the dimming behind it to half strength.
            layoutParams.dimAmount = 0.5f;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated view fields against mView, the dialog's inflated content.
        ButterKnife.bind(this, mView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_playlist;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
