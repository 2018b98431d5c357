/*
 * When the docker is created, this application maps the job service interface to its
 * implementation class in the module manager. It does nothing on teardown.
 */
package com.dortefen.client.module.ganji.job.application;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.ModuleApplication;
import com.dortefen.client.framework.protoconfig.module.gjjob.service.GanjiJobService;

public class GanjiJobModuleApplication extends ModuleApplication {
    @Override
    public void onDockerCreate() {
        Docker.getModuleGlobalManager().regiserModuleService(GanjiJobService.class, GanjiJobInterface.class);
    }

    @Override
    public void onDockerDestory() {

    }
}
