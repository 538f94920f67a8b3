/*
 * Holds one medal or score level record: ids, level name and image, numeric type, status, level,
 * sort and score values, plus create and update metadata and an end time. Every field is a boxed
 * type, so any value the source omits stays null rather than 0.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ActivityMedalEntity implements Serializable {
    /**
     * Unboxing a null Long or Integer into a primitive, for example comparing getSort() to an int,
     * throws NullPointerException, so check for null first.
     */
    private  Long  createBy;
    private  Long  createTime;
    /**
     * The times are plain Long values; this class does no unit or time zone conversion.
     */
    private  Long  endTime;
    private  String  levelImg;
    private  String  levelName;
    private  Integer  medalType;
    private  String  scoreId;
    private  Integer scoreLevel;
    private  Integer   scoreStatus;
    private  Integer   scoreType;
    private  Long  scoreValue;
    /**
     * sort is only stored; this class defines no ordering, so callers sort by it themselves.
     */
    private  Integer   sort;
    private  Long  updateBy;
    private  Long   updateTime;

    public Long getCreateBy() {
        return createBy;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Returns null when no end time was set.
     */
    public Long getEndTime() {
        return endTime;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public Integer getMedalType() {
        return medalType;
    }

    public String getScoreId() {
        return scoreId;
    }

    public Integer getScoreLevel() {
        return scoreLevel;
    }

    public Integer getScoreStatus() {
        return scoreStatus;
    }

    public Integer getScoreType() {
        return scoreType;
    }

    /**
     * Returns the boxed Long as stored, or null when it is unset.
     */
    public Long getScoreValue() {
        return scoreValue;
    }

    public Integer getSort() {
        return sort;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMedalType(Integer medalType) {
        this.medalType = medalType;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public void setScoreLevel(Integer scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setScoreStatus(Integer scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public void setScoreType(Integer scoreType) {
        this.scoreType = scoreType;
    }

    public void setScoreValue(Long scoreValue) {
        this.scoreValue = scoreValue;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
