package com.dortefen.client.framework.docker;

/**
 * DockerComponent 依赖的配置基类
 */
public interface ComponentConfig extends DockerConfig {
}
