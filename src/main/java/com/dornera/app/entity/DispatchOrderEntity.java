/*
 * Serializable order record covering id and number, price and description, the owning room, the
 * skill with its icon and unit description, a status code, a finish time, a service gender code
 * and four User references. Every field has a getter and none has a setter, so the object is
 * read-only through this class.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class DispatchOrderEntity implements Serializable {

    /**
     * bossUser, operatorUser, serviceUser and user all share the nested User type. Any of them may
     * be null independently, so callers check each one before reading its fields.
     */
    private DispatchOrderEntity.User bossUser;
    private long finishOrderTime;
    private DispatchOrderEntity.User operatorUser;
    private String orderDesc;
    private String orderId;
    private String orderNum;
    /**
     * orderPrice is a String, so nothing here adds or compares prices numerically.
     */
    private String orderPrice;
    private String roomId;
    private String roomName;
    private String roomNo;
    private int serviceGender;
    private DispatchOrderEntity.User serviceUser;
    private String skillIcon;
    private String skillName;
    private String skillUnitDesc;
    private int status;
    private DispatchOrderEntity.User user;

    public DispatchOrderEntity.User getBossUser() {
        return bossUser;
    }

    public long getFinishOrderTime() {
        return finishOrderTime;
    }

    public DispatchOrderEntity.User getOperatorUser() {
        return operatorUser;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderPrice() {
        return orderPrice;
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

    public int getServiceGender() {
        return serviceGender;
    }

    public DispatchOrderEntity.User getServiceUser() {
        return serviceUser;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillUnitDesc() {
        return skillUnitDesc;
    }

    public int getStatus() {
        return status;
    }

    public DispatchOrderEntity.User getUser() {
        return user;
    }

    /**
     * User keeps only a name, a user number and an int isInRoom flag. It has no id field, so
     * userNo is the only identifier it carries.
     */
    public static class User implements Serializable {
        private int isInRoom;
        private String userName;
        private String userNo;

        public int getIsInRoom() {
            return isInRoom;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
        }
    }
}
