/*
 * Shows a dialog with a single text message that closes itself three seconds after it appears. The
 * text is stored at construction and applied in onCreate. Each show() call starts a timer whose
 * subscription is registered with the dialog through addSubscription.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobHeartbeatDialog extends RxDialog {

    private final String mInfo;

    public JobHeartbeatDialog(Context context, String info) {
        super(context, R.style.dialog_goku);
        mInfo = info;
        // The show event is traced in the constructor, so it is counted once the dialog is
        // created, even if show() is never called.
        ZCMTrace.trace(pageInfo(), "job_heart_beat_img_show");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_heartbeat);
        TextView tv = findViewById(R.id.dialog_job_heartbeat_tv);
        tv.setText(mInfo);
    }

    @Override
    public void show() {
        super.show();
        // The timer result is observed on the Android main thread, so cancel() touches the dialog
        // from the UI thread. cancel() fires any cancel listener before dismissing, unlike
        // dismiss().
        addSubscription(Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
