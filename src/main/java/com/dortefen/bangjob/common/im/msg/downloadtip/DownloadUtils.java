/*
 * Decides when to add local tip messages about a job seeker's contact details to a chat.
 * insertDownloadTip acts only for source 2 inside a BaseActivity and, after 500 ms, picks a tip by
 * vo.hasphone. The download tip, carrying the resume item, appears when the other side's latest
 * message is older than vo.interval hours; the success tip appears when hasphone is 1. Each tip
 * shows at most once per current user and peer, remembered as a boolean in SpManager under a key
 * made of the tip prefix, the current uid and ruid.
 */
package com.dortefen.bangjob.common.im.msg.downloadtip;

import android.content.Context;

import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.tip.IMTipMessage;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.job.activity.JobChatResumeVo;
import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class DownloadUtils {

    public static void insertDownloadTip(final ChatPage page, final int source
            , final String ruid, final JobChatResumeVo vo) {
        // Any other source gets no tip.
        if(source != 2){
            return;
        }
        // The delayed check runs on the activity's proxy handler, so a context that is not a
        // BaseActivity gets no tip.
        if (page.context() instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) page.context();
            activity.getProxyCallbackHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // hasphone 0 shows the download tip if checkShowDownloadTip allows it, 1 shows
                    // the success tip, and any other value does nothing.
                    if (vo.hasphone == 0) {
                        if (checkShowDownloadTip(page, ruid, vo.interval)) {
                            insertDownloadTipInterl(source, ruid, vo, activity);
                        }
                    } else if (vo.hasphone == 1) {
                        if (hasDownloadSuccessChat(ruid)) {
                            return;
                        }

                        IMTipMessage promptVMessage = new IMTipMessage();
                        promptVMessage.setTip("成功获取求职者联系方式，快快与TA联系吧！");
                        ZCMTrace.trace(page.getPageInfo(), "zcm_im_get_contact_detail_tip_show");
                        IMMessageMgr.insertLocalMessage(promptVMessage, ruid, source, false, true, true);

                        // The flag is set after inserting, so the success tip appears once per
                        // user and peer.
                        setDownloadSuccessChat(ruid);
                    }
                }
            }, 500);


        }
    }

    /**
     * Inserts the download tip with the resume item attached, logs that it was shown, and sets the
     * flag so checkShowDownloadTip refuses it next time.
     */
    private static void insertDownloadTipInterl(int source, String ruid, JobChatResumeVo vo, Context context) {

        IMDownTipMessage promptVMessage = new IMDownTipMessage();
        promptVMessage.setTip("<html>对方回复较慢，点击<font color='#5286EF'>电话沟通</font>可直接与TA联系</html>");
        promptVMessage.setVo(vo.resumeVo);
        IMMessageMgr.insertLocalMessage(promptVMessage, ruid, source, false, true, true);
        ZCMTrace.trace(PageInfo.get(context), "download_tips_show");
        setDownloadInfoChat(ruid);
    }

    /**
     * True only when no download tip was shown before, no invitation tip exists for ruid, and the
     * list is not empty. The latest message from the other side must also be more than interval
     * whole hours old; when every message is self-sent, the newest message is used instead.
     */
    private static boolean checkShowDownloadTip(ChatPage page, String ruid, int interval) {
        if (hasDownloadInfoChat(ruid)) {
            return false;
        }
        if(JobSharedPrefencesUtil.getInstance().isInvitationTipExist(""+ruid)){
            return false;
        }
        long currentTime = System.currentTimeMillis();
        List<UIMessage> messageList = page.getMessageList();
        if(messageList.size() == 0){
            return false;
        }
        UIMessage message = null;
        // Walks back from the newest message and stops at the first one the user did not send; a
        // self-sent message leaves message null, so the loop continues.
        for (int i = messageList.size() - 1; (i >= 0 && message == null); i--) {
            UIMessage tempMessage = messageList.get(i);
            if (tempMessage.isSelfSendMsg()) {
                message = null;
            }else {
                message = tempMessage;
            }
        }
        if(message == null){
            message = messageList.get(messageList.size() - 1);
        }
        // Integer division drops partial hours: a message 5 h 30 min old gives 19,800,000 /
        // 3,600,000 = 5, which passes an interval of 4 but not 5.
        int distance = (int) ((currentTime - message.getTime()) / (60 * 60 * 1000));
        if (distance > interval) {
            return true;
        }
        return false;
    }

    /**
     * An empty peer uid counts as already shown, which suppresses the tip.
     */
    public static boolean hasDownloadInfoChat(String ruid) {
        if (CommTools.isUidEmpty(ruid)) {
            return true;
        }
        // Keying by both the current uid and ruid keeps flags separate per account and per
        // conversation.
        String key = JobSharedKey.IM_HAS_DOWNLOAD_TIP + User.getInstance().getUid() + "_" + ruid;
        return SpManager.getSP().getBoolean(key, false);
    }

    public static void setDownloadInfoChat(String ruid) {
        String key = JobSharedKey.IM_HAS_DOWNLOAD_TIP + User.getInstance().getUid() + "_" + ruid;
        SpManager.getSP().setBoolean(key, true);
    }

    /**
     * Same rule as hasDownloadInfoChat, but for the success tip under its own key prefix.
     */
    public static boolean hasDownloadSuccessChat(String ruid) {
        if (CommTools.isUidEmpty(ruid)) {
            return true;
        }
        String key = JobSharedKey.IM_HAS_DOWNLOAD_NORMAL_TIP + User.getInstance().getUid() + "_" + ruid;
        return SpManager.getSP().getBoolean(key, false);
    }

    public static void setDownloadSuccessChat(String ruid) {
        String key = JobSharedKey.IM_HAS_DOWNLOAD_NORMAL_TIP + User.getInstance().getUid() + "_" + ruid;
        SpManager.getSP().setBoolean(key, true);
    }

}
