/*
 * Carries the text of a noble-tier drop notice and the h5url link sent with it, both stored and
 * returned exactly as given.
 */
package com.dornera.app.entity.message;

/**
 * 贵族降档通知
 */
public class LiveNobleDownNoticeMsg extends BaseImMsg {
    private String content;
    private String h5url;

    public String getContent() {
        return content;
    }

    public String getH5url() {
        return h5url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }
}
