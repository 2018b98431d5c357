/*
 * Gathers three message streams for the current user from the local greenDAO database: system
 * messages, team message flow and assistant messages. Each loader turns rows into JobMsgflowVo
 * items and reports them through callback under its own action string, so a single receiver can
 * tell the streams apart. System messages are read on the calling thread, while the other two
 * loads run in AsyncTasks and call back from a background thread. RxBus events re-run the
 * system-message and assistant loaders when new data is announced.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.dortefen.bangjob.common.model.IMUserDaoMgr;
import com.dortefen.bangjob.common.model.orm.JobAssistant;
import com.dortefen.bangjob.common.model.orm.JobAssistantDao;
import com.dortefen.bangjob.common.model.orm.JobMessageFlow;
import com.dortefen.bangjob.common.model.orm.JobMessageFlowDao;
import com.dortefen.bangjob.common.model.orm.SystemMsg;
import com.dortefen.bangjob.common.model.orm.SystemMsgDao;
import com.dortefen.bangjob.common.rx.proxy.RxProxy;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 系统消息、帮帮团、招才猫小助手
 */
public class JobMsgFlowProxy extends RxProxy {
    /**
     * 系统消息限制读取数字
     */
    private static final int TRIGGER_VALUE = 200;

    public JobMsgFlowProxy(Handler handler) {
        super(handler);
    }

    public JobMsgFlowProxy(Handler handler, Context mCtx) {
        super(handler, mCtx);
    }

    /**
     * Starts all three loads. Two of them run asynchronously, so the callbacks can arrive in any
     * order.
     */
    public void getAllMsgFlowData() {
        getBangbangTeamData();
        getSystemMsg();
        getAssistantData();
    }

    public void getAllMsgFlowDataWithoutSys() {
        getBangbangTeamData();
        getAssistantData();
    }

    /**
     * If the DAO manager or its system-message DAO is missing, this returns without any callback.
     */
    public void getSystemMsg() {
        if (IMUserDaoMgr.getInstance() == null
                || IMUserDaoMgr.getInstance().getmSystemMsgDao() == null) {
            return;
        }
        ProxyEntity proxyEntity = new ProxyEntity();
        proxyEntity.setAction("JobMsgFlowProxy.job_action_msg_flow_system_msg");

        ArrayList<JobMsgflowVo> result = new ArrayList<>();
        QueryBuilder<SystemMsg> systemMsgQueryBuilder = IMUserDaoMgr.getInstance().getmSystemMsgDao().queryBuilder();
        // Orders rows newest first by Time and caps them at TRIGGER_VALUE, that is 200 rows.
        systemMsgQueryBuilder.orderDesc(SystemMsgDao.Properties.Time).offset(0).limit(TRIGGER_VALUE);
        List<SystemMsg> systemMsgList = systemMsgQueryBuilder.list();

        for (SystemMsg systemMsg : systemMsgList) {
            JobMsgflowVo jobMsgflowVo = new JobMsgflowVo();
            try {
                // A row that fails to parse is dropped, and the remaining rows are still reported.
                jobMsgflowVo.parseSystemMsg(systemMsg);
            } catch (Exception e) {
                continue;
            }
            result.add(jobMsgflowVo);
        }
        setResultAndCallback(proxyEntity, 0, result);
    }

    /**
     * Deletes by primary key, then reloads so the receiver gets the updated list. Assumes
     * IMUserDaoMgr and its system-message DAO both exist.
     */
    public void deleteSystemMsg(long msgid) {
        IMUserDaoMgr.getInstance().getmSystemMsgDao().deleteByKey(msgid);
        getSystemMsg();
    }

    /**
     * Marks the first row with a matching msgid as read by setting unread to 0. If no row matches,
     * nothing changes, and no callback is sent in either case.
     */
    public void updateSystemMsgRead(long msgid) {
        SystemMsgDao dao = IMUserDaoMgr.getInstance().getmSystemMsgDao();
        List<SystemMsg> list = dao.queryBuilder().
                where(SystemMsgDao.Properties.Msgid.eq(msgid)).list();
        if (list == null || list.size() == 0) {
            return;
        }
        SystemMsg systemMsg = list.get(0);
        systemMsg.setUnread(0);
        dao.update(systemMsg);
    }


    /**
     * job_action_get_msg_flow_bangbang_team
     */
    private void getBangbangTeamData() {
        // The entity is created on the caller's thread, but it is filled in and dispatched from
        // doInBackground.
        final ProxyEntity proxyEntity = new ProxyEntity();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (IMUserDaoMgr.getInstance() == null) {
                    return null;
                }
                //获取数据库句柄
                JobMessageFlowDao dao = IMUserDaoMgr.getInstance().getmJobMessageFlowDao();
                if (dao == null) {
                    return null;
                }
                // Only messages newer than the user's last registration time are kept. Without a
                // JobUserInfo the cutoff stays 0, which keeps every row.
                long lastRegistTime = 0;
                if (JobUserInfo.getInstance() != null) {
                    lastRegistTime = JobUserInfo.getInstance().lastRegistTime();
                }

                // Rows whose Reserve1 is set are left out, in addition to the time filter.
                List<JobMessageFlow> list = dao.queryBuilder().
                        where(JobMessageFlowDao.Properties.MsgTimestamp.gt(lastRegistTime)).
                        where(JobMessageFlowDao.Properties.Reserve1.isNull()).list();
                List<JobMsgflowVo> vos = new ArrayList<JobMsgflowVo>();
                for (JobMessageFlow jobMessageFlow : list) {
                    JobMsgflowVo jobMsgflowVo = JobMsgflowVo.parseJobMessageFlow(jobMessageFlow);
                    vos.add(jobMsgflowVo);
                }
                proxyEntity.setAction("JobMsgFlowProxy.job_action_get_msg_flow_bangbang_team");
                setResultAndCallback(proxyEntity, 0, vos);
                return null;
            }
        }.execute();
    }

    /**
     * job_action_msg_assistant
     */
    private void getAssistantData() {
        // Follows the same pattern as the team loader: time cutoff, Reserve1 must be null, and the
        // callback comes from the background thread.
        final ProxyEntity proxyEntity = new ProxyEntity();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (IMUserDaoMgr.getInstance() == null
                        || IMUserDaoMgr.getInstance().getJobAssistantDao() == null) {
                    return null;
                }
                long lastRegistTime = 0;
                if (JobUserInfo.getInstance() != null) {
                    lastRegistTime = JobUserInfo.getInstance().lastRegistTime();
                }
                List<JobAssistant> jobAssistants =
                        IMUserDaoMgr.getInstance().getJobAssistantDao().queryBuilder().
                                where(JobAssistantDao.Properties.Time.gt(lastRegistTime)).
                                where(JobAssistantDao.Properties.Reserve1.isNull()).list();
                List<JobMsgflowVo> jobMsgflowVos = new ArrayList<>();
                for (JobAssistant jobAssistant : jobAssistants) {
                    jobMsgflowVos.add(JobMsgflowVo.parseJobAssistant(jobAssistant));
                }
                proxyEntity.setAction("job_action_msg_assistant");
                setResultAndCallback(proxyEntity, 0, jobMsgflowVos);
                return null;
            }
        }.execute();
    }

    /**
     * Every loader here reports error code 0; an empty list is still sent as a normal result.
     */
    private void setResultAndCallback(ProxyEntity proxyEntity, int errorCode, Object data) {
        proxyEntity.setErrorCode(errorCode);
        proxyEntity.setData(data);
        callback(proxyEntity);
    }

    /**
     * Registers the two RxBus listeners that reload data on demand.
     */
    @Override
    protected void onInitRxbusEvent() {
        super.onInitRxbusEvent();
        initGetSystemMsg();
        initGetAssistantData();
    }

    private void initGetAssistantData() {
        // A "job_modify_reason_notigy" event re-runs the assistant query.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_modify_reason_notigy").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                getAssistantData();
            }
        }));
    }

    private void initGetSystemMsg() {
        // A "job_msg_flow_sys_notify_new" event re-reads system messages on the main thread, where
        // getSystemMsg runs its query synchronously.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_msg_flow_sys_notify_new").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                getSystemMsg();
            }
        }));
    }

}
