/*
 * Holds a needauth flag and a service telephone string.
 */
package com.dortefen.bangjob.common.model.vo;

public class JobCateringPaySuccessVo {

  public boolean needauth;
  public String servicetel;


}
