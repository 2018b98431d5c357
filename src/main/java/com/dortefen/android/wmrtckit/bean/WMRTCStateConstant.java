/*
 * Integer codes for member and room states: member states 0 and 1, room statuses in the 1000s,
 * errors in the 2000s and in-room connection states in the 3000s.
 */
package com.dortefen.android.wmrtckit.bean;

public class WMRTCStateConstant {
    public static final int MEMBER_WAITING_TO_JOIN = 0;//client入房间成员列表初始化状态
    public static final int MEMBER_JOINED_ROOM = 1;//client已入房间
    public static final int STATUS_FREE = 1000;//无任何状态，free状态
    /**
     * Shares 1001 with STATUS_JOIN_ROOM_WS_CONNECTED, so the two cannot be told apart at runtime
     * and cannot both be case labels in one switch.
     */
    public static final int STATUS_WAITING_TO_JOIN_ROOM = 1001;//ws连接成功，left状态
    public static final int STATUS_JOIN_ROOM_WS_CONNECTED = 1001;//ws连接成功
    public static final int STATUS_EXIT_ROOM_ERROR = 2002;//退出房间失败
    public static final int STATUS_ROOM_INTERNAL_ERROR = 2003;//房间内部错误，调用退出房间
    public static final int STATUS_CAMERA_ERROR = 2004;//Camera相机错误
    public static final int STATUS_DISCONNECT_ERROR = 2005;//房间内的服务器连接断开错误
    public static final int STATUS_JOIN_ROOM_ERROR = 2001;//加入房间错误
    public static final int STATUS_JOINING_ROOM = 1002;//正在加入房间
    public static final int STATUS_JOIN_ROOM_SUCCESS = 1003;//加入房间成功，joined状态
    public static final int CANCEL_COMMAND = 3001;//房间内连接的状态，client主动离开房间
    public static final int SERVER_RE_JOIN = 3002;//房间内连接的状态，连接出现断开，周期性重联
}
