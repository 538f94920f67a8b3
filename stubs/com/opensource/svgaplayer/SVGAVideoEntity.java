// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAVideoEntity (a parsed SVGA
// animation). The stand-in parser decodes nothing, so every entity is empty: no frames, no
// images.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    public int getFrames() {
        return 0;
    }

    public int getFPS() {
        return 0;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + source + ", no frames)";
    }
}
