/*
 * Turns one StatisticsData into the report JSON string. The top-level object holds biz, a fixed
 * client_type and an args array with a single object of player, cache, device, network, location
 * and user fields. Nearly every value is written as a string, and helpers fall back to values such
 * as "unknown" for device info and network type. Any exception while building leaves the result as
 * an empty string instead of propagating.
 */
package com.dortefen.wplayer.statistics;

import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.zenvelor.videocache.statistics.StatisticsVideoCacheData;
import com.dortefen.wplayer.statistics.util.NetWorkUtil;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class JsonUtil {
  public static final String UNKOWN = "unknown";

  /**
   * 创建json
   * @param data 数据信息
   * @return json
   */
  static String createJson(StatisticsData data) {
    String biz = data.getBiz();
    NetWorkUtil.NetWrokInfo netWrokInfo = data.getNetWrokInfo();
    StatisticsPlayerData playerData = data.getPlayerData();
    StatisticsVideoCacheData videoCacheData = data.getVideoCacheData();

    // Stays empty if building throws, for example when playerData, videoCacheData or the network
    // info is null, so callers get "" instead of an exception.
    String json = "";
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("biz", biz);
      //hardcode
      jsonObject.put("client_type", "app");
      JSONArray array = new JSONArray();
      JSONObject dataJson = new JSONObject();
      // The average speed is cast to int before it is turned into a string, which drops the
      // fraction, so 1234.9 becomes "1234".
      dataJson.put("avg_download_speed", String.valueOf((int)videoCacheData.getAvgDownloadSpeed()));
      JSONArray speednArray = new JSONArray();
      // The speed list always holds one placeholder entry with both values "0", and no real
      // samples are written.
      JSONObject speedObject = new JSONObject();
      speedObject.put("collect_time", "0");
      speedObject.put("download_speed", "0");
      speednArray.put(speedObject);
      dataJson.put("list_download_speed", speednArray);
      dataJson.put("player_ready_duration", String.valueOf(playerData.getPlayerReadyDuration()));
      dataJson.put("video_ready_duration", String.valueOf(playerData.getVideoReadyDuration()));
      dataJson.put("stick_duration", String.valueOf(playerData.getStickDuration()));
      dataJson.put("total_viewing_duration", String.valueOf(playerData.getTotalViewingDuration()));
      dataJson.put("total_video_duration", String.valueOf(playerData.getTotalVideoDuration()));
      dataJson.put("url_video", getUrl_video(playerData, videoCacheData));
      dataJson.put("os_info", getVersion());
      dataJson.put("device_info", getModel());
      dataJson.put("network_type", getNetworkType(netWrokInfo));
      dataJson.put("ip_address", netWrokInfo.ip);
      dataJson.put("moov_length", getMoovLength(videoCacheData, playerData));
      dataJson.put("player_type", String.valueOf(playerData.getPlayerType()));
      dataJson.put("fps_video", String.valueOf(playerData.getFpsVideo()));//帧数
      dataJson.put("bit_rate_video", String.valueOf(playerData.getBitRateVideo()));//视频码率
      dataJson.put("width_video", String.valueOf(playerData.getWidthVideo()));
      dataJson.put("height_video", String.valueOf(playerData.getHeightVideo()));
      dataJson.put("longitude", String.valueOf(data.getLongitude()));
      dataJson.put("latitude", String.valueOf(data.getLatitude()));
      dataJson.put("buffer_type", String.valueOf(videoCacheData.getBufferType()));
      //version
      dataJson.put("client_version", String.valueOf(playerData.getClientVersion()));
      dataJson.put("play_success", String.valueOf(playerData.getPlayeSuccess()));
      dataJson.put("stick_times", String.valueOf(playerData.getStickTimes()));
      dataJson.put("video_type", String.valueOf(playerData.getVideoType()));
      dataJson.put("video_fps_avg", String.valueOf(playerData.getVideoFpsAvg())); // 播放器视频平均FPS
      dataJson.put("video_fps_shake", String.valueOf(playerData.getVideoFpsShake())); // 播放器视频FPS抖动
      //interface_version
      dataJson.put("report_interface_version", "2");
      
      //user_infos
      JSONArray userArray = new JSONArray();
      // Reads the static user-info list shared by all StatisticsData instances. A null or empty
      // list still yields an empty user_infos array.
      List<String> stringList = data.getUserInfos();
      if (stringList != null && stringList.size() > 0) {
        for(String s : stringList){
          userArray.put(s);
        }
      }
      dataJson.put("user_infos", userArray);
      
      // Written as "1" when the cache reports local data and "0" otherwise.
      dataJson.put("use_buffer", videoCacheData.isHasLocalCache() ? "1" : "0");//是否使用缓存

      array.put(dataJson);
      jsonObject.put("args", array);
      json = jsonObject.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return json;
  }

  /**
   * 获取视频地址
   */
  private static String getUrl_video(StatisticsPlayerData playerData, StatisticsVideoCacheData videoCacheData) {
    String cacheUrl = videoCacheData.getUrl();
    // Prefers the cache's URL and falls back to the player's URL only when the cache one is null
    // or empty, then URL-decodes the result.
    return decode(TextUtils.isEmpty(cacheUrl) ? playerData.getUrl_video() : cacheUrl);
  }

  /**
   * UTF-8 解码
   * @param url encode后的视频地址
   * @return 解码地址
   */
  private static String decode(String url) {
    // Decoding "a%20b" gives "a b". If decoding throws, for example on a malformed percent escape,
    // the original string is returned unchanged.
    try {
      return URLDecoder.decode(url, "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return url;
  }

  /**
   * 获取网络类型
   *
   * @param info the info
   * @return network type
   */
  private static String getNetworkType(NetWorkUtil.NetWrokInfo info) {
    String networkType = UNKOWN;

    // Mobile maps to "1" and Wi-Fi to "0". Any other connectivity type, such as Ethernet, stays
    // "unknown".
    if (info.netWorkType == ConnectivityManager.TYPE_MOBILE) {
      networkType = "1";
    } else if (info.netWorkType == ConnectivityManager.TYPE_WIFI) {
      networkType = "0";
    }

    return networkType;
  }

  /**
   * 获取Android版本信息
   *
   * @return version
   */
  private static String getVersion() {
    String version = "";
    try {
      version = Build.VERSION.RELEASE;
    } catch (Exception e) {
      e.printStackTrace();
    }

    // An empty release string falls back to "unknown"; otherwise "11" becomes "Android-11".
    return TextUtils.isEmpty(version) ? UNKOWN : ("Android-" + version);
  }

  /**
   * 获取手机型号信息
   * @return 型号
   */
  private static String getModel() {
    String model = UNKOWN;
    try {
      model = Build.MODEL;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return model;
  }

  /**
   * 获取moov片段长度
   * @param videoCacheData 缓存数据
   * @param playerData 播放数据
   * @return 长度
   */
  private static String getMoovLength(StatisticsVideoCacheData videoCacheData, StatisticsPlayerData playerData) {
    String length = "0";
    try {
      // If reading the length throws, the reported value falls back to "0".
      length = String.valueOf(videoCacheData.getMoovLength());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return length;
  }

}
