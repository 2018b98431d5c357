/*
 * A debug screen, opened through the router path on its class, that lets the user send the app's
 * log files and see how the upload is going. onCreate connects the head bar's back button and the
 * upload button to this activity. It then subscribes on the main thread to three bus events
 * (progress, success and failure) and writes each one into the info text view. onClick starts a
 * ZLog upload, disables both buttons and sends a trace event. Nothing in this class enables the
 * buttons again, so each visit to the screen allows one request.
 */
package com.dortefen.bangjob.common.qa;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.consolelog.DefXLogWorker;
import com.dortefen.zlog.ZLog;

/**
 * Registers the activity under this path so router calls can open it without a reference to the
 * class.
 */
@Route(path = "/bangjob/test_utils_page")
public class DebugUtilsActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private View mUploadBtn, mExportZLogBtn;
    private TextView mDebugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_utils);
        IMHeadBar headBar = findViewById(R.id.debug_info_headbar);
        headBar.setOnBackClickListener(this);

        mUploadBtn = findViewById(R.id.debug_upload_zlog);
        mExportZLogBtn = findViewById(R.id.debug_export_zlog_file);
        // Only the upload button is shown and sent to onClick; the export button is hidden, so the
        // screen offers only the upload action.
        mUploadBtn.setVisibility(View.VISIBLE);
        mUploadBtn.setOnClickListener(this);
        mExportZLogBtn.setVisibility(View.GONE);
        mDebugInfo = findViewById(R.id.debug_info_tv);

        // toObservableOnMain delivers events on the main thread, which allows the text view
        // updates below. The subscription is passed to the base activity's addSubscription.
        addSubscription(RxBus.getInstance().toObservableOnMain("zlog_upload_progress_event","zlog_upload_succeed_event","zlog_upload_failure_event")
        .subscribe(new SimpleSubscriber<Event>(){
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (TextUtils.equals("zlog_upload_progress_event",event.action())){
                    // A progress event carries a pair whose second element holds a numerator and a
                    // denominator. The percentage is numerator * 100.0 / denominator as a double,
                    // so a pair (512, 2048) shows 25.0.
                    Pair<String, Pair<Long, Long>> attachObj = ((SimpleEvent<Pair<String, Pair<Long, Long>>>) event).getAttachObj();
                    String progress = "上传进度：" + (attachObj.second.first * 100.0 / attachObj.second.second);
                    mDebugInfo.setText(progress);
                }else if (TextUtils.equals("zlog_upload_succeed_event",event.action())){
                    mDebugInfo.setText("上传完成");
                }else if (TextUtils.equals("zlog_upload_failure_event",event.action())){
                    mDebugInfo.setText("上传失败，请重试。");
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both branches disable both buttons before starting the upload, so a second tap cannot
        // start another request.
        if (id == R.id.debug_export_zlog_file) {
            //日志导出
            mUploadBtn.setEnabled(false);
            mExportZLogBtn.setEnabled(false);
            // Calls the same upload as the other branch but passes a different integer code; the
            // status text is set immediately and does not wait for a bus event.
            ZLog.getInstance().upload(DefXLogWorker.class, 210);
            mDebugInfo.setText("日志文件导出完成。请将SD卡下zcm_zlog/log/zlogupload/文件下的日志文件发送给开发人员查看。");
        } else if (id == R.id.debug_upload_zlog) {
            mUploadBtn.setEnabled(false);
            mExportZLogBtn.setEnabled(false);
            mDebugInfo.setText("正在上传,请等待。");
            ZLog.getInstance().upload(DefXLogWorker.class, 110);
            // Value "0" marks an upload started from this screen; UserZlogDebugJob sends "1" under
            // the same event name.
            ZCMTrace.traceDev("dev_zcm_user_zlog_upload_debug","0");
        }
    }

    @Override
    public void onBackClick(View view) {
        // The back button in the head bar closes the screen.
        this.finish();
    }
}
