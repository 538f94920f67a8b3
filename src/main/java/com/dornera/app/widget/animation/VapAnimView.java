/*
 * Wraps a VAP player view that fills this layout and plays an animation from assets, from a local
 * file or from a URL. Callbacks from the player are posted to the main looper before they reach
 * the optional VapAnimListener. Image and text slot requests go to the optional VapFetchResource.
 * Both are read when each callback fires, so they can be set or replaced at any time. The running
 * flag is set before each start and cleared on complete, destroy, failure, stop or a failed
 * download, so isRunning is already true while a URL is still downloading.
 */
package com.dornera.app.widget.animation;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.config.CacheDirs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays a VAP (alpha mp4) animation from the assets or from a URL, through the VAP player view
 * it holds. The listener gets start, complete and failure on the main thread; the fetch hooks
 * fill the animation's image and text slots.
 */
public class VapAnimView extends FrameLayout {

    public interface VapAnimListener {
        void onVideoStart();

        void onVideoComplete();

        void onVideoFailed();
    }

    public interface VapFetchResource {
        void fetchImage(@NotNull Resource resource, @NotNull Function1<? super Bitmap, Unit> result);

        void fetchText(@NotNull Resource resource, @NotNull Function1<? super String, Unit> result);
    }

    /**
     * Bound to the main looper; player callbacks and the download thread post through it, so
     * listener calls and startPlay run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AnimView mAnimView;
    public VapAnimListener mListener;
    public VapFetchResource mFetchResource;
    private boolean running;

    public VapAnimView(Context context) {
        this(context, null);
    }

    public VapAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimView = new AnimView(context);
        addView(mAnimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAnimView.setAnimListener(new IAnimListener() {
            @Override
            public boolean onVideoConfigReady(@NotNull AnimConfig config) {
                return true;
            }

            @Override
            public void onVideoStart() {
                mainHandler.post(() -> {
                    if (mListener != null) mListener.onVideoStart();
                });
            }

            @Override
            public void onVideoRender(int frameIndex, AnimConfig config) {
            }

            @Override
            public void onVideoComplete() {
                // Cleared before the post, so isRunning already returns false when the listener's
                // onVideoComplete runs.
                running = false;
                mainHandler.post(() -> {
                    if (mListener != null) mListener.onVideoComplete();
                });
            }

            @Override
            public void onVideoDestroy() {
                // Destroy only clears the flag; no listener method is called for it.
                running = false;
            }

            @Override
            public void onFailed(int errorType, String errorMsg) {
                running = false;
                mainHandler.post(() -> {
                    if (mListener != null) mListener.onVideoFailed();
                });
            }
        });
        mAnimView.setFetchResource(new IFetchResource() {
            @Override
            public void fetchImage(@NotNull Resource resource, @NotNull Function1<? super Bitmap, Unit> result) {
                // Every slot request gets exactly one answer, either from the fetcher or null when
                // none is set.
                if (mFetchResource != null) {
                    mFetchResource.fetchImage(resource, result);
                } else {
                    result.invoke(null);
                }
            }

            @Override
            public void fetchText(@NotNull Resource resource, @NotNull Function1<? super String, Unit> result) {
                if (mFetchResource != null) {
                    mFetchResource.fetchText(resource, result);
                } else {
                    result.invoke(null);
                }
            }

            @Override
            public void releaseResource(@NotNull List<Resource> resources) {
            }
        });
    }

    public void setVapAnimListener(VapAnimListener listener) {
        mListener = listener;
    }

    public void setVapFetchResource(VapFetchResource fetchResource) {
        mFetchResource = fetchResource;
    }

    public void setLoop(int loop) {
        mAnimView.setLoop(loop);
    }

    public boolean isRunning() {
        // True while this view has started a play the player has not ended, including a URL that
        // is still downloading, or while the player itself reports running.
        return running || mAnimView.isRunning();
    }

    public void startPlay(AssetManager assets, String assetPath) {
        // Set before the player starts, so isRunning is true from this call on.
        running = true;
        mAnimView.startPlay(assets, assetPath);
    }

    public void startPlay(File file) {
        running = true;
        mAnimView.startPlay(file);
    }

    public void stopPlay() {
        running = false;
        mAnimView.stopPlay();
    }

    /**
     * Plays the animation at the URL. The file is kept in the VAP cache under a name made from
     * the URL, so it is downloaded once; a failed download reports onVideoFailed.
     */
    public void startInternetAnimatoin(Context context, String url) {
        running = true;
        // The cache name is the URL's String.hashCode in hex: a hash of 255 gives "ff.mp4" and -1
        // gives "ffffffff.mp4". The same URL always maps to the same file.
        File file = new File(CacheDirs.getVapDir(context), Integer.toHexString(url.hashCode()) + ".mp4");
        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            startPlay(file);
            return;
        }
        new Thread(() -> {
            // The body is written to a ".part" sibling and renamed only after it is fully read, so
            // a file under the final name is complete and the check above never plays a partial
            // download.
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    // Runs whether the copy ends normally or throws, so the connection is closed
                    // on both paths.
                    connection.disconnect();
                }
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("rename failed: " + file);
                }
                // startPlay drives a view, so it is posted to the main thread rather than called
                // on the download thread.
                mainHandler.post(() -> startPlay(file));
            } catch (Exception e) {
                e.printStackTrace();
                // The partial file is removed and running is cleared before failure is reported,
                // so a later call starts a clean download.
                part.delete();
                running = false;
                mainHandler.post(() -> {
                    if (mListener != null) mListener.onVideoFailed();
                });
            }
        }, "vap-download").start();
    }
}
