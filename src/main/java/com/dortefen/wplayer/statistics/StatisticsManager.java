package com.dortefen.wplayer.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.videocache.statistics.StatisticsCacheManager;
import com.dortefen.wplayer.statistics.util.NetWorkUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 外放统计入口
 *
 */
public class StatisticsManager {
  public static final String DEFAULT_LONGITUDE = "0.0";
  public static final String DEFAULT_LATITUDE = "0.0";

  private static final String TAG = "StatisticsManager";

  private static Context mContext;
  private static String mBiz = "biz_test";
  private static boolean sTestEnv = false;
  private static String sLongitude;
  private static String sLatitude;
  /**
   * Passed by reference into StatisticsData, so a later saveUserInfo call also changes the list
   * seen by data built earlier.
   */
  private static List<String> sUserInfos = new LinkedList<String>();   //用户信息
  private static StatisticsPlayerCallback callback;

  /**
   * init statistics
   * default: longitude & latitude =  "0.0", isTestEnv keeps its current value
   * @param context context
   * @param biz biz
   * @return true or false
   */
  public static boolean init(Context context, String biz) {
    // Keeps the current environment flag instead of resetting it to production.
    return init(context, biz, DEFAULT_LONGITUDE, DEFAULT_LATITUDE, sTestEnv);
  }

  /**
   * init statistics
   * default: longitude & latitude =  "0.0"
   * @param context context
   * @param biz biz
   * @param isTestEnv true--测试环境 false--生产环境
   * @return true or false
   */
  public static boolean init(Context context, String biz, boolean isTestEnv) {
    return init(context, biz, DEFAULT_LONGITUDE, DEFAULT_LATITUDE, isTestEnv);
  }

  /**
   * init statistics
   * default: isTestEnv keeps its current value
   * @param context context
   * @param biz biz
   * @param longitude longitude
   * @param latitude latitude
   * @return true or false
   */
  public static boolean init(Context context, String biz, String longitude, String latitude) {
    return init(context, biz, longitude, latitude, sTestEnv);
  }

  /**
   * init statistics
   * @param context context
   * @param biz biz
   * @param longitude longitude
   * @param latitude latitude
   * @param isTestEnv isTestEnv true--测试环境 false--生产环境
   * @return true or false
   */
  public static boolean init(Context context, String biz, String longitude, String latitude, boolean isTestEnv) {
    if (TextUtils.isEmpty(biz)) {
      Log.e(TAG, "init, TextUtils.isEmpty(biz),return.");
      return false;
    }

    mBiz = biz;

    // Only the application context is kept, so no Activity is held; a null context leaves the
    // previous one in place.
    if (context != null) {
      mContext = context.getApplicationContext();
    }

    // Coordinates are updated only when both are non-empty; otherwise earlier values, or null if
    // never set, are kept.
    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
      sLatitude = latitude;
      sLongitude = longitude;
    }

    sTestEnv = isTestEnv;

    Log.d(TAG, "init, biz:" + biz + "-longitude:" + longitude + "-latitude:" + latitude);

    // Each init call registers a fresh callback, and completed playback triggers an upload.
    callback = new StatisticsPlayerCallback() {
      @Override
      public void onCompleted(StatisticsPlayerData playerData) {
        createJsonAndUpload(playerData);
      }
    };

    StatisticsPlayerManager.getInstance().registerCallback(callback);

    StatisticsCacheManager.getInstance().init();

    return true;
  }
  
  /**
   * 保存用户信息：例如UID等可以跟踪到用户的信息
   * @param userInfos 可以跟踪到问题用户的信息，可以传入多项
   */
  public static void saveUserInfo(String... userInfos) {
    // Earlier entries are cleared first, so calling with no arguments wipes the stored info.
    if (sUserInfos != null) {
      sUserInfos.clear();
    }
    
    if (userInfos == null || userInfos.length <= 0) {
      Log.e(TAG, "saveUserInfo, info == null || info.length <= 0, return.");
      return;
    }
    
    for (String info : userInfos) {
      // Null entries are skipped, while empty strings are kept.
      if (info != null) {
        sUserInfos.add(info);
      }
    }
  }

  private static void createJsonAndUpload(StatisticsPlayerData data) {
    StatisticsData statisticsData = new StatisticsData();
    statisticsData.setBiz(mBiz);
    statisticsData.setPlayerData(data);
    statisticsData.setVideoCacheData(StatisticsCacheManager.getInstance().getStatisticsData(data.getUrl_video()));
    statisticsData.setLatitude(sLatitude);
    statisticsData.setLongitude(sLongitude);
    statisticsData.setTestEnv(sTestEnv);
    statisticsData.setNetWrokInfo(NetWorkUtil.getNetWrokInfo(mContext));
    // Overwrites the shared static list in StatisticsData, so every pending item reports the
    // latest user info.
    StatisticsData.setUserInfos(sUserInfos);

    // The data is built before the validity check, but invalid playback data is dropped without
    // uploading.
    if (data.isInvalidData()) {
      Log.e(TAG, "createJsonAndUpload, data is invalid, return.");
      return;
    }

    UploadManager.getInstance().uploadData(statisticsData);

  }

  public static String getBiz() {
    return mBiz;
  }

  public static List<String> getUserInfos() {
    return sUserInfos;
  }

  /**
   * Unregisters the callback, so no uploads are started afterwards until init is called again.
   */
  public static void release() {
    StatisticsPlayerManager.getInstance().unregisterCallback();

    StatisticsCacheManager.getInstance().release();

    UploadManager.getInstance().release();
    
    callback = null;

    Log.d(TAG, "release");
  }

}
