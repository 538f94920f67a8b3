/*
 * Describes the state of an in-room battle: battle id, topic, both owners' names, duration, status
 * and result codes, the listen flag, an MVP entry and the left and right camp lists of BattleVip
 * entries. Each BattleVip pairs a boxed score with a UserCardVO. It does not override getType, so
 * its type string comes from BaseImMsg.
 */
package com.dornera.app.entity.message;

import java.io.Serializable;
import java.util.List;

public class RtcBattleRoomInStatusMsg extends BaseImMsg{
    private String battleId;
    private String roomUserName;
    private String targetRoomUserName;
    private String topic;
    /**
     * 对战时长
     */
    private long duration;
    /**
     * 房间对战状态
     */
    private int battleStatus;
    /**
     * 房间对战结果
     */
    private int battleResult;
    /**
     * 是否允许房主接收跨房消息
     */
    private int enableListen;
    /**
     * mvpUser is a single BattleVip held apart from both camp lists; nothing here checks that it
     * appears in either.
     */
    private BattleVip mvpUser;
    /**
     * Both camp lists are stored and returned as given, not copied, and read as null when unset.
     */
    private List<BattleVip> leftCampVip;
    private List<BattleVip> rightCampVip;


    public String getBattleId() {
        return battleId;
    }

    /**
     * battleResult and battleStatus are bare ints with no named values here; each reads 0 until
     * set.
     */
    public int getBattleResult() {
        return battleResult;
    }

    public int getBattleStatus() {
        return battleStatus;
    }

    public long getDuration() {
        return duration;
    }

    public int getEnableListen() {
        return enableListen;
    }

    public List<BattleVip> getLeftCampVip() {
        return leftCampVip;
    }

    public BattleVip getMvpUser() {
        return mvpUser;
    }

    public List<BattleVip> getRightCampVip() {
        return rightCampVip;
    }

    public String getRoomUserName() {
        return roomUserName;
    }

    public String getTargetRoomUserName() {
        return targetRoomUserName;
    }

    public String getTopic() {
        return topic;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setBattleResult(int battleResult) {
        this.battleResult = battleResult;
    }

    public void setBattleStatus(int battleStatus) {
        this.battleStatus = battleStatus;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnableListen(int enableListen) {
        this.enableListen = enableListen;
    }

    public void setLeftCampVip(List<BattleVip> leftCampVip) {
        this.leftCampVip = leftCampVip;
    }

    public void setMvpUser(BattleVip mvpUser) {
        this.mvpUser = mvpUser;
    }

    public void setRightCampVip(List<BattleVip> rightCampVip) {
        this.rightCampVip = rightCampVip;
    }

    public void setRoomUserName(String roomUserName) {
        this.roomUserName = roomUserName;
    }

    public void setTargetRoomUserName(String targetRoomUserName) {
        this.targetRoomUserName = targetRoomUserName;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Static nested, so a BattleVip holds no reference to an enclosing message.
     */
    public static class BattleVip implements Serializable {
        /**
         * score is a boxed Long, so it may be null; unboxing it to a long without a check throws
         * NullPointerException.
         */
        private Long score;
        private UserCardVO userCardVO;

        public Long getScore() {
            return score;
        }

        public UserCardVO getUserCardVO() {
            return userCardVO;
        }

        public void setScore(Long score) {
            this.score = score;
        }

        public void setUserCardVO(UserCardVO userCardVO) {
            this.userCardVO = userCardVO;
        }
    }
}
