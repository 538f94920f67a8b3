/*
 * Formats durations as mm:ss and shuffles a playlist in place, optionally pinning one track first.
 */
package app.util2;

import androidx.annotation.NonNull;

import com.dornera.app.entity.AudioItemEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AudioUtils {

    /**
     * Truncates leftover milliseconds and lets minutes exceed 59: 3,725,000 ms is 3725 s, giving
     * 62:05.
     */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * A negative index shuffles all items; an index at or past the size makes remove throw.
     */
    public static void moveToFrontShuffled(@NonNull List<AudioItemEntity> playList, int selectedIndex) {
        if (playList.isEmpty()) return;

        if (selectedIndex >= 0) {
            // 取出当前 index 歌曲
            AudioItemEntity clicked = playList.remove(selectedIndex);
            // 打乱剩余歌曲
            Collections.shuffle(playList);
            // 将当前歌曲插入最前面
            playList.add(0, clicked);
        } else {
            // 没有 index 就整体打乱
            Collections.shuffle(playList);
        }
    }
}
