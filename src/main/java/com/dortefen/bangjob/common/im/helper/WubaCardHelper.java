/*
 * Builds and sends the chat messages that go with a job card or an invitation: a card message
 * parsed from ppMsg, a text message taken from textXml, and tip or local reply messages.
 * sendJobInfo and sendInvitation send straight to a known uid through IMMessageMgr. The invite
 * paths resolve the target id first. Ids starting with "EP:" go directly to the EB-to-MB mapping.
 * Other ids are exchanged for a ruserid by RuExchangeTask and then mapped, and only after that
 * does sendInvite build an ordered list of send and local-insert events that Serial runs. Every
 * public entry does nothing when sendCardRef is 0.
 */
package com.dortefen.bangjob.common.im.helper;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMTextMsg;
import com.common.gmacs.msg.data.IMTipMsg;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.msg.invitation.IMWubaCardMsg;
import com.dortefen.bangjob.common.im.msg.resuinvi.IMResuinviMessage;
import com.dortefen.bangjob.common.im.msg.resume.ResumeUtils;
import com.dortefen.bangjob.common.im.msg.tip.IMTipMessage;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.invite.modle.ExchangeRespVo;
import com.dortefen.bangjob.common.invite.task.RuExchangeTask;
import com.dortefen.bangjob.common.rx.utils.serial.InsertLocalMsgEvent;
import com.dortefen.bangjob.common.rx.utils.serial.SendMsgEvent;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.serial.Event;
import com.dortefen.client.core.rx.module.serial.Serial;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 专用于发送车卡消息的帮助类
 */
public class WubaCardHelper {

    /**
     * 处理发送车卡简历的消息
     *
     * @param toUid    toUid
     * @param chatType chatType
     * @param textXml  textXml
     * @param ppMsg    ppMsg
     */
    public static void sendJobInfo(String toUid, int chatType, String textXml, String ppMsg,
                                   boolean showUnpassTipMessage, int sendCardRef, PageInfo page) {
        // A sendCardRef of 0 stops the whole send, so the refer update below is skipped as well.
        if (sendCardRef == 0) {
            return;
        }

        // Messages are added in display order: card first, then text, then the review tip. Empty
        // parts are skipped, so the list can end up empty.
        List<IMMessage> msgList = new ArrayList<>();
        String msg = IMUtils.getMsgFromPPMsg(ppMsg);
        if (!TextUtils.isEmpty(msg)) {
            msgList.add(new IMWubaCardMsg(msg));
        }

        String msgContent = IMUtils.getTextContentFromXml(textXml);
        if (!TextUtils.isEmpty(msgContent)) {
            IMTextMsg textMsg = new IMTextMsg();
            textMsg.mMsg = msgContent;
            msgList.add(textMsg);
        }
        // The review tip is only added when a card message was actually produced. A text-only send
        // never carries it, even when showUnpassTipMessage is true.
        if (!TextUtils.isEmpty(msg) && showUnpassTipMessage) {
            ZCMTrace.trace(page, "bjob_send_nopass_tip_message");
            IMTipMsg imTipMsg = new IMTipMsg();
            imTipMsg.mText = "该职位未通过审核，请谨慎沟通哦~";
            msgList.add(imTipMsg);
        }
        // This runs even when msg is empty, so IMReferMgr is told about every send to this uid,
        // with or without a card.
        IMReferMgr.getInstance().updateIfNotWithWubaCard(toUid, msg);
        // IMMessageMgr sends the list one message after another, which keeps the order built
        // above.
        IMMessageMgr.sendIMMsgListSerial(msgList, toUid, chatType, "");
    }

    /**
     * 处理新的 发送邀请消息的业务逻辑
     *
     * @param toEb    toEb
     * @param source  source
     * @param inviteway inviteway
     * @param tmsgtext  tmsgtext
     * @param cardmsg   cardmsg
     * @param imInviteVo   imInviteVo
     * @param sendCardRef sendCardRef
     */
    public static void sendInviteWithEb(String toEb, int source, int inviteway, String tmsgtext,
                                        String cardmsg, IMInviteVo imInviteVo, boolean isSendNoPass, int sendCardRef,String senceid) {
        // An empty target or a sendCardRef of 0 returns here, before any network request is made.
        if (TextUtils.isEmpty(toEb) || sendCardRef == 0) {
            return;
        }
        // Ids prefixed with "EP:" are mapped directly. Any other id is first exchanged for a
        // ruserid, and that ruserid is then mapped as the EB id.
        if (toEb.startsWith("EP:")) {
            openReal(toEb, source, inviteway, tmsgtext, cardmsg, imInviteVo, isSendNoPass, sendCardRef,senceid);
        } else {
            RuExchangeTask task = new RuExchangeTask(toEb, 4);
            task.exeForObservable().subscribe(new SimpleSubscriber<ExchangeRespVo>() {
                @Override
                public void onError(Throwable e) {
                    // Only the base error handling runs, so no invite is sent from this path when
                    // the exchange fails.
                    super.onError(e);
                }

                @Override
                public void onNext(ExchangeRespVo exchangeRespVo) {
                    super.onNext(exchangeRespVo);
                    // A null response or an empty ruserid ends the flow without sending, after
                    // logging the error.
                    if (exchangeRespVo == null || TextUtils.isEmpty(exchangeRespVo.getRuserid())) {
                        Logger.te("IMChatHelper", "换取到的ruid结果为空");
                        Logger.te("IMChatHelper", "换取到的ruid结果为空");
                        Logger.te("IMChatHelper", "换取到的ruid结果为空");
                        return;
                    }
                    openReal(exchangeRespVo.getRuserid(), source, inviteway, tmsgtext,
                            cardmsg, imInviteVo,isSendNoPass,sendCardRef,senceid);
                }
            });
        }
    }

    /**
     * 换取映射后的 id 并发送邀请
     * @param toeb
     * @param source
     * @param inviteway
     * @param tmsgtext
     * @param cardmsg
     * @param imInviteVo
     */
    private static void openReal(final String toeb, final int source, final int inviteway, final String tmsgtext,
                                 final String cardmsg, final IMInviteVo imInviteVo, final boolean isSendNoPass,int sendCardRef,String senceid){
        // Requests the EB-to-MB mapping for this one id and reads the result under the same key.
        // If the id is absent from the map, mb is null, and that null is still passed on to
        // sendInvite.
        EbMbHelper.requestSingleMapping(toeb, EbMbHelper.TYPE_EB_2_MB).subscribe(new SimpleSubscriber<Map<String, String>>(){
            @Override
            public void onNext(Map<String, String> map) {
                String mb = map.get(toeb);
                // Arguments are matched by position: source becomes sendInvite's chatType,
                // inviteway its sendNoticeType, tmsgtext its textXml and cardmsg its ppMsg.
                sendInvite(mb, source, inviteway, tmsgtext, cardmsg, imInviteVo, isSendNoPass,senceid);
            }
        });
    }

    /**
     * 换取映射后的 id 并按位置延时发送邀请
     * @param toeb
     * @param source
     * @param inviteway
     * @param tmsgtext
     * @param cardmsg
     * @param imInviteVo
     */
    private static void openRealAsync(final String toeb, final int source, final int inviteway, final String tmsgtext,
                                 final String cardmsg, final IMInviteVo imInviteVo, final boolean isSendNoPass, int sendCardRef,
                                      String senceid, int position){
        EbMbHelper.requestSingleMapping(toeb, EbMbHelper.TYPE_EB_2_MB)
                .doOnNext(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> stringStringMap) {
                        // Spaces out a batch of invites. The emitting thread sleeps 50 ms per
                        // position before onNext runs, so position 3 waits 150 ms, while position
                        // 0 or below sends at once.
                        if (position > 0) {
                            try {
                                Thread.sleep(position * 50);
                            } catch (InterruptedException e) {
                                // An interrupt only cuts the delay short; the invite still goes
                                // out.
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .subscribe(new SimpleSubscriber<Map<String, String>>(){
            @Override
            public void onNext(Map<String, String> map) {
                String mb = map.get(toeb);
                // An empty mapping result is logged but does not stop the send.
                if (TextUtils.isEmpty(mb)) {
                    Logger.te("WubaCardHelper", "mb is null");
                    Logger.te("WubaCardHelper", "mb is null");
                    Logger.te("WubaCardHelper", "mb is null");
                }
                sendInvite(mb, source, inviteway, tmsgtext, cardmsg, imInviteVo, isSendNoPass,senceid);
            }
        });
    }

    /**
     * 处理新的 发送邀请消息的业务逻辑
     *
     * @param toEb    toEb
     * @param source  source
     * @param inviteway inviteway
     * @param tmsgtext  tmsgtext
     * @param cardmsg   cardmsg
     * @param imInviteVo   imInviteVo
     * @param sendCardRef sendCardRef
     */
    public static void sendInviteWithEbAsync(String toEb, int source, int inviteway, String tmsgtext,
                                        String cardmsg, IMInviteVo imInviteVo, boolean isSendNoPass, int sendCardRef,
                                             String senceid, int position) {
        // Follows the same route as sendInviteWithEb but carries position through, so
        // openRealAsync can delay each send by its place in the batch.
        if (sendCardRef == 0) {
            return;
        }
        if (toEb.startsWith("EP:")) {
            openRealAsync(toEb, source, inviteway, tmsgtext, cardmsg, imInviteVo, isSendNoPass, sendCardRef,
                    senceid,position);
        } else {
            RuExchangeTask task = new RuExchangeTask(toEb, 4);
            task.exeForObservable().subscribe(new SimpleSubscriber<ExchangeRespVo>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(ExchangeRespVo exchangeRespVo) {
                    super.onNext(exchangeRespVo);
                    if (exchangeRespVo == null || TextUtils.isEmpty(exchangeRespVo.getRuserid())) {
                        Logger.te("IMChatHelper", "换取到的ruid结果为空");
                        Logger.te("IMChatHelper", "换取到的ruid结果为空");
                        Logger.te("IMChatHelper", "换取到的ruid结果为空");
                        return;
                    }
                    openRealAsync(exchangeRespVo.getRuserid(), source, inviteway, tmsgtext,
                            cardmsg, imInviteVo,isSendNoPass,sendCardRef,senceid,position);
                }
            });
        }
    }

    private static void sendInvite(String toUid, int chatType, int sendNoticeType, String textXml, String ppMsg,
                                   IMInviteVo imInviteVo, boolean showUnpassTipMessage, String senceid) {
        // Records the send action with the scene id before any message is built.
        IMTrace.traceForDoSendAction(PageInfo.get(WubaCardHelper.class), senceid, toUid);


        List<Event> msgList = new ArrayList<>();
        // A sendNoticeType of -1 means no notice tip. A value of 0 picks the in-app notice text,
        // and any other value picks the SMS notice text. The tip is only inserted into the local
        // chat, not sent.
        if (-1 != sendNoticeType) {
            // 发送提示消息
            String tipText = (sendNoticeType == 0) ? "小喵已发送通知给当前求职者，请留意他的回复信息哦~" :
                    "小喵已经短信通知当前求职者，请留意他的后续联系哦~";
            IMTipMessage tipMessage = new IMTipMessage();
            tipMessage.setTip(tipText);
            msgList.add(new InsertLocalMsgEvent(tipMessage, toUid, chatType,
                    false, true, true));
        }

        // A non-empty card message is sent to the peer, not just inserted, and is traced with the
        // uid followed by "$invite".
        String msgFromPPMsg = IMUtils.getMsgFromPPMsg(ppMsg);
        if (!TextUtils.isEmpty(msgFromPPMsg)) {
            IMWubaCardMsg wubaCardMessage = new IMWubaCardMsg(msgFromPPMsg);
            msgList.add(new SendMsgEvent(wubaCardMessage, toUid, chatType, ""));
            ZCMTrace.trace(PageInfo.get(WubaCardHelper.class),
                    "zcm_im_crate_send", toUid + "$invite");
        }

        String textContentFromXml = IMUtils.getTextContentFromXml(textXml);
        IMTextMsg textMsg = new IMTextMsg();
        textMsg.mMsg = textContentFromXml;
        // The text is only sent when the XML yields content.
        if (!TextUtils.isEmpty(textContentFromXml)) {
            msgList.add(new SendMsgEvent(textMsg, toUid, chatType, ""));
        }

        // Only an exact empty-string resume id takes this branch; a null id goes to the else
        // branch. Without a resume, a local reply naming the applied job is inserted. With a
        // resume, a local reply and a resume-invite card holding imInviteVo as JSON are inserted,
        // and the resume creation time is recorded for this chat.
        if ("".equals(imInviteVo.getResumeId())) {
            String tip = "谢谢老板赏识，我正在找" + imInviteVo.getApplyJob() + "相关职位，我看到职位信息后稍后会跟您联系~";
            IMTextMsg imTextMsg = new IMTextMsg();
            imTextMsg.mMsg = tip;
            msgList.add(new InsertLocalMsgEvent(imTextMsg,
                    toUid, chatType, false, false, true));
        } else {
            IMTextMsg imTextMsg = new IMTextMsg();
            imTextMsg.mMsg = "谢谢老板赏识，查看信息后我会联系您，以下是我的详细信息~";
            msgList.add(new InsertLocalMsgEvent(imTextMsg,
                    toUid, chatType, false, false, true));

            IMResuinviMessage resuinviMessage = new IMResuinviMessage();
            resuinviMessage.setInviteInfo(JsonUtils.toJson(imInviteVo));
            msgList.add(new InsertLocalMsgEvent(resuinviMessage, toUid, chatType,
                    false, false, true));
            ResumeUtils.setResumeCardInChat(toUid, imInviteVo.getResumeCreateTime());
        }

        // Unlike sendJobInfo, this tip does not depend on a card message being present, and it is
        // sent to the peer rather than inserted locally.
        if (showUnpassTipMessage) {
            ZCMTrace.trace(PageInfo.get(WubaCardHelper.class), "bjob_send_nopass_tip_message");
            IMTipMsg imTipMsg = new IMTipMsg();
            imTipMsg.mText = "该职位未通过审核，请谨慎沟通哦~";
            msgList.add(new SendMsgEvent(imTipMsg, toUid, chatType, ""));
        }
        // As in the direct-send paths, IMReferMgr is updated with the card text even when it is
        // empty.
        IMReferMgr.getInstance().updateIfNotWithWubaCard(toUid, msgFromPPMsg);
        // 这里用Serial依次执行发送与本地插入，保证消息的先后顺序
        new Serial(msgList).start();
    }

    /**
     * @description 进行面试邀请或其他车卡信息的发送
     */
    public static void sendInvitation(String toUid, int chatType, String textXml, String ppMsg, int sendCardRef) {
        // Same card-then-text flow as sendJobInfo, but with no review tip.
        if (sendCardRef == 0) {
            return;
        }

        List<IMMessage> msgList = new ArrayList<>();
        String msg = IMUtils.getMsgFromPPMsg(ppMsg);
        if (!TextUtils.isEmpty(msg)) {
            msgList.add(new IMWubaCardMsg(msg));
        }

        String msgContent = IMUtils.getTextContentFromXml(textXml);
        if (!TextUtils.isEmpty(msgContent)) {
            IMTextMsg textMsg = new IMTextMsg();
            textMsg.mMsg = msgContent;
            msgList.add(textMsg);
        }
        IMReferMgr.getInstance().updateIfNotWithWubaCard(toUid, msg);
        IMMessageMgr.sendIMMsgListSerial(msgList, toUid, chatType, "");
    }

}
