/*
 * Defines 24 public string constants and no methods. Every value starts with "Source", and no two
 * values are equal. Because each one is a compile-time constant, the compiler copies its value
 * into any class that reads it, so a changed value reaches callers only after they are recompiled.
 */
package com.dortefen.client.module.job.publish.common;

/**
 * Some names do not match their values, for example SOURCE_NAME_INVITE_DIALOG, so search for a
 * constant by its value rather than by its name.
 */
public class JobPublishSourceHelper {
    public static final String SOURCE_NAME_JOB_LIST = "SourceModifyJobList";
    public static final String SOURCE_NAME_JOB_COMPETITIVE_LIST = "SourceModifyCompetitiveAnalysisList";
    public static final String SOURCE_NAME_JOB_RANK = "SourceJobRankingList";
    public static final String SOURCE_NAME_JOB_MANAGEMENT = "SourceJobManagement";

    public static final String SOURCE_NAME_JOB_CATER = "SourceJobCatering";

    public static final String SOURCE_NAME_MAIN_MSG_BANNER = "SourceMainMsgHomeBanner";


    public static final String SOURCE_NAME_JOB_INTERVIEW = "SourceModifyJobInterDetail";
    /**
     * This value is close to SOURCE_NAME_JOB_COMPETITIVE_LIST and SOURCE_NAME_COMPETITIVE_ANALYSIS
     * but equals neither of them, so a string match against one never matches the others.
     */
    public static final String SOURCE_NAME_JOB_COMPETITIVE = "SourceModifyJobCompetitiveAnalysis";
    public static final String SOURCE_NAME_MATCH_JOB = "SourceJobChoosePositions";
    /**
     * This value differs from SOURCE_NAME_MATCH_JOB only by the word "Modify".
     */
    public static final String SOURCE_NAME_JOB_JOB = "SourceModifyJobChoosePositions";

    public static final String SOURCE_NAME_PUBLISH_SELECT = "SourceJobPublishSelect";
    public static final String SOURCE_NAME_PUBLISH_SELECT_TAG = "SourceJobPublishSelectJobTag";

    public static final String SOURCE_NAME_JOB_INVITE = "SourceJobInviteList";
    public static final String SOURCE_NAME_JOB_INVITE_BANNER = "SourceJobInviteBanner";
    public static final String SOURCE_NAME_COMPETITIVE_ANALYSIS = "SourceCompetitiveAnalysis";

    public static final String SOURCE_NAME_JOB_MONEY = "SourceJobMyCatMoneyGet";
    public static final String SOURCE_NAME_JOB_EFFECT = "SourceJobEffectJSPush";

    public static final String SOURCE_NAME_MSG_TALK = "SourceMsgTalkListContainer";

    public static final String SOURCE_NAME_AI_REPLY = "SourceAIReplySetting";
    public static final String SOURCE_NAME_INTENT_DELIVER = "SourceIntentDeliverPage";
    public static final String SOURCE_NAME_INTENT_INTERESTED = "SourceIntentInterestedMePage";

    public static final String SOURCE_NAME_INVITE_DIALOG = "SourceUseOnlineNeedPushJobAlert";

    public static final String SOURCE_NAME_AUTHENTICATIONING = "SourceAuthenticationing";
    public static final String SOURCE_NAME_AUTHENTICATION_SUCCESS = "SourceAuthenticationSuccessResult";
}
