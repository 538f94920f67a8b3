/*
 * Binds activities to MusicService and forwards playback commands to the service instance that the
 * connection callback stores in a shared static field. bindService can start the service first. It
 * then binds through a wrapper of the parent activity or of the given one, and records the wrapper
 * with its connection proxy so unbind can find and release it. The proxy sets the static service
 * on connect and clears it on disconnect; unbind clears it once no binding remains.
 * Queue-dependent commands read the queue and current index from PlayerManager to choose between
 * inserting after the current item and starting a new one-item playlist.
 */
package com.dornera.app.music;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornera.app.entity.AudioItemEntity;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;

import player.PlayerManager;

/**
 * Static front for the bound MusicService. While no service is connected, commands do nothing and
 * queries return -1 or false (the play mode: loop).
 */
public class MusicPlayerManager {

    /**
     * Set by ServiceConnectionProxy on connect and cleared on disconnect or when the last binding
     * is removed; the forwarding methods below check it for null first.
     */
    @Nullable
    public static MusicService service;

    /**
     * Maps each bound wrapper to its connection proxy. Each bindService call creates a new
     * wrapper, so two binds from one activity make two entries; weak keys let an entry go once
     * nothing else holds its wrapper.
     */
    public static final WeakHashMap<Context, ServiceConnectionProxy> bindings = new WeakHashMap<>();

    /**
     * Same as bindService with starting the service turned on.
     */
    public static ServiceBinding bind(@NonNull Context context, ServiceConnection callback) {
        return bindService(context, callback, true);
    }

    public static ServiceBinding bindService(@NonNull Context context, ServiceConnection callback, boolean bIniterival) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity realActivity = ((Activity) context).getParent();
        // Bind through the parent activity when there is one, otherwise through the given activity
        if (realActivity == null) {
            realActivity = (Activity) context;
        }
        ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        // With the flag set the service is started as well as bound; on Android O and later the
        // foreground start is used.
        if (bIniterival) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                contextWrapper.startForegroundService(new Intent(contextWrapper, MusicService.class));
            } else {
                contextWrapper.startService(new Intent(contextWrapper, MusicService.class));
            }
        }
        ServiceConnectionProxy connectionProxy = new ServiceConnectionProxy(callback);
        // BIND_AUTO_CREATE creates the service if it is not running; only a successful bind is
        // recorded and returned, otherwise nothing is stored and null is returned.
        if (contextWrapper.bindService(new Intent().setClass(contextWrapper, MusicService.class), connectionProxy, Context.BIND_AUTO_CREATE)) {
            bindings.put(contextWrapper, connectionProxy);
            return new ServiceBinding(contextWrapper);
        }
        return null;
    }

    public static void stopService() {
        if (service != null) {
            service.stopPlayerService();
        }
    }

    public static void insertAtQueueIndex(int index) {
        if (service != null) {
            service.insertAtQueueIndex(index);
        }
    }

    /**
     * With a non-empty queue the entity is enqueued, then insertAtQueueIndex gets the slot after
     * the current one (current index 2 gives 3). If enqueue refuses it, playback is stopped, but
     * only when nothing is playing. With an empty queue the entity becomes a one-item playlist and
     * plays.
     */
    public static void playEntity(AudioItemEntity entity) {
        if (service != null) {
            if (PlayerManager.getInstance().getQueue().size() > 0) {
                if (service.enqueue(entity)) {
                    insertAtQueueIndex(PlayerManager.getInstance().getCurrentIndex() + 1);
                } else {
                    if (!isPlaying()) {
                        stopPlayback();
                    }
                }
            } else {
                List<AudioItemEntity> dataList = new ArrayList<>();
                dataList.add(entity);
                play(dataList, entity, false);
            }
        }
    }

    /**
     * Reads PlayerManager directly, so it answers even with no service connected.
     */
    public static int getPlaylistCount() {
        return PlayerManager.getInstance().getCount();
    }

    /**
     * The service's play mode; loop, the service's first mode, while none is connected.
     */
    public static int getPlayMode() {
        return service != null ? service.getPlayMode() : MusicService.MODE_LOOP;
    }

    public static int getCurrentPosition() {
        return service != null ? service.getCurrentPosition() : -1;
    }

    public static int getDuration() {
        return service != null ? service.getDuration() : -1;
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static void play(@Nullable List<AudioItemEntity> dataList, @NonNull AudioItemEntity entity, boolean bRelatedList) {
        if (service != null) {
            service.play(dataList, entity, bRelatedList);
        }
    }

    public static void resume() {
        if (service != null) {
            service.resume();
        }
    }

    /**
     * Unlike playEntity, this inserts straight at current index + 1 without enqueue, and the
     * empty-queue path also posts a SMALL_MUSIC_PLAYER event. The hint toast shows on both paths
     * whenever a service is connected.
     */
    public static void playNext(AudioItemEntity entity) {
        if (service != null) {
            if (PlayerManager.getInstance().getQueue().size() > 0) {
                service.insertAt(PlayerManager.getInstance().getCurrentIndex() + 1, entity);
            } else {
                List<AudioItemEntity> dataList = new ArrayList<>();
                dataList.add(entity);
                play(dataList, entity, false);
                EventBus.getDefault().post(new XEvent("SMALL_MUSIC_PLAYER", null));
            }
            XToast.showToast(R.string.play_next_hint);
        }
    }

    public static void skipNext() {
        if (service != null) {
            service.skipNext(true);
        }
    }

    public static void skipPrevious() {
        if (service != null) {
            service.skipPrevious(true);
        }
    }

    public static void playAt(int index) {
        // Out-of-range indices are dropped here: with a 3-item queue only 0, 1 and 2 reach the
        // service.
        if (service != null && index >= 0 && index < PlayerManager.getInstance().getQueue().size()) {
            service.playAt(index);
        }
    }

    public static void setPlaylist(@Nullable List<AudioItemEntity> list) {
        if (service != null) {
            service.setPlaylist(list);
        }
    }

    public static void pause() {
        if (service != null) {
            service.pause();
        }
    }

    public static void stopPlayback() {
        if (service != null) {
            service.stopPlayback();
        }
    }

    public static void setPlayMode(int repeatMode) {
        if (service != null) {
            service.setPlayMode(repeatMode);
        }
    }

    public static void seekToQueueItem(long id) {
        if (service != null) {
            service.seekToQueueItem(id);
        }
    }

    public static void seekTo(long pos, boolean commit) {
        if (service != null) {
            service.seekTo(pos, commit);
        }
    }

    public static void resetPlayer() {
        if (service != null) {
            service.resetPlayer();
        }
    }

    public static void unbind(@Nullable ServiceBinding binding) {
        if (binding == null) return;

        ContextWrapper cw = binding.context;

        // Removing the entry first makes a second unbind of the same binding return early instead
        // of unbinding twice.
        ServiceConnectionProxy holder = bindings.remove(cw); // mark unbound
        if (holder == null) {
            return;
        }

        cw.unbindService(holder);
        // Other contexts may still be bound, so the static service is cleared only when no binding
        // remains.
        if (bindings.isEmpty()) {
            service = null;
        }
    }

    /**
     * Handle returned by bindService; its wrapper is the key into bindings, so holding the handle
     * keeps that entry alive.
     */
    public final static class ServiceBinding {
        public ContextWrapper context;

        public ServiceBinding(ContextWrapper context) {
            this.context = context;
        }
    }

    /**
     * Wraps the caller's connection so the static service field is kept in step with the binding
     * before or after the caller hears of it.
     */
    public static final class ServiceConnectionProxy implements ServiceConnection {
        public final ServiceConnection listener;

        public ServiceConnectionProxy(ServiceConnection listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder obj) {
            // The binder must be a MusicService.MusicBinder. The static service is set before the
            // caller's callback runs, so that callback can already use the forwarding methods.
            service = ((MusicService.MusicBinder)obj).getService();
            if (listener != null) {
                listener.onServiceConnected(className, obj);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (listener != null) {
                listener.onServiceDisconnected(className);
            }
            // Cleared after the caller's callback, so the callback still sees the old service.
            service = null;
        }
    }
}
