// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAParser. It reads and downloads
// nothing: every decode completes, on the main thread, with an empty SVGAVideoEntity (no frames),
// so the caller's playback starts and finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete(name, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(String.valueOf(url), callback);
    }

    private void complete(final String source, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        if (source == null) {
            mainHandler.post(callback::onError);
            return;
        }
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity(source)));
    }
}
