/*
 * Registers the timeline generators and turns on ZenveLor logging when the module's docker is
 * created; the destroy hook does nothing.
 */
package com.dortefen.client.module.video.live.application;

import com.zenvelor.core.api.ZenveLorConfig;
import com.zenvelor.timeline.TimelineGeneratorRegister;
import com.dortefen.client.framework.docker.ModuleApplication;

public class ModuleVideoLiveModuleApplication extends ModuleApplication {

    @Override
    public void onDockerCreate() {
        TimelineGeneratorRegister.register();
        ZenveLorConfig.enableLog(true);
    }

    @Override
    public void onDockerDestory() {

    }
}
