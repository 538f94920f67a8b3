/*
 * Carries a notice to gather a room's fans: message text, room id, name, cover and type, a seat
 * number and a lock flag, under the type rtc:convene:fans:notice.
 */
package com.dornera.app.entity.message;

public class RtcConveneFansNotice extends BaseImMsg {

    /**
     * 是否锁定
     */
    private boolean isLock;
    /**
     * 提示消息内容
     */
    private String msg;
    /**
     * 房间封面
     */
    private String roomCover;
    /**
     * 粉丝团房间ID
     */
    private String roomId;
    /**
     * 房间名称
     */
    private String roomName;
    /**
     * 房间类型
     */
    private int roomType;
    /**
     * 麦位号
     */
    private int seatNo;

    public String getMsg() {
        return msg;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * seatNo and roomType are ints with no range check and read 0 when unset.
     */
    public int getSeatNo() {
        return seatNo;
    }

    /**
     * The field is named isLock but its accessors are isLock and setLock, so bean tools that go by
     * accessors see a property named lock while tools that read fields see isLock.
     */
    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    @Override
    public String getType() {
        return "rtc:convene:fans:notice";
    }
}
