/*
 * Filters the cached recent chat list against up to three optional criteria and publishes the
 * matching items through LiveData. The criteria are unread state, a mark status read from the
 * other user's remark, and a job post id carried in the last message's refer data. search hands
 * the work to the disk-IO executor, so results are delivered with postValue from a background
 * thread. Matching chats are converted by TalkAssembleHelper into two lists of workbench items,
 * which are merged and sorted before publishing. A missing or empty cache, or no matches,
 * publishes an empty list, so observers still get a value in those cases.
 */
package com.dortefen.bangjob.job.mainmsg.talklistpage;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.common.im.core.IMChatDataSource;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.refer.ImMsgFilterHelper;
import com.dortefen.bangjob.common.im.refer.ReferBean;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.im.vo.JobSearchPostInfo;
import com.dortefen.bangjob.job.mainmsg.vo.FilterBean;
import com.dortefen.bangjob.job.model.vo.JobMessageVO;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.framework.util.AppExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalkSearchViewModel extends BaseViewModel {

    private static final String TAG = "TalkSearchViewModel";

    private List<JobMessageVO> mMessageList = new ArrayList<JobMessageVO>();

    /**
     * Written only from the background thread via postValue, so several quick searches may
     * collapse into the latest value seen by observers.
     */
    private MutableLiveData<List<JobMessageVO>> talkLiveData = new MutableLiveData<>();


    public List<JobMessageVO> getMessageList() {
        return mMessageList;
    }

    public LiveData<List<JobMessageVO>> getTalkLiveData() {
        return talkLiveData;
    }

    /**
     * Any argument may be null, which disables that criterion; the call returns at once and the
     * result arrives later on getTalkLiveData.
     */
    public void search(FilterBean msgBean, FilterBean markBean, JobSearchPostInfo postInfo) {
        AppExecutors.getInstance().diskIO().execute(() -> {
            doSearch(msgBean, markBean, postInfo);
        });
    }

    private void doSearch(FilterBean msgBean, FilterBean markBean, JobSearchPostInfo postInfo) {
        Logger.d(TAG, String.format("msgBean:%s, markBean:%s, postInfo:%s", msgBean, markBean, postInfo));
        // Reads the in-memory cached chat list; a null or empty cache short-circuits to an empty
        // result.
        List<IMChatBean> sourceList = IMChatDataSource.INSTANCE.getLastChatListFromCache();
        if (sourceList == null || sourceList.size() == 0) {
            talkLiveData.postValue(new ArrayList<>());
            return;
        }

        List<IMChatBean> filterResultList = new ArrayList<>();
        // A chat is kept only when all three predicates pass; && short-circuits, so the mark and
        // job checks are skipped once an earlier one fails.
        for (IMChatBean chat : sourceList) {
            if (applyMsgBean(chat, msgBean)
                    && applyMarkBean(chat, markBean)
                    && applyJobBean(chat, postInfo)) {
                filterResultList.add(chat);
            }
        }
        if (filterResultList.size() > 0) {
            // The helper yields a pair whose first list is copied and then extended with the
            // second, so both are sorted together by JobMessageVoComparator and the split between
            // them is not kept in the posted list.
            TalkAssembleHelper.onChatListChanged(filterResultList)
                    .subscribe(new SimpleSubscriber<Pair<List<JobWorkbenchItemVO>, List<JobWorkbenchItemVO>>>() {
                        @Override
                        public void onNext(Pair<List<JobWorkbenchItemVO>, List<JobWorkbenchItemVO>> pair) {
                            super.onNext(pair);
                            List<JobWorkbenchItemVO> topList = pair.first;
                            // Copying into a new list keeps pair.first itself unchanged by the
                            // addAll and the sort.
                            ArrayList idList = new ArrayList<>(topList);
                            idList.addAll(pair.second);
                            Collections.sort(idList, new JobMessageVoComparator());
                            talkLiveData.postValue(idList);
                        }
                    });
        } else {
            talkLiveData.postValue(new ArrayList<>());
        }
    }

    /**
     * Passes every chat when no filter is set or its type is 10; any other type keeps only chats
     * with a positive unread count, so type 0 with an unread count of 0 rejects the chat.
     */
    private boolean applyMsgBean(IMChatBean chat, FilterBean msgBean) {
        if (msgBean == null) {
            return true;
        }
        // type 10: show all messages
        if (msgBean.type == 10) {
            return true;
        }
        long count = chat.getUnReadCount();
        return count > 0;
    }

    /**
     * A null filter or type -2 accepts all chats; otherwise the mark status parsed from the other
     * user's remark must equal the filter type, and a chat lacking talk or other-user info is
     * rejected.
     */
    private boolean applyMarkBean(IMChatBean chat, FilterBean markBean) {
        if (markBean == null) {
            return true;
        }
        // type -2: show all marks
        if (markBean.type == -2) {
            return true;
        }
        if (chat.getTalk() == null) {
            return false;
        }
        if (chat.getTalk().mTalkOtherUserInfo == null) {
            return false;
        }
        int markStatus = IMUtils.getChatMarkStatusFromRemark(chat.getTalk().mTalkOtherUserInfo.remark);
        return markStatus == markBean.type;
    }

    /**
     * Accepts all when postInfo is null or its infoId is "-1"; otherwise the chat matches only
     * when the last message's refer parses to a bean with an invitation whose id equals infoId,
     * and a missing talk, last message, refer or invitation means no match.
     */
    private boolean applyJobBean(IMChatBean chat, JobSearchPostInfo postInfo) {
        if (postInfo == null) {
            return true;
        }
        if (TextUtils.equals(postInfo.infoId, "-1")) {
            return true;
        }
        if (chat.getTalk() == null) {
            return false;
        }
        Message lastMessage = chat.getTalk().getLastMessage();
        if (lastMessage == null) {
            return false;
        }

        ReferBean referBean = null;
        if (!TextUtils.isEmpty(lastMessage.getRefer())) {
            try {
                referBean = IMReferHelper.ReferJsonParser.parser(lastMessage.getRefer()).second;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only when a refer is present, and can reject the chat even if the invitation id
            // would match.
            if (!ImMsgFilterHelper.shouldShowTalk(lastMessage)) {
                return false;
            }
        }
        if (referBean != null && referBean.getInvitation() != null) {
            return TextUtils.equals(postInfo.infoId, referBean.getInvitation().getId());
        }
        return false;
    }
}
