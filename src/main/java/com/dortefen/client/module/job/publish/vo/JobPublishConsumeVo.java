package com.dortefen.client.module.job.publish.vo;

/**
 * Answer of the shelf consume after a Ganji post: whether it was consumed (1) and the message to
 * show for it.
 */
public class JobPublishConsumeVo {
    /**
     * An int rather than a boolean, so callers compare it with 1.
     */
    public int isConsume;
    public String publishResMsg;
}
