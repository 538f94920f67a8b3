/*
 * Notice sent to all rooms about a reward. It holds the receiver's id, name and avatar, the reward
 * name, quantity and total, a chart title and a noticeType.
 */
package com.dornera.app.entity.message;

public class AllRoomLotteryMsg extends BaseImMsg {

    private String chartTitle;
    private int noticeType;
    private String receiverAvatar;
    /**
     * receiverId is a long here, unlike the string user ids in the other message bodies.
     */
    private long receiverId;
    private String receiverName;
    private String rewardName;
    private int rewardQuantity;
    private long rewardTotal;

    public String getChartTitle() {
        return chartTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public long getRewardTotal() {
        return rewardTotal;
    }

    /**
     * Fixed type string, overriding whatever was parsed into the base field.
     */
    @Override
    public String getType() {
        return "rtc:all:room:notice:style";
    }
}
