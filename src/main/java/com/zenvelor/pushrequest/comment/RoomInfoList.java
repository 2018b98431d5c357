package com.zenvelor.pushrequest.comment;

import java.util.List;

/**
 * The answer of /live/user/pull and /live/inout/: the room's state and its viewers.
 */
public class RoomInfoList {
    /**
     * Only reflection under these exact names fills the fields. A key the answer lacks leaves 0 or
     * null.
     */
    private int code;
    private String message;
    private String channel_id;
    /**
     * A number here, while WSMessageList carries create_time as a String.
     */
    private long create_time;
    private int online_num;
    private int total_num;
    private String status;
    private int stream_status;
    /**
     * Null when the answer lists no viewers.
     */
    private List<ViewUserBean> view_user;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getOnline_num() {
        return online_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getStatus() {
        return status;
    }

    public int getStream_status() {
        return stream_status;
    }

    public List<ViewUserBean> getView_user() {
        return view_user;
    }

    public static class ViewUserBean {
        private String userid;
        private String biz;
        private int source;
        private String ext_json;
        private long view_time;

        public String getUserid() {
            return userid;
        }

        public String getBiz() {
            return biz;
        }

        public int getSource() {
            return source;
        }

        public String getExt_json() {
            return ext_json;
        }

        public long getView_time() {
            return view_time;
        }
    }
}
