// Stand-in for Tencent VAP's com.tencent.qgame.animplayer.AnimView: the view that plays an alpha
// mp4 animation. The stand-in decodes and shows nothing: startPlay checks that the asset or file
// exists and then reports, on the main thread, start, completion and release (or a failure when
// it is missing). The fetch source is never asked, since no animation declares slots.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimView extends FrameLayout {
    private static final int ERROR_FILE = 10007;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private int loop = 1;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.animListener = listener;
    }

    public void setFetchResource(IFetchResource resource) {
        this.fetchResource = resource;
    }

    /**
     * The loop count is kept but never read, so each startPlay ends after one pass, whereas VAP's
     * AnimView repeats playback that many times.
     */
    public void setLoop(int playLoop) {
        this.loop = playLoop;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        boolean found;
        try (InputStream in = assetManager.open(assetsPath)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        play(found, assetsPath);
    }

    public void startPlay(File file) {
        play(file != null && file.isFile(), String.valueOf(file));
    }

    private void play(final boolean found, final String source) {
        running = true;
        mainHandler.post(() -> {
            if (!running) {
                return;
            }
            IAnimListener listener = animListener;
            if (!found) {
                running = false;
                if (listener != null) {
                    listener.onFailed(ERROR_FILE, "no such animation: " + source);
                }
                return;
            }
            // This config stays all zero and no onVideoRender call follows, whereas VAP reads size
            // and frame count from the file and reports each frame.
            AnimConfig config = new AnimConfig();
            if (listener != null && !listener.onVideoConfigReady(config)) {
                running = false;
                return;
            }
            if (listener != null) {
                listener.onVideoStart();
            }
            running = false;
            if (listener != null) {
                listener.onVideoComplete();
                listener.onVideoDestroy();
            }
        });
    }

    public void stopPlay() {
        boolean wasRunning = running;
        running = false;
        if (wasRunning && animListener != null) {
            animListener.onVideoDestroy();
        }
    }
}
