package com.dortefen.loginsdk.database.dao.userinfo;

import com.dortefen.loginsdk.model.TicketBean;

import java.util.ArrayList;

/**
 * 用户信息数据类
 */
public class UserInfo2 {
    // 用户userID，主要用于标识用户信息的
    public String userId;
    // 用戶的用戶名，数据库对应的字段就叫user_name
    public String userName;
    // 用户头像
    public String headUrl;
    // 用户Mobile，需要加解密
    public String userMobile;
    // 双向认证
    public String ppu;
    // 用户ticket
    public ArrayList<TicketBean> tickets;
    // 指纹登录token
    public String token;
    // 记录时间
    public long curTime;
    // 用戶的登陸名
    public String rememberName;
    // 路由的Path
    public String bizPath;
    // 路由的Domain
    public String bizDomain;
}
