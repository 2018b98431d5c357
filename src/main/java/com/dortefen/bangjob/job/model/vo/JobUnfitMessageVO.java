/*
 * Message-list entry that summarises a list of JobWorkbenchItemVO, taking its text and time from
 * the first item. getContext and getTime walk the same null checks from the list to its first item
 * to that item's Conversation. Each falls back to an empty string or the current time.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.model.orm.Conversation;

import java.util.List;

public class JobUnfitMessageVO extends JobMessageVO {

    private List<JobWorkbenchItemVO> mUnfitTalkListData;

    public List<JobWorkbenchItemVO> getUnfitTalkListData() {
        return mUnfitTalkListData;
    }

    public void setUnfitTalkListData(List<JobWorkbenchItemVO> mUnfitTalkListData) {
        this.mUnfitTalkListData = mUnfitTalkListData;
    }

    @Override
    public int getType() {
        return 300;
    }

    public String getContext() {
        String context = "";
        if (mUnfitTalkListData == null || mUnfitTalkListData.isEmpty()){
            return context;
        }
        JobWorkbenchItemVO talkVO = mUnfitTalkListData.get(0);
        if (talkVO == null){
            return context;
        }
        Conversation conversation = talkVO.getData();
        if (conversation == null){
            return context;
        }
        // Content may itself be null or empty. The prefix below is then skipped and that value is
        // returned.
        context = conversation.getContent();
        // 优先用用户信息中的名字，没有则用会话标题
        IMUserInfoBean userInfoBean = talkVO.getUserInfo();
        String title = null;
        // The conversation title is used only when user info exists but has an empty name. With no
        // user info, title stays null and no prefix is added.
        if (userInfoBean != null){
            title = userInfoBean.getName();
            if (TextUtils.isEmpty(title)){
                title = conversation.getTitle();
            }
        }
        if (!TextUtils.isEmpty(context) && !TextUtils.isEmpty(title)){
            // For example, a name "A" and content "hi" give "A: hi".
            context = title + ": " + context;
        }

        return context;
    }

    @Override
    public long getTime() {
        if (mUnfitTalkListData == null || mUnfitTalkListData.isEmpty()){
            // The current time is a fallback, so the value changes on every call while no
            // conversation is available.
            return System.currentTimeMillis();
        }
        JobWorkbenchItemVO talkVO = mUnfitTalkListData.get(0);
        if (talkVO == null){
            return System.currentTimeMillis();
        }
        Conversation conversation = talkVO.getData();
        if (conversation == null){
            return System.currentTimeMillis();
        }
        return conversation.getTime();
    }

    public int getCount() {
        return mUnfitTalkListData != null ? mUnfitTalkListData.size():0;
    }

    public int getIcon() {
        return R.drawable.icon_im_chat_list_unfit;
    }

    public String getName() {
        return "不合适的求职者";
    }
}
