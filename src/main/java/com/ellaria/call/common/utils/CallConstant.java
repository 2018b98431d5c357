/*
 * Shared call constants: mutable default video settings, socket message type strings, error
 * categories, resolution sizes, ordered mirror and render mode tables, meeting codes and AI
 * interview scene values. All fields are static, so the three s-prefixed values are shared by the
 * whole process and every reader sees the latest assignment.
 */
package com.ellaria.call.common.utils;

public class CallConstant {

    /**
     * Never assigned here, so it holds 0 until other code sets it.
     */
    public static int sBitrate;
    /**
     * Defaults form 640x360, the same pair as ResolutionValue.WIDTH_640 and HEIGHT_360; being
     * non-final, any code can change them for every later reader.
     */
    public static int sResolutionHeight = 360;
    public static int sResolutionWidth = 640;

    public interface SocketMsgType {
        // 移交主持人
        String MSG_TYPE_HOST_CHANGE = "info_host_change";
        // 锁定
        String MSG_TYPE_INFO_ROOM_LOCK = "info_room_lock";
        // 主持人请求解除禁摄
        String MSG_TYPE_INFO_REQ_CAMERA = "request_camera";
        // 用户请求解除禁言
        String MSG_TYPE_INFO_REQ_MUTE = "request_mute";

        String MSG_TYPE_INFO_MUTE = "info_mute";

        String MSG_TYPE_INFO_CAMERA = "info_camera";

        String MSG_TYPE_LEAVE = "leave";

        // 主持人 指定/取消 摄像头, 个人 开启/关闭 摄像头
        String MSG_TYPE_INFO_COMMAND_CAMERA = "command_camera";
        // 主持人 解除/禁言 , 个人 静音/解除静音
        String MSG_TYPE_INFO_COMMAND_MUTE = "command_mute";

    }

    /**
     * Integer categories 1 to 6 that classify where a failure came from.
     */
    public interface ErrorType {
        int TYPE_RTC = 1;
        // 命令
        int TYPE_RTM = 2;
        // 加入
        int TYPE_JOIN = 3;
        // 发送失败
        int TYPE_SEND = 4;
        // 用连接被关闭
        int TYPE_RTM_CLOSE = 5;

        int TYPE_RECONNECTING = 6;
    }

    public interface ResolutionValue {
        int WIDTH_320 = 320;
        int HEIGHT_240 = 240;

        int WIDTH_640 = 640;
        int HEIGHT_360 = 360;

        int WIDTH_960 = 960;
        int HEIGHT_540 = 540;

        int WIDTH_1280 = 1280;
        int HEIGHT_720 = 720;

        int HEIGHT_480 = 480;
    }

    /**
     * 默认针窗口镜像(本地预览模式)
     */
    public static final com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.MIRRORMODE[]
            CANVAS_MIRROR_MODE_ENUM = new com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.MIRRORMODE[]{
            com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.MIRRORMODE.VIDEO_MIRROR_AUTO,
            com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.MIRRORMODE.VIDEO_MIRROR_MODE_ENABLED,
            com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.MIRRORMODE.VIDEO_MIRROR_MODE_DISABLED

    };
    /**
     * 默认编码镜像(远端显示模式)
     */
    public static final com.zenvelor.wbrtckit.boot.params.ELLARIAVideoEncodeParam.MIRRORMODE[]
            ENCODE_MIRROR_MODE_ENUM = new com.zenvelor.wbrtckit.boot.params.ELLARIAVideoEncodeParam.MIRRORMODE[]{
            com.zenvelor.wbrtckit.boot.params.ELLARIAVideoEncodeParam.MIRRORMODE.VIDEO_MIRROR_MODE_AUTO,
            com.zenvelor.wbrtckit.boot.params.ELLARIAVideoEncodeParam.MIRRORMODE.VIDEO_MIRROR_MODE_ENABLED,
            com.zenvelor.wbrtckit.boot.params.ELLARIAVideoEncodeParam.MIRRORMODE.VIDEO_MIRROR_MODE_DISABLED
    };

    /**
     * Array position selects the mode: 0 hidden, 1 fit, 2 fill, and an index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException. The two mirror tables above follow the same pattern, with
     * auto, enabled and disabled at positions 0, 1 and 2.
     */
    public static final com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.RENDERMODE[]
            RENDER_MODE_ENUM = new com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.RENDERMODE[]{
            com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.RENDERMODE.RENDER_MODE_HIDDEN,
            com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.RENDERMODE.RENDER_MODE_FIT,
            com.zenvelor.wbrtckit.boot.params.ZenveLorCanvas.RENDERMODE.RENDER_MODE_FILL
    };

    public interface Meeting {
        // 房间已满
        int MEETING_SERVER_ROOM_FULL = 3;
        // 房间锁定
        int MEETING_SERVER_ROOM_LOCK = 4;

        /**
         * Lock flag values are 1 for locked and 0 for unlocked; the host flags below use the same
         * 1 and 0 scheme.
         */
        int MEETING_LOCK_VALUE = 1;

        int MEETING_UNLOCK_VALUE = 0;

        int MEETING_IS_HOST_VALUE = 1;

        int MEETING_NOT_HOST_VALUE = 0;

        /**
         * Page size of four users; UserArrayList uses the same count as a literal when it splits
         * users into pages.
         */
        int MEETING_PAGER_USER_MAX_COUNT = 4;

        int MEETING_PAGER_USER_SINGLE_COUNT = 1;

        String CLIENT_INFO_SELF_JOIN = "selfJoin";

        String CLIENT_INFO_USER_JOIN = "userJoin";

        String CLIENT_INFO_HOST_CHANGE = "hostChange";

        /**
         * 30 * 60 * 1000 = 1,800,000 milliseconds, which is 30 minutes and fits easily in an int.
         */
        int CAN_STARTED_TIME_MILLIS = 30 * 60 * 1000;
        // 房间是否存在
        String WMRTC_OCCUPY_CLIENT = "WMRTC_OCCUPY_CLIENT";
        /**
         * String flags where "1" applies to all participants and "0" to a single user, for both
         * leaving and muting.
         */
        String MEETING_LEAVE_ALL = "1";
        String MEETING_LEAVE_OUT_USER = "0";
        String MEETING_MUTE_ALL = "1";
        String MEETING_MUTE_USER = "0";

        int MICPHONE_SPEAKING = 3;

        int MICPHONE_NO_SPEAKING = 2;

        /**
         * MSGCODE_INFO_OPEN and MSGCODE_REMOTE_REQUEST_OPEN are both "0", so comparing a code
         * string cannot tell them apart.
         */
        String MSGCODE_INFO_CLOSED = "1";
        String MSGCODE_INFO_OPEN = "0";
        String MSGCODE_REMOTE_REQUEST_OPEN = "0";

    }

    public interface AIScene {

        int CODE_BLACK_LIST = -5;

        String TITLE = "AI面试";

        /**
         * TTL and NUMBER are kept as strings, not ints.
         */
        String TTL = "10";

        //用于转移参数的房间信息拓展
        String ROOM_EXT = "ai_scence_transfer_info";

        String NUMBER = "2";

        int USER_SOURCE = 31;

        String CATE_ID = "YOUR_APP_ID";

        String APP_ID = "YOUR_APP_ID";

        String BIZ = "YOUR_APP_ID";
    }
}
