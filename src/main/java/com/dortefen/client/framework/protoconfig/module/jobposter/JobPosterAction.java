/*
 * Defines action-name strings for the job poster module, each built by appending to a shared
 * prefix.
 */
package com.dortefen.client.framework.protoconfig.module.jobposter;

public interface JobPosterAction {
    String PREFIX = "job_poster_";
    String SAVE_ADDR_SUCCESS = PREFIX + "save_addr_success";
}
