package app.common;

import java.io.File;

/**
 * What the room's music panel asks of the room. A room overrides the calls it serves: the track
 * to mix into the voice (onMusicChosen), volume, reverb (setPriority), pause, resume and stop.
 */
public abstract class MusicListener {

    public void onMusicChosen(String musicName, String musicUrl) {
    }

    /**
     * The current music volume.
     */
    public int getPlayStatus() {
        return 0;
    }

    public void setVolume(int progress) {
    }

    public void setPriority(int progress) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    /**
     * Plays a track: the local file when it is there, the given path otherwise.
     */
    public void play(String path, String localPath) {
        String source = localPath != null && new File(localPath).exists() ? localPath : path;
        String name = source == null ? null : new File(source).getName();
        if (name != null && name.contains("##")) {
            name = name.substring(0, name.indexOf("##"));
        }
        onMusicChosen(name, source);
    }

    /**
     * Applies a reverb preset, 0 for none.
     */
    public void setEffect(int effect) {
        setPriority(effect);
    }

    public int getProgress() {
        return getPlayStatus();
    }

    public void seekTo(int progress) {
        setVolume(progress);
    }
}
