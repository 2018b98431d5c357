/*
 * Shows the week's sign-in progress in a grid together with a toggle for automatic sign-in
 * notifications. onCreate binds the views first and then requests the week data with a busy
 * indicator. A result fills the adapter and sets the toggle, and a failure closes the dialog.
 * isAutoPush is set by that load and, after a tap, only when the server confirms the change, and
 * it decides whether the next tap turns the setting on or off.
 */
package com.dortefen.bangjob.job.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.PostWeekSignInTask;
import com.dortefen.bangjob.common.rx.task.job.SetTaskAutoTask;
import com.dortefen.bangjob.job.adapter.JobTaskSignInAdapter;
import com.dortefen.bangjob.job.model.vo.JobTaskAutoVo;
import com.dortefen.bangjob.job.model.vo.JobTaskWeekSignInData;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.wmda.autobury.WmdaAgent;

public class JobTaskSignInDialog extends RxDialog implements View.OnClickListener{

    private PostWeekSignInTask mWeekSignInTask;

    private IMImageView mAutoSignBtn;
    private RecyclerView mRvSignIn;
    private JobTaskSignInAdapter mTaskListAdapter;

    private RxActivity mContext;

    /**
     * Mirrors the toggle's selected state; forced to false whenever system notifications are
     * disabled.
     */
    private boolean isAutoPush = false;

    public JobTaskSignInDialog(RxActivity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jobtask_signin);
        // initView must run first because the load result writes into the adapter and the toggle
        // button it creates.
        initView();
        initData();
        ZCMTrace.trace(pageInfo(), "job_task_sign_in_window_show");
    }

    private void initData(){
        mWeekSignInTask = new PostWeekSignInTask();
        addSubscription(submitForObservableWithBusy(mWeekSignInTask).subscribe(new SimpleSubscriber<JobTaskWeekSignInData>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load closes the dialog instead of showing an empty grid.
                dismiss();
            }

            @Override
            public void onNext(JobTaskWeekSignInData jobTaskWeekSignInData) {
                if (jobTaskWeekSignInData != null){
                    // The rows and the current sign-in day are both set before a single
                    // notifyDataSetChanged redraws the grid.
                    mTaskListAdapter.setData(jobTaskWeekSignInData.countAndworth);
                    mTaskListAdapter.setCutSignInDay(jobTaskWeekSignInData.signDay);
                    mTaskListAdapter.notifyDataSetChanged();
                    setAutoSign(jobTaskWeekSignInData);
                }
            }
        }));
    }

    private void setAutoSign(JobTaskWeekSignInData data){
        if (data == null)
            return;
        // Notifications being off overrides the server's flag, so the toggle shows off even if the
        // server says on.
        if (!NotifyManager.checkNotifyEnabled(mContext)){
            isAutoPush = false;
        }else {
            isAutoPush = data.isAutoPush;
        }
        mAutoSignBtn.setSelected(isAutoPush);
    }

    private void initView(){
        IMImageView closeIcon = (IMImageView) this.findViewById(R.id.iv_close);
        mAutoSignBtn = (IMImageView) this.findViewById(R.id.job_task_auto_sign);
        mRvSignIn = (RecyclerView) this.findViewById(R.id.job_task_signin_rv);
        mTaskListAdapter = new JobTaskSignInAdapter(pageInfo(),mContext);
        mRvSignIn.setAdapter(mTaskListAdapter);
        // Four columns, with position 6 taking two: positions 0 to 3 fill the first row, and 4, 5
        // and the double-width 6 fill the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRvSignIn.setLayoutManager(gridLayoutManager);
        closeIcon.setOnClickListener(this);
        mAutoSignBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int i = v.getId();
        if (i == R.id.job_task_auto_sign) {
            ZCMTrace.trace(pageInfo(), "zcm_sign_alert_click");
            boolean pushEnabled = NotifyManager.checkNotifyEnabled(mContext);
            // Turning the setting off (sending 0) needs no notification permission; turning it on
            // (sending 1) is only requested when notifications are enabled, otherwise the system
            // settings screen is opened.
            if (isAutoPush || pushEnabled) {
                // 是否通知开启，没开启，提示去手动开启，虽然点了自动，选中状态，但也不做任何事情，针对开启了那直接发请求设置
                if (isAutoPush) {
                    setAutoPushTask(0);
                } else {
                    setAutoPushTask(1);
                }
            } else {
                boolean ret = NotifyManager.startSystemNotificationSetting(mContext);
                // The text hint appears only when the settings screen could not be opened.
                if (!ret) {
                    showMsg("请前往“设置-通知”界面开启新消息通知权限，以便获取更多优秀求职者信息");
                }
            }
        } else if (i == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * setAutoPush is 1 to turn the setting on and 0 to turn it off. The toggle and isAutoPush
     * change only when the reply has code 0; any other code shows the server message and leaves
     * them as they were. A null reply or an error changes nothing.
     */
    private void setAutoPushTask(final int setAutoPush) {
        addSubscription(submitForObservableWithBusy(new SetTaskAutoTask(setAutoPush)).subscribe(new SimpleSubscriber<JobTaskAutoVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JobTaskAutoVo autoPushVo) {
                if (autoPushVo == null) {
                    return;
                }
                if (autoPushVo.code == 0) { // 返回操作成功
                    if (1 == setAutoPush) {
                        mAutoSignBtn.setSelected(true);
                        isAutoPush = true;
                    } else {
                        mAutoSignBtn.setSelected(false);
                        isAutoPush = false;
                    }
                } else {
                    showMsg(autoPushVo.message);
                }
            }
        }));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static void show(RxActivity activity) {
        JobTaskSignInDialog taskSignInDialog = new JobTaskSignInDialog(activity, R.style.dialog_goku);
        // Touches outside the dialog do not close it; the close icon dismisses it.
        taskSignInDialog.setCanceledOnTouchOutside(false);
        taskSignInDialog.show();
    }
}
