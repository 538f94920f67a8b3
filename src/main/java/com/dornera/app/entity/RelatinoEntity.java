/*
 * Read-only record that links a user to a target user, each with avatar, id and name, and adds
 * cost, icon, remark, room id, show type, watch name, a rank-winner flag and creation details.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RelatinoEntity implements Serializable {

    /**
     * Cost appears twice, costNum as text and costValue as a double; nothing here keeps them in
     * step.
     */
    private String costNum;
    private double costValue;
    /**
     * createBy and createTime are boxed, so either can be null and unboxing it then throws
     * NullPointerException.
     */
    private Integer createBy;
    private Long createTime;
    private String iconUrl;
    /**
     * An int, not a boolean; it reads 0 when never assigned.
     */
    private int isRankWinner;
    private String remark;
    private String roomId;
    private int showType;
    private String targetUserAvatar;
    private String targetUserId;
    private String targetUserName;
    private String userAvatar;
    private String userId;
    private String userName;
    private String watchName;

    public String getCostNum() {
        return costNum;
    }

    public double getCostValue() {
        return costValue;
    }

    public Integer getCreateBy() {
        return createBy;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsRankWinner() {
        return isRankWinner;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getShowType() {
        return showType;
    }

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWatchName() {
        return watchName;
    }
}
