/*
 * Carries a command for a cross-room battle: the battle id, a command type code, topic, duration,
 * both rooms' ids and owner names, and a nested Room with cover, id, name and number. getType
 * returns the fixed string rtc:battle:roomcross:cmd. All fields are independent get/set pairs, and
 * nothing keeps the nested Room in step with the flat roomId.
 */
package com.dornera.app.entity.message;

import java.io.Serializable;

public class RtcBattleRoomCrossCmdMsg extends BaseImMsg {
    /**
     * 对战房间
     */
    private Room room;
    /**
     * 对战主房间房主
     */
    private String roomUserName;
    /**
     * 对战对方房间房主
     */
    private String targetRoomUserName;
    /**
     * 对战主房间ID
     */
    private String roomId;
    /**
     * 对战对方房间ID
     */
    private String targetRoomId;
    /**
     * 对战主题
     */
    private String topic;
    /**
     * 房间对战指令类型
     */
    private int cmdType;
    /**
     * 对战ID
     */
    private String battleId;
    /**
     * 对战时长
     */
    private long duration;

    public String getBattleId() {
        return battleId;
    }

    /**
     * cmdType is a bare int with no named values here and reads 0 until set, so a message built
     * without setCmdType carries command 0.
     */
    public int getCmdType() {
        return cmdType;
    }

    /**
     * duration is a long with no unit fixed here; RtcBattleRoomInStatusMsg carries a long duration
     * of the same name.
     */
    public long getDuration() {
        return duration;
    }

    public Room getRoom() {
        return room;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomUserName() {
        return roomUserName;
    }

    public String getTargetRoomId() {
        return targetRoomId;
    }

    public String getTargetRoomUserName() {
        return targetRoomUserName;
    }

    public String getTopic() {
        return topic;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomUserName(String roomUserName) {
        this.roomUserName = roomUserName;
    }

    public void setTargetRoomId(String targetRoomId) {
        this.targetRoomId = targetRoomId;
    }

    public void setTargetRoomUserName(String targetRoomUserName) {
        this.targetRoomUserName = targetRoomUserName;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String getType() {
        return "rtc:battle:roomcross:cmd";
    }

    /**
     * Room is a static nested class, so an instance holds no reference to an enclosing message and
     * can be built and serialized on its own.
     */
    public static class Room implements Serializable {

        private String roomCover;
        private String roomId;
        private String roomName;
        /**
         * roomNo is a string held apart from roomId; no code here relates the two.
         */
        private String roomNo;

        public String getRoomCover() {
            return roomCover;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomNo() {
            return roomNo;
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

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }
    }

}
