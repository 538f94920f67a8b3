/*
 * Stores one user's bound Alipay account: the app user id, the account, its Alipay-side user id
 * and the bind time.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AlipayEntity implements Serializable {

  private String userId;
  private String alipayAccount;
  private String alipayUserId;
  /**
   * A primitive long, so an unset bind time reads as 0 rather than null.
   */
  private long bindTime;

  public String getAlipayAccount() {
    return alipayAccount;
  }

  public String getAlipayUserId() {
    return alipayUserId;
  }

  public long getBindTime() {
    return bindTime;
  }

  public String getUserId() {
    return userId;
  }

  public void setAlipayAccount(String alipayAccount) {
    this.alipayAccount = alipayAccount;
  }

  public void setAlipayUserId(String alipayUserId) {
    this.alipayUserId = alipayUserId;
  }

  public void setBindTime(long bindTime) {
    this.bindTime = bindTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
