/*
 * Builds the row list for a workbench message screen and hands it to the owner through callback()
 * with action "action_update_displaylist". The rows come from IM chat conversations, local
 * greenDAO tables (system conversation, bangbang message flow, job-modify-reason assistant rows
 * and live-recruitment rows) and server-fetched cards (task, interactive, face interview, boss
 * chosen, false messages). Each loader, whether an AsyncTask, an OkHttp callback or an Rx
 * subscriber, stores its result in a field and then calls setReqResultData, which rebuilds the
 * whole list from whatever fields are set, so loaders may finish in any order. The bangbang and
 * live loaders run in two stages: a background query finds the largest stored msgId and posts it
 * through the Handler, which starts a network fetch, inserts new rows and re-reads the newest one.
 * Rows in the flow and assistant tables are split by Reserve1: null for bangbang and assistant
 * rows, JOB_LIVE_DATA_TYPY for live rows.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.talk.Talk;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.core.TalkDesManager;
import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.helper.IMQuickHandleDataHelper;
import com.dortefen.bangjob.common.im.helper.OldMethods;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.msg.resume.ResumeUtils;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.invite.task.GetResumeDataByMaxTimeTask;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.common.model.orm.ConversationDao;
import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.common.model.orm.JobAssistantDao;
import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.bangjob.common.model.orm.JobMessageFlowDao;
import com.dortefen.bangjob.common.rx.proxy.RxProxy;
import com.dortefen.bangjob.job.activity.JobMsgFlowActivity;
import com.dortefen.bangjob.job.live.source.JobLiveMsgType;
import com.dortefen.bangjob.job.model.vo.BossChosenVo;
import com.dortefen.bangjob.job.model.vo.BossChosenWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.FaceInterWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.FaceInterviewVo;
import com.dortefen.bangjob.job.model.vo.FalseMessageListVo;
import com.dortefen.bangjob.job.model.vo.FalseMessageVo;
import com.dortefen.bangjob.job.model.vo.FalseMessageWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.IMQuickHandlerMsgVo;
import com.dortefen.bangjob.job.model.vo.InteractiveWorkbenchVo;
import com.dortefen.bangjob.job.model.vo.JobAssistantType;
import com.dortefen.bangjob.job.model.vo.JobAssistantVO;
import com.dortefen.bangjob.job.model.vo.JobBangbangTeamVO;
import com.dortefen.bangjob.job.model.vo.JobMessageVO;
import com.dortefen.bangjob.job.model.vo.JobMessgeSystemMsgVO;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.bangjob.job.model.vo.JobUnfitMessageVO;
import com.dortefen.bangjob.job.model.vo.JobWorkBenchTopViewVo;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;
import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;
import com.dortefen.bangjob.job.model.vo.LiveOperationMsgVo;
import com.dortefen.bangjob.job.model.vo.LiveOperationRemoteVo;
import com.dortefen.bangjob.job.model.vo.LivePushMsgVo;
import com.dortefen.bangjob.job.model.vo.TaskWorkbenchVo;
import com.dortefen.bangjob.job.task.LiveOperationMessageTask;
import com.dortefen.bangjob.job.utils.JobHttpUtils.IJobHttpCallback;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultType;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultVO;
import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobAuthIsSuccessVO;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.boss.community.helper.CommunityNoticeMsgRepository;
import com.dortefen.client.module.boss.community.task.GetFreshMsgTask;
import com.dortefen.client.module.boss.community.vo.InteractiveNetVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements ChatListChangeCallback so IMChatMgr can push recent-talk lists into
 * onChatListChanged. Holds the latest value of each workbench section in a field, and initListData
 * turns those fields into rows.
 */
@Deprecated
public class JobWorkBenchProxy extends RxProxy implements ChatListChangeCallback {

    private static final String TAG = "JobWorkBenchProxy";

    /**
     * Each of these section VOs stays null until its loader finds data, and initListData treats
     * null as "no row for this source".
     */
    private JobBangbangTeamVO bbTeamVO;// 邦邦团队
    private JobMessgeSystemMsgVO systemMsg;// 系统消息
    private JobAssistantVO jobAssistantVO;// 职位问题
    private LiveOperationMsgVo liveOperationMsgVo;// 直播消息
    private LivePushMsgVo livePushMsgVo;//直播商家推送消息
    /**
     * Handler message codes. Code 2 carries a String "id", code 11 carries a long "id" and an int
     * "unRead", and codes 3 and 10 carry no data.
     */
    private final int WHAT_GET_BB_TEAM_MAX_ID = 2;
    private final int WHAT_BB_INSERT_COMPLETE = 3;
    private final int WHAT_LIVE_INSERT_COMPLETE = 10;
    private final int WHAT_GET_LIVE_MAX_ID = 11;
    /**
     * Server-fetched cards, each replaced by its public load...Workbench method. A null field
     * means the card is left out of the list.
     */
    private TaskWorkbenchVo taskWorkbenchVo;
    private InteractiveWorkbenchVo interactiveWorkbenchVo;
    private FaceInterWorkbenchVo faceInterWorkbenchVo;
    private BossChosenWorkbenchVo bossChosenWorkbenchVo;
    /**
     * Also exposed through getFalseMessageListVo, which returns this same reference.
     */
    private	FalseMessageListVo falseMessageListVo;

    /**
     * Runs the second stage of the two-stage loaders on the handler's own thread. The background
     * AsyncTask bodies only send a message here, so the network request or the follow-up DB read
     * starts from this handler and not from the worker thread. Unknown what codes fall through and
     * are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case WHAT_GET_BB_TEAM_MAX_ID:
                    // The max MsgId of the stored bangbang rows as text, or "0" when the table has
                    // none.
                    String id = data.getString("id");
                    loadBbTeamByMaxID(id);
                    break;
                case WHAT_BB_INSERT_COMPLETE:
                    getLastBbTeamData();
                    break;
                case WHAT_LIVE_INSERT_COMPLETE:
                    getLiveOperationData();
                    break;
                case WHAT_GET_LIVE_MAX_ID:
                    // The newest stored live row's msgId and unread flag, both 0 when there are no
                    // live rows.
                    long msgId = data.getLong("id");
                    int unRead = data.getInt("unRead");
                    requestLiveOperationData(msgId, unRead);
                    break;
            }
        }
    };

    /**
     * Created lazily once by initListData and reused, so the same top-view object sits at index 0
     * of every list it builds.
     */
    private JobWorkBenchTopViewVo jobWorkBenchTopViewVo = null;

    /**
     * Quick-handle row. Its chats are replaced by loadIMQuickMsg, and initListData places it at
     * index 1.
     */
    private IMQuickHandlerMsgVo mQuickHandlerMsgVo = new IMQuickHandlerMsgVo();

    /**
     * Registration with IMChatMgr must be undone by destroy(), which calls
     * unRegisterChatListChangeCallback.
     */
    public JobWorkBenchProxy(Handler handler, Context context) {
        super(handler, context);
        IMChatMgr.getInstance().registerChatListChangeCallback(this);
    }

    /**
     * Starts at 0 and becomes 1 once the server reports showLiveGift == 1. This class never sets
     * it back to 0, and setLiveFilterFields copies it onto the live row.
     */
    private int isShowLiveGift = 0;
    /**
     * Chat rows split by IMMsgHelper.isUnfitData. They are refilled in place by setIMTalkListData
     * and read by initListData.
     */
    private List<JobWorkbenchItemVO> mTalkListData = new ArrayList<JobWorkbenchItemVO>();
    private List<JobWorkbenchItemVO> mUnfitTalkListData = new ArrayList<>();

    /**
     * Clears and refills both lists under the instance lock instead of swapping references. A null
     * or empty argument leaves the matching list empty.
     */
    private synchronized void setIMTalkListData(List<JobWorkbenchItemVO> talkListData, List<JobWorkbenchItemVO> unFitTalkListData) {
        mTalkListData.clear();
        if (talkListData != null && !talkListData.isEmpty()) {
            mTalkListData.addAll(talkListData);
        }
        mUnfitTalkListData.clear();
        if (unFitTalkListData != null && !unFitTalkListData.isEmpty()) {
            mUnfitTalkListData.addAll(unFitTalkListData);
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Starts every loader at once without waiting. Each one refreshes the list on its own when
        // it finishes. The task, interactive, face-interview, boss-chosen, false-message and
        // auth-guide loaders are not started here; they are public and are called on their own.
        getJobloadflags();
        loadBusiness();
        loadBangbangTeamData();
        loadServerResumeData();
        getAssistantData();
        loadSystemMessage();
        loadTalkList();
        loadLiveOperationData();
    }

    /**
     * 加载IM 消息 快
     */
    public void loadIMQuickMsg() {
        // Both the success path and the error path store the chats (null on error) and rebuild the
        // list, so the quick-handle row is refreshed whichever way the request ends.
        IMQuickHandleDataHelper.getQuickMsg()
                .subscribe(new SimpleSubscriber<List<IMChatBean>>() {

                    @Override
                    public void onNext(List<IMChatBean> beanList) {
                        super.onNext(beanList);

                        mQuickHandlerMsgVo.setChats(beanList);
                        traceQuickHandle(beanList);
                        setReqResultData();
                    }

                    private void traceQuickHandle(List<IMChatBean> beanList) {
                        // quick_handle_spread is 1 for a null or empty list and 0 otherwise, so
                        // the trace value is "0" for no chats and "1" when there are some. For
                        // example, 3 beans give spread 0 and the trace "1".
                        int quick_handle_spread = 1;
                        if(beanList!=null&&!beanList.isEmpty()){
                            quick_handle_spread = 0;
                        }
                        ZCMTrace.trace(pageInfo(), "zcm_im_fastHandle_entrance_show", quick_handle_spread != 0 ? "0" : "1");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mQuickHandlerMsgVo.setChats(null);
                        traceQuickHandle(null);
                        setReqResultData();
                    }
                });
    }

    /**
     * 长按删除本地数据
     *
     * @param messageVO
     */
    public void deleteLocalData(JobMessageVO messageVO) {
        // A null row is ignored.
        if (messageVO == null) {
            return;
        }
        // Only JobWorkbenchItemVO rows whose type is 4 are deleted; every other row type is
        // ignored here.
        if (messageVO instanceof JobWorkbenchItemVO && messageVO.getType() == 4) { //聊天人的
            Conversation conversation = ((JobWorkbenchItemVO) messageVO).getData();
            String friendId = conversation.getUid();
            String source = conversation.getReserve1();
            // Reserve1 holds the talk source as a decimal string, written in onChatListChanged as
            // "" + mTalkOtherUserSource. parseInt throws NumberFormatException if it is not
            // numeric.
            IMChatMgr.getInstance().deleteTalkByFriendId(friendId, Integer.parseInt(source));
        }
    }

    public void loadServerResumeData() {
        // The key is MAX_RESUME_TIME plus the uid, so each account keeps its own cursor, and 0
        // means no cursor yet. insertIntoPBMessage advances the cursor only after every fetched
        // item has been inserted.
        final long tempTime = SpManager.getSP().getLong(JobSharedKey.MAX_RESUME_TIME + user.getUid(), 0);
        new GetResumeDataByMaxTimeTask(0, tempTime).exeForObservable().subscribe(new SimpleSubscriber<List<JobResumeListItemVo>>() {
            @Override
            public void onNext(List<JobResumeListItemVo> jobResumeListItemVos) {
                super.onNext(jobResumeListItemVos);
                // An empty result writes nothing and leaves the stored cursor unchanged.
                if (!jobResumeListItemVos.isEmpty()) {
                    resumeDataInsertDB(jobResumeListItemVos, tempTime);
                }
            }

            // Errors only reach the base subscriber. No list refresh follows.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //将简历数据写入数据库
    private void resumeDataInsertDB(final List<JobResumeListItemVo> datas, final long time) {
        // Uses THREAD_POOL_EXECUTOR, so this work does not queue behind the other AsyncTasks in
        // this class, which use execute() and share the default serial executor. Exceptions are
        // printed and dropped.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // 创建数据库或更新
                    newOrUpdateResumeItemToDB(datas, time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * mContext is set to null in destroy(), so results that arrive after destroy are dropped here.
     * This is called both from AsyncTask background bodies and from main-thread callbacks, so it
     * runs on whichever thread the caller is on.
     */
    private void setReqResultData() {
        if (mContext == null) {
            return;
        }
        //刷新列表
        IMLog.logD(TAG, "setReqResultData IMSDK mTalkListData size:%d;;", mTalkListData.size());
        ProxyEntity entity = new ProxyEntity();
        entity.setAction("action_update_displaylist");
        // A fresh list is built on every call, so an earlier list the caller received is never
        // changed by later loads.
        ArrayList<JobMessageVO> list = initListData();
        entity.setData((Object) list);
        entity.setErrorCode(0);
        callback(entity);
    }

    /**
     * 组装工作台列表数据
     *
     * @return 列表数据
     */
    private ArrayList<JobMessageVO> initListData() {
        // Rows are added in this order: chats, one merged assistant row, one merged live row,
        // interactive, face interview, boss chosen, task, false messages. They are then sorted
        // newest first. After the sort the top view goes to index 0 and the quick-handle row to
        // index 1, and the unfit group is appended last.
        ArrayList<JobMessageVO> filterVOList = new ArrayList<JobMessageVO>();
        //会话列表
        if (!(mTalkListData.isEmpty())) {
            filterVOList.addAll(mTalkListData);
        }

        //过滤其他数据,当然，也可以默认不过滤，全部加入
        JobMessageVO unReadVo = comparateAssData(systemMsg, bbTeamVO);
        //职位原因
        if (jobAssistantVO != null) {
            // Three local sources are folded into a single assistant row. comparateAssData first
            // picks the newer of systemMsg and bbTeamVO, then the result is compared with
            // jobAssistantVO.
            Logger.td(mTag, "职位返回修改数据");
            if (unReadVo != null) {
                Logger.td(mTag, "时间对比" + unReadVo.getTime() + "::::" + jobAssistantVO.getTime());
            }
            // Worked example: systemMsg (unread 2, time 100), bbTeamVO (3, 200) and jobAssistantVO
            // (1, 150). The first merge picks bbTeamVO with numForCount 5. This merge keeps
            // bbTeamVO because 150 < 200, and sets numForCount to 1 + 3 = 4.
            unReadVo = comparateAssData(jobAssistantVO, unReadVo);
            // unReadVo cannot be null here because jobAssistantVO is not null. numForCount is
            // overwritten with the sum of all three sources, 1 + 2 + 3 = 6 in the example above,
            // not the pairwise sum from comparateAssData.
            unReadVo.numForCount = jobAssistantVO.getUnreadNumber()
                    + (systemMsg != null ? systemMsg.getUnreadNumber() : 0)
                    + (bbTeamVO != null ? bbTeamVO.getUnreadNumber() : 0);
        }
        if (unReadVo != null) {
            filterVOList.add(setAssistantFilterFields(unReadVo));
        }

        // The two live sources are merged the same way: the newer one becomes the row and carries
        // the summed unread count.
        JobMessageVO liveUnreadVo = comparateAssData(liveOperationMsgVo, livePushMsgVo);
        if(liveUnreadVo!=null){
            filterVOList.add(setLiveFilterFields(liveUnreadVo));
        }
        //访谈互动需要展示
        InteractiveWorkbenchVo interactiveWorkbenchVo = getInteractiveWorkbenchVo();
        // The getter may create the VO on first use from CommunityNoticeMsgRepository, so this row
        // can appear before loadInteractiveWorkbench has run.
        if (interactiveWorkbenchVo != null) {
            filterVOList.add(interactiveWorkbenchVo);
        }
        //视频面试需要展示
        if (faceInterWorkbenchVo != null && faceInterWorkbenchVo.isUserCode()) {
            // The face-interview row needs both a parsed VO and isUserCode() to be true.
            filterVOList.add(formatFaceInterWorkbenchVo(faceInterWorkbenchVo));
        }

        //老板圈精选需要展示
        if(bossChosenWorkbenchVo != null){
            filterVOList.add(formatBossChosenWorkbenchVo(bossChosenWorkbenchVo));
        }
        //增加任务
        if (taskWorkbenchVo != null) {
            filterVOList.add(formatTaskWorkbenchVo(taskWorkbenchVo));
        }
        //加入虚假信息列表
        if(falseMessageListVo != null && !falseMessageListVo.dataList.isEmpty()) {
            // Each false message gets its own row. Entries for which FalseMessageWorkbenchVo.parse
            // returns null are skipped.
            for (FalseMessageVo vo : falseMessageListVo.dataList) {
                FalseMessageWorkbenchVo workbenchVo = FalseMessageWorkbenchVo.parse(vo);
                if (workbenchVo != null) {
                    filterVOList.add(workbenchVo);
                }
            }
        }
        //对消息列表进行排序
        Collections.sort(filterVOList, new JobMessageVoComparator());

        // The top-view row and the quick-handle row are inserted after sorting so their positions
        // do not depend on any time value.
        if (jobWorkBenchTopViewVo == null) {
            jobWorkBenchTopViewVo = new JobWorkBenchTopViewVo();
        }

        //顶部视图置顶
        filterVOList.add(0, jobWorkBenchTopViewVo);
        //快捷处理栏
        filterVOList.add(1, mQuickHandlerMsgVo);
        // The unfit group is appended after the sort and after the fixed rows, so it stays at the
        // end no matter what time its talks carry.
        if (!mUnfitTalkListData.isEmpty()) {
            JobUnfitMessageVO unfitMessageVO = new JobUnfitMessageVO();
            unfitMessageVO.setUnfitTalkListData(mUnfitTalkListData);
            filterVOList.add(unfitMessageVO);
        }
        return filterVOList;
    }

    /**
     * 针对VO数据设置专用filter字段
     */
    private JobMessageVO setAssistantFilterFields(JobMessageVO vo) {
        // mContext is not null here, because setReqResultData returns early when it is null.
        // rowTwoText is set only for the three known types and only when their data is present;
        // otherwise it keeps any earlier value.
        if (vo != null) {
            vo.rowOneText = mContext.getString(R.string.job_workbench_zhushou_title);
            if (vo instanceof JobBangbangTeamVO) {
                JobBangbangTeamVO vo1 = (JobBangbangTeamVO) vo;
                if (vo1.getData() != null) {
                    vo.rowTwoText = vo1.getData().getMsgTitle();
                }
            } else if (vo instanceof JobMessgeSystemMsgVO) {
                JobMessgeSystemMsgVO vo1 = (JobMessgeSystemMsgVO) vo;
                if (vo1.getData() != null) {
                    vo.rowTwoText = vo1.getData().getTitle();
                }
            } else if (vo instanceof JobAssistantVO) {
                JobAssistantVO vo1 = (JobAssistantVO) vo;
                if (vo1.getData() != null) {
                    vo.rowTwoText = "您的职位:" + vo1.getData().getTitle() + "未通过审核";
                }
            }
        }
        return vo;
    }

    /**
     * Reads the newest Conversation of type 3. The DAO is checked again inside the task because it
     * is fetched once more on the worker thread.
     */
    public void loadSystemMessage() {
        if (IMUserDaoMgr.getInstance().getConversationDao() == null) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    ConversationDao conversationDao = IMUserDaoMgr.getInstance()
                            .getConversationDao();
                    if (conversationDao == null) {
                        return null;
                    }
                    QueryBuilder<Conversation> conversationQueryBuilder = conversationDao
                            .queryBuilder();
                    conversationQueryBuilder.orderDesc(ConversationDao.Properties.Time);
                    conversationQueryBuilder.limit(1);
                    conversationQueryBuilder.where(ConversationDao.Properties.Type
                            .eq(3));
                    List<Conversation> conversationList = conversationQueryBuilder
                            .list();
                    // When no type-3 row exists, systemMsg keeps whatever value it had before.
                    if (conversationList != null && conversationList
                            .size() > 0) {
                        Conversation para = conversationList.get(0);
                        // Empty content and the fixed placeholder text both clear the row, so no
                        // system-message row is shown for them.
                        if (!StringUtils.isNullOrEmpty(para.getContent())
                                && !"暂无系统消息".equals(para.getContent())) {
                            systemMsg = new JobMessgeSystemMsgVO();
                            systemMsg.setData(para);
                            systemMsg.setUnreadNumber(para.getUnread());
                            systemMsg.setTime(para.getTime());
                        } else {
                            systemMsg = null;
                        }
                    }

                    // A row with a non-positive time is dropped as well.
                    if (systemMsg != null && systemMsg.getTime() <= 0) {
                        systemMsg = null;
                    }
                    // Refreshes the list from the background thread.
                    setReqResultData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * The result does not come back from this call. IMChatMgr later delivers it to
     * onChatListChanged.
     */
    public void loadTalkList() {
        IMChatMgr.getInstance().reqRecentTalks();
    }

    /**
     * A null or empty list is ignored entirely, so the previous talk rows stay instead of being
     * cleared.
     */
    @Override
    public void onChatListChanged(List<IMChatBean> data) {
        if (null != data && !data.isEmpty()) {
            List<JobWorkbenchItemVO> talkListData = new ArrayList<>();
            List<JobWorkbenchItemVO> unFitTalkListData = new ArrayList<>();
            for (IMChatBean temp : data) {
                Talk talk = temp.getTalk();
                // Keeps only talks that pass CommTools.doCheckTalkMB and are not the smart-service
                // uid.
                if (CommTools.doCheckTalkMB(talk.mTalkOtherUserId) && !CommTools.isSmartServiceUid(talk.mTalkOtherUserId)) {
                    //重写实体数据
                    Conversation conversation = new Conversation();
                    // A Conversation is rebuilt for each talk with type 1, and the source is
                    // stored as text in Reserve1. deleteLocalData reads that value back through
                    // getReserve1.
                    conversation.setUid(talk.mTalkOtherUserId);
                    UserInfo userInfo = talk.mTalkOtherUserInfo;
                    if (userInfo != null) {
                        conversation.setTitle(userInfo.name);
                    }
                    conversation.setContent(TalkDesManager.getInstance().doDesc(talk));
                    conversation.setTime(talk.getTalkUpdateTime());
                    conversation.setType(1);
                    conversation.setUnread((int) talk.mNoReadMsgCount);
                    conversation.setReserve1("" + talk.mTalkOtherUserSource);
                    JobWorkbenchItemVO vo = new JobWorkbenchItemVO();
                    vo.setData(conversation);
                    vo.setRefer(temp.getReferBean());
                    vo.setUserInfo(temp.getUserInfo());
                    vo.rowOneText = temp.getName();
                    // rowTwoText and rowThreeText both take getContext().
                    vo.rowTwoText = temp.getContext();
                    vo.rowThreeText = temp.getContext();
                    if (IMMsgHelper.isUnfitData(temp)) {
                        unFitTalkListData.add(vo);
                    } else {
                        talkListData.add(vo);
                    }
                }
            }
            // Both lists are replaced together, so a talk that moves between unfit and normal
            // never shows up in both.
            setIMTalkListData(talkListData, unFitTalkListData);
            IMLog.logD(TAG, "onChatListChanged talkList.size:%d;;", talkListData.size());
            setReqResultData();
            // Refreshes once with the new talks, then loadIMQuickMsg refreshes again when its
            // quick-handle data arrives.
            loadIMQuickMsg();
        }
    }

    /**
     * First bangbang stage: finds the largest MsgId among rows whose Reserve1 is null (live rows
     * are excluded) and sends it as text, or "0" when there are none, to the handler, which calls
     * loadBbTeamByMaxID.
     */
    private void loadBangbangTeamData() {
        // The Message is created on the calling thread and sent from the worker. If an exception
        // occurs, nothing is sent and the second stage never runs.
        final Message msg = new Message();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    if (IMUserDaoMgr.getInstance().getmJobMessageFlowDao() == null) {
                        return null;
                    }
                    QueryBuilder<JobMessageFlow> builder = IMUserDaoMgr
                            .getInstance().getmJobMessageFlowDao()
                            .queryBuilder();
                    builder.where(JobMessageFlowDao.Properties.Reserve1.isNull());
                    builder.orderDesc(JobMessageFlowDao.Properties.MsgId);
                    builder.limit(1);
                    List<JobMessageFlow> data = builder.list();
                    JobMsgflowVo temp = null;
                    if (data != null && data.size() > 0) {
                        temp = JobMsgflowVo.parseJobMessageFlow(data.get(0));
                    }
                    String id = null;
                    if (temp != null) {
                        id = temp.getMsgId() + "";
                    } else {
                        id = "0";
                    }
                    msg.what = WHAT_GET_BB_TEAM_MAX_ID;
                    Bundle b = new Bundle();
                    b.putString("id", id);
                    msg.setData(b);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Second bangbang stage, run from the handler. A non-zero resultcode leaves bbTeamVO as it
     * was. optInt returns 0 when the key is missing, so a response without resultcode is handled
     * as success.
     */
    private void loadBbTeamByMaxID(String maxId) {
        OkHttpResponse okHttpResponse = new OkHttpResponse("loadBbTeamByMaxID") {
            @Override
            public void onResponseSuccess(String cookieok, JSONObject object) throws Exception {
                try {
                    if (object.optInt("resultcode") == 0) {
                        JSONObject result = object.optJSONObject("result");
                        // msglist is kept outside the DB: it goes into the static
                        // JobMsgFlowActivity.uniquelyVo and into preferences as JSON. An empty
                        // array leaves the earlier value in both places.
                        if (result.has("msglist")) {
                            JSONArray array = result
                                    .getJSONArray("msglist");
                            List<JobMsgflowVo> uniquelyMsgListData = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                JobMsgflowVo jobMsgflowVo = JobMsgflowVo.parseJsonUniquelyVo(jsonObject);
                                uniquelyMsgListData.add(jobMsgflowVo);
                            }
                            if (uniquelyMsgListData.size() > 0) {
                                JobMsgFlowActivity.uniquelyVo = uniquelyMsgListData;
                                JobSharedPrefencesUtil.getInstance().setUniquelyMsgListData(JsonUtils.toJson(JobMsgFlowActivity.uniquelyVo));
                            }
                        }
                        // A non-empty bbmsglist is inserted first, and the insert's completion
                        // message re-reads the newest row. With no new messages the newest row is
                        // re-read directly, so the row is refreshed on every path.
                        if (result.has("bbmsglist")) {
                            ArrayList<JobMsgflowVo> tempList = new ArrayList<JobMsgflowVo>();
                            JSONArray bbmsg = result
                                    .getJSONArray("bbmsglist");
                            for (int i = 0; i < bbmsg.length(); i++) {
                                JSONObject jsonObject = bbmsg
                                        .optJSONObject(i);
                                JobMsgflowVo temp = new JobMsgflowVo();
                                temp.parseJson(jsonObject);
                                tempList.add(temp);
                            }
                            if (tempList.size() > 0) {
                                inserBbTeamToDB(tempList);
                            } else {
                                getLastBbTeamData();
                            }
                        } else {
                            getLastBbTeamData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mZpbbApi.getZcmCommerceSystemMessages(User.getInstance().getUid(), maxId).enqueue(okHttpResponse);
    }

    /**
     * Writes all rows in one greenDAO transaction, where insertOrReplace overwrites rows with the
     * same key. Only after that does it send code 3, which makes the handler call
     * getLastBbTeamData. On failure no message is sent.
     */
    private void inserBbTeamToDB(final ArrayList<JobMsgflowVo> list) {
        final Message msg = new Message();
        msg.what = WHAT_BB_INSERT_COMPLETE;
        new AsyncTask<ArrayList<JobMsgflowVo>, Void, Void>() {
            @Override
            protected Void doInBackground(
                    ArrayList<JobMsgflowVo>... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    ArrayList<JobMsgflowVo> list = params[0];
                    ArrayList<JobMessageFlow> flowList = new ArrayList<JobMessageFlow>();
                    for (JobMsgflowVo vo : list) {
                        JobMessageFlow dbData = vo.parseToDb();
                        flowList.add(dbData);
                    }
                    IMUserDaoMgr.getInstance().getmJobMessageFlowDao().insertOrReplaceInTx(flowList);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute(list);
    }

    /**
     * Marks every unread flow row with a null Reserve1 as read, one update at a time. Live rows
     * are left alone, and the in-memory counts are changed by the caller.
     */
    private void clearBbTeamUnread() {
        new AsyncTask<ArrayList<JobMsgflowVo>, Void, Void>() {
            @Override
            protected Void doInBackground(
                    ArrayList<JobMsgflowVo>... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    JobMessageFlowDao jobMessageFlowDao = IMUserDaoMgr
                            .getInstance().getmJobMessageFlowDao();
                    if (jobMessageFlowDao == null) {
                        return null;
                    }
                    QueryBuilder<JobMessageFlow> builder = jobMessageFlowDao
                            .queryBuilder();
                    builder.where(JobMessageFlowDao.Properties.Unread.eq(1), JobMessageFlowDao.Properties.Reserve1.isNull());
                    List<JobMessageFlow> list = builder.list();
                    for (int i = 0; i < list.size(); i++) {
                        JobMessageFlow temp = list.get(i);
                        temp.setUnread(0);
                        jobMessageFlowDao.update(temp);
                    }
                    jobMessageFlowDao.loadAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Clears the unread flag of every assistant row with a null Reserve1, whatever its Type, which
     * matches the unread count getAssistantData uses.
     */
    private void clearAssistantUnread() {
        new AsyncTask<ArrayList<JobMsgflowVo>, Void, Void>() {
            @Override
            protected Void doInBackground(
                    ArrayList<JobMsgflowVo>... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
                        return null;
                    }
                    JobAssistantDao jobAssistantDao = IMUserDaoMgr
                            .getInstance().getJobAssistantDao();
                    QueryBuilder<JobAssistant> builder = jobAssistantDao
                            .queryBuilder();
                    builder.where(JobAssistantDao.Properties.Unread.eq(1), JobAssistantDao.Properties.Reserve1.isNull());
                    List<JobAssistant> list = builder.list();
                    for (int i = 0; i < list.size(); i++) {
                        JobAssistant temp = list.get(i);
                        temp.setUnread(0);
                        jobAssistantDao.update(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    private void getLastBbTeamData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    JobMessageFlowDao jobMsgDao = IMUserDaoMgr
                            .getInstance().getmJobMessageFlowDao();
                    long count = jobMsgDao.queryBuilder()
                            .where(JobMessageFlowDao.Properties.Reserve1.isNull()).count();
                    QueryBuilder<JobMessageFlow> builder = jobMsgDao
                            .queryBuilder();
                    // Counting only the rows whose Reserve1 is null, offset count-1 over the same
                    // filtered set returns the newest non-live row. With no such rows, count-1 is
                    // -1.
                    builder.orderAsc(JobMessageFlowDao.Properties.MsgId)
                            .offset((int) (count - 1)).limit(1)
                            .where(JobMessageFlowDao.Properties.Reserve1.isNull());
                    List<JobMessageFlow> list = builder.list();
                    // Stays null when no non-live row exists, and that null then clears bbTeamVO.
                    JobBangbangTeamVO flag = null;
                    if (list != null && list.size() > 0) {
                        flag = new JobBangbangTeamVO();
                        JobMessageFlow temp = list.get(0);
                        JobMsgflowVo flowVo = JobMsgflowVo.parseJobMessageFlow(temp);
                        flag.setData(flowVo);
                        flag.setTime(temp.getMsgTimestamp());
                        QueryBuilder<JobMessageFlow> builder1 = jobMsgDao
                                .queryBuilder();
                        // This unread query keeps only rows whose Reserve1 is null, so unread live
                        // rows are not counted in the bangbang total.
                        builder1.where(JobMessageFlowDao.Properties.Unread
                                .eq(1), JobMessageFlowDao.Properties.Reserve1.isNull());
                        // Unread count = DB unread rows + uniquelyVo entries with unRead == 1. For
                        // example, 2 unread DB rows and one unread of 3 list entries give 3.
                        int uniquelyMsglistDataUnReadNum = 0;
                        JobMsgflowVo uniquelyDbData = null;
                        // When the static list is null, it is reloaded from preferences so the
                        // count still includes those entries.
                        if (JobMsgFlowActivity.uniquelyVo == null) {
                            JobMsgFlowActivity.uniquelyVo = JobSharedPrefencesUtil.getInstance().getUniquelyMsgListData();
                        }
                        if (JobMsgFlowActivity.uniquelyVo != null && JobMsgFlowActivity.uniquelyVo.size() > 0) {
                            for (JobMsgflowVo vo : JobMsgFlowActivity.uniquelyVo) {
                                if (vo.getUnRead() == 1) {
                                    uniquelyMsglistDataUnReadNum++;
                                }
                            }
                            // The first uniquelyVo entry stands for the whole list. If its
                            // timestamp is newer than the newest DB row, it supplies both the
                            // row's time and its data.
                            uniquelyDbData = JobMsgFlowActivity.uniquelyVo.get(0);
                        }
                        int unreadNumber = (int) builder1.count() + uniquelyMsglistDataUnReadNum;
                        flag.setUnreadNumber(unreadNumber);
                        flag.setTime(temp.getMsgTimestamp());
                        if (uniquelyDbData != null) {
                            if (uniquelyDbData.getMsgTimestamp() > temp.getMsgTimestamp()) {
                                flag.setTime(uniquelyDbData.getMsgTimestamp());
                                flag.setData(uniquelyDbData);
                            }
                        }
                    }
                    // Written from the worker thread, then the list is rebuilt on that same
                    // thread.
                    bbTeamVO = flag;
                    setReqResultData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Sorts newest first by getTime(). It compares the longs instead of subtracting them, so large
     * time gaps cannot overflow. A null on either side compares as equal. Collections.sort is
     * stable, so rows with equal times keep their insertion order, which puts chats before section
     * rows.
     */
    private class JobMessageVoComparator implements Comparator<JobMessageVO> {

        @Override
        public int compare(JobMessageVO arg0, JobMessageVO arg1) {
            if (arg0 != null && arg1 != null) {
                long time0 = arg0.getTime();
                long time1 = arg1.getTime();
                if (time0 > time1) {
                    return -1;
                } else if (time0 < time1) {
                    return 1;
                }
            }
            return 0;
        }

    }

    /**
     * Clears unread in three places: OldMethods.clearUnread with "0" and 3, the in-memory counts,
     * and the DB rows through two background tasks. It does not rebuild the list, so the caller
     * must trigger any refresh.
     */
    public void setAssistantUnread() {
        OldMethods.clearUnread("0", 3);
        if (systemMsg != null) {
            systemMsg.setUnreadNumber(0);
        }
        if (bbTeamVO != null) {
            bbTeamVO.setUnreadNumber(0);
        }
        if (jobAssistantVO != null) {
            jobAssistantVO.setUnreadNumber(0);
        }
        clearBbTeamUnread();
        clearAssistantUnread();
    }

    /**
     * Reads the newest JOB_MODIFY_REASON assistant row. Its unread count covers every non-live
     * assistant row, not only that type. onPostExecute runs on the main thread and replaces
     * jobAssistantVO, and a failure or no row sets it to null.
     */
    private void getAssistantData() {
        new AsyncTask<Void, Void, JobAssistantVO>() {

            @Override
            protected JobAssistantVO doInBackground(Void... params) {
                try {
                    JobAssistantVO flag = null;
                    if (IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
                        return null;
                    }
                    QueryBuilder<JobAssistant> builder = IMUserDaoMgr
                            .getInstance().getJobAssistantDao()
                            .queryBuilder();
                    builder.limit(1);
                    builder.orderDesc(JobAssistantDao.Properties.Time);
                    builder.where(JobAssistantDao.Properties.Type.eq(JobAssistantType.JOB_MODIFY_REASON), JobAssistantDao.Properties.Reserve1.isNull());
                    List<JobAssistant> list = builder.list();
                    if (list != null && list.size() > 0) {
                        flag = new JobAssistantVO();
                        flag.setData(list.get(0));
                        flag.setTime(list.get(0).getTime());
                        QueryBuilder<JobAssistant> builder1 = IMUserDaoMgr
                                .getInstance().getJobAssistantDao()
                                .queryBuilder();
                        builder1.where(JobAssistantDao.Properties.Unread.eq(1), JobAssistantDao.Properties.Reserve1.isNull());
                        int unReadNumber = (int) builder1.count();
                        flag.setUnreadNumber(unReadNumber);
                    }
                    return flag;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }


            }

            @Override
            protected void onPostExecute(JobAssistantVO result) {
                jobAssistantVO = result;
                setReqResultData();
            }

        }.execute();
    }

    /**
     * Unregisters from IMChatMgr and nulls mContext, so any pending loader reaching
     * setReqResultData returns without calling back. Only bbTeamVO and systemMsg are cleared here;
     * the other cached VOs keep their values.
     */
    @Override
    public void destroy() {
        IMChatMgr.getInstance().unRegisterChatListChangeCallback(this);
        bbTeamVO = null;
        systemMsg = null;
        mContext = null;
        super.destroy();
    }


    private void newOrUpdateResumeItemToDB(List<JobResumeListItemVo> value, long time) {
        //特定简历类型需要提醒简历列表
        for (JobResumeListItemVo vo : value) {
            // Every item of type 2, 7 or 8 sets the resume-list warning flag and posts the event,
            // so several matching items post several events.
            int currentTalkCategory = vo.type;
            if (2 == currentTalkCategory
                    || 7 == currentTalkCategory
                    || 8 == currentTalkCategory) {
                JobSwitchUtil.getInstance().setFlag("lable_workbench_resume_list_wran", 1);
                RxBus.getInstance().postEmptyEvent("workbench_resume_list_wran_change");//发送事件通知
            }
        }
        insertIntoPBMessage(value, time);
    }

    //将数据插入PB消息
    private void insertIntoPBMessage(final List<JobResumeListItemVo> jobResumeVos, final long maxSortDate) {
        // Null or empty input returns before any mapping request is made.
        if (jobResumeVos == null) return;
        if (jobResumeVos.size() <= 0) return;

        // Groups items by ruserId, so each id is sent to EbMbHelper.requestMapping only once.
        HashMap<String, List<JobResumeListItemVo>> resumeVoMap = new HashMap<>();

        for (JobResumeListItemVo vo : jobResumeVos) {
            List<JobResumeListItemVo> list = resumeVoMap.get(vo.ruserId);
            if (list == null) {
                list = new ArrayList<>();
                resumeVoMap.put(vo.ruserId, list);
            }
            list.add(vo);
        }

        // The counter lives outside onNext, so if the mapping emits several maps, it adds up
        // across all of them.
        final AtomicInteger count = new AtomicInteger();
        IMLog.log("[JobWorkBenchProxy.insertIntoPBMessage] size = " + jobResumeVos.size());
        EbMbHelper.requestMapping(
                new ArrayList<>(resumeVoMap.keySet()),
                2)
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> map) {
                        long maxId = 0;
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String entId = entry.getKey();
                            String eb = entry.getValue();
                            List<JobResumeListItemVo> list = resumeVoMap.get(entId);
                            // Ids in the returned map with no grouped items are skipped.
                            if (list == null || list.size() == 0) {
                                continue;
                            }
                            for (JobResumeListItemVo item : list) {
                                count.incrementAndGet();
                                insertResumeCard(eb, item);
                                // maxId becomes the largest inserted sortDate but never drops
                                // below the previous cursor maxSortDate.
                                if (maxId < item.sortDate) {
                                    maxId = item.sortDate;
                                }
                            }
                        }
                        if (maxId < maxSortDate) {
                            maxId = maxSortDate;
                        }

                        int total = count.get();
                        IMLog.log("[JobWorkBenchProxy.insertIntoPBMessage] total = " + total);

                        // The cursor is saved only once every fetched item has been inserted.
                        // Example: 5 items over 3 ids where the map covers 2 ids holding 4 items
                        // gives total 4 < 5, so nothing is saved and the next load fetches again
                        // from the old cursor.
                        if (total >= jobResumeVos.size()) {
                            SpManager.getSP().setLong(JobSharedKey.MAX_RESUME_TIME + User.getInstance().getUid(), maxId);
                        }

                    }
                });
    }

    /**
     * Items of type 4 or 5 and closed items are skipped. A source of -1 or 0 is replaced by
     * IMSDKMgr.getCurrentSource() before the card is inserted.
     */
    public void insertResumeCard(String eb, JobResumeListItemVo item) {
        int currentTalkCategory = item.type;
        if (4 == currentTalkCategory || 5 == currentTalkCategory) {//这两种类型不插入简历卡片
            return;
        } else {
            if (item.isClose) {
                return;
            }
            JobInviteOrderVo postResult = JobInviteOrderVo.getByJobResumeListItemVo(item);
            int source = postResult.getSource();
            if (source == -1 || source == 0) {
                source = IMSDKMgr.getCurrentSource();
            }
            ResumeUtils.insertResumeCard(source, eb, postResult);
        }
    }

    /**
     * 对比数据取拥有数据，同时设置未读数的累加和
     *
     * @param systemMsg
     * @param bbTeamVO
     * @return
     */
    private JobMessageVO comparateAssData(JobMessageVO systemMsg, JobMessageVO bbTeamVO) {
        // Returns the non-null argument when only one is set, with numForCount equal to its own
        // unread count, and null when both are null. When both are set, the one with the later
        // time wins and carries the summed unread count. Ties go to the second argument because
        // the test is a strict >. It is also used for the two live sources.
        final JobMessageVO unReadVo;
        if (systemMsg == null) {
            if (bbTeamVO != null) {
                bbTeamVO.numForCount = bbTeamVO.getUnreadNumber();
            }
            unReadVo = bbTeamVO;
        } else {
            if (bbTeamVO == null) {
                if (systemMsg != null) {
                    systemMsg.numForCount = systemMsg.getUnreadNumber();
                }
                unReadVo = systemMsg;
            } else {
                int unread = systemMsg.getUnreadNumber() + bbTeamVO.getUnreadNumber();
                if (systemMsg.getTime() > bbTeamVO.getTime()) {
                    systemMsg.numForCount = unread;
                    unReadVo = systemMsg;
                } else {
                    bbTeamVO.numForCount = unread;
                    unReadVo = bbTeamVO;
                }
            }
        }
        return unReadVo;
    }

    /**
     * getInt throws when resultcode or result is missing, and that exception leaves
     * onResponseSuccess. On a non-zero code nothing happens and no callback is sent.
     */
    private void getJobloadflags() {
        Call<ResponseBody> getJobloadflags = mZpbbApi.getJobloadflags(user.getUid());
        OkHttpResponse okhttp = new OkHttpResponse("getJobloadflags") {
            @Override
            public void onResponseSuccess(String cookieok, JSONObject object) throws Exception {
                if (object.getInt("resultcode") == 0) {
                    JSONObject result = object.getJSONObject("result");
                    String infocount = result.optString("infocount", "0");
                    JobCache.getInstance().mInvitenum = result.optInt("invitenum");
                    // The job count is stored only while the saved value is still "0" (also the
                    // default when absent), so the first non-zero count is kept.
                    if ("0".equals(SpManager.getSP().getString("job_publish_a_number_of_jobs" + User.getInstance().getUid(), "0")))
                        SpManager.getSP().setString("job_publish_a_number_of_jobs" + User.getInstance().getUid(), infocount);
                    JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                    if (null != jobUserInfo) {
                        jobUserInfo.setCompanyper(result.optString("companyper", "0"));
                    }
                    // The entity has no data and only signals that the flags have loaded.
                    ProxyEntity entity = new ProxyEntity();
                    entity.setAction("action_getJobloadflags");
                    entity.setErrorCode(0);
                    JobWorkBenchProxy.this.callback(entity);
                }
            }
        };
        getJobloadflags.enqueue(okhttp);
    }

    /**
     * The emitted value is ignored by the bare SimpleSubscriber. The subscription is registered
     * through addSubscription.
     */
    private void loadBusiness() {
        BuinessDirectBusInfoTask buinessDirectBusInfoTask = new BuinessDirectBusInfoTask();
        addSubscription(buinessDirectBusInfoTask.exeForObservable().subscribe(new SimpleSubscriber()));
    }

    /**
     * The default VO is set before the request. If the call fails or returns a non-zero
     * resultcode, the default text stays and the refresh still shows a task row.
     */
    public void loadTaskWorkBench() {
        Call<ResponseBody> taskMessageFlow = mZpbbApi.getTaskMessageFlow(user.getUid());
        taskWorkbenchVo = new TaskWorkbenchVo();
        taskWorkbenchVo.text = "完成元宝任务有助于提升招聘效果";
        OkHttpResponse okHttpResponse = new OkHttpResponse("loadTaskWorkBench") {

            @Override
            public void onResponseSuccess(String s, JSONObject object) throws Exception {
                if (object != null && object.optInt("resultcode", -1) == 0) {
                    JSONObject result = object.optJSONObject("result");
                    // On success the default is replaced by whatever TaskWorkbenchVo.parse
                    // returns.
                    taskWorkbenchVo = TaskWorkbenchVo.parse(result);
                }
                setReqResultData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setReqResultData();
            }

        };
        taskMessageFlow.enqueue(okHttpResponse);
    }

    /**
     * Gives the task row a fixed title and uses the VO's own text as the second line.
     */
    private TaskWorkbenchVo formatTaskWorkbenchVo(TaskWorkbenchVo inputVo) {
        if (inputVo != null) {
            inputVo.rowOneText = "做任务 赚元宝";
            inputVo.rowTwoText = inputVo.text;
        }
        return inputVo;
    }

    /**
     * The emitted value is not read. After the task emits, the row exists only if
     * CommunityNoticeMsgRepository.isMsgInfoEmpty() is false. An error keeps the previous value
     * and just refreshes.
     */
    public void loadInteractiveWorkbench() {
        GetFreshMsgTask task = new GetFreshMsgTask();
        task.exeForObservable().subscribe(new SimpleSubscriber<InteractiveNetVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setReqResultData();
            }

            @Override
            public void onNext(InteractiveNetVo interactiveNetVo) {
                super.onNext(interactiveNetVo);
                interactiveWorkbenchVo = CommunityNoticeMsgRepository.isMsgInfoEmpty() ? null : new InteractiveWorkbenchVo();
                setReqResultData();
            }
        });
    }

    /**
     * Computed only while the field is null, so once a VO exists it stays until
     * loadInteractiveWorkbench recomputes it.
     */
    private InteractiveWorkbenchVo getInteractiveWorkbenchVo() {
        if (interactiveWorkbenchVo == null) {
            interactiveWorkbenchVo = CommunityNoticeMsgRepository.isMsgInfoEmpty() ? null : new InteractiveWorkbenchVo();
        }
        return interactiveWorkbenchVo;
    }

    /**
     * On error the previous faceInterWorkbenchVo is kept. On success the parsed value is stored
     * even if it is null, which removes the row.
     */
    public void loadFaceInterWorkbench() {
        FaceInterviewTask task = new FaceInterviewTask();
        task.exeForObservable().subscribe(new SimpleSubscriber<FaceInterviewVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setReqResultData();
            }

            @Override
            public void onNext(FaceInterviewVo faceInterviewVo) {
                super.onNext(faceInterviewVo);
                faceInterWorkbenchVo = FaceInterWorkbenchVo.parse(faceInterviewVo);
                setReqResultData();
            }
        });
    }

    /**
     * Falls back to a fixed default title when title is empty.
     */
    private FaceInterWorkbenchVo formatFaceInterWorkbenchVo(FaceInterWorkbenchVo inputVo) {
        if (inputVo != null) {
            inputVo.rowOneText = StringUtils.isNotEmpty(inputVo.title) ? inputVo.title : "视频面试";
            inputVo.rowTwoText = inputVo.text;
        }
        return inputVo;
    }


    /**
     * Works like the face-interview loader: errors keep the previous value and success stores the
     * parse result.
     */
    public void loadBossChosenWorkbench() {
        BossChosenTask task = new BossChosenTask();
        task.exeForObservable().subscribe(new SimpleSubscriber<BossChosenVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setReqResultData();
            }

            @Override
            public void onNext(BossChosenVo bossChosenVo) {
                super.onNext(bossChosenVo);
                bossChosenWorkbenchVo = BossChosenWorkbenchVo.parse(bossChosenVo);
                setReqResultData();
            }
        });
    }

    /**
     * Falls back to a fixed default title when title is empty, and uses content as the second
     * line.
     */
    private BossChosenWorkbenchVo formatBossChosenWorkbenchVo(BossChosenWorkbenchVo inputVo) {
        if (inputVo != null) {
            inputVo.rowOneText = StringUtils.isNotEmpty(inputVo.title) ? inputVo.title : "老板圈精选";
            inputVo.rowTwoText = inputVo.content;
        }
        return inputVo;
    }

    /**
     * The result is stored unchanged. initListData leaves it out when it is null or its dataList
     * is empty.
     */
    public void loadFalseMessageWorkbench(){
        GetFalseMessageTask task = new GetFalseMessageTask();
        task.exeForObservable().subscribe(new SimpleSubscriber<FalseMessageListVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setReqResultData();
            }

            @Override
            public void onNext(FalseMessageListVo falseMessage) {
                super.onNext(falseMessage);
                falseMessageListVo = falseMessage;
                setReqResultData();
            }
        });
    }

    public FalseMessageListVo getFalseMessageListVo() {
        return falseMessageListVo;
    }

    /**
     * One entity, with action "action_auth_guide", is shared by both paths. It is sent only when
     * the parsed result has resultCode 0, with a JobAuthIsSuccessVO built from isSuccess (default
     * false) and needAuthGuide.
     */
    public void loadAuthGuideData() {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction("action_auth_guide");
        Call<ResponseBody> getUserAuthIsSuccess = mZpbbApi.getUserAuthIsSuccessCall(user.getUid());
        OkHttpResponse okhttp = new OkHttpResponse("getUserAuthIsSuccess") {
            @Override
            public void onResponseSuccess(String cookieok, JSONObject json) throws Exception {
                IJobHttpCallback callback = new IJobHttpCallback() {
                    @Override
                    public void onResult(JobHttpResultVO result) {
                        if (result.resultCode == 0) {
                            try {
                                JSONObject tempJson = (JSONObject) result.result;
                                JobAuthIsSuccessVO vo = new JobAuthIsSuccessVO();
                                vo.isAuth = tempJson.optBoolean("isSuccess", false);
                                vo.needAuthGuide = tempJson.optBoolean("needAuthGuide");
                                entity.setData(vo);
                                JobWorkBenchProxy.this.callback(entity);
                            } catch (Exception e) {

                            }
                        }
                    }
                };
                // jsonResultOption parses the response and reports it to the callback.
                jsonResultOption(json, "", callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                IJobHttpCallback callback = new IJobHttpCallback() {
                    @Override
                    public void onResult(JobHttpResultVO result) {
                        if (result.resultCode == 0) {
                            try {
                                JSONObject tempJson = (JSONObject) result.result;
                                JobAuthIsSuccessVO vo = new JobAuthIsSuccessVO();
                                vo.isAuth = tempJson.optBoolean("isSuccess", false);
                                vo.needAuthGuide = tempJson.optBoolean("needAuthGuide");
                                entity.setData(vo);
                                JobWorkBenchProxy.this.callback(entity);
                            } catch (Exception e) {

                            }
                        }
                    }
                };
                // The failure path sends an HTTP_ERROR result with code -1 through the same
                // callback handling. A parse exception is swallowed and nothing is sent.
                setResult(JobHttpResultType.HTTP_ERROR, -1, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA), "", null, callback);
            }
        };
        getUserAuthIsSuccess.enqueue(okhttp);
    }

    /**
     * Adds two bus listeners on top of the base ones, each registered through addSubscription.
     */
    @Override
    protected void onInitRxbusEvent() {
        super.onInitRxbusEvent();
        initGetAssistantData();
        initGetLivePusherEvent();
    }

    /**
     * Each "job_modify_reason_notigy" event reloads the assistant row on the main thread, and that
     * reload then refreshes the list.
     */
    private void initGetAssistantData() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_modify_reason_notigy")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event o) {
                        super.onNext(o);
                        getAssistantData();
                    }
                }));
    }

    /**
     * First live stage: reads the newest live-tagged flow row's msgId and unread flag, or 0 and 0
     * when there are none, and sends them with code 11.
     */
    private void loadLiveOperationData() {
        final Message msg = new Message();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    if (IMUserDaoMgr.getInstance().getmJobMessageFlowDao() == null) {
                        return null;
                    }
                    QueryBuilder<JobMessageFlow> builder = IMUserDaoMgr
                            .getInstance().getmJobMessageFlowDao()
                            .queryBuilder();
                    builder.where(JobMessageFlowDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                    builder.orderDesc(JobMessageFlowDao.Properties.MsgId);
                    builder.limit(1);
                    List<JobMessageFlow> data = builder.list();
                    long msgId = 0;
                    int unRead = 0;
                    if (data != null && data.size() > 0) {
                        msgId = data.get(0).getMsgId();
                        unRead = data.get(0).getUnread();
                    }
                    Logger.td(TAG, "read live operation message max msgId:" + msgId);
                    msg.what = WHAT_GET_LIVE_MAX_ID;
                    Bundle b = new Bundle();
                    b.putLong("id", msgId);
                    b.putInt("unRead", unRead);
                    msg.setData(b);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Second live stage. A null response, or showLive other than 1, leaves both live fields as
     * they were. An error is only logged and the list is not refreshed.
     */
    private void requestLiveOperationData(final long maxId, final int unRead) {
        LiveOperationMessageTask task = new LiveOperationMessageTask("1", "0");
        task.exeForObservable().subscribe(new SimpleSubscriber<LiveOperationRemoteVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.td(TAG, "the request operational message failed");
            }

            @Override
            public void onNext(LiveOperationRemoteVo liveOperationRemoteVo) {
                super.onNext(liveOperationRemoteVo);
                Logger.td(TAG, "live operation message :" + liveOperationRemoteVo);
                if (liveOperationRemoteVo == null) {
                    return;
                }
                // When live is enabled, the push row is reloaded and the gift flag and its trace
                // are set, before the message list is handled.
                if(liveOperationRemoteVo.getShowLive() == 1){
                    getLivePusherData();
                    if (liveOperationRemoteVo.getShowLiveGift() == 1) {
                        isShowLiveGift = 1;
                        if (!StringUtils.isEmpty(liveOperationRemoteVo.getGiftStrategy())) {
                            ZCMTrace.trace(pageInfo(), "zcm_live_operation_gift_show", liveOperationRemoteVo.getGiftStrategy(), "xxlb");
                        }
                    }
                    ArrayList<LiveMsgflowVo> tempList = new ArrayList<LiveMsgflowVo>();
                    if (liveOperationRemoteVo.getMsgs() != null && liveOperationRemoteVo.getMsgs().size() > 0) {
                        for (int i = 0; i < liveOperationRemoteVo.getMsgs().size(); i++) {
                            LiveMsgflowVo tempVo = liveOperationRemoteVo.getMsgs().get(i);
                            // Keeps the local newest message (same id, with its local unread flag
                            // restored) and anything newer. Example: maxId 40 with local unread 0
                            // and server ids 38, 40, 41 keep 40 (unread 0) and 41, and drop 38.
                            if (tempVo.getMsgId() == maxId) {
                                // 本地最新的一条沿用本地未读状态
                                liveOperationRemoteVo.getMsgs().get(i).setMsgTime(DateUtil.getFormatTime(liveOperationRemoteVo.getMsgs().get(i).getMsgTimestamp(), "yyyy-MM-dd HH:mm"));
                                liveOperationRemoteVo.getMsgs().get(i).setUnRead(unRead);
                                tempList.add(tempVo);
                            }
                            if (tempVo.getMsgId() > maxId) {
                                liveOperationRemoteVo.getMsgs().get(i).setMsgTime(DateUtil.getFormatTime(liveOperationRemoteVo.getMsgs().get(i).getMsgTimestamp(), "yyyy-MM-dd HH:mm"));
                                tempList.add(tempVo);
                            }
                        }
                        // The kept messages, even an empty list, are written and then re-read
                        // through the code-10 message.
                        insertLiveOperationMsgToDB(tempList);
                    } else {
                        //如果获取直播消息列表为空，则getLiveOperationData一次，目的：ui展示最后一条系统表的title
                        getLiveOperationData();
                    }
                }
            }
        });
    }

    /**
     * Tags every row with JOB_LIVE_DATA_TYPY in Reserve1, which keeps live rows out of the
     * bangbang queries. After the transactional insert it sends code 10, which makes the handler
     * call getLiveOperationData.
     */
    private void insertLiveOperationMsgToDB(final ArrayList<LiveMsgflowVo> list) {
        if (list != null || list.size() > 0) {
            final Message msg = handler.obtainMessage();
            msg.what = WHAT_LIVE_INSERT_COMPLETE;
            new AsyncTask<ArrayList<LiveMsgflowVo>, Void, Void>() {
                @Override
                protected Void doInBackground(
                        ArrayList<LiveMsgflowVo>... params) {
                    try {
                        if (IMUserDaoMgr.getInstance() == null) {
                            return null;
                        }
                        ArrayList<LiveMsgflowVo> list = params[0];
                        ArrayList<JobMessageFlow> flowList = new ArrayList<JobMessageFlow>();
                        for (LiveMsgflowVo vo : list) {
                            JobMessageFlow dbData = vo.parseToDb();
                            dbData.setReserve1(JobLiveMsgType.JOB_LIVE_DATA_TYPY);
                            flowList.add(dbData);
                        }
                        IMUserDaoMgr.getInstance().getmJobMessageFlowDao().insertOrReplaceInTx(flowList);
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute(list);
        }
    }

    /**
     * Reads the newest live flow row by MsgTime and counts only unread live rows. onPostExecute
     * replaces liveOperationMsgVo on the main thread; no row or a failure sets it to null.
     */
    private void getLiveOperationData() {
        new AsyncTask<Void, Void, LiveOperationMsgVo>() {

            @Override
            protected LiveOperationMsgVo doInBackground(Void... params) {
                try {
                    LiveOperationMsgVo flag = null;
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    JobMessageFlowDao jobMsgDao = IMUserDaoMgr
                            .getInstance().getmJobMessageFlowDao();
                    QueryBuilder<JobMessageFlow> builder = jobMsgDao.queryBuilder().where(JobMessageFlowDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                    builder.limit(1);//只取出最新一条数据
                    builder.orderDesc(JobMessageFlowDao.Properties.MsgTime);
                    List<JobMessageFlow> list = builder.list();
                    if (list != null && list.size() > 0) {
                        flag = new LiveOperationMsgVo();
                        JobMessageFlow temp = list.get(0);
                        LiveMsgflowVo flowVo = LiveMsgflowVo.parseLiveOperationMsgFlow(temp);
                        flag.setData(flowVo);
                        // A missing timestamp becomes the current time, which sorts the live row
                        // to the top.
                        if (temp.getMsgTimestamp() == null) {
                            //兼容 新表中没有MsgTimestamp字段为null问题
                            flag.setTime(System.currentTimeMillis());
                        } else {
                            flag.setTime(temp.getMsgTimestamp());
                        }

                        QueryBuilder<JobMessageFlow> builder1 = jobMsgDao.queryBuilder();
                        builder1.where(JobMessageFlowDao.Properties.Unread.eq(1), JobMessageFlowDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                        int unReadNumber = (int) builder1.count();
                        flag.setUnreadNumber(unReadNumber);
                    }
                    return flag;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LiveOperationMsgVo result) {
                liveOperationMsgVo = result;
                setReqResultData();
            }

        }.execute();
    }

    /**
     * Gives the live row the live-recruitment title. The second line prefers the title and falls
     * back to the text content (content for push rows), and stays unset if both are empty. The
     * gift flag is copied from isShowLiveGift.
     */
    private JobMessageVO setLiveFilterFields(JobMessageVO vo) {
        if (vo != null) {
            vo.rowOneText = mContext.getString(R.string.job_live_recruitment);
            if (vo instanceof LiveOperationMsgVo) {
                LiveOperationMsgVo vo1 = (LiveOperationMsgVo) vo;
                if (vo1.getData() != null) {
                    if(!TextUtils.isEmpty(vo1.getData().getMsgTitle())){
                        vo.rowTwoText = vo1.getData().getMsgTitle();
                    } else if(!TextUtils.isEmpty(vo1.getData().getMsgTextContent())){
                        vo.rowTwoText = vo1.getData().getMsgTextContent();
                    }
                }
            } else if(vo instanceof LivePushMsgVo){
                LivePushMsgVo vo1 = (LivePushMsgVo)vo;
                if(vo1.getData() != null){
                    if(!TextUtils.isEmpty(vo1.getData().getTitle())){
                        vo.rowTwoText = vo1.getData().getTitle();
                    } else if(!TextUtils.isEmpty(vo1.getData().getContent())){
                        vo.rowTwoText = vo1.getData().getContent();
                    }
                }
            }
            vo.showLiveGift = isShowLiveGift;
        }
        return vo;
    }

    /**
     * Reads the newest live-tagged assistant row by Time and counts the unread live-tagged
     * assistant rows. onPostExecute replaces livePushMsgVo and refreshes the list.
     */
    private void getLivePusherData() {
        new AsyncTask<Void, Void, LivePushMsgVo>() {

            @Override
            protected LivePushMsgVo doInBackground(Void... params) {
                try {
                    LivePushMsgVo livePushMsgVo = null;
                    if (IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
                        return null;
                    }
                    QueryBuilder<JobAssistant> builder = IMUserDaoMgr
                            .getInstance().getJobAssistantDao()
                            .queryBuilder().where(JobAssistantDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                    builder.limit(1);
                    builder.orderDesc(JobAssistantDao.Properties.Time);
                    List<JobAssistant> list = builder.list();
                    if (list != null && list.size() > 0) {
                        livePushMsgVo = new LivePushMsgVo();
                        livePushMsgVo.setData(list.get(0));
                        livePushMsgVo.setTime(list.get(0).getTime());
                        QueryBuilder<JobAssistant> builder1 = IMUserDaoMgr
                                .getInstance().getJobAssistantDao()
                                .queryBuilder();
                        builder1.where(JobAssistantDao.Properties.Unread.eq(1), JobAssistantDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                        int unReadNumber = (int) builder1.count();
                        livePushMsgVo.setUnreadNumber(unReadNumber);
                    }
                    return livePushMsgVo;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LivePushMsgVo result) {
                livePushMsgVo = result;
                setReqResultData();
            }

        }.execute();
    }

    /**
     * Zeroes both live counts in memory and clears both tables in the background. The list is not
     * rebuilt here.
     */
    public void setLiveMessageUnread() {
        if (liveOperationMsgVo != null) {
            liveOperationMsgVo.setUnreadNumber(0);
        }
        if (livePushMsgVo != null) {
            livePushMsgVo.setUnreadNumber(0);
        }
        clearLiveOperationMsgUnread();
        clearLivePusherMsgUnread();
    }

    /**
     * Marks every unread live-tagged flow row as read, leaving the bangbang rows alone.
     */
    private void clearLiveOperationMsgUnread(){
        new AsyncTask<ArrayList<LiveMsgflowVo>, Void, Void>() {
            @Override
            protected Void doInBackground(
                    ArrayList<LiveMsgflowVo>... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null) {
                        return null;
                    }
                    JobMessageFlowDao jobMessageFlowDao = IMUserDaoMgr
                            .getInstance().getmJobMessageFlowDao();
                    if (jobMessageFlowDao == null) {
                        return null;
                    }
                    QueryBuilder<JobMessageFlow> builder = jobMessageFlowDao
                            .queryBuilder();
                    builder.where(JobMessageFlowDao.Properties.Unread.eq(1), JobMessageFlowDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                    List<JobMessageFlow> list = builder.list();
                    for (int i = 0; i < list.size(); i++) {
                        JobMessageFlow temp = list.get(i);
                        temp.setUnread(0);
                        jobMessageFlowDao.update(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Marks every unread live-tagged assistant row as read, leaving the non-live assistant rows
     * alone.
     */
    private void clearLivePusherMsgUnread(){
        new AsyncTask<ArrayList<LiveMsgflowVo>, Void, Void>() {
            @Override
            protected Void doInBackground(
                    ArrayList<LiveMsgflowVo>... params) {
                try {
                    if (IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
                        return null;
                    }
                    JobAssistantDao jobAssistantDao = IMUserDaoMgr
                            .getInstance().getJobAssistantDao();
                    QueryBuilder<JobAssistant> builder = jobAssistantDao
                            .queryBuilder();
                    builder.where(JobAssistantDao.Properties.Unread.eq(1), JobAssistantDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
                    List<JobAssistant> list = builder.list();
                    for (int i = 0; i < list.size(); i++) {
                        JobAssistant temp = list.get(i);
                        temp.setUnread(0);
                        jobAssistantDao.update(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Each "job_live_msg_notify" event reloads only the push half of the live row.
     */
    private void initGetLivePusherEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("job_live_msg_notify")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event o) {
                        super.onNext(o);
                        getLivePusherData();
                    }
                }));
    }

}
