/*
 * Groups router handlers that each open JobMainInterfaceActivity on a message-page URI, which
 * MsgPageCodeHelper builds from a fixed integer code. None of the handlers reads the packet.
 * Judging by the existing comments, the codes form two levels: 100, 200 and 300 pick a top-level
 * group, and the tens digit picks a sub-page within it, such as 110 and 120 under 100.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.bangjob.MsgPageCodeHelper;

/**
 * The outer class holds no state and does not extend AbstractHandleRouter. Only the nested classes
 * are handlers.
 */
public class MainMsgTabPageRouter {
    /**
     * 聊天
     */
    public static class Chat extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            // Code 100 is the group that the sub-pages 110 and 120 below belong to.
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(100));
        }
    }

    /**
     * 聊天-全部
     */
    public static class ChatAll extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(110));
        }
    }

    /**
     * 聊天-面试
     */
    public static class ChatInterview extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(120));
        }
    }

    /**
     * 意向表态
     */
    public static class Intent extends AbstractHandleRouter{
        /**
         * Inside MainMsgTabPageRouter the simple name Intent refers to this nested class. Any
         * android.content.Intent used in this file would need its fully qualified name.
         */
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            // Group code 200, with the sub-pages 210, 220 and 230 defined below.
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(200));
        }
    }

    /**
     * 意向表态-投递
     */
    public static class IntentDelivery extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(210));
        }
    }

    /**
     * 意向表态-感兴趣
     */
    public static class IntentInterested extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(220));
        }
    }

    /**
     * 意向表态-推荐
     */
    public static class IntentRecommend extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(230));
        }
    }

    /**
     * 面试
     */
    public static class Interview extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            // Group code 300, with the sub-pages 310, 320 and 330 defined below.
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(300));
        }
    }

    /**
     * 面试-赴约
     */
    public static class InterviewAgree extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(310));
        }
    }

    /**
     * 面试-已面试
     */
    public static class InterviewComplete extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(320));
        }
    }

    /**
     * 面试-视频面试
     */
    public static class InterviewAiVideo extends AbstractHandleRouter{
        @Override
        protected void hand(Context ctx, RouterPacket data) {
            JobMainInterfaceActivity.startActivity(ctx, MsgPageCodeHelper.getPageUri(330));
        }
    }
}
