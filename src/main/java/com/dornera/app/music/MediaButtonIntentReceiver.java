/*
 * Turns media button broadcasts into action intents for MusicService. The stop, next, previous,
 * play and pause keys map directly to a command that is sent on key down. Headset-hook and
 * play/pause presses are counted instead: a delayed handler message fires once no further press
 * comes within 400 ms, and one, two or three presses map to toggle pause, skip or rewind. A
 * partial wake lock is held while such a message is pending and is released once the handler has
 * none left. All state is static and shared by every receiver instance.
 */
package com.dornera.app.music;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import x.lib.utils.XLog;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    /**
     * Created lazily on the first counted press and set back to null when it is released.
     */
    public static PowerManager.WakeLock mWakeLock;
    /**
     * Number of headset presses in the current burst; it resets after a gap of 400 ms or more, or
     * when it reaches three.
     */
    public static int mClickCounter = 0;
    /**
     * Event time of the previous counted press, compared against the next one.
     */
    public static long mLastClickTime = 0;
    @SuppressLint("HandlerLeak")
    public static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HEADSET_DOUBLE_CLICK_TIMEOUT:
                    int clickCount = msg.arg1;
                    final String command;
                    XLog.e("Handling headset click, count = " + clickCount);
                    // Example: two presses 250 ms apart post a count of 2, which 400 ms after the
                    // second press becomes ACTION_SKIP.
                    switch (clickCount) {
                        case 1:
                            command = MusicService.ACTION_TOGGLE_PAUSE;
                            break;
                        case 2:
                            command = MusicService.ACTION_SKIP;
                            break;
                        case 3:
                            command = MusicService.ACTION_REWIND;
                            break;
                        default:
                            command = null;
                            break;
                    }
                    if (command != null) {
                        final Context context = (Context) msg.obj;
                        sendCommand(context, command);
                    }
                    break;
            }
            // Runs for every message, so the wake lock is released once nothing is left pending.
            onHandlerMessageDone();
        }
    };

    public static void sendCommand(Context context, String command) {
        startMusicService(context, command);
    }

    public static void onHandlerMessageDone() {
        releaseWakeLockIfIdle();
    }

    /**
     * The lock is not reference counted, so a single release ends any number of acquires.
     */
    public static void acquireWakeLockAndSend(Context context, Message msg, long timeout) {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(
                    Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "olive:mywakelocktag");
            mWakeLock.setReferenceCounted(false);
        }
        XLog.e("Acquiring wake lock and sending " + msg.what);
        // Each acquire carries a 10 second timeout, so the lock ends on its own if no release
        // runs.
        mWakeLock.acquire(10000);
        mHandler.sendMessageDelayed(msg, timeout);
    }

    /**
     * Returns true only for the first key-down event of a mapped key; key-up events and repeats
     * are not processed.
     */
    public static boolean handleMediaButton(Context context, Intent intent) {
        boolean processed = false;
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return false;
            }
            final int keycode = event.getKeyCode();
            final int action = event.getAction();
            // An event with no time falls back to the current wall-clock time.
            final long eventTime = event.getEventTime() != 0 ? event.getEventTime() : System.currentTimeMillis();
            String command = null;
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = MusicService.ACTION_STOP;
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    command = MusicService.ACTION_TOGGLE_PAUSE;
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = MusicService.ACTION_SKIP;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = MusicService.ACTION_REWIND;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    command = MusicService.ACTION_PLAY;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = MusicService.ACTION_PAUSE;
                    break;
            }
            if (command != null) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        // Headset presses within 400 ms are counted; the handler turns the count into a command
                        if (keycode == KeyEvent.KEYCODE_HEADSETHOOK ||
                                keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            // Example: presses at 1000 and 1300 ms give a count of 2; a third
                            // press at 1800 ms comes 500 ms later, so the count restarts at 1.
                            if (eventTime - mLastClickTime >= 400) {
                                mClickCounter = 0;
                            }
                            mClickCounter++;
                            XLog.e("Got headset click, count = " + mClickCounter);
                            // Each new press cancels the pending message, so only the last press
                            // of a burst posts a command.
                            mHandler.removeMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT);

                            Message msg = mHandler.obtainMessage(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT, mClickCounter, 0, context);

                            // A third press is handled at once and starts a new burst; one or two
                            // presses wait 400 ms for another.
                            long delay = mClickCounter < 3 ? 400 : 0;
                            if (mClickCounter >= 3) {
                                mClickCounter = 0;
                            }
                            mLastClickTime = eventTime;
                            acquireWakeLockAndSend(context, msg, delay);
                        } else {
                            // Other mapped keys skip the counting and the wake lock.
                            startMusicService(context, command);
                        }
                        processed = true;
                    }
                }
            }
        }
        return processed;
    }

    private static final int MSG_HEADSET_DOUBLE_CLICK_TIMEOUT = 2;

    public static void releaseWakeLockIfIdle() {
        // A press during the count window reposts the message, so the lock stays held until the
        // burst's final message is handled.
        if (mHandler.hasMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT)) {
            XLog.e("Handler still has messages pending, not releasing wake lock");
            return;
        }
        if (mWakeLock != null) {
            XLog.e("Releasing wake lock");
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * startService throws IllegalStateException when the app may not start a background service;
     * the fallback starts it as a foreground service instead.
     */
    public static void startMusicService(Context context, String command) {
        final Intent i = new Intent(context, MusicService.class);
        i.setAction(command);
        try {
            context.startService(i);
        } catch (IllegalStateException ignore) {
            ContextCompat.startForegroundService(context, i);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        XLog.e("Received intent: " + intent);
        // A handled ordered broadcast is aborted so that lower-priority receivers do not also act
        // on the button.
        if (handleMediaButton(context, intent) && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
