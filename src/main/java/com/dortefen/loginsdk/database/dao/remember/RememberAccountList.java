package com.dortefen.loginsdk.database.dao.remember;

import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;

import java.util.ArrayList;

/**
 * account_list 表的相关操作
 */
public interface RememberAccountList {
    /**
     * 插入一条Remember_un记录
     */
    void insert(String userId, String rememberUn);

    /**
     * 删除一条Remember_un记录
     */
    void delete(String userId, String rememberUn);

    /**
     * 获取记住的账号列表（已解密）
     */
    ArrayList<UserInfo2> getAllAccountList();

    /**
     * 历史数据升级为现在的加密数据
     */
    void upgrade();
}
