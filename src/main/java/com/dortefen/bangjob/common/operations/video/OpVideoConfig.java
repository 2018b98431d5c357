/*
 * Holds the operations video config from the server. Its package-private fields are read directly
 * by OpVideoManager. It also provides the validation that gates downloads and the test for whether
 * today is a target date.
 */
package com.dortefen.bangjob.common.operations.video;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OpVideoConfig {
    //预加载开关
    String preload;

    //视频 md5
    String md5;

    //视频名
    String videoName;

    //视频下载地址, 不带域的部分
    String videoPath;

    //开始时间
    String startTime;

    //结束时间
    String endTime;

    //目标日期, 如果未空, 则每日播放
    List<String> targetTime;

    //运营位图片
    String dialogPic;
    // 跳转链接
    String dialogLink;

    /**
     * Besides validating, this mutates the config: an empty preload is set to "0" (switch off).
     * Only md5, name, path, start and end time are required, while dialogPic, dialogLink and
     * targetTime may be empty.
     */
    public static boolean check(OpVideoConfig config){
        if (config == null) return false;
        if (TextUtils.isEmpty(config.preload)) {
            config.preload = "0";
        }
        if(TextUtils.isEmpty(config.md5)) return false;
        if(TextUtils.isEmpty(config.videoName)) return false;
        if(TextUtils.isEmpty(config.videoPath)) return false;
        if(TextUtils.isEmpty(config.startTime)) return false;
        if(TextUtils.isEmpty(config.endTime)) return false;
        return true;
    }

    /**
     * Today's local date is formatted as yyyy-MM-dd and matched by exact string equality against
     * each entry. A null or empty list gives false, and so does an entry written in any other
     * format.
     */
    public boolean isTargetDay(){
        if (targetTime == null || targetTime.size() == 0) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        for (String t : targetTime) {
            if (date.equals(t)) return true;
        }
        return false;
    }
}
