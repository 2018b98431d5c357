/*
 * Chat-page event that, when the page is created, asks ResumeUtils whether the chat with the
 * current friend already holds a resume card. The action given at construction picks the check:
 * ACTION_JOB_RESUME_CARD with a positive creation time also passes that time, and every other case
 * passes only the friend's id. Its response handler does nothing.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import com.dortefen.bangjob.common.im.conf.event.ProxyOnChatPageEvent;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class ResumeEvent extends ProxyOnChatPageEvent {

    /**
     * Action codes compared in onCreate; only ACTION_JOB_RESUME_CARD can add the creation time to
     * the check.
     */
    public static final int ACTION_JOB_NORMAL_RESUME_CARD = 8;
    public static final int ACTION_JOB_RESUME_CARD = 9;

    private int action;
    private String resumeId;
    private long resumeCreateTime;
    private String infoId;

    private PageInfo mPageInfo;
    private ChatPage chatPage;

    public ResumeEvent(int action) {
        this.action = action;
    }

    public ResumeEvent(int action, String resumeId, long resumeCreateTime) {
        this.action = action;
        this.resumeId = resumeId;
        this.resumeCreateTime = resumeCreateTime;
    }

    @Override
    public void onCreate(ChatPage page) {
        IMLog.log("[ResumeEvent.onCreate]");
        chatPage = page;
        mPageInfo = page.getPageInfo();
        String fuid = page.getFriendInfo().getFriendMB();
        // A creation time of 0 or less, as left by the one-argument constructor, means no time is
        // known, so the check without a time runs.
        if (action == ResumeEvent.ACTION_JOB_RESUME_CARD) {
            if (resumeCreateTime > 0) {
                ResumeUtils.hasResumeCardInChat(fuid, resumeCreateTime);
            } else {
                ResumeUtils.hasResumeCardInChat(fuid);
            }
        } else {
            ResumeUtils.hasResumeCardInChat(fuid);
        }
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    @Override
    public void onResponse(ProxyEntity entity) {
    }

}
