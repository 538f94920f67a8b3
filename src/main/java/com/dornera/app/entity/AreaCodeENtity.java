/*
 * Describes one country dialing entry: area code, country name and id, English and short names,
 * and whether it is China.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * 地区编码
 */
public class AreaCodeENtity implements Serializable {

  private String areaCode;
  private String country;
  /**
   * A primitive int, so countryId reads as 0 until set.
   */
  private int countryId;
  private String englishName;
  private String shortName;
  /**
   * The getter isChina and the setter setChina follow bean naming, so tools that map by accessors
   * see a property named china, not isChina.
   */
  private boolean isChina;

  public String getAreaCode() {
    return areaCode;
  }

  public String getCountry() {
    return country;
  }

  public int getCountryId() {
    return countryId;
  }

  public String getEnglishName() {
    return englishName;
  }

  public String getShortName() {
    return shortName;
  }

  public boolean isChina() {
    return isChina;
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public void setChina(boolean china) {
    isChina = china;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCountryId(int countryId) {
    this.countryId = countryId;
  }

  public void setEnglishName(String englishName) {
    this.englishName = englishName;
  }

  public void setShortName(String shortName) {
    this.shortName = shortName;
  }
}
