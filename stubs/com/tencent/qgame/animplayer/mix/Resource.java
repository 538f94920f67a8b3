// Stand-in for Tencent VAP's com.tencent.qgame.animplayer.mix.Resource: one image or text slot of
// an animation, named by its tag.
package com.tencent.qgame.animplayer.mix;

public class Resource {
    private final String id;
    private final String type;
    private final String tag;

    public Resource(String id, String type, String tag) {
        this.id = id;
        this.type = type;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
