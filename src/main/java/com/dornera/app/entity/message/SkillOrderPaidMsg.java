/*
 * Event for a paid skill booking. It holds an order id and a text body, both plain strings, and
 * reports "skill:order:paid" from getType.
 */
package com.dornera.app.entity.message;

/**
 * 预约技能支付消息
 */
public class SkillOrderPaidMsg extends BaseImMsg {
    private String msgContent;
    private String orderId;

    public String getMsgContent() {
        return msgContent;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getType() {
        return "skill:order:paid";
    }
}
