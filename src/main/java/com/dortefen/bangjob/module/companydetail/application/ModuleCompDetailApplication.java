/*
 * Registers CompDetailInterface as the implementation of CompDetailService with the module manager
 * when the module starts, so other code can reach it through the interface; teardown does nothing.
 */
package com.dortefen.bangjob.module.companydetail.application;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.ModuleApplication;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;

public class ModuleCompDetailApplication extends ModuleApplication {

    @Override
    public void onDockerCreate() {
        //接口注册
        Docker.getModuleGlobalManager().regiserModuleService(CompDetailService.class, CompDetailInterface.class);
    }

    @Override
    public void onDockerDestory() {

    }
}
