/*
 * List entry wrapping a Conversation. setData derives the entry's type and time from it, and
 * getUnreadNumber reads the unread count from it.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.model.orm.Conversation;

public class JobWorkbenchItemVO extends JobMessageVO {

    private Conversation data;

    private int type;

    public int source;

    public int online = -1;

    public int markStatus = -1;

    // 管家详情标签id
    public String userExtension;

    /**
     * im头像
     */
    public String imAvatar;

    /**
     * 左下角的icon
     */
    public String icon;

    private IMUserInfoBean userInfo;


    @Override
    public int getType() {
        return type;
    }

    public Conversation getData() {
        return data;
    }

    public void setData(Conversation data) {
        this.data = data;
        if (data == null) {
            return;
        }
        int t = data.getType();
        // 会话类型映射为列表项类型
        switch (t) {
            case 4:
                type = 2;
                break;
            case 1:
                type = 4;
                break;
        }
        // A time of 0 or less is replaced by the current time.
        if (data.getTime() <= 0) {
            setTime(System.currentTimeMillis());
        } else {
            setTime(data.getTime());
        }
    }


    @Override
    public int getUnreadNumber() {
        return data == null ? 0 : data.getUnread();
    }

    public IMUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IMUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
