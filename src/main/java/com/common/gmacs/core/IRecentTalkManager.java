/*
 * Declares recent talk list operations: looking up talks, top and silence settings, acknowledging
 * display, activating talks, drafts, deletion and change listeners. A talk is named by the other
 * party's id and int source, and batch calls take a List of TalkOtherPair.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.pair.TalkOtherPair;

import java.util.List;

public interface IRecentTalkManager {
    void getTalkByIdAsync(String userId,
                          int userSource,
                          final RecentTalkManager.GetTalkByIdCb getTalkByIdCb);

    /**
     * getTalkByMsgTypeAsync takes an int array named msgIds and a count; the paged variant takes
     * page and pageCount instead. Both answer through GetTalkByMsgTypeCb.
     */
    void getTalkByMsgTypeAsync(int[] msgIds,
                               int count,
                               final RecentTalkManager.GetTalkByMsgTypeCb getTalkByMsgTypeAsyncCb);

    void getTalkByMsgTypeAndCountAsync(int[] msgIds,
                                       int page,
                                       int pageCount,
                                       final RecentTalkManager.GetTalkByMsgTypeCb getTalkByMsgTypeAsyncCb);

    /**
     * isSilent answers synchronously, either from a talk key string or from an id and source,
     * while setSilenceAsync reports through a callback.
     */
    boolean isSilent(String talkKey);

    boolean isSilent(String otherId, int source);

    void setTopAsync(String otherId,
                     int otherSource,
                     boolean isTop,
                     ClientManager.CallBack callBack);

    void setSilenceAsync(String otherId,
                         int otherSource,
                         boolean silence,
                         ClientManager.CallBack callBack);

    void ackTalkShow(String otherId, int otherSource);

    void ackTalksShowAsync(List<TalkOtherPair> talkOtherPairs);

    /**
     * activeTalk and deactiveTalk return nothing and take no callback, so callers get no
     * confirmation.
     */
    void activeTalk(String otherId, int otherSource);

    void deactiveTalk(String otherId, int otherSource);

    void setDraftAsync(String otherId,
                       int otherSource,
                       int draftType,
                       String draft,
                       String lastInfo,
                       ClientManager.CallBack callBack);

    void deleteTalksAsync(List<TalkOtherPair> talkOtherPairs,
                          ClientManager.CallBack callBack);

    void registerTalkListChangeListener(RecentTalkManager.TalkChangeListener talkListChangeListener);

    void unRegisterTalkListChangeListener(RecentTalkManager.TalkChangeListener talkListChangeListener);

    void deleteTalkByIdAsync(String otherId,
                             int otherSource,
                             ClientManager.CallBack callBack);

    void deleteTalkByMsgTypeAsync(int[] msgTypes,
                                  ClientManager.CallBack callBack);

}
