/*
 * Callback with two outcomes: an error, or a parsed guide auth object plus a hierarchy flag.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.callback;

import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;

public interface JobAuthGuideShowListener {

    void showError();
    void showJobAuthGuide(JobGuideAuthVo auth, boolean isHierarchy);

}
