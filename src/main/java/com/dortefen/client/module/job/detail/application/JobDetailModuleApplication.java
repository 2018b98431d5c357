/*
 * Registers JobDetailInterface as the JobDetailService implementation when the module's docker
 * container is created, so other modules can look it up; destruction does nothing.
 */
package com.dortefen.client.module.job.detail.application;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.ModuleApplication;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;

public class JobDetailModuleApplication extends ModuleApplication {
    @Override
    public void onDockerCreate() {
        Docker.getModuleGlobalManager().regiserModuleService(JobDetailService.class, JobDetailInterface.class);
    }

    @Override
    public void onDockerDestory() {

    }
}
