package com.dornera.app.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.entity.AudioItemEntity;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import player.PlayerManager;

/**
 * Plays the audio queue in the background (as a foreground service with a notification). The
 * queue and the playing place live in PlayerManager; the screens bind through
 * MusicPlayerManager and hear the changes as broadcasts (play state, play mode, meta, queue and
 * the sleep timer). Media buttons arrive as command actions from MediaButtonIntentReceiver.
 * Play modes: 0 loops the list, 1 plays in random order, 2 repeats the current item.
 */
public class MusicService extends Service implements MusicPlayer2.PlayerListener {

    public static final String ACTION_TOGGLE_PAUSE = "com.example.olive.togglepause";
    public static final String ACTION_SKIP = "com.example.olive.skip";
    public static final String ACTION_REWIND = "com.example.olive.rewind";
    public static final String ACTION_STOP = "com.example.olive.stop";
    public static final String ACTION_PLAY = "com.example.olive.play";
    public static final String ACTION_PAUSE = "com.example.olive.pause";
    public static final String ACTION_QUIT = "com.wangcheng.olive.quitservice";

    public static final String PLAY_STATE_CHANGED = "com.example.olive.playstatechanged";
    public static final String PLAY_MODE_CHANGED = "com.example.olive.playmodechanged";
    public static final String META_CHANGED = "com.example.olive.metachanged";
    public static final String QUEUE_CHANGED = "com.example.olive.queuechanged";
    public static final String TIMER_CHANGED = "com.example.olive.timer_changed";
    public static final String TIMER_FINISHED = "com.example.olive.timer_finished";
    public static final String TIMER_CANCELED = "com.example.olive.timer_canceled";

    public static final int MODE_LOOP = 0;
    public static final int MODE_RANDOM = 1;
    public static final int MODE_REPEAT = 2;

    private static final int NOTIFICATION_ID = 8889;
    private static final String CHANNEL_ID = "com.dornera.app.music.MusicService";

    public final class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    private final MusicBinder binder = new MusicBinder();
    private final Random random = new Random();
    private MusicPlayer player;
    private int playMode = MODE_LOOP;
    private boolean relatedList;
    private CountDownTimer sleepTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MusicPlayer(this);
        player.setListener(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, createNotification());
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            switch (action) {
                case ACTION_TOGGLE_PAUSE:
                    if (isPlaying()) {
                        pause();
                    } else {
                        resume();
                    }
                    break;
                case ACTION_SKIP:
                    skipNext(true);
                    break;
                case ACTION_REWIND:
                    skipPrevious(true);
                    break;
                case ACTION_PLAY:
                    resume();
                    break;
                case ACTION_PAUSE:
                    pause();
                    break;
                case ACTION_STOP:
                    stopPlayback();
                    break;
                case ACTION_QUIT:
                    quit();
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    // ---- queue

    /**
     * Plays the entity from the given list (null: from a list of the entity alone).
     *
     * @param bRelatedList the list is the related list of the entity rather than one the user chose
     */
    public void play(@Nullable List<AudioItemEntity> dataList, AudioItemEntity entity, boolean bRelatedList) {
        List<AudioItemEntity> list = dataList == null ? new ArrayList<>() : new ArrayList<>(dataList);
        if (!list.contains(entity)) {
            list.add(0, entity);
        }
        relatedList = bRelatedList;
        PlayerManager manager = PlayerManager.getInstance();
        manager.setPlaylist(list);
        manager.setQueue(list);
        manager.setCurrentIndex(list.indexOf(entity));
        notifyChange(QUEUE_CHANGED);
        openCurrent();
    }

    public boolean isRelatedList() {
        return relatedList;
    }

    /**
     * Replaces the queue and keeps playing the current item if it is still in it.
     */
    public void setPlaylist(@Nullable List<AudioItemEntity> list) {
        PlayerManager manager = PlayerManager.getInstance();
        AudioItemEntity current = manager.getCurrentAudio();
        manager.setPlaylist(list);
        manager.setQueue(list);
        if (current != null && manager.getQueue().contains(current)) {
            manager.setCurrentIndex(manager.getQueue().indexOf(current));
        }
        notifyChange(QUEUE_CHANGED);
    }

    /**
     * Puts the entity right after the current item; false when it is already queued.
     */
    public boolean enqueue(AudioItemEntity entity) {
        PlayerManager manager = PlayerManager.getInstance();
        if (manager.getQueue().contains(entity)) {
            return false;
        }
        insertAt(manager.getCurrentIndex() + 1, entity);
        return true;
    }

    /**
     * Inserts the entity at the given place of the queue (to play it next), moving it there if
     * it was queued already.
     */
    public void insertAt(int index, AudioItemEntity entity) {
        PlayerManager manager = PlayerManager.getInstance();
        AudioItemEntity current = manager.getCurrentAudio();
        List<AudioItemEntity> queue = new ArrayList<>(manager.getQueue());
        queue.remove(entity);
        queue.add(Math.max(0, Math.min(index, queue.size())), entity);
        manager.setPlaylist(queue);
        manager.setQueue(queue);
        manager.setCurrentIndex(current == null ? queue.indexOf(entity) : queue.indexOf(current));
        notifyChange(QUEUE_CHANGED);
    }

    /**
     * Plays the queue item at the index.
     */
    public void insertAtQueueIndex(int index) {
        openAt(index);
    }

    /**
     * Takes the queue item at the index out of the queue (the playlist's delete, through
     * MusicPlayerManager.playAt). Deleting the playing item plays the one after it; an emptied
     * queue stops.
     */
    public void playAt(int index) {
        PlayerManager manager = PlayerManager.getInstance();
        if (index < 0 || index >= manager.getQueue().size()) {
            return;
        }
        int current = manager.getCurrentIndex();
        List<AudioItemEntity> queue = new ArrayList<>(manager.getQueue());
        queue.remove(index);
        manager.setPlaylist(queue);
        manager.setQueue(queue);
        if (queue.isEmpty()) {
            manager.setCurrentIndex(-1);
            stopPlayback();
        } else if (index < current) {
            manager.setCurrentIndex(current - 1);
        } else if (index == current) {
            manager.setCurrentIndex(Math.min(index, queue.size() - 1));
            openCurrent();
        }
        notifyChange(QUEUE_CHANGED);
    }

    private void openAt(int index) {
        PlayerManager manager = PlayerManager.getInstance();
        if (index < 0 || index >= manager.getQueue().size()) {
            return;
        }
        manager.setCurrentIndex(index);
        openCurrent();
    }

    /**
     * Next item by play mode. The user's skip (force) always moves on, also in repeat mode.
     */
    public void skipNext(boolean force) {
        PlayerManager manager = PlayerManager.getInstance();
        int count = manager.getQueue().size();
        if (count == 0) {
            return;
        }
        int index = manager.getCurrentIndex();
        if (playMode == MODE_REPEAT && !force) {
            // same item again
        } else if (playMode == MODE_RANDOM && count > 1) {
            int next;
            do {
                next = random.nextInt(count);
            } while (next == index);
            index = next;
        } else {
            index = (index + 1) % count;
        }
        openAt(index);
    }

    public void skipPrevious(boolean force) {
        PlayerManager manager = PlayerManager.getInstance();
        int count = manager.getQueue().size();
        if (count == 0) {
            return;
        }
        int index = manager.getCurrentIndex();
        if (playMode == MODE_RANDOM && count > 1) {
            index = random.nextInt(count);
        } else if (playMode != MODE_REPEAT || force) {
            index = (index - 1 + count) % count;
        }
        openAt(index);
    }

    // ---- playback

    private void openCurrent() {
        AudioItemEntity current = PlayerManager.getInstance().getCurrentAudio();
        notifyChange(META_CHANGED);
        if (current == null || current.url == null) {
            return;
        }
        player.setDataSource(current.url);
        updateNotification();
    }

    @Override
    public void onPrepared() {
        notifyChange(PLAY_STATE_CHANGED);
    }

    @Override
    public void onCompletion() {
        notifyChange(PLAY_STATE_CHANGED);
        skipNext(false);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void resume() {
        if (player.isInitialized()) {
            player.start();
            notifyChange(PLAY_STATE_CHANGED);
        } else {
            openCurrent();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            notifyChange(PLAY_STATE_CHANGED);
        }
    }

    /**
     * Stops the sound; the queue stays.
     */
    public void stopPlayback() {
        player.reset();
        notifyChange(PLAY_STATE_CHANGED);
    }

    public int getCurrentPosition() {
        return player.position();
    }

    public int getDuration() {
        return player.getDuration();
    }

    /**
     * Moves the playing item to the position (ms); the seek bar of the player screen.
     */
    public void setPlayMode(int position) {
        player.configureBuffer(position);
    }

    /**
     * Switches to the next play mode (loop, random, repeat).
     */
    public void stopPlayerService() {
        playMode = (playMode + 1) % 3;
        notifyChange(PLAY_MODE_CHANGED);
    }

    public int getPlayMode() {
        return playMode;
    }

    // ---- sleep timer

    /**
     * Starts the sleep timer: playback pauses after the given time (ms).
     */
    public void seekToQueueItem(long millis) {
        startSleepTimer(millis);
    }

    /**
     * Starts the sleep timer from a position difference: "stop after the current item" passes
     * position minus duration, so the timer runs for the time the item has left.
     */
    public void seekTo(long pos, boolean commit) {
        if (commit) {
            startSleepTimer(Math.abs(pos));
        }
    }

    /**
     * Cancels the sleep timer.
     */
    public void resetPlayer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
            notifyChange(TIMER_CANCELED);
        }
    }

    private void startSleepTimer(long millis) {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Intent intent = new Intent(TIMER_CHANGED);
                intent.putExtra("millisUntilFinished", millisUntilFinished);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }

            @Override
            public void onFinish() {
                sleepTimer = null;
                pause();
                notifyChange(TIMER_FINISHED);
            }
        }.start();
    }

    // ---- service

    private void notifyChange(String what) {
        Intent intent = new Intent(what);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        if (PLAY_STATE_CHANGED.equals(what) || META_CHANGED.equals(what)) {
            updateNotification();
        }
    }

    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        AudioItemEntity current = PlayerManager.getInstance().getCurrentAudio();
        builder.setContentTitle(current == null ? getString(x.lib.R.string.app_name) : current.title);
        Intent intent = new Intent(this, MusicPlayerActivity.class);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(x.lib.R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return builder.build();
    }

    private void updateNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, createNotification());
    }

    /**
     * Stops playing, drops the queue and ends the service.
     */
    private void quit() {
        resetPlayer();
        player.reset();
        PlayerManager.getInstance().setQueue(Collections.emptyList());
        notifyChange(PLAY_STATE_CHANGED);
        notifyChange(QUEUE_CHANGED);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        player.release();
        super.onDestroy();
    }
}
