package com.zenvelor.pushrequest.comment;

import java.util.List;

/**
 * The answer of /live/comment/pull: the room's comments.
 */
public class DataCommentsList {
    /**
     * No setter or constructor writes these fields, so they keep Java defaults (0, null) unless
     * filled by reflection under exactly these names. Renaming one loses its value.
     */
    private int code;
    private CommentBean comment;

    public int getCode() {
        return code;
    }

    public CommentBean getComment() {
        return comment;
    }

    public static class CommentBean {
        /**
         * Null, not empty, when the answer carries no list.
         */
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {
            private int msg_type;
            private String msg_id;
            /**
             * The text sits flat here, unlike WSMessageList, where it is nested under content.
             */
            private String msg;
            private String sender_id;
            private String sender_biz;
            private int sender_source;
            private String ext_json;
            private String to_id;
            private int to_source;
            private String to_ext_json;

            public int getMsg_type() {
                return msg_type;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public String getMsg() {
                return msg;
            }

            public String getSender_id() {
                return sender_id;
            }

            public String getSender_biz() {
                return sender_biz;
            }

            public int getSender_source() {
                return sender_source;
            }

            public String getExt_json() {
                return ext_json;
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
        }
    }
}
