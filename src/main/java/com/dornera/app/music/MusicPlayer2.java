/*
 * Declares the contract for an audio player that loads a path, starts, pauses and releases
 * playback, and reports preparation and completion to a listener.
 */
package com.dornera.app.music;

public interface MusicPlayer2 {

    interface PlayerListener{

        void onPrepared();
        void onCompletion();
    }

    void setListener(PlayerListener listener);
    int getAudioSessionId();
    int configureBuffer(int num);
    boolean isInitialized();
    boolean setDataSource(String path);
    boolean isPlaying();
    boolean start();
    boolean pause();
    void release();
    int getDuration();
    int position();
    boolean setVolume(float f);
}
