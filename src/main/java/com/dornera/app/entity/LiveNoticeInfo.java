/*
 * Holds one notice: a type and a message, an icon, user, anchor and gift names, a gift quantity,
 * and two int levels.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LiveNoticeInfo implements Serializable {

    private String anchorName;
    private String giftName;
    private int giftQuantity;
    private int nobleLevel;
    private String noticeIcon;
    private String noticeMessage;
    private String noticeType;
    private String userName;
    private int winMultipleMax;

    public LiveNoticeInfo() {
    }

    /**
     * Builds a notice from the type, message and noble level alone. The other six fields stay null
     * or 0, so giftQuantity and winMultipleMax read 0 for such notices.
     */
    public LiveNoticeInfo(String noticeType, String noticeMessage, int nobleLevel) {
        this.noticeType = noticeType;
        this.noticeMessage = noticeMessage;
        this.nobleLevel = nobleLevel;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getNoticeIcon() {
        return noticeIcon;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getUserName() {
        return userName;
    }

    public int getWinMultipleMax() {
        return winMultipleMax;
    }
}
