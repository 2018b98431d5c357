/*
 * A one-method callback that hands its implementer a string named toastContent.
 */
package com.dortefen.client.module.job.publish.listener;

public interface IJobPublishConsume {
    void updateConsume(String toastContent);
}
