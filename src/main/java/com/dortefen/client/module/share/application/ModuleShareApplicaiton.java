package com.dortefen.client.module.share.application;

import com.dortefen.client.framework.docker.ModuleApplication;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.module.share.view.CustomizeShareFragment;
import com.dortefen.client.module.share.webengine.ModuleShareWebEngineBuilder;

/**
 * The share module's entry point: CustomizeShareFragment answers ModuleShareService, and the web
 * pages get the module's share JS commands.
 */
public class ModuleShareApplicaiton extends ModuleApplication {
    @Override
    public void onDockerCreate() {
        // Maps the service interface to the fragment class that answers it. Share calls through
        // Docker depend on this registration.
        regiserModuleService(ModuleShareService.class, CustomizeShareFragment.class);
        registerModuleWebJsEngineBuilder(new ModuleShareWebEngineBuilder());
    }

    @Override
    public void onDockerDestory() {

    }
}
