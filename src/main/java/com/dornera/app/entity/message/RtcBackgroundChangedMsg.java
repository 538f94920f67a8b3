/*
 * Reports that a room's background changed, giving the room id and the new background's id, name,
 * URL, a dynamic flag and a dynamic file. getType returns the fixed string rtc:background:changed.
 */
package com.dornera.app.entity.message;

public class RtcBackgroundChangedMsg  extends BaseImMsg {

    /**
     * 背景id
     */
    private String  backgroundId;
    /**
     * 是否动态背景
     */
    private int     backgroundIsDynamic;
    /**
     * 背景名字
     */
    private String  backgroundName;
    /**
     * 背景地址
     */
    private String  backgroundUrl;
    /**
     * 动态背景文件
     */
    private String  dynamicFile;
    /**
     * 房间id
     */
    private String  roomId;


    public String getBackgroundId() {
        return backgroundId;
    }

    /**
     * The dynamic flag is an int rather than a boolean, with no named values here; it reads 0 when
     * unset.
     */
    public int getBackgroundIsDynamic() {
        return backgroundIsDynamic;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * dynamicFile sits beside backgroundUrl and nothing here chooses between them; both are
     * returned exactly as set, null included.
     */
    public String getDynamicFile() {
        return dynamicFile;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundIsDynamic(int backgroundIsDynamic) {
        this.backgroundIsDynamic = backgroundIsDynamic;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setDynamicFile(String dynamicFile) {
        this.dynamicFile = dynamicFile;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getType() {
        return "rtc:background:changed";
    }
}
