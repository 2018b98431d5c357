/*
 * Base for a module entry point: subclasses supply create and destroy hooks and use the helpers to
 * add services or web JS engine builders to Docker's ModuleGlobalManager.
 */
package com.dortefen.client.framework.docker;

import com.dortefen.client.framework.jump.webviews.IWebJSEngineBuilder;

public abstract class ModuleApplication {

    public abstract void onDockerCreate();

    public abstract void onDockerDestory();

    protected void regiserModuleService(Class clz, Class clzImpl) {
        Docker.getModuleGlobalManager().regiserModuleService(clz, clzImpl);
    }

    protected void registerModuleWebJsEngineBuilder(IWebJSEngineBuilder webJSEngineBuilder) {
        Docker.getModuleGlobalManager().registerModuleJsEngineBuilder(webJSEngineBuilder);
    }
}
