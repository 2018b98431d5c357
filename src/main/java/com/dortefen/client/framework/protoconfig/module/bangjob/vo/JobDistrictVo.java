/*
 * Mutable serializable holder for a district choice: district and city ids, a level, coordinates,
 * a hasChildren flag and an optional commerial group id and name. Values are filled through plain
 * setters, and clear returns an instance to empty values so it can be reused.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob.vo;

import java.io.Serializable;

public class JobDistrictVo implements Serializable {

  private static final long serialVersionUID = -2256159921713379276L;
  /**
   * Starts at -1, not 0, and clear restores -1, so 0 is not the empty value for this field.
   */
  private int commerialGroupId = -1;
  private int level;
  private double longitude;
  private double latitude;
  private int districtId;
  private boolean hasChildren = false;
  private int cityId;
  /**
   * Starts as an empty string, so getCommerialGroupName returns non-null until a caller passes
   * null to the setter.
   */
  private String commerialGroupName = "";
  private String districtName;

  public int getCommerialGroupId() {
    return commerialGroupId;
  }

  public void setCommerialGroupId(int commerialGroupId) {
    this.commerialGroupId = commerialGroupId;
  }

  public String getCommerialGroupName() {
    return this.commerialGroupName;
  }

  public void setCommerialGroupName(String commerialGroupName) {
    this.commerialGroupName = commerialGroupName;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public String getDistrictName() {
    return districtName;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public int getDistrictId() {
    return districtId;
  }

  public void setDistrictId(int districtId) {
    this.districtId = districtId;
  }

  public boolean isHasChildren() {
    return hasChildren;
  }

  public void setHasChildren(boolean hasChildren) {
    this.hasChildren = hasChildren;
  }

  public int getCityId() {
    return cityId;
  }

  public void setCityId(int cityId) {
    this.cityId = cityId;
  }

  /**
   * Resets every field so the same instance can be reused. districtName becomes an empty string
   * here, while a newly built instance holds null, so a null check on it gives different results
   * before and after clear.
   */
  public void clear() {
    level = 0;
    commerialGroupId = -1;
    longitude = 0;
    latitude = 0;
    districtId = 0;
    hasChildren = false;
    cityId = 0;
    commerialGroupName = "";
    districtName = "";
  }

}
