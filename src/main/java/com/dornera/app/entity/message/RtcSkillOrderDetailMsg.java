/*
 * Message describing a skill order in a room: its description, price, service gender, skill icon
 * and name. The price is kept as a String, not a number, and the class does not override getType.
 */
package com.dornera.app.entity.message;

public class RtcSkillOrderDetailMsg extends BaseImMsg {

    private String orderDesc;
    private String orderPrice;
    private String roomId;
    private int serviceGender;
    private String skillIcon;
    private String skillName;

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getServiceGender() {
        return serviceGender;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public String getSkillName() {
        return skillName;
    }
}
