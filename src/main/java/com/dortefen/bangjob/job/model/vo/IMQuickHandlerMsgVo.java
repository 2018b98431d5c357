/*
 * Message-list entry with type code 110 that pairs a list of quick-handle chats with a separate
 * unread counter; getUnHandleCount combines the two depending on the logged-in user's
 * re-registration flag, and getContext and getTitle return fixed labels.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.List;

public class IMQuickHandlerMsgVo extends JobMessageVO {
    private List<IMChatBean> chats;
    private int imQuickHandleUnReadNum = 0;

    @Override
    public int getType() {
        return 110;
    }

    public List<IMChatBean> getChats() {
        return chats;
    }

    public void setChats(List<IMChatBean> chats) {
        this.chats = chats;
    }

    public int getImQuickHandleUnReadNum() {
        return imQuickHandleUnReadNum;
    }

    public void setImQuickHandleUnReadNum(int imQuickHandleUnReadNum) {
        this.imQuickHandleUnReadNum = imQuickHandleUnReadNum;
    }

    /**
     * 重新注册过的账号：chats 即为全部待处理数量
     * 其他账号：chats 数量加上快速处理未读数
     * chats == null 时按 0 计算
     */
    public int getUnHandleCount() {
        // When JobUserInfo.getInstance() returns null the else branch runs, so the unread counter
        // is still added; e.g. 3 chats and imQuickHandleUnReadNum 2 give 5, or 3 for a
        // re-registered account.
        if (JobUserInfo.getInstance() != null && JobUserInfo.getInstance().isRegistAgain()) {
            return chats != null ? chats.size() : 0;
        } else {
            return (chats != null ? chats.size() : 0) + imQuickHandleUnReadNum;
        }
    }

    public String getContext() {
        return "快速处理";
    }

    public String getTitle() {
        return "全部消息";
    }
}
