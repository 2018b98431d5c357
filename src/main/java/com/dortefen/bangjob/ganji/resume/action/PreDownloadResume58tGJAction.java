/*
 * Sends a resume pre-download request for the resume ID and uid given to the constructor. exec
 * submits GJResumePredrownloadTask and subscribes PreDownloadObserver. A successful reply reaches
 * only the SimpleSubscriber default, so nothing here uses its content. An error runs the base
 * onError and then showErrormsg.
 */
package com.dortefen.bangjob.ganji.resume.action;

import com.dortefen.bangjob.common.rx.task.job.GJResumePredrownloadTask;
import com.dortefen.bangjob.job.model.vo.GJResumePreDownloadRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;

public class PreDownloadResume58tGJAction extends GanjiRxAction {

    private String mResumeID;
    private String m58UID;

    /**
     * Uses the base constructor without a Handler; both values are stored unchecked and read only
     * when exec runs.
     */
    public PreDownloadResume58tGJAction(RxActivity baseActivity, String resumeID, String uid) {
        super(baseActivity);
        this.mResumeID = resumeID;
        this.m58UID = uid;
    }

    @Override
    public void exec() {
        resumePredownload58tGJTask();
    }

    private void resumePredownload58tGJTask() {
        GJResumePredrownloadTask resumePredownloadTask = new GJResumePredrownloadTask(mResumeID, m58UID);
        addSubscription(submitForObservable(resumePredownloadTask).subscribe(new PreDownloadObserver()));
    }

    private class PreDownloadObserver extends SimpleSubscriber<GJResumePreDownloadRespVo> {

        @Override
        public void onNext(GJResumePreDownloadRespVo vo) {
            super.onNext(vo);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showErrormsg(e);
        }
    }
}
