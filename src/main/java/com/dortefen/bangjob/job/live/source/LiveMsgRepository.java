/*
 * Reads live-job messages from two local greenDAO tables: the message-flow table for operation
 * messages and the assistant table for push messages. Both queries keep only rows newer than the
 * user's last registration time and tagged with the live type. getLiveData merges both sets into
 * one list sorted newest first on a disk thread and reports the result on the main thread.
 * deleteLiveData also runs on the disk thread, while setLivePushMsgRead runs on the caller's
 * thread.
 */
package com.dortefen.bangjob.job.live.source;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.common.model.orm.JobAssistantDao;
import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.bangjob.common.model.orm.JobMessageFlowDao;
import com.dortefen.client.framework.util.AppExecutors;
import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LiveMsgRepository implements ILiveMsgSource {

    private static String TAG = "LiveMsgRepository";

    private AppExecutors mAppExecutors;

    public LiveMsgRepository() {
        // Each repository creates its own AppExecutors, whose diskIO and mainThread executors
        // carry every load and delete here.
        this.mAppExecutors = new AppExecutors();
    }

    @Override
    public void getLiveData(final ILoadLiveMsgCallback callback) {

        // Each load fills its own list on the disk thread and gives that list to the callback,
        // so a second load started before the first finishes does not touch its entries.
        final List<LiveMsgflowVo> cacheLiveMsgList = new ArrayList<>();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<LiveMsgflowVo> liveOperationMsgList, livePushMsgList;
                liveOperationMsgList = getLiveOperationData();
                livePushMsgList = getLivePushData();
                // A null list means the DAO manager or its DAO was missing; it is treated like an
                // empty list.
                if (liveOperationMsgList != null && liveOperationMsgList.size() > 0) {
                    cacheLiveMsgList.addAll(liveOperationMsgList);
                }
                if (livePushMsgList != null && livePushMsgList.size() > 0) {
                    cacheLiveMsgList.addAll(livePushMsgList);
                }
                // Sorts by timestamp descending, newest first: timestamps 100, 300, 200 become
                // 300, 200, 100, interleaving operation and push messages.
                Collections.sort(cacheLiveMsgList, new Comparator<LiveMsgflowVo>() {
                    @Override
                    public int compare(LiveMsgflowVo o1, LiveMsgflowVo o2) {
                        return o2.getMsgTimestamp().compareTo(o1.getMsgTimestamp());
                    }
                });
                mAppExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty merged list, including when both sources were missing, is
                        // reported as an error with code 0 rather than as an empty list.
                        if (cacheLiveMsgList.size() > 0) {
                            callback.OnLiveMsgLoaded(cacheLiveMsgList);
                        } else {
                            callback.OnDataNotAvailable(0,"there is no live message data");
                        }
                    }

                });
            }
        };
        // Returns at once; the callback fires later from the main executor.
        mAppExecutors.diskIO().execute(runnable);

    }

    @Override
    public void deleteLiveData(final Long msgId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Only the message-flow table is searched. Every row with this msgId is removed in
                // one transaction, and nothing is reported back to the caller.
                List<JobMessageFlow> liveMsgflowVoList= IMUserDaoMgr.getInstance().getmJobMessageFlowDao().queryBuilder()
                        .where(JobMessageFlowDao.Properties.MsgId.eq(msgId))
                        .build()
                        .list();
                if (liveMsgflowVoList != null && liveMsgflowVoList.size() > 0) {
                    Logger.d(TAG,"delete liveMsgflowVo");
                    IMUserDaoMgr.getInstance().getmJobMessageFlowDao().deleteInTx(liveMsgflowVoList);
                }
            }
        };
        mAppExecutors.diskIO().execute(runnable);
    }

    private List<LiveMsgflowVo> getLiveOperationData() {
        if(IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getmJobMessageFlowDao() == null) {
            return null;
        }
        // Without user info the cutoff stays 0, so any row with a positive timestamp qualifies.
        long last_regist_time = 0;
        if(JobUserInfo.getInstance() != null){
            last_regist_time=JobUserInfo.getInstance().lastRegistTime();
        }
        List<JobMessageFlow> jobMessageFlowList= IMUserDaoMgr.getInstance().getmJobMessageFlowDao().queryBuilder()
                .where(JobMessageFlowDao.Properties.MsgTimestamp.gt(last_regist_time))
                .where(JobMessageFlowDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY),JobMessageFlowDao.Properties.MsgTimestamp.isNotNull())
                .build()
                .list();
        Logger.d(TAG,"get db live msg data :" + jobMessageFlowList.toString());

        List<LiveMsgflowVo> liveMsgflowVos = new ArrayList<>();
        for( JobMessageFlow jobMessageFlow : jobMessageFlowList){
            // One view object is built per row in query order; getLiveData sorts them later.
            LiveMsgflowVo  liveMsgflowVo = LiveMsgflowVo.parseLiveOperationMsgFlow(jobMessageFlow);
            liveMsgflowVos.add(liveMsgflowVo);
        }
        return liveMsgflowVos;
    }

    private List<LiveMsgflowVo> getLivePushData() {
        if(IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
            return null;
        }

        long last_regist_time = 0;
        if(JobUserInfo.getInstance() != null){
            last_regist_time=JobUserInfo.getInstance().lastRegistTime();
        }

        // Unlike the operation query, this keeps at most the 200 rows with the highest Id;
        // getLiveData re-sorts them by timestamp afterwards.
        List<JobAssistant> jobAssistantList = IMUserDaoMgr.getInstance().getJobAssistantDao().queryBuilder()
                .where(JobAssistantDao.Properties.Time.gt(last_regist_time))
                .where(JobAssistantDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY), JobAssistantDao.Properties.Time.isNotNull())
                .orderDesc(JobAssistantDao.Properties.Id)
                .limit(200)
                .list();

        List<LiveMsgflowVo> liveMsgflowVos = new ArrayList<>();
        for (JobAssistant jobAssistant : jobAssistantList) {
            LiveMsgflowVo liveMsgflowVo = LiveMsgflowVo.parseLivePushMsgFlow(jobAssistant);
            liveMsgflowVos.add(liveMsgflowVo);
        }
        return liveMsgflowVos;
    }

    @Override
    public void setLivePushMsgRead() {
        // Any exception is printed and swallowed, so rows updated before the failure stay read and
        // the rest stay unread.
        try {
            if(IMUserDaoMgr.getInstance() == null || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
                return;
            }

            JobAssistantDao assistantDao = IMUserDaoMgr.getInstance().getJobAssistantDao();
            QueryBuilder<JobAssistant> assistantQueryBuilder = assistantDao.queryBuilder();
            // Selects unread live-type assistant rows with no time filter, so rows older than the
            // registration cutoff are marked read too.
            assistantQueryBuilder.where(JobAssistantDao.Properties.Unread.eq(1)
                            , JobAssistantDao.Properties.Reserve1.eq(JobLiveMsgType.JOB_LIVE_DATA_TYPY));
            List<JobAssistant> list = assistantQueryBuilder.list();
            for (int i = 0; i < list.size(); i++) {
                JobAssistant jobAssistant = list.get(i);
                jobAssistant.setUnread(0);
                // Each row is updated separately rather than in one transaction.
                assistantDao.update(jobAssistant);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
