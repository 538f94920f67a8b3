/*
 * Carries a server-wide announcement: title, content, cover image URL and an action given as an
 * int type plus a string value. It does not override getType, so its type string is whatever
 * BaseImMsg supplies.
 */
package com.dornera.app.entity.message;

/**
 * 全服系统公告
 */
public class RtcAllRoomSysMsg  extends BaseImMsg {
    /**
     * 动作类型
     */
    private int  actionType;
    /**
     * 动作参数
     */
    private String  actionValue;
    /**
     * 公告内容
     */
    private String  content;
    /**
     * 封面图片
     */
    private String  coverURL;
    /**
     * 公告标题
     */
    private String  title;

    /**
     * actionType and actionValue are read as a pair; actionType reads 0 when unset and no check
     * ties the two together.
     */
    public int getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getContent() {
        return content;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getTitle() {
        return title;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
