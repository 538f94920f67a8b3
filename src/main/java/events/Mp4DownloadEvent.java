package events;

import java.io.File;

/**
 * Posted when an MP4 animation download ends: the file, or null when it failed, and the name of
 * the animation.
 */
public class Mp4DownloadEvent {

    public final File file;
    public final String tag;

    public Mp4DownloadEvent(File file, String tag) {
        this.file = file;
        this.tag = tag;
    }
}
