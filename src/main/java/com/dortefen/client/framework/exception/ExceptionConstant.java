/*
 * Holds the message texts for framework errors: use before initialization, docker setup rules (no
 * repeated init, main-thread init, no instantiation, BaseService subclassing), constructor checks
 * and a missing global init listener.
 */
package com.dortefen.client.framework.exception;

public class ExceptionConstant {
    public static final String NOT_INIT_ERROR_MSG = "对象还未初始化！";
    public static final String DOCKER_SERVICE_MUST_EXTENTS_BASESERVICE_ERROR = "自定义DockerService必须继承BaseService！";
    public static final String DOCKER_INIT_REPEAT_ERROR = "请勿重复初始化docker";
    public static final String DOCKER_INIT_ERROR = "docker 类不准实例化";
    public static final String DOCKER_MUST_INIT_IN_MAIN_THREAD_ERROR = "docker 初始化需要在主线程中执行";
    /**
     * This entry and the next are format strings with one %s slot.
     */
    public static final String CHECKT_SERVICE_UNREGISTED_EXCEPTION = "请检查%s是否具有无参数构造器";
    public static final String CHECKT_SERVICE_CONSTRACTOR_EXCEPTION = "请检查%s是否具有无参数构造器";
    public static final String NOT_SET_GLOBALE_INIT_LISTENER_EXCEPTION = "请先执行GlobaleConfig.setGlobaleInitListener 操作 ";
}
