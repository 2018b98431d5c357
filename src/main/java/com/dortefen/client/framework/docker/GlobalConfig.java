/*
 * Fluent builder that collects what Docker.init consumes: services and components with optional
 * configs, module application classes, a debug flag and a global visitor. Each registration method
 * creates its collection on first use, so a getter returns null for a kind that was never
 * registered. After init, clean drops the component and module-application entries. Service
 * configs stay until Docker creates each service and clearServiceConfig removes its entry.
 */
package com.dortefen.client.framework.docker;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 全局配置说明文档
 */
public class GlobalConfig implements DockerConfig {

    private Application context;
    private boolean debug;
    private Map<Class<? extends DockerService>, ServiceConfig> serviceMap;
    private Map<Class<? extends DockerComponent>, ComponentConfig> componentMap;
    private HashSet<Class<? extends ModuleApplication>> moduleApplicationClzSet;
    private GlobalVisitor globalVisitor;

    public GlobalConfig setGlobalVisitor(GlobalVisitor globalVisitor) {
        this.globalVisitor = globalVisitor;
        return this;
    }

    public GlobalVisitor getGlobalVisitor() {
        return globalVisitor;
    }

    public GlobalConfig setContext(Application context) {
        this.context = context;
        return this;
    }

    public GlobalConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * A later call for the same class replaces the earlier config, because the map keeps one entry
     * per class.
     */
    public GlobalConfig registerService(Class<? extends DockerService> clz, ServiceConfig serviceConfig) {
        checkServiceMapIsNull();

        serviceMap.put(clz, serviceConfig);
        return this;
    }

    /**
     * Registers with a null config, so the service's init then receives null.
     */
    public GlobalConfig registerService(Class<? extends DockerService> clz) {
        checkServiceMapIsNull();

        serviceMap.put(clz, null);
        return this;
    }

    /**
     * A class added twice is kept once, so its ModuleApplication is built once.
     */
    public GlobalConfig registerModuleApplication(Class<? extends ModuleApplication> clz) {
        checkModuleApplicationSetIsNull();

        moduleApplicationClzSet.add(clz);
        return this;
    }

    /**
     * 示例
     * <pre>
     *      dockerConfig.addComponent(Utils.LogComponent.class, null)
     *                      .addComponent(Utils.NetComponent.class, null)
     *                      .addComponent(DatabaseComponent.class, null)
     *                      .addComponent(AccountComponent.class, new AccountConfig())
     *                      .addComponent(NetStageComponent.class, new NetStageConfig());
     * </pre>
     */
    public GlobalConfig addComponent(Class<? extends DockerComponent> clz, ComponentConfig componentConfig) {
        checkComponentMapIsNull();

        componentMap.put(clz, componentConfig);
        return this;
    }

    public GlobalConfig addComponent(Class<DockerComponent> clz) {
        checkComponentMapIsNull();

        componentMap.put(clz, null);
        return this;
    }

    private void checkServiceMapIsNull() {
        if (serviceMap == null) {
            serviceMap = new HashMap<>();
        }
    }

    private void checkComponentMapIsNull() {
        if (componentMap == null) {
            componentMap = new HashMap<>();
        }
    }

    private void checkModuleApplicationSetIsNull() {
        if (moduleApplicationClzSet == null) {
            moduleApplicationClzSet = new HashSet<>();
        }
    }

    Map<Class<? extends DockerService>, ServiceConfig> getServiceMap() {
        return serviceMap;
    }

    Map<Class<? extends DockerComponent>, ComponentConfig> getComponentMap() {
        return componentMap;
    }

    HashSet<Class<? extends ModuleApplication>> getModuleApplicationClzSet() {
        return moduleApplicationClzSet;
    }

    /**
     * Returns the application passed to Docker.attach; the context field set through setContext is
     * not read here.
     */
    public Application getGlobalContext() {
        return Docker.getApplication();
    }

    void clean() {
        if (componentMap != null) {
            componentMap.clear();
            componentMap = null;
        }
        if (moduleApplicationClzSet != null) {
            moduleApplicationClzSet.clear();
            moduleApplicationClzSet = null;
        }
    }

    /**
     * Removes one service's config. When that empties the map, the map is set to null, after which
     * getServiceMap returns null. Example: with entries A and B, removing A leaves B, and removing
     * B then sets the map to null.
     */
    void clearServiceConfig(Class<? extends DockerService> clz) {
        if (serviceMap != null) {
            serviceMap.remove(clz);
        }
        if (serviceMap != null && serviceMap.size() == 0) {
            serviceMap.clear();
            serviceMap = null;
        }
    }

    /**
     * Leaves the service, component and module maps untouched; only the visitor and context are
     * released.
     */
    void destory() {
        globalVisitor = null;
        context = null;
    }

}
