/*
 * Contract for attachment messages: take a progress listener and store progress.
 */
package com.common.gmacs.msg;

/**
 * 有附件的消息需要实现的方法，方便统一接口回调消息的发送进度
 */
public interface WithAttachment {
    void setUploadListener(UploadListener uploadListener);

    void setSendProgress(float progress);
}
