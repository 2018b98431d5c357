/*
 * Holds the parameters for joining a messaging channel. getComposeUid derives the user id to use
 * when no explicit rtmUserId is set.
 */
package com.dortefen.wrtm.bean;

import android.text.TextUtils;

public class WRTMChannelParam {

  private String appId;
  private String clientType;
  private String rtmUserId;
  private String channelId;
  private String userId;
  private String token;

  public String getAppId() {
    return appId;
  }

  public String getChannelId() {
    return channelId;
  }

  public String getClientType() {
    return clientType;
  }

  /**
   * Returns rtmUserId unless it is null or empty; otherwise builds "rtc_" + channelId + "_" +
   * userId. For example, channelId "c1" and userId "u9" give "rtc_c1_u9", and an unset part
   * appears as the text "null".
   */
  public String getComposeUid() {
    return TextUtils.isEmpty(rtmUserId) ? "rtc_" + channelId + "_" + userId :rtmUserId;
  }

  public String getRtmUserId() {
    return rtmUserId;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setClientType(String clientType) {
    this.clientType = clientType;
  }

  public void setRtmUserId(String rtmUserId) {
    this.rtmUserId = rtmUserId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
