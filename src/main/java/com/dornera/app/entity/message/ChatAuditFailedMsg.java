/*
 * Carries one msgId; its type is whatever was parsed into the base field.
 */
package com.dornera.app.entity.message;

public class ChatAuditFailedMsg extends BaseImMsg {

    private String msgId;

    public String getMsgId() {
        return msgId;
    }
}
