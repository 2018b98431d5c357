package com.dortefen.client.framework.docker;

/**
 * 配置信息基类
 *
 */
public interface DockerConfig {
}
