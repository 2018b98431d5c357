/*
 * Plain data holder for one contact: a remark, a nested UserInfo, an extension string and boolean
 * relationship flags.
 */
package com.dortefen.wchat.api.bean;

public class ContactInfo {
    public String remark;  //备注名称
    public UserInfo user_info;
    public String contact_extension;  //联系人扩展字段
    public boolean is_contact;   //是否已经为用户的联系人
    public boolean is_attention;  //是否在关注列表中
    public boolean is_blacked;   //是否在黑名单列表中
    public boolean is_star; //是否标星
    public boolean in_black_list;
}
