package com.dortefen.wrtc.report;

import com.dortefen.wrtc.api.OnLoggingCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The call's report events. Each report is one map (who, which room, the event's type and code,
 * when) handed to the app's logging listener, which keeps it with the call.
 */
public final class ReportUtils {
    /**
     * One reporter for the app; the room and the user fields are shared by every report.
     */
    private static final ReportUtils INSTANCE = new ReportUtils();

    /** Who reports: set from the user info. */
    public static final class Event {
        public String imAppId = "";
        public String source = "";
        public String userid = "";
        public String rtcAppId = "";
    }

    /**
     * Public and mutable. Its fields are read at each send, so a change shows in later reports.
     */
    public final Event event = new Event();
    /**
     * Empty until setRoomId; reports sent before then carry an empty roomid.
     */
    private String roomId = "";
    private OnLoggingCallback callback;

    public static ReportUtils getInstance() {
        return INSTANCE;
    }

    public void setLoggingCallback(OnLoggingCallback callback) {
        this.callback = callback;
    }

    /** A new call: the room is forgotten until setRoomId. */
    public void reset() {
        roomId = "";
    }

    public void setRoomId(String roomId) {
        // Null becomes empty, so no report's map holds null for roomid.
        this.roomId = roomId == null ? "" : roomId;
    }

    /**
     * @param type "0" for a call event, "1" for a device or permission problem
     * @param code the event's code
     */
    public void report(String type, String code) {
        send(type, code, null);
    }

    public void reportFirstFrameTime(long millis) {
        // Reported as a call event with code firstframe; the duration goes under firstFrameTime.
        send("0", "firstframe", String.valueOf(millis));
    }

    private void send(String type, String code, String firstFrameTime) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        map.put("roomid", roomId);
        map.put("im_appid", event.imAppId);
        map.put("source", event.source);
        map.put("userid", event.userid);
        map.put("rtc_appid", event.rtcAppId);
        // Wall-clock time of the report, in epoch milliseconds.
        map.put("time", String.valueOf(System.currentTimeMillis()));
        if (firstFrameTime != null) {
            map.put("firstFrameTime", firstFrameTime);
        }
        // Read once, so a setLoggingCallback(null) from another thread cannot land between the
        // check and the call. Without a listener the report is dropped.
        OnLoggingCallback listener = callback;
        if (listener != null) {
            listener.onLogEventCallBack(map);
        }
    }
}
