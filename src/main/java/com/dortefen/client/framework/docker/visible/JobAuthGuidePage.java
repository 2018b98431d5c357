/*
 * Declares two checks, a plain one and a dialog one, each taking an RxActivity and an integer page
 * source and reporting through a JobAuthGuideShowListener.
 */
package com.dortefen.client.framework.docker.visible;

import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;

public interface JobAuthGuidePage {
    void isAuthGuide(RxActivity activity, int pageSrc, JobAuthGuideShowListener callback);

    void isAuthGuideDialog(RxActivity activity, int pageSrc, JobAuthGuideShowListener callback);
}
