/*
 * New-follow message holding a numeric userId, a UserCardVO profile and an unread count, reported
 * under "user:follow". It is Comparable on the timestamp inherited from BaseImMsg, so a sorted
 * list of these messages puts the newest first.
 */
package com.dornera.app.entity.message;

/**
 * 新增关注
 */
public class UserFollowMsg extends BaseImMsg implements Comparable<UserFollowMsg>{
    private UserCardVO userCardVO;
    private long userId;
    private int _unreadCount;

    public UserCardVO getUserCardVO() {
        return userCardVO;
    }

    public long getUserId() {
        return userId;
    }

    public int get_unreadCount() {
        return _unreadCount;
    }

    public void setUserCardVO(UserCardVO userCardVO) {
        this.userCardVO = userCardVO;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void set_unreadCount(int _unreadCount) {
        this._unreadCount = _unreadCount;
    }

    /**
     * Prints the nested card through UserCardVO.toString; _unreadCount is left out of the output.
     */
    @Override
    public String toString() {
        return "UserFollowMsg{" +
                "userCardVO=" + userCardVO +
                ", userId=" + userId +
                '}';
    }

    /**
     * The arguments are reversed (o before this), so the order is descending: timestamps 200 and
     * 100 sort as 200 then 100. Long.compare avoids the overflow that subtracting two longs could
     * cause.
     */
    @Override
    public int compareTo(UserFollowMsg o) {
        return Long.compare(o.getTimestamp(), this.getTimestamp());
    }

    @Override
    public String getType() {
        return "user:follow";
    }
}
