/*
 * Static registry that builds and holds the app's services, components and module applications
 * from a GlobalConfig. init must run on the main thread and only takes effect once. It creates
 * every registered service and component through their no-argument constructors, starts ARouter,
 * the module global manager and the module applications, routes UI-model errors to crash
 * reporting, and then drops the config's component and module-application entries. Service configs
 * stay in the GlobalConfig, so getService can create a service lazily later and then remove that
 * entry. destory tears the same pieces down, calling each one's destory or onDockerDestory.
 */
package com.dortefen.client.framework.docker;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.dortefen.bangbang.uicomponents.UIModelInitialiser;
import com.dortefen.client.core.logger.BangLog;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.jump.webviews.IWebJSEngineBuilder;
import com.dortefen.client.framework.utils.FrescoConfigConstants;
import com.dortefen.client.framework.utils.ZCMCrashReport;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Docker 提供{@link GlobalConfig} {@link DockerComponent}、{@link DockerService}的注册、管理
 * 1.需要在主线程调用{@link #init(GlobalConfig)}方法
 * 2.调用{@link #getService(Class)}方法若没有实例化，将自动创建
 * 3.所有Service注册通过{@link GlobalConfig}方式
 * 4.所有Component注册通过{@link GlobalConfig#addComponent(Class, ComponentConfig)}方式
 */
public final class Docker {

    private static final String TAG = "Docker";

    private Docker() {
        throw new IllegalStateException("docker 类不准实例化");
    }

    /**
     * Set only after init or initForTest completes; any later call to either logs a warning and
     * returns.
     */
    private static boolean hasInit = false;

    private static GlobalConfig globalConfig;
    private static ModuleGlobalManager moduleGlobalManager;
    /**
     * Created services, keyed by the class they were registered or requested under.
     * initServiceList, getService and registerService fill it; destory empties it and sets it to
     * null.
     */
    private static Map<Class<? extends DockerService>, DockerService> serviceMap;
    /**
     * Components built during init; getComponent only reads this map and never adds an entry.
     */
    private static Map<Class<? extends DockerComponent>, DockerComponent> componentMap;
    private static Application application;

    public static boolean isUploadOfflineData = false;
    /**
     * Whether the chat list filters talks by their refer (the launch config's switch).
     */
    public static boolean filterImSwitch = false;
    /**
     * Whether the trace SDK follows the server's trace config (the launch config's switch).
     */
    public static boolean traceSdkSwitch = false;
    /**
     * Whether the web pages' offline packages are paused (the launch config's switch).
     */
    public static boolean h5OfflineDisabled = false;
    private static HashSet<ModuleApplication> moduleApplicationSet;

    /**
     * The steps run in this order. Services and components are built before ARouter and the module
     * manager start, and module applications get onDockerCreate only after those exist. clean runs
     * last because the component and module-application entries have been consumed by then; the
     * service config map is kept for lazy creation.
     */
    public static void init(GlobalConfig globalConfig) {
        checkIsMainThread();
        if (hasInit) {
            Logger.tw(TAG, "请勿重复初始化docker");
            return;
        }
        Docker.globalConfig = globalConfig;
        initServiceList();
        initComponentList();
        initARouter(globalConfig.getGlobalContext());
        initModuleGlobalManager();
        initModuleApplication();
        initUIModel();
        Docker.globalConfig.clean();
        hasInit = true;
    }

    /**
     * Same sequence as init, except that ARouter is not initialised.
     */
    public static void initForTest(GlobalConfig globalConfig) {
        checkIsMainThread();
        if (hasInit) {
            Logger.tw(TAG, "请勿重复初始化docker");
            return;
        }
        Docker.globalConfig = globalConfig;
        initServiceList();
        initComponentList();
        initModuleGlobalManager();
        initModuleApplication();
        initUIModel();
        Docker.globalConfig.clean();
        hasInit = true;
    }

    /**
     * Stores the application returned by getApplication, getGlobalContext and
     * GlobalConfig.getGlobalContext. init reads it through the config to start ARouter, so attach
     * must come before init.
     */
    public static void attach(Application context) {
        application = context;
    }

    public static Application getApplication() {
        return application;
    }

    private static void initUIModel() {
        UIModelInitialiser.setReport(new UIModelInitialiser.Report() {
            @Override
            public void onReport(Throwable e, String message) {
                ZCMCrashReport.report(e, message);
            }
        });
    }

    /**
     * Instantiates each registered ModuleApplication and calls onDockerCreate right after adding
     * it to the set. A class that cannot be instantiated is printed and skipped. The set stays
     * null when nothing is registered.
     */
    private static void initModuleApplication() {
        final HashSet<Class<? extends ModuleApplication>> set = globalConfig.getModuleApplicationClzSet();
        if (set == null) {
            return;
        }
        for (Class<? extends ModuleApplication> clz : set) {
            if (moduleApplicationSet == null) {
                moduleApplicationSet = new HashSet<>();
            }
            try {
                ModuleApplication scheme = clz.newInstance();
                moduleApplicationSet.add(scheme);
                scheme.onDockerCreate();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh map, then creates one service per config entry. Any exception, including the
     * IllegalStateException from checkIsBaseService, is caught and logged, so that service is left
     * out. getService may try it again later, because its config entry is not removed here.
     */
    private static void initServiceList() {
        serviceMap = new HashMap<>();
        Map<Class<? extends DockerService>, ServiceConfig> config = globalConfig.getServiceMap();
        if (config == null) {
            return;
        }
        for (Map.Entry<Class<? extends DockerService>, ServiceConfig> entry : config.entrySet()) {
            Class<? extends DockerService> key = entry.getKey();
            ServiceConfig serviceConfig = entry.getValue();
            try {
                DockerService service = key.newInstance();
                checkIsBaseService(service);
                ((BaseService) service).init(serviceConfig);
                serviceMap.put(key, service);
            } catch (Exception e) {
                Logger.te(TAG, String.format("请检查%s是否具有无参数构造器", key.getSimpleName()));
            }
        }
    }

    /**
     * Works like initServiceList but for components: each one is built and given its config, which
     * may be null, and a failing one is logged and skipped.
     */
    private static void initComponentList() {
        componentMap = new HashMap<>();
        Map<Class<? extends DockerComponent>, ComponentConfig> config = globalConfig.getComponentMap();
        if (config == null) {
            return;
        }
        for (Map.Entry<Class<? extends DockerComponent>, ComponentConfig> entry : config.entrySet()) {
            Class<? extends DockerComponent> key = entry.getKey();
            ComponentConfig componentConfig = entry.getValue();
            try {
                DockerComponent component = key.newInstance();
                component.init(componentConfig);
                componentMap.put(key, component);
            } catch (Exception e) {
                Logger.te(TAG, String.format("请检查%s是否具有无参数构造器", key.getSimpleName()));
            }
        }
    }

    /**
     * Looper.myLooper() is null on a thread without a looper and differs from the main looper on
     * any other background thread, so both cases throw.
     */
    private static void checkIsMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("docker 初始化需要在主线程中执行");
        }
    }

    private static void checkIsBaseService(DockerService service) {
        if (!(service instanceof BaseService)) {
            throw new IllegalStateException("自定义DockerService必须继承BaseService！");
        }
    }

    /**
     * Runs in this order: the config's visitor and context are released first, then services,
     * components, module applications and the module manager. Afterwards getService creates an
     * empty map and, with no config left, returns null, and isDebug returns false.
     */
    public static void destory() {
        globalConfig.destory();
        globalConfig = null;
        for (DockerService service : serviceMap.values()) {
            ((BaseService) service).destory();
        }
        serviceMap.clear();
        serviceMap = null;
        for (DockerComponent component : componentMap.values()) {
            component.destory();
        }
        componentMap.clear();
        componentMap = null;
        if (moduleApplicationSet != null) {
            for (ModuleApplication scheme : moduleApplicationSet) {
                scheme.onDockerDestory();
            }
            moduleApplicationSet.clear();
            moduleApplicationSet = null;
        }
        moduleGlobalManager.destory();
        moduleGlobalManager = null;
    }

    /**
     * 获取配置资源
     */
    public static GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public static Application getGlobalContext() {
        return application;
    }

    /**
     * Only builds a config holding the application when none exists; if a config is already set,
     * the call has no effect.
     */
    public static void setGlobalContext(Application application) {
        if (globalConfig == null) {
            globalConfig = new GlobalConfig().setContext(application);
        }
    }

    /**
     * False until a config exists, and false again after destory.
     */
    public static boolean isDebug() {
        return globalConfig == null ? false : globalConfig.isDebug();
    }

    /**
     * 线程不安全 获取DockerService实例 如果不存在会生成一个
     */
    @Nullable
    public static <T extends DockerService> T getService(Class<T> clz) {
        // Lookup falls back to creation only while a config and its service map exist, and a class
        // that was never registered is still created, with a null config. Example: with configs
        // for A and B still in the map, a call for unregistered C creates C with a null config,
        // clearServiceConfig finds nothing to remove, and the map keeps A and B. Once
        // clearServiceConfig empties the map it becomes null, and no service that has not already
        // been made is created after that.
        if (serviceMap == null) {
            serviceMap = new HashMap<>();
        }
        DockerService service = serviceMap.get(clz);
        if (service == null && globalConfig != null) {
            Map<Class<? extends DockerService>, ServiceConfig> config = globalConfig.getServiceMap();
            if (config != null) {
                ServiceConfig clzConfig = config.get(clz);
                try {
                    DockerService newService = clz.newInstance();
                    checkIsBaseService(newService);
                    ((BaseService) newService).init(clzConfig);
                    serviceMap.put(clz, newService);
                    service = newService;
                    globalConfig.clearServiceConfig(clz);
                } catch (Exception e) {
                    Logger.te(TAG, String.format("请检查%s是否具有无参数构造器", clz.getSimpleName()));
                }
            }
        }
        if (service == null) {
            Logger.tw(TAG, String.format("请检查%s是否具有无参数构造器", clz.getSimpleName()));
        }
        return (T) service;
    }

    /**
     * Goes through getService, so asking can create and init the service as a side effect.
     */
    public static boolean hasService(Class clz) {
        DockerService service = getService(clz);
        return service == null ? false : true;
    }

    /**
     * 注册service代替配置文件注册
     */
    public static void registerService(Class<? extends DockerService> clz, ServiceConfig clzConfig) {
        // An already created service is kept; otherwise the instance below is built with the
        // supplied config.
        if (serviceMap == null) {
            serviceMap = new HashMap<>();
        }
        if (serviceMap.get(clz) != null) {
            return;
        }
        try {
            DockerService service = clz.newInstance();
            checkIsBaseService(service);
            ((BaseService) service).init(clzConfig);
            serviceMap.put(clz, service);
            globalConfig.clearServiceConfig(clz);
        } catch (Exception e) {
            Logger.te(TAG, String.format("请检查%s是否具有无参数构造器", clz.getSimpleName()));
        }
    }

    /**
     * 获取Component实例 自定义Component 确保提前注册
     */
    @Nullable
    public static <T extends DockerComponent> T getComponent(Class<T> clz) {
        // Returns null for a class not added to the config before init; no lazy creation happens
        // here.
        DockerComponent component = componentMap.get(clz);
        if (component == null) {
            Logger.tw(TAG, String.format("请检查%s是否具有无参数构造器", clz.getSimpleName()));
        }
        return (T) component;
    }

    /**
     * Builds the main JS engine of web pages when there is no global visitor to build it (the
     * guest mode starts without the full init).
     */
    private static IWebJSEngineBuilder defMainEngine;

    public static void setDefMainEngine(IWebJSEngineBuilder builder) {
        defMainEngine = builder;
    }

    @Nullable
    public static IWebJSEngineBuilder getDefMainEngine() {
        return defMainEngine;
    }

    /**
     * 获取GlobalVisitor 请先@{@link #init(GlobalConfig)} 否者将拿到空对象
     */
    @Nullable
    public static GlobalVisitor getGlobalVisitor() {
        return globalConfig == null ? null : globalConfig.getGlobalVisitor();
    }

    /**
     * 初始化 Fresco 与日志
     */
    public static void initUtils(Context context) {

        // Not called by init; callers run it themselves to set up Fresco with the framework's
        // pipeline config and to start the logger with the app's debug mode.
        Fresco.initialize(context, FrescoConfigConstants.getImagePipelineConfig(context));
        BangLog.init(context, AndroidUtil.isDebugModel(context));
    }

    private static void initARouter(Application application) {
        ARouter.openLog();
        ARouter.init(application);
    }

    /**
     * Public, so calling it again replaces the manager with a newly initialised one without
     * destroying the old one.
     */
    public static void initModuleGlobalManager() {
        moduleGlobalManager = new ModuleGlobalManager();
        moduleGlobalManager.init();
    }

    public static ModuleGlobalManager getModuleGlobalManager() {
        return moduleGlobalManager;
    }

    /**
     * Delegates to the module manager, which is null before init and after destory.
     */
    public void regiserModuleService(Class apiClz, Class implClz) {
        moduleGlobalManager.regiserModuleService(apiClz, implClz);
    }

    public void registerModuleJsEngineBuilder(IWebJSEngineBuilder builder) {
        moduleGlobalManager.registerModuleJsEngineBuilder(builder);
    }

    public <T> T getModuleApi(Class<T> clz) {
        return moduleGlobalManager.getModuleApi(clz);
    }

}
