/*
 * Contract for components that Docker builds at init and tears down in destory.
 */
package com.dortefen.client.framework.docker;

/**
 * 组件框架基类
 *
 */
public interface DockerComponent<T extends ComponentConfig> {

    void init(T componentConfig);

    void destory();
}
