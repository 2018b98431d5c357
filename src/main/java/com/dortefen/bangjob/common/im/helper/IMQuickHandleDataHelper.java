/*
 * Picks, from the recent conversation list, the conversations a quick handle-or-ignore action can
 * apply to, and sorts them newest first. It also reduces one conversation to three flags.
 * getQuickMsg filters in one map step and sorts in a second; both run when the returned Observable
 * is subscribed. An empty recent list yields an Observable that emits null instead of an empty
 * list.
 */
package com.dortefen.bangjob.common.im.helper;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.conf.IMMsgType;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.vo.IMChatBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class IMQuickHandleDataHelper {

    /**
     * 24 hours in milliseconds (86,400,000), the window analyzeChatBean uses for isIn24H.
     */
    public static final long MAX_DURATION_24H = 24 * 3600 * 1000;

    // 三天
    private static final long MAX_DURATION = 3 * 24 * 3600 * 1000;


    /**
     * 获取需要快速已沟通和忽略的数据
     */
    public static Observable<List<IMChatBean>> getQuickMsg() {
        final List<IMChatBean> list = IMChatMgr.getInstance().getRecentTalksCopy();
        if (list.isEmpty()){
            return Observable.just(null);
        }
       return Observable.just(list).map(new Func1<List<IMChatBean>, List<IMChatBean>>() {
            @Override
            public List<IMChatBean> call(List<IMChatBean> list) {
                Iterator<IMChatBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    IMChatBean next = iterator.next();
                    //只快速处理普通会话
                    if (IMMsgHelper.isBossCircleData(next) || IMMsgHelper.isUnfitData(next) || next.getSource() != 2) {
                        iterator.remove();
                    } else {
                        long unReadCount = next.getUnReadCount();
                        // Two or more unread messages always keep the conversation, whatever the
                        // last message is.
                        if (unReadCount >= 2) {
                            continue;
                        }
                        Message lastMsg = next.getLastMsg();
                        if (lastMsg == null) {
                            iterator.remove();
                            continue;
                        }
                        IMMessage msgContent = lastMsg.getMsgContent();
                        if (msgContent == null) {
                            iterator.remove();
                            continue;
                        }
                        //特殊操作：最后一条消息是门客发的文本自动回复消息，不需要头部更新
                        if (IMMsgHelper.isARHRAutoTextMsg(msgContent)) {
                            //判断时间
                            Long updateTime = next.getUpdateTime();
                            // An auto-reply text updated within 3 days is kept here, even if it
                            // was sent by self. For example, one updated 2 days ago gives
                            // 172,800,000 < 259,200,000 and is kept. An older one, or one with no
                            // update time, goes on to the checks below.
                            if (updateTime != null) {
                                if (System.currentTimeMillis() - updateTime < MAX_DURATION) {
                                    continue;
                                }
                            }
                        }
                        //最后一条是我自己发的，需要从列表中删掉。
                        if (lastMsg.isSentBySelf) {
                            // Self-sent last messages are removed unless the auto-reply rule above
                            // kept them.
                            iterator.remove();
                            continue;
                        }

                        String showType = msgContent.getShowType();
                        //操作提示，系统消息不操作
                        if (IMMsgType.Tip.isTipMsg(showType) || IMMsgType.SysMsg.isSysMsg(showType)) {
                            // Tip and system messages are removed whatever the unread count, which
                            // is 0 or 1 at this point.
                            iterator.remove();
                        } else if (TextUtils.equals("job_card_12", showType) && unReadCount == 0) {
                            // A job_card_12 last message is removed when read. With exactly one
                            // unread, it falls to the next branch and is kept.
                            iterator.remove();
                        } else {
                            // Exactly one unread keeps the conversation. With none, it is kept
                            // only when its update time is known and no more than 3 days old.
                            if (unReadCount > 0) {
                                continue;
                            }
                            Long updateTime = next.getUpdateTime();
                            if (updateTime == null) {
                                iterator.remove();
                            } else {
                                if (System.currentTimeMillis() - updateTime > MAX_DURATION) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                return list;
            }
        }).map(new Func1<List<IMChatBean>, List<IMChatBean>>() {
            @Override
            public List<IMChatBean> call(List<IMChatBean> list) {
                if (list != null && list.size() > 1) {
                    // Compares the second bean's time to the first's, so the list ends up newest
                    // first. Pairs with a null bean or a null time compare as equal.
                    Collections.sort(list, new Comparator<IMChatBean>() {
                        @Override
                        public int compare(IMChatBean firstData, IMChatBean secondData) {
                            if (firstData == null || secondData == null) {
                                return 0;
                            }
                            Long firstUpdate = secondData.getUpdateTime();
                            Long secondUpdate = firstData.getUpdateTime();
                            if ( firstUpdate == null ||  secondUpdate == null ) {
                                return 0;
                            }
                            return Long.compare(firstUpdate, secondUpdate);
                        }
                    });

                }
                return list;
            }
        });
    }

    public static AnalyzeChatData analyzeChatBean(IMChatBean chatBean) {

        // chatBean must be non-null. isIn24H is true only for a known update time less than 24
        // hours old, and isSendBySelf is false when there is no last message. A null lastMsg is
        // still passed to IMMsgHelper.isLocalMsg.
        Long updateTime = chatBean.getUpdateTime();
        AnalyzeChatData data = new AnalyzeChatData();
        if (updateTime != null) {
            if ((System.currentTimeMillis() - updateTime) < MAX_DURATION_24H) {
                data.isIn24H = true;
            } else {
                data.isIn24H = false;
            }
        } else {
            data.isIn24H = false;
        }


        Message lastMsg = chatBean.getLastMsg();
        if (lastMsg != null) {
            if (lastMsg.isSentBySelf) {
                data.isSendBySelf = true;
            } else {
                data.isSendBySelf = false;
            }
        } else {
            data.isSendBySelf = false;
        }

        data.isLocalMsg = IMMsgHelper.isLocalMsg(lastMsg);

        return data;
    }


    /**
     * Plain result holder filled by analyzeChatBean, which assigns every field.
     */
    public static class AnalyzeChatData {
        public boolean isIn24H;
        public boolean isSendBySelf;
        public boolean isLocalMsg;
    }
}
