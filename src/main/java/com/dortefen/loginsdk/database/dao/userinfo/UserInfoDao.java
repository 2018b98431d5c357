package com.dortefen.loginsdk.database.dao.userinfo;

import java.util.List;

/**
 * user 表相关操作
 */
public interface UserInfoDao {
    /**
     * 插入一条用户信息记录
     */
    long insert(UserInfo2 userInfo2);

    /**
     * 删除用户信息
     */
    int deleteByUserId(String userId);

    /**
     * 修改一条用户信息记录
     */
    int update(UserInfo2 userInfo2);

    /**
     * 获取用户信息，userID传入null获取最新一条用户信息
     * 并对特定字段进行解密
     */
    UserInfo2 getUserInfo(String userId);

    /**
     * 取所有的用户信息，用户登录列表
     */
    List<UserInfo2> getAllUserInfos();

    /**
     *  取指定条数的用户信息，按照curTime排序，flag为true时升序，否则降序
     */
    List<UserInfo2> getUserInfosSortByTime(int maxCapacity, boolean flag);

    /**
     * 获取表中记录条数
     */
    int getCount();
}
