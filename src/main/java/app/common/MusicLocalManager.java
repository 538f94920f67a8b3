package app.common;

import android.text.TextUtils;

import com.dornera.app.entity.MusicInfo;
import com.dornera.app.entity.MusicLocalEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.config.CacheDirs;

/**
 * The music downloaded for rooms: one file per track in CacheDirs.getMusicDir(), whose name packs
 * the track's fields between "##" (name##singer##id##...). A name holding "inList" puts the track
 * in the room's play list; "noInList" keeps it out. Also holds the play list's state: current
 * track, play state (0 stopped, 1 playing, 2 paused), play mode (0 in order, 1 repeat one,
 * 2 random) and progress.
 */
public class MusicLocalManager {

    private static MusicLocalManager instance;

    private final Random random = new Random();
    private List<MusicLocalEntity> localMusics = new ArrayList<>();
    private int currentIndex = -1;
    private String currentMusicId;
    private int playState = 0;
    private int playMode = 0;
    private int currentProgress = 0;

    public static synchronized MusicLocalManager getInstance() {
        if (instance == null) {
            instance = new MusicLocalManager();
        }
        return instance;
    }

    private MusicLocalManager() {
    }

    /**
     * Full path of a track file from its stored name.
     */
    public static String getPath(String musicUrl) {
        return new File(CacheDirs.getMusicDir(), musicUrl).getAbsolutePath();
    }

    /**
     * Every downloaded track, in or out of the play list, by file name.
     */
    public List<MusicInfo> getMusicList() {
        List<MusicInfo> list = new ArrayList<>();
        File[] files = new File(CacheDirs.getMusicDir()).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            if (file.isFile()) {
                MusicInfo info = new MusicInfo();
                info.setMusicPath(file.getName());
                list.add(info);
            }
        }
        return list;
    }

    public List<MusicInfo> getMusicInfos() {
        return getMusicList();
    }

    public List<MusicInfo> getLocalMusicList() {
        return getMusicList();
    }

    /**
     * The tracks in the play list, re-read from the folder. The current track keeps its place by
     * id.
     */
    public List<MusicLocalEntity> getLocalMusics() {
        List<MusicLocalEntity> list = new ArrayList<>();
        for (MusicInfo info : getMusicList()) {
            String path = info.getMusicPath();
            if (!path.contains("inList")) {
                continue;
            }
            String[] s = path.split("##");
            MusicLocalEntity entity = new MusicLocalEntity();
            entity.setMusicUrl(path);
            if (s.length > 1) {
                entity.setMusicName(s[0]);
            }
            if (s.length > 2) {
                entity.setMusicSinger(s[1]);
            }
            if (s.length > 3) {
                entity.setMusicId(s[2]);
            } else {
                entity.setMusicId(path);
            }
            list.add(entity);
        }
        localMusics = list;
        currentIndex = -1;
        if (!TextUtils.isEmpty(currentMusicId)) {
            for (int i = 0; i < list.size(); i++) {
                if (currentMusicId.equals(list.get(i).getMusicId())) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return list;
    }

    public MusicLocalEntity getCurrentMusic() {
        if (localMusics.isEmpty()) {
            getLocalMusics();
        }
        if (localMusics.isEmpty()) {
            return null;
        }
        if (currentIndex < 0 || currentIndex >= localMusics.size()) {
            return null;
        }
        return localMusics.get(currentIndex);
    }

    /**
     * Makes the track at this place of the play list the current one, playing from its start.
     */
    public void setCurrentIndex(int index) {
        if (localMusics.isEmpty()) {
            getLocalMusics();
        }
        if (index < 0 || index >= localMusics.size()) {
            return;
        }
        currentIndex = index;
        currentMusicId = localMusics.get(index).getMusicId();
        currentProgress = 0;
        playState = 1;
    }

    public String getCurrentMusicId() {
        return currentMusicId;
    }

    public void setCurrentMusicId(String musicId) {
        currentMusicId = musicId;
        if (musicId == null) {
            currentIndex = -1;
        }
    }

    public void setCurrentProgress(int progress) {
        currentProgress = progress;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int state) {
        playState = state;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void togglePlayMode() {
        playMode = (playMode + 1) % 3;
    }

    public void previousMusic() {
        move(-1);
    }

    public void nextMusic() {
        move(1);
    }

    private void move(int step) {
        if (localMusics.isEmpty()) {
            getLocalMusics();
        }
        int size = localMusics.size();
        if (size == 0) {
            return;
        }
        int index;
        if (playMode == 1 && currentIndex >= 0) {
            index = currentIndex;
        } else if (playMode == 2) {
            index = random.nextInt(size);
        } else {
            index = currentIndex < 0 ? 0 : ((currentIndex + step) % size + size) % size;
        }
        setCurrentIndex(index);
    }

    /**
     * Leaves the play list: no current track, stopped.
     */
    public void stop() {
        currentMusicId = null;
        currentIndex = -1;
        currentProgress = 0;
        playState = 0;
    }
}
