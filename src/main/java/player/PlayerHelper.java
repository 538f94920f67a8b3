package player;

import android.os.Handler;
import android.os.Looper;

import com.dornera.app.music.MusicPlayerManager;

/**
 * Tells a player screen the play position of the music service, twice a second while the music
 * plays and once a second while it does not, until stopped or paused.
 */
public class PlayerHelper {

    public interface PlayerCallback {
        void onUpdateProgressViews(int progress, int total);
    }

    private static final long INTERVAL_PLAYING = 500;
    private static final long INTERVAL_PAUSED = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerCallback callback;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            callback.onUpdateProgressViews(MusicPlayerManager.getCurrentPosition(), MusicPlayerManager.getDuration());
            handler.postDelayed(this, MusicPlayerManager.isPlaying() ? INTERVAL_PLAYING : INTERVAL_PAUSED);
        }
    };

    public PlayerHelper(PlayerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void pause() {
        stop();
    }

    public void resume() {
        start();
    }
}
