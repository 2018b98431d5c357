/*
 * String tags for where a resume came from: delivered or downloaded.
 */
package com.dortefen.client.framework.protoconfig.module.jobresume.trace;

public interface ResumeSource {
    /*
     * 投递简历
     */
    String DELIVERY = "delivery";
    /*
     * 简历下载
     */
    String DOWNLOAD = "download";
}
