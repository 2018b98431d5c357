package com.dortefen.client.framework.service.resource;

import com.dortefen.client.framework.docker.ServiceConfig;

/**
 * 通用中心的资源配置类
 */

public class CFCmnResConfig implements ServiceConfig{

}
