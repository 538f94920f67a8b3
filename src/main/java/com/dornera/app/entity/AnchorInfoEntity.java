/*
 * Groups a user's anchor data: a nested Info record with agent id, application status, fans name
 * and signing flag, plus a brokerage string and three integer settings for gift, selling and
 * subscription.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 *用户主播信息
 */
public class AnchorInfoEntity implements Serializable {
  /**
   * Null until setAnchorInfo is called, so read the nested fields only after a null check.
   */
  private Info anchorInfo;
  private String brokerage;
  private int gift;
  private int sellEnable;
  private int subscribe;

  public Info getAnchorInfo() {
    return anchorInfo;
  }

  public String getBrokerage() {
    return brokerage;
  }

  public int getGift() {
    return gift;
  }

  public int getSellEnable() {
    return sellEnable;
  }

  public int getSubscribe() {
    return subscribe;
  }

  public void setAnchorInfo(Info anchorInfo) {
    this.anchorInfo = anchorInfo;
  }

  public void setBrokerage(String brokerage) {
    this.brokerage = brokerage;
  }

  public void setGift(int gift) {
    this.gift = gift;
  }

  public void setSellEnable(int sellEnable) {
    this.sellEnable = sellEnable;
  }

  public void setSubscribe(int subscribe) {
    this.subscribe = subscribe;
  }

  /**
   * Info is a non-static inner class, so each instance is tied to an enclosing AnchorInfoEntity,
   * and Java serialization of an Info also writes that enclosing object.
   */
  public class Info implements Serializable {

    private String agentId;
    private int applyStatus; // 申请状态
    private String fansName;
    private int isSign;//是否签约

    public String getAgentId() {
      return agentId;
    }

    public int getApplyStatus() {
      return applyStatus;
    }

    public String getFansName() {
      return fansName;
    }

    public int getIsSign() {
      return isSign;
    }

    public void setAgentId(String agentId) {
      this.agentId = agentId;
    }

    public void setApplyStatus(int applyStatus) {
      this.applyStatus = applyStatus;
    }

    public void setFansName(String fansName) {
      this.fansName = fansName;
    }

    public void setIsSign(int isSign) {
      this.isSign = isSign;
    }
  }

}
