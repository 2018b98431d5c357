/*
 * Share callback for shares built from a job ID, adding a completion overload that also carries
 * the result data fetched for that share.
 */
package com.dortefen.client.framework.protoconfig.module.share.callback;

import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;

/**
 * 基于jobid分享的回调
 */
public interface ShareWithJobIDListener extends OnShareListener {

    void onCompleted(int i, JobRequestWxShareResultVo shareResultVO);
}
