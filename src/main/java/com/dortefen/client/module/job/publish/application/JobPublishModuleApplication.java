/*
 * Registers JobPublishModuleInterface as the implementation of JobPublishService with the module
 * manager when the docker is created. Teardown does nothing.
 */
package com.dortefen.client.module.job.publish.application;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.ModuleApplication;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;

public class JobPublishModuleApplication extends ModuleApplication {
    @Override
    public void onDockerCreate() {
        Docker.getModuleGlobalManager().regiserModuleService(JobPublishService.class, JobPublishModuleInterface.class);
    }

    @Override
    public void onDockerDestory() {

    }
}
