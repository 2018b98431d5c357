/*
 * Data holder for one conversation: participant and shop ids, type, message ids, unread counts,
 * times, deletion flag, last message, draft and session info.
 */
package com.dortefen.wchat.api.bean;

import com.dortefen.wchat.api.Define;

public class Talk {
    public ContactInfo contact_info;
    public String talk_id;  //对话id
    public String other_id; //对方id
    public int other_source; //对方source
    public String shop_id;  //商家id
    public int shop_source;  //商家source
    public int talk_type;  //对话类型
    public long last_msg_id;      //最后一条消息id
    public long unread_msg_count = 0; //未读消息数
    /**
     * This field and the two showed-id fields below default to -1, while unread_msg_count defaults
     * to 0.
     */
    public long unread_at = -1;  //@消息
    public long last_showed_msg_id = -1; //本地显示的topid之前的消息
    public long other_last_showed_msg_id = -1; //对方显示的topid之前的消息
    public long talk_update_time; //对话更新时间
    public long talk_sort_time; //对话排序时间
    public int is_deleted = 0;  //是否被删除
    public Define.Msg last_msg;
    public String draft;
    public String session_info;
}
