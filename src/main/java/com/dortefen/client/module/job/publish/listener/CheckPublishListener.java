/*
 * Callback pair for a publish-permission check: success receives a PublishAuthorityVO, failure
 * receives a message string.
 */
package com.dortefen.client.module.job.publish.listener;

import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PublishAuthorityVO;

/**
 * 校验用户是否能发布职位
 */
public interface CheckPublishListener {

    void checkPublishOnSuccess(PublishAuthorityVO vo);

    void checkPublishOnError(String msg);
}
