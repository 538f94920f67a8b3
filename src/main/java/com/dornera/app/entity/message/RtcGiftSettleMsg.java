/*
 * Read-only gift settlement IM message: the gift and quantity, combo details, target seats and
 * users, and display flags, with a fixed type string from getType. No field in this class has a
 * setter.
 */
package com.dornera.app.entity.message;

import java.util.List;
import java.util.Map;

public class RtcGiftSettleMsg extends BaseImMsg {

    private int allSeat;
    private int combo;
    private String comboAnimationId;
    private int comboAnimationLevel;
    private String comboKeyHash;
    private boolean comboTimeout;
    private String giftId;
    private int quantity;
    private String randomTargetUserAvatar;
    private boolean showInComment;
    /**
     * targetSeats and targetUsers have no initializer, so they stay null until assigned; callers
     * that iterate them need a null check.
     */
    private List<Integer> targetSeats;
    private Map<String,String> targetUsers;

    public int getAllSeat() {
        return allSeat;
    }

    public int getCombo() {
        return combo;
    }

    public String getComboAnimationId() {
        return comboAnimationId;
    }

    public int getComboAnimationLevel() {
        return comboAnimationLevel;
    }

    public String getComboKeyHash() {
        return comboKeyHash;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRandomTargetUserAvatar() {
        return randomTargetUserAvatar;
    }

    public List<Integer> getTargetSeats() {
        return targetSeats;
    }

    public Map<String,String> getTargetUsers() {
        return targetUsers;
    }

    public boolean isComboTimeout() {
        return comboTimeout;
    }

    public boolean isShowInComment() {
        return showInComment;
    }

    /** 是否连击 */
    private boolean isCombo;

    /**
     * Returns the boolean isCombo field, which is separate from the int count that getCombo
     * returns; neither is derived from the other here.
     */
    public boolean isCombo() {
        return isCombo;
    }


    @Override
    public String getType() {
        return "rtc:gift:settle";
    }
}
