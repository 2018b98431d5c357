/*
 * Inserts a resume card into a local chat and records in shared preferences that it did so.
 * insertResumeCard checks the flag for this peer and resume, writes the card message, sets the
 * flags, and then may add a generated greeting text after the card. Flags are keyed by the
 * logged-in user's uid, the peer uid and, optionally, the resume creation time. Setting a timed
 * flag also sets the untimed one.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import android.text.TextUtils;

import com.common.gmacs.msg.data.IMTextMsg;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.Random;

public class ResumeUtils {

    public static void insertResumeCard(int pageSource, String toUid, IMInviteVo imIviteVo) {
        IMLog.log("ResumeUtils insertResumeCard uid " + (imIviteVo != null ? imIviteVo.getUserId() : null)
                + "; rid" + (imIviteVo != null ? imIviteVo.getResumeId() : null));
        // All four conditions must hold: a non-null order, a non-empty resume id, a non-zero
        // creation time, and no card yet for this peer and time. Otherwise nothing is inserted or
        // flagged.
        if (imIviteVo != null && !StringUtils.isEmpty(imIviteVo.getResumeId()) && 0 != imIviteVo.getResumeCreateTime() && !hasResumeCardInChat(toUid, imIviteVo.getResumeCreateTime())) {
            IMResumeMessage imResumeMessage2 = new IMResumeMessage();
            imResumeMessage2.setResumeInfo(JsonUtils.toJson(imIviteVo));
            IMMessageMgr.insertLocalMessage(imResumeMessage2, toUid, pageSource, false, false, false);

            // The flag is set right after the card is inserted, so a repeat call for the same
            // resume returns early even when the greeting below is skipped.
            setResumeCardInChat(toUid, imIviteVo.getResumeCreateTime());

            String simulationTxt = getSimulationIMTextMsg(imIviteVo);
            if (!TextUtils.isEmpty(simulationTxt)) {
                IMTextMsg textMsg = new IMTextMsg();
                textMsg.mMsg = simulationTxt;
                IMMessageMgr.insertLocalMessage(textMsg, toUid, pageSource, false, false, false);
            }
        }
    }

    /**
     * 检查与该用户的聊天中是否已插入过对应简历卡片
     *
     * @param uid             聊天对方的uid，为空时视为已插入
     * @param hasRecommedTime 简历创建时间，不大于0时只按uid检查
     */
    public static boolean hasResumeCardInChat(String uid, long hasRecommedTime) {
        String key;
        if (CommTools.isUidEmpty(uid)) {
            return true;
        } else {
            if (hasRecommedTime <= 0) {
                return hasResumeCardInChat(uid);
            } else {
                // Example: user 100, peer 200 and time 5000 give the prefix followed by
                // 100_200_5000. A different resume time for the same peer gets its own flag.
                key = JobSharedKey.IM_HAS_RESUME_CARD + User.getInstance().getUid() + "_" + uid + "_" + hasRecommedTime;
                return SpManager.getSP().getBoolean(key, false);
            }
        }
    }

    public static void setResumeCardInChat(String uid, long hasRecommedTime) {
        String key = JobSharedKey.IM_HAS_RESUME_CARD + User.getInstance().getUid() + "_" + uid + "_" + hasRecommedTime;
        SpManager.getSP().setBoolean(key, true);
        // Also sets the flag for the whole peer, so a later check with a time of 0 or less reports
        // true for this peer.
        setResumeCardInChat(uid);
    }

    public static boolean hasResumeCardInChat(String uid) {
        if (CommTools.isUidEmpty(uid)) {
            return true;
        } else {
            String key = JobSharedKey.IM_HAS_RESUME_CARD + User.getInstance().getUid() + "_" + uid;
            return SpManager.getSP().getBoolean(key, false);
        }
    }

    public static void setResumeCardInChat(String uid) {
        String key = JobSharedKey.IM_HAS_RESUME_CARD + User.getInstance().getUid() + "_" + uid;
        SpManager.getSP().setBoolean(key, true);
    }

    private static final String[] SIMULATION_IM_TXT_MSG_1 = new String[]{
            "您好，我对您的：%s 很感兴趣。刚刚投递了简历，期待您的联系~"
            , "您好，我正在找%s的工作，和您的要求符合，已向您投递简历！"
            , "看到您在招：%s ，希望您看看我合不合适。您可以通过简历里的电话联系我~"
    };

    private static final String[] SIMULATION_IM_TXT_MSG_2 = new String[]{
            "您好，我对您的：%s很感兴趣。刚刚投递了简历，您可以打电话联系我，非常期待成为你们的一员！"
            , "您好，我在%s看到您在招：%s，刚刚投递了简历，如果方便可以打电话联系我。"
            , "在%s看到您在招：%s，希望您看看我合不合适。您可以通过简历里的电话联系我~"
    };

    /**
     * Picks one of three templates at random. Type 2 uses the first set with the applied job.
     * Types 7 and 8 use the second set, where template 0 takes only the job and templates 1 and 2
     * take a channel label before the job; for example, type 8 with rand 2 fills the last template
     * with the label and then the job. Any other type returns null, so no greeting is inserted.
     */
    private static String getSimulationIMTextMsg(IMInviteVo imIviteVo) {
        String imSimulationMsg = null;
        int action = imIviteVo.getType();
        int rand = new Random().nextInt(3);
        if (action == 2) {
            imSimulationMsg = String.format(SIMULATION_IM_TXT_MSG_1[rand], imIviteVo.getApplyJob());
        } else if (action == 7) {//微信
            if (rand == 0) {
                imSimulationMsg = String.format(SIMULATION_IM_TXT_MSG_2[rand], imIviteVo.getApplyJob());
            } else {
                imSimulationMsg = String.format(SIMULATION_IM_TXT_MSG_2[rand], "微信", imIviteVo.getApplyJob());
            }
        } else if (action == 8) {//qq
            if (rand == 0) {
                imSimulationMsg = String.format(SIMULATION_IM_TXT_MSG_2[rand], imIviteVo.getApplyJob());
            } else {
                imSimulationMsg = String.format(SIMULATION_IM_TXT_MSG_2[rand], "QQ", imIviteVo.getApplyJob());
            }
        }
        return imSimulationMsg;
    }
}
