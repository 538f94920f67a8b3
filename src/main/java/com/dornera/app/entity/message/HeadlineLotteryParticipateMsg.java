/*
 * Carries the text of a headline lottery participation; getType is fixed.
 */
package com.dornera.app.entity.message;

public class HeadlineLotteryParticipateMsg extends BaseImMsg {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public String getType() {
        return "headline:lottery:participate";
    }
}
