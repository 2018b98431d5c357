package com.dortefen.client.module.job.publish.vo;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.job.JobTypeDataService;

/**
 * The publish screen's handle on the job types' default descriptions, which JobTypeDataService
 * holds.
 */
public class JobTypeData {
    private static final JobTypeData INSTANCE = new JobTypeData();

    public static JobTypeData getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the service up on each call, so a service registered later is still found.
     */
    public String getJobDescription(String typeId) {
        JobTypeDataService service = Docker.getService(JobTypeDataService.class);
        // Without a JobTypeDataService in Docker the answer is an empty string, not null.
        return service == null ? "" : service.getJobDescription(typeId);
    }
}
