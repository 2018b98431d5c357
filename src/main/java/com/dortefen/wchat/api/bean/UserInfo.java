package com.dortefen.wchat.api.bean;

/**
 * User record; group_info is present on this user type as well as the plain user fields.
 */
public class UserInfo {

    public String user_id;   //用户id
    public int user_source;  //用户source
    public String user_name; //用户名称
    public String name_spell; //用户名称拼写
    public String avatar;   //头像
    public String device_id;  //device 唯一标识
    public String msg_set;  //消息设置
    public String user_extension;  //用户扩展字段
    public int user_type; //用户类型
    public boolean is_anonymous; //是否是匿名
    public GroupInfo group_info; //群信息
    public int gender;           //用户性别
    @Deprecated
    public String extra;   //自定义用户信息
}
