/*
 * Fetches speed-pack data and, when its description is not empty, queues a dialog that shows it
 * through RollManager instead of showing it directly. loadSpeedPack adds its subscription to the
 * caller's CompositeSubscription, so unsubscribing that composite drops a pending request. The OK
 * button and the close image each record their own trace event before dismissing.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.SpeedPackData;
import com.dortefen.bangjob.job.task.JobSpeedPackTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.subscriptions.CompositeSubscription;

public class JobAccelerateDialog extends RollRxDialog implements View.OnClickListener {

    private View btn_ok;
    private View img_close;
    private IMTextView txt_des;
    private String des;

    public JobAccelerateDialog(Activity context, int theme, String des) {
        super(context, theme);
        this.des = des;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_accelerate);
        btn_ok = findViewById(R.id.btn_ok);
        img_close = findViewById(R.id.img_close);
        txt_des = (IMTextView) findViewById(R.id.des);
        btn_ok.setOnClickListener(this);
        img_close.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                ZCMTrace.trace(pageInfo(), "job_position_speedaccelerate_window_btn_click");
                dismiss();
                break;
            case R.id.img_close:
                ZCMTrace.trace(pageInfo(), "job_position_speedaccelerate_window_close_click");
                dismiss();
                break;
        }
    }


    private void initData() {
        // An empty description leaves the layout's default text in place.
        if (StringUtils.isEmpty(des)) return;
        txt_des.setText(des);
    }


    @Override
    public void show() {
        super.show();
    }

    public static void show(final Activity activity, String des, PageInfo pageInfo) {
        // The show trace is recorded when the dialog is queued, which may be before it actually
        // appears; enqueueApply receives the roll holder and RollManager decides when it is
        // displayed.
        ZCMTrace.trace(pageInfo, "job_position_speedaccelerate_window_show");
        JobAccelerateDialog detailDialog = new JobAccelerateDialog(activity, R.style.dialog_goku, des);
        detailDialog.setCanceledOnTouchOutside(false);
        RollManager.enqueueApply(activity, detailDialog.getRollHolder());
    }

    public static void loadSpeedPack(CompositeSubscription mCompositeSubscription, Activity activity, PageInfo pageInfo) {
        JobSpeedPackTask task = new JobSpeedPackTask();
        mCompositeSubscription.add(task.exeForObservable().subscribe(new SimpleSubscriber<SpeedPackData>() {

            @Override
            public void onNext(SpeedPackData speedPackData) {
                JobAccelerateDialog.showDialog(activity,speedPackData.packDesc,pageInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Errors only go to SimpleSubscriber's default handling, and no dialog is queued.
                super.onError(e);
            }
        }));
    }

    private static void showDialog(Activity activity, String des, PageInfo pageInfo) {
        // A null or empty description stops here, so neither the dialog nor its show trace is
        // produced.
        if (StringUtils.isEmpty(des)) return;
        JobAccelerateDialog.show(activity,des,pageInfo);
    }
}
