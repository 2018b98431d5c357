/*
 * Module entry point: when the Docker framework creates this module, it registers
 * LocationMapManager as the class behind ModuleLocationMapService.
 */
package com.dortefen.bangjob.module.location.map.application;

import com.dortefen.bangjob.module.location.map.LocationMapManager;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.ModuleApplication;
import com.dortefen.client.framework.protoconfig.module.locationmap.service.ModuleLocationMapService;

/**
 * description: Module初始化入口
 **/
public class ModuleLocationMapModuleApplication extends ModuleApplication {
    @Override
    public void onDockerCreate() {
        // The class object is registered rather than an instance.
        Docker.getModuleGlobalManager().regiserModuleService(ModuleLocationMapService.class, LocationMapManager.class);
    }

    /**
     * Teardown does nothing, so the service registration is left in place.
     */
    @Override
    public void onDockerDestory() {

    }
}
