/*
 * Carries a system notice: title, body and image strings, an h5Url, a module id and module type,
 * and two integer codes for action and content. Two underscore-prefixed fields sit beside that
 * payload: a long message id and an int unread count. Their accessors keep the underscore in their
 * names (get_messageId, set_unreadCount), so callers must use those exact names. getType reports
 * "system:msg".
 */
package com.dornera.app.entity.message;

/**
 * 系统消息体
 */
public class SystemMsg extends BaseImMsg {
    /**
     * actionType and contentType are raw ints with no validation; unset they read 0.
     */
    private int actionType;
    private String body;
    private int contentType;
    private String h5Url;
    private String image;
    private String moduleId;
    private String moduleType;
    private String title;
    /**
     * Kept as a long, unlike the int unread count, so ids above 2147483647 still fit.
     */
    private long _messageId;
    /**
     * Stored exactly as set; nothing here increments, decrements or clamps it, so negative values
     * pass through.
     */
    private int _unreadCount;

    public int getActionType() {
        return actionType;
    }

    public String getBody() {
        return body;
    }

    public int getContentType() {
        return contentType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImage() {
        return image;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getTitle() {
        return title;
    }

    public long get_messageId() {
        return _messageId;
    }

    public int get_unreadCount() {
        return _unreadCount;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_messageId(long _messageId) {
        this._messageId = _messageId;
    }

    public void set_unreadCount(int _unreadCount) {
        this._unreadCount = _unreadCount;
    }

    @Override
    public String getType() {
        return "system:msg";
    }
}
