/*
 * Carries an expression played by a user on a seat in a room: the expression id and URL, a final
 * frame, a play count, the room id, seat number and user id, under the type rtc:facial:expression.
 */
package com.dornera.app.entity.message;

public class RtcFacialMsg extends BaseImMsg {

    /**
     * 表情ID
     */
    private String expId;
    /**
     * 表情链接
     */
    private String expUrl;
    /**
     * 最终帧
     */
    private Integer finalFrame;
    /**
     * 播放次数
     */
    private int playTimes;
    /**
     * 房间ID
     */
    private String roomId;
    /**
     * 麦位号
     */
    private int seatNo;
    /**
     * 用户ID
     */
    private String userId;

    public String getExpId() {
        return expId;
    }

    public String getExpUrl() {
        return expUrl;
    }

    /**
     * finalFrame is a boxed Integer, so it can be null when unset, while playTimes is an int that
     * reads 0 when unset.
     */
    public Integer getFinalFrame() {
        return finalFrame;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * seatNo is a plain int here, so an unset seat reads 0 rather than null as in RtcExitSeatMsg.
     */
    public int getSeatNo() {
        return seatNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public void setExpUrl(String expUrl) {
        this.expUrl = expUrl;
    }

    public void setFinalFrame(Integer finalFrame) {
        this.finalFrame = finalFrame;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "rtc:facial:expression";
    }
}
