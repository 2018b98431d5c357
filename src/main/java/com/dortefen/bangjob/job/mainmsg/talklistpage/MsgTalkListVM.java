package com.dortefen.bangjob.job.mainmsg.talklistpage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dortefen.bangjob.job.model.vo.FalseMessageListVo;
import com.dortefen.bangjob.job.model.vo.JobMessageVO;
import com.dortefen.bangjob.job.model.vo.JobWorkbenchItemVO;
import com.dortefen.bangjob.job.model.vo.TaskWorkbenchVo;
import com.dortefen.bangjob.job.proxy.JobWorkBenchProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of the chat page of the message tab. The workbench proxy builds the list (chats,
 * assistants, workbench entries); each rebuilt list is handed on, with the unread numbers the main
 * screen shows on its message tab ("action_set_tab_unread").
 */
public class MsgTalkListVM extends BaseViewModel {

    private final MutableLiveData<List<JobMessageVO>> mTalkListData = new MutableLiveData<>();
    private final MutableLiveData<Intent> mUnReadNumRecord = new MutableLiveData<>();

    private PageInfo mPageInfo;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof ProxyEntity) {
                onProxyResponse((ProxyEntity) msg.obj);
            }
        }
    };

    private final JobWorkBenchProxy mProxy = new JobWorkBenchProxy(mHandler, Docker.getApplication());

    public MsgTalkListVM() {
        // The main screen and the chat page ask the workbench entries to reload by these events.
        reloadOn("job_workbench_task_rk", mProxy::loadTaskWorkBench);
        reloadOn("job_workbench_interactive_rk", mProxy::loadInteractiveWorkbench);
        reloadOn("job_workbench_face_interview_rk", mProxy::loadFaceInterWorkbench);
        reloadOn("job_workbench_boss_chosen_rk", mProxy::loadBossChosenWorkbench);
        reloadOn("job_workbench_false_data_rk", mProxy::loadFalseMessageWorkbench);
    }

    private void reloadOn(String eventName, Runnable load) {
        addSubscription(RxBus.getInstance().toObservableOnMain(eventName).subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                load.run();
            }
        }));
    }

    public void setPageInfo(PageInfo pageInfo) {
        mPageInfo = pageInfo;
    }

    public LiveData<List<JobMessageVO>> onTalkListData() {
        return mTalkListData;
    }

    public LiveData<Intent> onUnReadNumRecord() {
        return mUnReadNumRecord;
    }

    public void loadData() {
        mProxy.loadData();
    }

    public void loadDataOnResume() {
        mProxy.loadIMQuickMsg();
        mProxy.loadTalkList();
    }

    public void deleteLocalData(JobMessageVO data) {
        mProxy.deleteLocalData(data);
    }

    public void setAssistantUnread() {
        mProxy.setAssistantUnread();
    }

    public void setLiveMessageUnread() {
        mProxy.setLiveMessageUnread();
    }

    public FalseMessageListVo getFalseMessageListVo() {
        return mProxy.getFalseMessageListVo();
    }

    @SuppressWarnings("unchecked")
    private void onProxyResponse(ProxyEntity entity) {
        if (!"action_update_displaylist".equals(entity.getAction()) || entity.getErrorCode() != 0) {
            return;
        }
        List<JobMessageVO> list = (List<JobMessageVO>) entity.getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        mTalkListData.setValue(list);
        mUnReadNumRecord.setValue(unreadIntent(list));
    }

    /**
     * unreadNum: all unread of the list; taskUnRead: that of the task entry; chatCount: that of
     * the chats (type 4).
     */
    private Intent unreadIntent(List<JobMessageVO> list) {
        int unread = 0;
        int taskUnread = 0;
        int chatCount = 0;
        for (JobMessageVO vo : list) {
            if (vo == null || vo.getUnreadNumber() <= 0) {
                continue;
            }
            unread += vo.getUnreadNumber();
            if (vo instanceof TaskWorkbenchVo) {
                taskUnread += vo.getUnreadNumber();
            } else if (vo instanceof JobWorkbenchItemVO && vo.getType() == 4) {
                chatCount += vo.getUnreadNumber();
            }
        }
        Intent intent = new Intent("action_set_tab_unread");
        intent.putExtra("unreadNum", unread);
        intent.putExtra("taskUnRead", taskUnread);
        intent.putExtra("chatCount", chatCount);
        return intent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mProxy.destroy();
    }
}
