/*
 * Holds one anchor verification application: user and audit ids, an audit message, audit and
 * creation times, three ID card image URLs, and a status code that the only constructor requires.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * 主播认证实体类
 */
public class ApplyEntity implements Serializable {

  private String auditId;
  private String auditMsg;
  /**
   * Both times are raw longs, and both are 0 until set.
   */
  private long auditTime;
  private long createTime;
  private String idCardFaceImg;
  private String idCardHoldImg;
  private String idCardNationImg;
  /**
   * status is the only field set at construction; every other field stays null or 0 until its
   * setter runs.
   */
  private int status;
  private String userId;

  /**
   * Declaring this constructor removes Java's default no-argument constructor, so every instance
   * must be created with a status value.
   */
  public ApplyEntity(int status) {
    this.status = status;
  }

  public String getAuditId() {
    return auditId;
  }

  public String getAuditMsg() {
    return auditMsg;
  }

  public long getAuditTime() {
    return auditTime;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getIdCardFaceImg() {
    return idCardFaceImg;
  }

  public String getIdCardHoldImg() {
    return idCardHoldImg;
  }

  public String getIdCardNationImg() {
    return idCardNationImg;
  }

  public int getStatus() {
    return status;
  }

  public String getUserId() {
    return userId;
  }

  public void setAuditId(String auditId) {
    this.auditId = auditId;
  }

  public void setAuditMsg(String auditMsg) {
    this.auditMsg = auditMsg;
  }

  public void setAuditTime(long auditTime) {
    this.auditTime = auditTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setIdCardFaceImg(String idCardFaceImg) {
    this.idCardFaceImg = idCardFaceImg;
  }

  public void setIdCardHoldImg(String idCardHoldImg) {
    this.idCardHoldImg = idCardHoldImg;
  }

  public void setIdCardNationImg(String idCardNationImg) {
    this.idCardNationImg = idCardNationImg;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
