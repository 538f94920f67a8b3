/*
 * State of one seat: number, lock, mic flags, scores, countdown, boss flag, love-choice data and
 * the seated user. Most int flags and scores have setters so a seat can be updated in place;
 * loveChoseSeatNo, loveChoseStatus and userId have no setters, and userId has no getter either.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SeatInfo implements Serializable {

    private boolean _check;
    /**
     * battleScore and seatScore are separate longs, each set on its own.
     */
    private long battleScore;
    private int bossSeat;
    private long countDownSeconds;
    private int loveChoseSeatNo;
    private int loveChoseStatus;
    /**
     * micDisabled and micSilenced are ints with their own setters; the class does not tie one to
     * the other.
     */
    private int micDisabled;
    private int micSilenced;
    private int seatLocked;
    private int seatNo;
    private long seatScore;
    /**
     * Null when no user object was set, even if userId came through the constructor; check it
     * before use.
     */
    private SeatUserEntity user;
    private String userId;

    public SeatInfo() {
    }

    /**
     * Sets only seat number and user id; every other field keeps its default of 0, false or null
     * until a setter runs.
     */
    public SeatInfo(int seatNo, String userId) {
        this.seatNo = seatNo;
        this.userId = userId;
    }

    public long getBattleScore() {
        return battleScore;
    }

    public int getBossSeat() {
        return bossSeat;
    }

    public long getCountDownSeconds() {
        return countDownSeconds;
    }

    public int getLoveChoseSeatNo() {
        return loveChoseSeatNo;
    }

    public int getLoveChoseStatus() {
        return loveChoseStatus;
    }

    public int getMicDisabled() {
        return micDisabled;
    }

    public int getMicSilenced() {
        return micSilenced;
    }

    public int getSeatLocked() {
        return seatLocked;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public long getSeatScore() {
        return seatScore;
    }

    public SeatUserEntity getUser() {
        return user;
    }

    public boolean is_check() {
        return _check;
    }

    public void setBattleScore(long battleScore) {
        this.battleScore = battleScore;
    }

    public void setBossSeat(int bossSeat) {
        this.bossSeat = bossSeat;
    }

    public void setCountDownSeconds(long countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public void setMicDisabled(int micDisabled) {
        this.micDisabled = micDisabled;
    }

    public void setMicSilenced(int micSilenced) {
        this.micSilenced = micSilenced;
    }

    public void setSeatLocked(int seatLocked) {
        this.seatLocked = seatLocked;
    }

    public void setSeatScore(long seatScore) {
        this.seatScore = seatScore;
    }

    public void setUser(SeatUserEntity user) {
        this.user = user;
    }

    public void set_check(boolean _check) {
        this._check = _check;
    }
}
