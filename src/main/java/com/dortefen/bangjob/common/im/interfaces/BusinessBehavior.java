package com.dortefen.bangjob.common.im.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * What the chat does differently for the two user sources (Wuba 2, Ganji otherwise); picked by
 * BusinessBehaviorProxy.
 */
public interface BusinessBehavior {

    /**
     * Each method is implemented once per user source, so a change to a signature here must be
     * made in both implementations.
     */
    void doOnSendJobInfoClickListener(PageInfo pageInfo, Context context, int SEND_POST_RESULT_CODE, View loadlayout);

    void sendPostInfo(ChatPage chatPage, FriendInfo fridInfo, String postID, PageInfo pageInfo);

    /**
     * This returns the activity class itself, so callers build the Intent and choose its extras.
     */
    Class getSendInvitationActivity();

    void bindPush();

    IMInviteVo getIMIviteVo(String content);

    void setContentResuinviViewLayoutClick(ChatPage chatPage, IMInviteVo imInviteVo);

    void executeMyHeadClickEvent(PageInfo pageInfo, Context context);

    void executeFriendHeadClickEvent(boolean b, ChatPage chatPage, JobResumeListItemVo jobResumeListItemVo);

    Intent getIMNotifyIntent();

    String getMyHeadIcon();

    void openSendInvitationActivity(Activity activity, FriendInfo friendInfo);
}
