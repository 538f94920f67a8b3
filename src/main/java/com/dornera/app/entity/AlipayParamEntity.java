/*
 * Holds an app id and an info string as a Serializable pair; both are null until set.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AlipayParamEntity implements Serializable {

  private String appId;
  private String infoStr;

  public String getAppId() {
    return appId;
  }

  public String getInfoStr() {
    return infoStr;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setInfoStr(String infoStr) {
    this.infoStr = infoStr;
  }
}
