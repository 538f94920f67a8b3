/*
 * Hides a row's cover image when its video reports that rendering has started. It reaches the
 * row's views through the PreparedListener that installed it. Any other info code returns false,
 * so it stays unhandled.
 */
package com.dornera.app.adapter;

import android.media.MediaPlayer;

import com.wangcheng.olive.R;

public class InfoListener implements MediaPlayer.OnInfoListener {

    public final PreparedListener outer;

    public InfoListener(PreparedListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // 视频开始渲染
            outer.holder.setVisible(R.id.iv_first, false);
            return true;
        }
        return false;
    }
}
