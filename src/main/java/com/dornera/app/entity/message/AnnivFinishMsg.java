/*
 * Message marking the end of an annual gala activity. It holds the activity and sub-activity ids,
 * activity type, title, image, room and user.
 */
package com.dornera.app.entity.message;

public class AnnivFinishMsg extends BaseImMsg {

    private String activityId;
    private int activityType;
    private String imgUrl;
    /**
     * msgType is a separate int and does not change getType, which stays the fixed string below.
     */
    private int msgType;
    private String roomId;
    private String subActivityId;
    private String title;
    private String userId;

    public String getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSubActivityId() {
        return subActivityId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Fixed type string.
     */
    @Override
    public String getType() {
        return "annual:gala:finish";
    }
}
