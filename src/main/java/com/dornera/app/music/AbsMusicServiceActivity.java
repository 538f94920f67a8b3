/*
 * Base activity that binds to the music service when it is created and, once the service connects,
 * turns the service's playback broadcasts into calls on the MusicEventListener callbacks that
 * subclasses implement. The connection passed to MusicPlayerManager registers the receiver on
 * connect and unregisters it on disconnect. onDestroy unbinds the token and removes any receiver
 * still registered. The receiver holds the activity only weakly, so a broadcast that arrives after
 * the activity has been collected is dropped.
 */
package com.dornera.app.music;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.dornera.app.activity.BaseActivity;

import java.lang.ref.WeakReference;

import listener.MusicEventListener;

public abstract class AbsMusicServiceActivity extends BaseActivity implements MusicEventListener {

    /**
     * Token returned by MusicPlayerManager.bind in onCreate and handed back to
     * MusicPlayerManager.unbind in onDestroy.
     */
    public MusicPlayerManager.ServiceBinding serviceToken;

    /**
     * Non-null exactly while the receiver is registered; the null checks in register and
     * unregister depend on this so the receiver is never registered twice or unregistered when it
     * is not registered.
     */
    public PlaybackReceiver playbackReceiver;

    /**
     * The connection's callbacks tie receiver registration to whether the service is connected.
     */
    public MusicPlayerManager.ServiceBinding bindMusicService() {
        return MusicPlayerManager.bind(this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                registerPlaybackReceiver();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                unregisterPlaybackReceiver();
            }
        });
    }

    public void registerPlaybackReceiver() {
        // A repeated connect callback finds the receiver already set and registers nothing new.
        if (this.playbackReceiver == null) {
            this.playbackReceiver = new PlaybackReceiver(this);

            // The filter covers the seven actions that PlaybackReceiver.onReceive dispatches; an
            // action left out here never reaches its callback.
            final IntentFilter filter = new IntentFilter();
            filter.addAction(MusicService.PLAY_STATE_CHANGED);
            filter.addAction(MusicService.PLAY_MODE_CHANGED);
            filter.addAction(MusicService.META_CHANGED);
            filter.addAction(MusicService.QUEUE_CHANGED);
            filter.addAction(MusicService.TIMER_CHANGED);
            filter.addAction(MusicService.TIMER_FINISHED);
            filter.addAction(MusicService.TIMER_CANCELED);
            registerReceiver(this.playbackReceiver, filter);
        }
    }

    public void unregisterPlaybackReceiver() {
        if (this.playbackReceiver != null) {
            unregisterReceiver(this.playbackReceiver);
            // Cleared after unregistering so a later connect can register a fresh receiver.
            this.playbackReceiver = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound once per activity instance; the token is kept for onDestroy.
        serviceToken = bindMusicService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding does not trigger onServiceDisconnected, so the receiver is also removed here
        // directly.
        MusicPlayerManager.unbind(serviceToken);
        if (playbackReceiver != null) {
            unregisterReceiver(playbackReceiver);
            playbackReceiver = null;
        }
    }

    public static final class PlaybackReceiver extends BroadcastReceiver {
        /**
         * Weak reference so that a registered receiver does not keep a destroyed activity alive.
         */
        public final WeakReference<AbsMusicServiceActivity> activityRef;

        public PlaybackReceiver(final AbsMusicServiceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(final Context context, @NonNull final Intent intent) {
            final String action = intent.getAction();
            final AbsMusicServiceActivity activity = activityRef.get();
            // The activity has already been collected, so the broadcast is ignored.
            if (activity == null) {
                return;
            }
            // Actions not listed below make no call.
            switch (action) {
                case MusicService.PLAY_STATE_CHANGED:
                    activity.onPlayStateChanged();
                    break;
                case MusicService.PLAY_MODE_CHANGED:
                    activity.onPlayModeChanged();
                    break;
                case MusicService.META_CHANGED:
                    activity.onMetaChanged();
                    break;
                case MusicService.QUEUE_CHANGED:
                    activity.onQueueChanged();
                    break;
                case MusicService.TIMER_CHANGED:
                    // The remaining time comes from the millisUntilFinished extra; -1 is passed
                    // when the intent carries none.
                    long millisUntilFinished = intent.getLongExtra("millisUntilFinished", -1);
                    activity.onTimerChanged(millisUntilFinished);
                    break;
                case MusicService.TIMER_FINISHED:
                    activity.onTimerFinished();
                    break;
                case MusicService.TIMER_CANCELED:
                    activity.onTimerCanceled();
                    break;
            }
        }
    }
}
