/*
 * Holds the string fields of one live-stream report and renders them as JSON-style text. The
 * defaults mark a message report from the push side with no error. toString stops right after the
 * video_size value, with no closing quote or brace, so any subclass must append those itself.
 */
package com.dortefen.client.module.video.live.report;

import android.os.Build;

public class LiveBaseReportModel {
    /**
     * Codes are kept as strings because every field is rendered inside quotes.
     */
    public static final String REPORT_TYPE_ERROR = "1";//1:错误上报 0:消息上报
    public static final String REPORT_TYPE_MESSAGE = "0";//1:错误上报 0:消息上报
    public static final String REPORT_USER_TYPE_PLAYER = "1";//0:推流端 1:拉流端
    public static final String REPORT_USER_TYPE_PUSH = "0";//0:推流端 1:拉流端
    public static final String REPORT_NET_4G = "4G";//网络
    public static final String REPORT_NET_WIFI = "wifi";//网络

    public String channel_id;//传输的通道ID
    public String report_type = REPORT_TYPE_MESSAGE;//1:错误上报 0:消息上报
    public String user_type = REPORT_USER_TYPE_PUSH;//0:推流端 1:拉流端
    public String fps;//帧率
    public String kpbs;//码率
    public String fft;//延迟时长
    public String time;//采集直播的时间

    /**
     * "0" and empty strings are the no-error defaults; fields without defaults print as null.
     */
    public String err_code = "0";//详见错误码
    public String err_msg = "";//错误描述
    public String err_source = "";//错误来源

    public String net_rate = "";//测试网速
    public String net_type = "";//NET网络类型
    public String last_net_type = "";//上次网络类型
    public String last_net_type_time = "";//上次网络类型时长

    /**
     * Brand and model are joined with no separator.
     */
    public String device_type = Build.BRAND + Build.MODEL;//设备型号
    public String video_size;//视频分辨率

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ \"channel_id\":\"").append(channel_id).append("\"")
                .append(",\"report_type\":\"").append(report_type).append("\"")
                .append(", \"fps\":\"").append(fps).append("\"")
                .append(",\"kpbs\":\"").append(kpbs).append("\"")
                .append(",\"fft\":\"").append(fft).append("\"")
                .append(",\"time\":\"").append(time).append("\"")
                .append(",\"net_rate\":\"").append(net_rate).append("\"")
                .append(",\"err_code\":\"").append(err_code).append("\"")
                .append(",\"err_msg\":\"").append(err_msg).append("\"")
                .append(",\"err_source\":\"").append(err_source).append("\"")
                .append(",\"user_type\":\"").append(user_type).append("\"")
                .append(",\"last_net_type\":\"").append(last_net_type).append("\"")
                .append(",\"last_net_type_time\":\"").append(last_net_type_time).append("\"")
                .append(",\"net_type\":\"").append(net_type).append("\"")
                .append(",\"device_type\":\"").append(device_type).append("\"")
                .append(",\"video_size\":\"").append(video_size);

        return sb.toString();
    }
}
