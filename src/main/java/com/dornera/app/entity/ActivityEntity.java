/*
 * Carries one activity's data: text ids and names, image and page URLs, begin and end times,
 * several integer flags, a room rank detail and a local red-dot flag. It is Serializable. Its
 * natural order puts larger liveShowSort values first, so sorting a list of these with
 * Collections.sort uses that order.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ActivityEntity implements Serializable, Comparable<ActivityEntity> {
  private String activityId;
  private String activityNoticeIcon;
  private String activityName;
  private String activityIcon;
  private String activityBanner;
  private String activityUrl;
  private String activityRuleUrl;
  /**
   * Begin and end times are raw longs with no conversion here; both are 0 until set.
   */
  private long activityBeginTime;
  private long activityEndTime;
  private int customStyleType;
  /**
   * Integer flags such as hasRecharged, isNavigation and liveShowPosition stay 0 until set, so
   * callers compare numbers rather than booleans.
   */
  private int hasRecharged;//是否充值
  private int isNavigation;
  private int activityType;
  private int liveShowPosition;// 房间是否显示活动
  private int liveShowSort; // 房间显示活动按值的大小降序排序

  // 是否显示小红点
  private boolean _dot;

  public String getActivityBanner() {
    return activityBanner;
  }

  public long getActivityBeginTime() {
    return activityBeginTime;
  }

  public long getActivityEndTime() {
    return activityEndTime;
  }

  public String getActivityIcon() {
    return activityIcon;
  }

  public String getActivityId() {
    return activityId;
  }

  public String getActivityName() {
    return activityName;
  }

  public String getActivityNoticeIcon() {
    return activityNoticeIcon;
  }

  public String getActivityRuleUrl() {
    return activityRuleUrl;
  }

  public int getActivityType() {
    return activityType;
  }

  public String getActivityUrl() {
    return activityUrl;
  }

  public int getCustomStyleType() {
    return customStyleType;
  }

  public int getHasRecharged() {
    return hasRecharged;
  }

  public int getIsNavigation() {
    return isNavigation;
  }

  public int getLiveShowPosition() {
    return liveShowPosition;
  }

  public int getLiveShowSort() {
    return liveShowSort;
  }

  /**
   * Returns the rankDetail field declared near the end of the class, which is null until
   * setRankDetail is called.
   */
  public RoomRankDetail getRankDetail() {
    return rankDetail;
  }

  /**
   * The accessor names follow the _dot field name; the flag starts false.
   */
  public boolean is_dot() {
    return _dot;
  }

  public void setActivityBanner(String activityBanner) {
    this.activityBanner = activityBanner;
  }

  public void setActivityBeginTime(long activityBeginTime) {
    this.activityBeginTime = activityBeginTime;
  }

  public void setActivityEndTime(long activityEndTime) {
    this.activityEndTime = activityEndTime;
  }

  public void setActivityIcon(String activityIcon) {
    this.activityIcon = activityIcon;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public void setActivityNoticeIcon(String activityNoticeIcon) {
    this.activityNoticeIcon = activityNoticeIcon;
  }

  public void setActivityRuleUrl(String activityRuleUrl) {
    this.activityRuleUrl = activityRuleUrl;
  }

  public void setActivityType(int activityType) {
    this.activityType = activityType;
  }

  public void setActivityUrl(String activityUrl) {
    this.activityUrl = activityUrl;
  }

  public void setCustomStyleType(int customStyleType) {
    this.customStyleType = customStyleType;
  }

  public void setHasRecharged(int hasRecharged) {
    this.hasRecharged = hasRecharged;
  }

  public void setIsNavigation(int isNavigation) {
    this.isNavigation = isNavigation;
  }

  public void setLiveShowPosition(int liveShowPosition) {
    this.liveShowPosition = liveShowPosition;
  }

  public void setLiveShowSort(int liveShowSort) {
    this.liveShowSort = liveShowSort;
  }

  public void setRankDetail(RoomRankDetail rankDetail) {
    this.rankDetail = rankDetail;
  }

  public void set_dot(boolean _dot) {
    this._dot = _dot;
  }

  /**
   * Declared after the methods, which Java allows. As a non-transient field it is serialized with
   * the rest, so serialization succeeds only when it is null or when RoomRankDetail is
   * Serializable.
   */
  private RoomRankDetail rankDetail;

  /**
   * Compares the other entity's value against this one, which reverses the usual order: with this
   * at 2 and the other at 9, compare(9, 2) returns 1, so this sorts after the other; equal values
   * return 0.
   */
  @Override
  public int compareTo(ActivityEntity entity) {
    return Integer.compare(entity.getLiveShowSort(), this.getLiveShowSort());
  }
}
