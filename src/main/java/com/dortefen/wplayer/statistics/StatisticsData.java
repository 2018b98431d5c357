/*
 * Carries one report's inputs: business tag, network info, player metrics, cache metrics, location
 * and test-environment flag. It also holds a retry counter that upload code can increment and
 * check. User info lives in a static list, so every instance reads the same list.
 */
package com.dortefen.wplayer.statistics;

import com.zenvelor.videocache.statistics.StatisticsVideoCacheData;
import com.dortefen.wplayer.statistics.util.NetWorkUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 汇总统计数据
 *
 */
public class StatisticsData {
  public static final String DEFAULT_VALUE = "0.0";
  /**
   * needRetry compares with <=, so it is true for retry counts 0, 1 and 2 and false from 3 on.
   */
  private static final int RETRY_COUNT = 2;

  /**
   * Static and shared, so setUserInfos replaces the list for every instance. The setter stores the
   * caller's list reference, so later changes to that list show through.
   */
  private static List<String> sUserInfos = new LinkedList<String>();   //用户信息

  private int retry = 0;    //已经重试的次数

  private String biz;
  private NetWorkUtil.NetWrokInfo netWrokInfo;
  private StatisticsPlayerData playerData;
  private StatisticsVideoCacheData videoCacheData;

  /**
   * Location defaults to "0.0". Passing null to the setter stores null rather than restoring the
   * default.
   */
  private String longitude = DEFAULT_VALUE;
  private String latitude = DEFAULT_VALUE;

  private boolean isTestEnv = false;

  public StatisticsData() {
  }

  public StatisticsData(String biz, NetWorkUtil.NetWrokInfo netWrokInfo, StatisticsPlayerData playerData, StatisticsVideoCacheData videoCacheData) {
    this.biz = biz;
    this.netWrokInfo = netWrokInfo;
    this.playerData = playerData;
    this.videoCacheData = videoCacheData;
  }

  public String getBiz() {
    return biz;
  }

  public void setBiz(String biz) {
    this.biz = biz;
  }

  public NetWorkUtil.NetWrokInfo getNetWrokInfo() {
    return netWrokInfo;
  }

  public void setNetWrokInfo(NetWorkUtil.NetWrokInfo netWrokInfo) {
    this.netWrokInfo = netWrokInfo;
  }

  public StatisticsPlayerData getPlayerData() {
    return playerData;
  }

  public void setPlayerData(StatisticsPlayerData playerData) {
    this.playerData = playerData;
  }

  public StatisticsVideoCacheData getVideoCacheData() {
    return videoCacheData;
  }

  public void setVideoCacheData(StatisticsVideoCacheData videoCacheData) {
    this.videoCacheData = videoCacheData;
  }

  public void updateRetry() {
    this.retry += 1;
  }

  public int getRetry() {
    return retry;
  }

  public void setRetry(int retry) {
    this.retry = retry;
  }

  public boolean needRetry() {
    return retry <= RETRY_COUNT;
  }

  /**
   * True once updateRetry or setRetry has made the count positive, which separates resent reports
   * from first attempts.
   */
  public boolean isRetry() {
    return retry > 0;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public boolean isTestEnv() {
    return isTestEnv;
  }

  public void setTestEnv(boolean testEnv) {
    isTestEnv = testEnv;
  }

  public static List<String> getUserInfos() {
    return sUserInfos;
  }

  public static void setUserInfos(List<String> userInfos) {
    sUserInfos = userInfos;
  }

  @Override
  public String toString() {
    return "StatisticsData{" +
        "retry=" + retry +
        ", biz='" + biz + '\'' +
        ", longitude='" + longitude + '\'' +
        ", latitude='" + latitude + '\'' +
        ", isTestEnv=" + isTestEnv +
        ", netWrokInfo=" + netWrokInfo +
        ", playerData=" + playerData +
        ", videoCacheData=" + videoCacheData +
        '}';
  }
}
