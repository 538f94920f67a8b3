/*
 * Wraps android.media.MediaPlayer behind the MusicPlayer2 interface, with the same lifecycle as
 * the ijk-based player. setDataSource prepares a path asynchronously, onPrepared starts playback
 * and informs the PlayerListener, and completion is forwarded to it. initialized and prepared gate
 * seek, duration and position, which return -1 until both hold. The playing state is read straight
 * from the MediaPlayer, and buffering progress is only logged.
 */
package com.dornera.app.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import x.lib.utils.XLog;

public class MusicPlayer implements MusicPlayer2, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {
    public final Context context;
    @Nullable
    public PlayerListener listener;

    /**
     * Replaced in onError; setDataSource always opens on this field's current instance.
     */
    public MediaPlayer player = new MediaPlayer();

    public boolean initialized = false;
    public boolean prepared = false;

    public MusicPlayer(Context context) {
        this.context = context;
        this.player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    @Override
    public int configureBuffer(final int offset) {
        // Returns offset after seeking, or -1 if the source is not ready or the player's state
        // rejects the seek.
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
                return player.getDuration();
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
     * Follows the same steps as the ijk variant without its options: it stops the player if it is
     * playing, resets it, sets the source and listeners, then calls prepareAsync, with buffering
     * updates also routed here. Any exception yields false and no effect broadcast.
     */
    public final boolean openDataSource(@NonNull MediaPlayer player, @NonNull String path) {
        if (context == null) {
            return false;
        }

        try {
            if (player.isPlaying()) {
                player.stop();
            }
            // Cleared first so position and duration return -1 while the new source prepares.
            this.prepared = false;
            player.reset();
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        // Announces the session id so audio effect apps can attach to this playback.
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
        // There is no playing flag to clear here because isPlaying asks the MediaPlayer.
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
        // Checks initialized first, so a player left uninitialized after an error or a failed open
        // is not queried.
        return initialized && player.isPlaying();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        XLog.e("onBufferingUpdate percent = " + percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /**
     * Logs the codes, marks the player uninitialized and swaps in a fresh MediaPlayer with the
     * wake mode applied again; the new player has no source or listeners until the next
     * setDataSource.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        XLog.e("Music Server Error what: " + what + " extra: " + extra);
        initialized = false;
        player.release();
        player = new MediaPlayer();
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback begins before the listener is told, and prepared is raised only afterwards, so
        // position and duration still return -1 inside the listener.
        start();
        if (listener != null) {
            listener.onPrepared();
        }
        if (!prepared) {
            prepared = true;
        }
    }

    @Override
    public boolean pause() {
        try {
            player.pause();
            return true;
        } catch (IllegalStateException ignore) {
        }
        return false;
    }

    @Override
    public int position() {
        if (initialized && prepared) {
            try {
                return player.getCurrentPosition();
            } catch (IllegalStateException ignore) {
            }
        }
        return -1;
    }

    @Override
    public void release() {
        reset();
        player.release();
    }

    @Override
    public boolean setDataSource(String path) {
        // A failed open leaves initialized false, which also makes isPlaying report false.
        initialized = openDataSource(player, path);
        return initialized;
    }

    @Override
    public boolean start() {
        try {
            player.start();
            return true;
        } catch (Exception ex) {
            // Any exception, including an illegal state, returns false.
            return false;
        }
    }
}
