/*
 * Carries a platform-wide notice as two strings, its text and an icon reference, with plain
 * getters and setters and no type override.
 */
package com.dornera.app.entity.message;

public class LivePlatformNotice extends BaseImMsg {
    private String noticeContent;
    private String noticeIcon;

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeIcon() {
        return noticeIcon;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeIcon(String noticeIcon) {
        this.noticeIcon = noticeIcon;
    }
}
