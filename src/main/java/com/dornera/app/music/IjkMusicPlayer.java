/*
 * Wraps an IjkMediaPlayer behind the MusicPlayer2 interface for audio playback. setDataSource
 * opens a path asynchronously. The player's prepared callback then starts playback, notifies the
 * PlayerListener and marks the instance prepared, and completion is forwarded to the same
 * listener. Two flags gate queries: initialized records whether the last open succeeded, and
 * prepared records whether preparation finished; seek, duration and position return -1 until both
 * are true. The playing state is kept in a field that start and pause set, not read from the
 * player. An error releases the native player and replaces it with a fresh one.
 */
package com.dornera.app.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import x.lib.utils.XLog;

public class IjkMusicPlayer implements MusicPlayer2, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener {

    /**
     * Used for the wake lock, the package name and the effect broadcast; openDataSource refuses to
     * open when it is null.
     */
    public final Context context;
    @Nullable
    public PlayerListener listener;

    /**
     * Replaced by a new instance in onError, so any reference taken earlier then points to a
     * released player.
     */
    public IjkMediaPlayer player = new IjkMediaPlayer();

    /**
     * Set from openDataSource's result in setDataSource and cleared by reset and onError.
     */
    public boolean initialized = false;
    /**
     * Cleared at the start of each open and set only in onPrepared.
     */
    public boolean prepared = false;

    /**
     * Mirrors the last successful start or pause; isPlaying combines it with initialized.
     */
    public boolean playing;

    public IjkMusicPlayer(Context context) {
        this.context = context;
        // A partial wake lock keeps the CPU running while audio plays with the screen off.
        this.player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * Seeks to offset and returns it. Returns -1 when the source is not yet ready, or when the
     * player rejects the call in its current state.
     */
    @Override
    public int configureBuffer(final int offset) {
        if (initialized && prepared) {
            try {
                player.seekTo(offset);
                return offset;
            } catch (IllegalStateException e) {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public int getDuration() {
        if (initialized && prepared) {
            try {
                // The player reports a long, which is narrowed to int for the interface.
                return (int) player.getDuration();
            } catch (IllegalStateException ignore) {
            }
        }
        return -1;
    }

    @Override
    public boolean setVolume(float vol) {
        try {
            player.setVolume(vol, vol);
            return true;
        } catch (IllegalStateException ignore) {
        }
        return false;
    }

    @Override
    public void setListener(@Nullable PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Opens path on the given player. It stops the player if needed, resets it, attaches this
     * object as the prepared, error and completion listener, applies the ijk options and starts
     * asynchronous preparation; any exception makes it return false. On success it broadcasts the
     * audio session id so audio effect apps can attach.
     */
    public final boolean openDataSource(@NonNull IjkMediaPlayer player, @NonNull String path) {
        if (context == null) {
            return false;
        }

        try {
            if (player.isPlaying()) {
                player.stop();
            }
            // Cleared before the reset so that queries made while the new source prepares return
            // -1 instead of reading the old track.
            this.prepared = false;
            player.reset();
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // 使用硬解
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            // 不使用 opensl_es
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            // Auto-start is off because onPrepared calls start itself, just before notifying the
            // listener.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            // 跳过帧效环路处理, 优化资源
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
            // 最大缓存 1MB
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);
            // 允许重连
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1L);
            // 清除 DNS 缓存
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L);
            // 快速 seek
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
            // 降低延迟与起播时间
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024 * 10);

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);

            player.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // Reached only after prepareAsync was accepted; an open that threw has already returned
        // false.
        final Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        context.sendBroadcast(intent);
        return true;
    }

    public void reset() {
        player.reset();
        this.playing = false;
        this.initialized = false;
        this.prepared = false;
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean isPlaying() {
        return initialized && playing;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /**
     * Logs the codes, marks the player uninitialized and releases the native player.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        XLog.e("ijk Music Server Error what: " + what + " extra: " + extra);
        initialized = false;
        player.release();
        // The replacement has no data source or listeners until the next setDataSource configures
        // it.
        player = new IjkMediaPlayer();
        // Wake mode belongs to each instance, so it is applied again to the replacement.
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts before the listener is told, so the listener sees a playing player.
        start();
        if (listener != null) {
            listener.onPrepared();
        }
        // prepared is raised only after the listener runs, so position and duration called from
        // inside onPrepared still return -1.
        if (!prepared) {
            prepared = true;
        }
    }

    @Override
    public boolean pause() {
        try {
            player.pause();
            this.playing = false;
            return true;
        } catch (IllegalStateException ignore) {
        }
        return false;
    }

    @Override
    public int position() {
        if (initialized && prepared) {
            try {
                return (int) player.getCurrentPosition();
            } catch (IllegalStateException ignore) {
            }
        }
        return -1;
    }

    @Override
    public void release() {
        // reset clears the flags before the native player is released.
        reset();
        player.release();
    }

    @Override
    public boolean setDataSource(String path) {
        // initialized follows the result of the open, so a failed open leaves the player reporting
        // that it is not initialized.
        initialized = openDataSource(player, path);
        return initialized;
    }

    @Override
    public boolean start() {
        try {
            player.start();
            this.playing = true;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
