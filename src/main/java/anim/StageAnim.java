package anim;

/**
 * One queued stage animation of the love room: the SVGA asset to play and, for a match, the room
 * number and both partners' names and avatars drawn into it.
 */
public class StageAnim {

    private final String animPath;
    private final String roomNo;
    private final String redName;
    private final String redAvatar;
    private final String blueName;
    private final String blueAvatar;

    public StageAnim(String animPath) {
        this(animPath, null, null, null, null, null);
    }

    public StageAnim(String animPath, String roomNo, String redName, String redAvatar, String blueName, String blueAvatar) {
        this.animPath = animPath;
        this.roomNo = roomNo;
        this.redName = redName;
        this.redAvatar = redAvatar;
        this.blueName = blueName;
        this.blueAvatar = blueAvatar;
    }

    public String getAnimPath() {
        return animPath;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRedName() {
        return redName;
    }

    public String getRedAvatar() {
        return redAvatar;
    }

    public String getBlueName() {
        return blueName;
    }

    public String getBlueAvatar() {
        return blueAvatar;
    }
}
