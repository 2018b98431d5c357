/*
 * Adds push-side permission, status, timing and count fields to the base report and finishes its
 * text. Each appended piece starts with a quote and comma to close the previous value, and the
 * last piece closes the object.
 */
package com.dortefen.client.module.video.live.report;

import java.io.Serializable;

public class LivePushReportModel extends LiveBaseReportModel implements Serializable{
    /**
     * The fixed id keeps serialized forms compatible. The base class is not Serializable, so its
     * fields are not serialized; on deserialization they are rebuilt by its no-arg constructor.
     */
    private static final long serialVersionUID = 7674792851139942773L;
    public static final String REPORT_PUSH_STATUS_STARTING = "starting";//推流启动
    public static final String REPORT_PUSH_STATUS_STARTED = "started";//推流开始
    public static final String REPORT_PUSH_STATUS_END = "end";//推流结束
    public static final String REPORT_PUSH_STATUS_ERROR = "error";//推流错误
    public static final String REPORT_MESSAGE_GRANTED = "1";//授权
    public static final String REPORT_MESSAGE_DENIED = "0";//无权限

    public String close_success; //关闭是否成功

    public String camera_permission;//1:授权 0:无权限
    public String mike_permission;//1:授权 0:无权限
    public String push_status;//推流状态
    public String push_total_time;//推流总时长
    public String net_disconnect_count;//网络断开次数

    public String net_reconnect_count;//网络重连次数
    public String push_frist_time;//视频首次打开时间
    public String camera_front;//:1:前置0:后置
    public String push_disconnect_count;//SDK回调连接错误次数

    /**
     * The count starts at "0" and close_success at an empty string; the other added fields print
     * as null until set.
     */
    public LivePushReportModel() {
        user_type = REPORT_USER_TYPE_PUSH;
        push_disconnect_count = "0";
        close_success="";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString())
                .append("\",\"camera_permission\":\"").append(camera_permission)
                .append("\",\"mike_permission\":\"").append(mike_permission)
                .append("\",\"push_status\":\"").append(push_status)
                .append("\",\"close_success\":\"").append(close_success)
                .append("\",\"push_total_time\":\"").append(push_total_time)
                .append("\",\"net_disconnect_count\":\"").append(net_disconnect_count)
                .append("\",\"net_reconnect_count\":\"").append(net_reconnect_count)
                .append("\",\"push_frist_time\":\"").append(push_frist_time)
                .append("\",\"camera_front\":\"").append(camera_front)
                .append("\",\"push_disconnect_count\":\"").append(push_disconnect_count)
                .append("\"}");
        return sb.toString();
    }
}
