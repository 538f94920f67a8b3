package player;

import com.dornera.app.entity.AudioItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the music service plays: the play list as the user chose it, the queue in the order it is
 * played (the same items, reordered when shuffled), and the place of the playing item in the
 * queue. The music service keeps it up to date; screens read it.
 */
public class PlayerManager {

    private static PlayerManager instance;

    private final List<AudioItemEntity> playlist = new ArrayList<>();
    private final List<AudioItemEntity> queue = new ArrayList<>();
    private int currentIndex = -1;

    public static synchronized PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    private PlayerManager() {
    }

    public synchronized List<AudioItemEntity> getPlaylist() {
        return playlist;
    }

    public synchronized void setPlaylist(List<AudioItemEntity> list) {
        playlist.clear();
        if (list != null) {
            playlist.addAll(list);
        }
    }

    public synchronized List<AudioItemEntity> getQueue() {
        return queue;
    }

    /**
     * Replaces the queue; the current index stays where it is while it is inside the new queue.
     */
    public synchronized void setQueue(List<AudioItemEntity> list) {
        queue.clear();
        if (list != null) {
            queue.addAll(list);
        }
        if (currentIndex >= queue.size()) {
            currentIndex = queue.isEmpty() ? -1 : 0;
        }
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    public synchronized void setCurrentIndex(int index) {
        currentIndex = index >= 0 && index < queue.size() ? index : -1;
    }

    public synchronized int getCount() {
        return queue.size();
    }

    /**
     * The item at the current place of the queue, null when nothing is queued.
     */
    public synchronized AudioItemEntity getCurrentAudio() {
        return currentIndex >= 0 && currentIndex < queue.size() ? queue.get(currentIndex) : null;
    }

    public AudioItemEntity getCurrentEntity() {
        return getCurrentAudio();
    }

    public AudioItemEntity getCurrentMusic() {
        return getCurrentAudio();
    }

    public AudioItemEntity getPlayingAudio() {
        return getCurrentAudio();
    }
}
