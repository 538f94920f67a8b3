/*
 * Carries the text of a top headline message; getType is fixed.
 */
package com.dornera.app.entity.message;

public class HeadlingMsg extends BaseImMsg {

    private String msgContent;

    public String getMsgContent() {
        return msgContent;
    }

    @Override
    public String getType() {
        return "headline:msg:top";
    }
}
