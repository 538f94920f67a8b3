/*
 * Keeps one MediaPlayer and one MediaRecorder behind a lazily created singleton. play() and
 * startRecord() first release the current player, so the player callbacks compare their
 * MediaPlayer with mPlayer and ignore any player that has since been replaced. Playback ends
 * through finishPlay, which reads the listener before releasePlayer clears it. Recording ends
 * through stopRecord, which measures the length, checks the written file and reports once.
 * getDuration and getRecordPath describe the last recording and give its final values once its
 * listener has fired.
 */
package app.util2;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

import app.config.CacheDirs;

import x.lib.utils.XLog;

/**
 * One shared player for short voice clips, and the recorder for skill voice intros. Only one clip
 * plays at a time: play() stops the clip before it.
 */
public class AudioPlayer {

    public interface PlayerListener {
        /**
         * Playback: called when the clip ends (true) or fails (false).
         * Recording: called when the recording stops, true when a file was written.
         */
        void onCompletion(Boolean success);
    }

    private static AudioPlayer instance;

    private MediaPlayer mPlayer;
    private PlayerListener mPlayListener;
    /**
     * Set by pause(); while it is true, isPlaying() returns false and onPrepared does not start a
     * clip that has not begun yet.
     */
    private boolean mPaused;

    private MediaRecorder mRecorder;
    private PlayerListener mRecordListener;
    private String mRecordPath;
    private long mRecordStart;
    /**
     * Milliseconds between the start and the stop of the last recording; startRecord resets it to
     * 0 until that recording stops.
     */
    private int mDuration;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private AudioPlayer() {
    }

    public boolean isPlaying() {
        return mPlayer != null && !mPaused;
    }

    /**
     * Plays a local path or a URL; the clip before it is stopped without its listener being told.
     */
    public void play(String path, PlayerListener listener) {
        releasePlayer();
        mPlayListener = listener;
        mPaused = false;
        MediaPlayer player = new MediaPlayer();
        // Stored before prepareAsync so that the callbacks below can tell this player from a later
        // one.
        mPlayer = player;
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A pause() issued while the clip is still preparing is kept, so the clip
                    // never starts.
                    if (mp == mPlayer && !mPaused) {
                        mp.start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == mPlayer) {
                        finishPlay(true);
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp == mPlayer) {
                        finishPlay(false);
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            XLog.e("AudioPlayer", "play failed: " + e);
            // setDataSource can throw for a bad path or URL; the listener then hears false at
            // once, on the calling thread.
            finishPlay(false);
        }
    }

    public void pause() {
        if (mPlayer != null && !mPaused) {
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
            } catch (Exception ignored) {
            }
            // Set even when the clip was still preparing and isPlaying() was false.
            mPaused = true;
        }
    }

    /**
     * Stops the clip that plays and the recording that runs. A stopped recording reports to its
     * listener; a stopped clip does not.
     */
    public void stop() {
        releasePlayer();
        stopRecord();
    }

    public void startRecord(PlayerListener listener) {
        releasePlayer();
        // An earlier recording still running reports to its own listener before the new listener
        // is stored.
        stopRecord();
        mRecordListener = listener;
        mDuration = 0;
        // Each recording gets a new file name from the current time in the record folder, with an
        // .aac ending.
        mRecordPath = CacheDirs.getRecordDir() + "record_" + System.currentTimeMillis() + ".aac";
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mRecordPath);
            recorder.prepare();
            recorder.start();
            // Stored only after start() succeeded, so stopRecord never calls stop() on a recorder
            // that failed to start.
            mRecorder = recorder;
            mRecordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            XLog.e("AudioPlayer", "record failed: " + e);
            try {
                recorder.release();
            } catch (Exception ignored) {
            }
            mRecordListener = null;
            if (listener != null) {
                listener.onCompletion(false);
            }
        }
    }

    /**
     * Length of the last recording in milliseconds.
     */
    public int getDuration() {
        return mDuration;
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    private void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        boolean success = true;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            success = false;
        }
        try {
            mRecorder.release();
        } catch (Exception ignored) {
        }
        mRecorder = null;
        // Example: a recording started at elapsedRealtime 10000 and stopped at 13500 gives 3500
        // ms.
        mDuration = (int) (SystemClock.elapsedRealtime() - mRecordStart);
        File file = mRecordPath == null ? null : new File(mRecordPath);
        // The recording counts only if stop() did not throw and the file exists with at least one
        // byte; MediaRecorder.stop() throws when no valid audio was captured.
        success = success && file != null && file.exists() && file.length() > 0;
        PlayerListener listener = mRecordListener;
        // Cleared before the call, so a listener that starts or stops recording again is not
        // reported twice.
        mRecordListener = null;
        if (listener != null) {
            listener.onCompletion(success);
        }
    }

    private void finishPlay(boolean success) {
        // Read first because releasePlayer clears mPlayListener.
        PlayerListener listener = mPlayListener;
        releasePlayer();
        if (listener != null) {
            listener.onCompletion(success);
        }
    }

    private void releasePlayer() {
        mPlayListener = null;
        mPaused = false;
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            // Cleared before stop(), so any later callback from this player no longer matches
            // mPlayer and is ignored.
            mPlayer = null;
            try {
                // stop() throws on a player that was never prepared; release() still runs after
                // it.
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
        }
    }
}
