package com.zenvelor.pushrequest.comment;

import java.util.List;

/**
 * One frame pushed by the live-room websocket: new messages, users who came in or went out, and
 * the room's state.
 */
public class WSMessageList {
    /**
     * Fields are filled only under these exact names. A frame that lacks a key leaves 0 or null,
     * so either list can be null.
     */
    private String channel_id;
    /**
     * A String here, unlike RoomInfoList's long create_time. The messages' and users' time fields
     * are Strings too.
     */
    private String create_time;
    private int next_push_interval;
    private int online_num;
    private int total_num;
    private String channel_state;
    private int stream_status;
    private int info_change;
    private List<LiveMsgBean> live_msg;
    private List<LiveUsersBean> live_users;

    public String getChannel_id() {
        return channel_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getNext_push_interval() {
        return next_push_interval;
    }

    public int getOnline_num() {
        return online_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getChannel_state() {
        return channel_state;
    }

    public int getStream_status() {
        return stream_status;
    }

    public int getInfo_change() {
        return info_change;
    }

    public List<LiveMsgBean> getLive_msg() {
        return live_msg;
    }

    public List<LiveUsersBean> getLive_users() {
        return live_users;
    }

    public static class LiveMsgBean {
        private String msg_id;
        private int msg_type;
        /**
         * A String, not a boolean, so it must be compared as text.
         */
        private String need_ack;
        /**
         * The message text is nested here, and getContent() is null when the frame has none.
         */
        private ContentBean content;
        private String userid;
        private String biz;
        private int source;
        private String ext_json;
        private String time;
        private String to_id;
        private int to_source;
        private String to_ext_json;

        public String getMsg_id() {
            return msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getNeed_ack() {
            return need_ack;
        }

        public ContentBean getContent() {
            return content;
        }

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

        public String getTime() {
            return time;
        }

        public String getTo_id() {
            return to_id;
        }

        public int getTo_source() {
            return to_source;
        }

        public String getTo_ext_json() {
            return to_ext_json;
        }

        public static class ContentBean {
            private String msg;

            public String getMsg() {
                return msg;
            }
        }
    }

    public static class LiveUsersBean {
        private String userid;
        private String biz;
        private int source;
        private String ext_json;
        private String time;
        private String status;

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

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
