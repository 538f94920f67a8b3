/*
 * Starts a prepared row video with both volumes at 0. It then registers an InfoListener that uses
 * the stored holder to hide the row's cover.
 */
package com.dornera.app.adapter;

import android.media.MediaPlayer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final BaseViewHolder holder;

    /**
     * The adapter argument is accepted but not stored; only the holder is kept.
     */
    public PreparedListener(PickMainAdapter pickMainAdapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0, 0);
        mediaPlayer.start();
        mediaPlayer.setOnInfoListener(new InfoListener(this));
    }


}
