// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGACache (a Kotlin object, hence
// INSTANCE): where parsed files are cached. The stand-in parser downloads nothing, so it only
// remembers the chosen cache type and directory.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public final class SVGACache {
    public enum Type {
        DEFAULT, FILE
    }

    public static final SVGACache INSTANCE = new SVGACache();

    private Type type = Type.DEFAULT;
    private File cacheDir;

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
        this.type = type;
        this.cacheDir = new File(context.getCacheDir(), "svga");
    }
}
