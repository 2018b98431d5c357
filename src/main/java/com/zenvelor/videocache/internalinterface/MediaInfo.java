/*
 * Reads the duration, the video bitrate and a moov-parse-failed flag from a Bundle, tolerating
 * absent or non-numeric values. Each value is parsed on its own, and a failure leaves -1 (or
 * false), so one bad entry does not spoil the others. isValid requires both numbers to be
 * positive.
 */
package com.zenvelor.videocache.internalinterface;

import android.os.Bundle;

/**
 * @Description: 解析Bundle获取bitrate和duration
 */
public class MediaInfo {
    /**
     * key值没有公开的接口判断
     */
    private static final String  KEY_DURATION="duration";
    private static final String KEY_VIDEO_BIT_RATE="video_bit_rate";
    private static final String KEY_MOOV_PARSE_FAIL="moov_parse_failed";

    private long videoBitrate=-1;
    private int duration=-1;
    private boolean moovParseFailed=false;
    /**
     * Takes the values as given and leaves the parse-failed flag false.
     */
    public MediaInfo(long videoBitrate,int duration){
        this.videoBitrate=videoBitrate;
        this.duration=duration;
    }
    public MediaInfo(Bundle bundle) {
        // A missing key yields null. Its toString then throws inside the matching try, so the
        // default is kept.
        Object moovParseFailed=bundle.get(KEY_MOOV_PARSE_FAIL);
        Object durationObject = bundle.get(KEY_DURATION);
        Object videoBitrateObject= bundle.get(KEY_VIDEO_BIT_RATE);
        int tempDuration=-1;
        long tempVideoBitrate=-1;
        boolean tempMoovFail=false;
        try {
            // Only the value 1 sets the flag; any other number leaves it false.
            int  moov=Integer.valueOf(moovParseFailed.toString());
            if(moov==1) {
                tempMoovFail=true;
            }
        }catch (Exception e){

        }
        try {
            tempDuration = Integer.valueOf(durationObject.toString());
        }catch (Exception e){

        }
        try {
            // Parsed with Integer.valueOf, so a bitrate outside the int range fails and stays -1.
            tempVideoBitrate= Integer.valueOf(videoBitrateObject.toString());
        }catch (Exception e){

        }
        this.duration=tempDuration;
        this.videoBitrate=tempVideoBitrate;
        this.moovParseFailed=tempMoovFail;
    }
    //单位是byte
    public long getVideoBitrate() {
        return videoBitrate;
    }
    //单位是ms
    public int getDuration() {
        return duration;
    }

    public boolean isMoovParseFailed() {
        return moovParseFailed;
    }

    public boolean isValid(){
        return videoBitrate>0&&duration>0;
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "videoBitrate=" + videoBitrate +
                ", duration=" + duration +
                ", moovParseFailed=" + moovParseFailed +
                '}';
    }
}
