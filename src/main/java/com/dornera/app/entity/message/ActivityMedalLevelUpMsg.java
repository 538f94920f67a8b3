/*
 * IM message body for an activity medal level-up, holding the medal id list, level name and image,
 * text, room and user.
 */
package com.dornera.app.entity.message;

import java.util.List;

public class ActivityMedalLevelUpMsg extends BaseImMsg {

    private List<String> activitiesMedalIdArr;
    private String desc;
    private String levelImg;
    private String levelName;
    private String msg;
    private String roomId;
    /**
     * styleType is a boxed Integer, so it is null when absent, and unboxing it without a check
     * throws.
     */
    private Integer styleType;
    private String userId;

    public List<String> getActivitiesMedalIdArr() {
        return activitiesMedalIdArr;
    }

    public String getDesc() {
        return desc;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMsg() {
        return msg;
    }

    public String getRoomId() {
        return roomId;
    }

    public Integer getStyleType() {
        return styleType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns a fixed type string whatever was read into the base type field, and
     * BaseImMsg.toString prints this value.
     */
    @Override
    public String getType() {
        return "activity:medal:level:up";
    }
}
