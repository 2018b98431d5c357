package com.dortefen.bangjob.job.live.source;

/**
 *
 * 功能描述：求职直播间消息
 */

public class JobLiveMsgType {

    /**
     * 求职直播间消息-运营消息 Type
     */
    public static String JOB_LIVE_DATA_TYPY = "10";
}
