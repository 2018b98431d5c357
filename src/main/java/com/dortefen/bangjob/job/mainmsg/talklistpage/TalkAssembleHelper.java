package com.dortefen.bangjob.job.mainmsg.talklistpage;

import androidx.core.util.Pair;

import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.common.im.core.TalkDesManager;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Turns chats into the rows of the message tab's talk list, as the workbench builds them: the
 * first list holds the chats, the second the unfit ones.
 */
public final class TalkAssembleHelper {

    private TalkAssembleHelper() {
    }

    public static Observable<Pair<List<JobWorkbenchItemVO>, List<JobWorkbenchItemVO>>> onChatListChanged(List<IMChatBean> data) {
        return Observable.fromCallable(() -> assemble(data));
    }

    private static Pair<List<JobWorkbenchItemVO>, List<JobWorkbenchItemVO>> assemble(List<IMChatBean> data) {
        List<JobWorkbenchItemVO> talkListData = new ArrayList<>();
        List<JobWorkbenchItemVO> unFitTalkListData = new ArrayList<>();
        if (data == null) {
            return new Pair<>(talkListData, unFitTalkListData);
        }
        for (IMChatBean temp : data) {
            Talk talk = temp.getTalk();
            // Only the talks of real users (not the smart service) become rows.
            if (CommTools.doCheckTalkMB(talk.mTalkOtherUserId) && !CommTools.isSmartServiceUid(talk.mTalkOtherUserId)) {
                Conversation conversation = new Conversation();
                conversation.setUid(talk.mTalkOtherUserId);
                UserInfo userInfo = talk.mTalkOtherUserInfo;
                if (userInfo != null) {
                    conversation.setTitle(userInfo.name);
                }
                conversation.setContent(TalkDesManager.getInstance().doDesc(talk));
                conversation.setTime(talk.getTalkUpdateTime());
                // type 1: a chat row; reserve1 keeps the friend's source
                conversation.setType(1);
                conversation.setUnread((int) talk.mNoReadMsgCount);
                conversation.setReserve1("" + talk.mTalkOtherUserSource);
                JobWorkbenchItemVO vo = new JobWorkbenchItemVO();
                vo.setData(conversation);
                vo.setRefer(temp.getReferBean());
                vo.setUserInfo(temp.getUserInfo());
                vo.rowOneText = temp.getName();
                vo.rowTwoText = temp.getContext();
                vo.rowThreeText = temp.getContext();
                if (IMMsgHelper.isUnfitData(temp)) {
                    unFitTalkListData.add(vo);
                } else {
                    talkListData.add(vo);
                }
            }
        }
        return new Pair<>(talkListData, unFitTalkListData);
    }
}
