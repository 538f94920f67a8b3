package media;

/**
 * One picked picture or video: the path to upload or show.
 */
public class MediaItem {

    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
