// Stand-in for Tencent VAP's com.tencent.qgame.animplayer.AnimConfig: an animation file's size,
// frame count and rate. The stand-in reads no file, so it is all zero.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    private int width;
    private int height;
    private int fps;
    private int totalFrames;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getTotalFrames() {
        return totalFrames;
    }
}
