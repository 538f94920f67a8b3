package com.dornera.app.entity.message;

import java.io.Serializable;

/**
 * Base of the IM message bodies. Gson reads the "type" key of a message into type; subclasses
 * that stand for one fixed message kind override getType and return their own type string.
 */
public class BaseImMsg implements Serializable {

    /** 消息时间戳（毫秒） */
    private long timestamp;
    private String type;
    /** 发送者在房间内的嘉宾等级 */
    private int userRoomGuestLevel;

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public int getUserRoomGuestLevel() {
        return userRoomGuestLevel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserRoomGuestLevel(int userRoomGuestLevel) {
        this.userRoomGuestLevel = userRoomGuestLevel;
    }

    @Override
    public String toString() {
        return "BaseImMsg{" +
                "type='" + getType() + '\'' +
                ", userRoomGuestLevel=" + userRoomGuestLevel +
                '}';
    }
}
