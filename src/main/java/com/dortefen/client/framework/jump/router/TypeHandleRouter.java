/*
 * Abstract base for handlers that RouterManager registers per concrete class and tries in turn.
 */
package com.dortefen.client.framework.jump.router;

public abstract class TypeHandleRouter implements HandleRouterInterface {

    /**
     * 自定义其他 路由方式,需要继承 HandleRouterInterface 并注册进来
     */
    public TypeHandleRouter() {

    }
}
