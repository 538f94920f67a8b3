package events;

import java.io.File;

/**
 * Posted when a PAG animation download ends: the file, or null when it failed, and the tag of the
 * view that asked for it.
 */
public class PagDownloadEvent {

    private final File file;
    private final String tag;

    public PagDownloadEvent(File file, String tag) {
        this.file = file;
        this.tag = tag;
    }

    public File getFile() {
        return file;
    }

    public String getTag() {
        return tag;
    }
}
