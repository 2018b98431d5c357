package com.dortefen.client.framework.service.job;

import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.ServiceConfig;

/**
 * The default description of a job type, which the publish screens put in a post's requirements
 * when its type is chosen. The first commit holds no table of these descriptions (no task, asset
 * or reply carries one), so every type answers an empty text and the screens keep what was typed.
 */
public class JobTypeDataService extends BaseService<ServiceConfig> {

    @Override
    protected void init(ServiceConfig config) {
    }

    @Override
    protected void destory() {
    }

    /**
     * The same empty text for every id, null included.
     */
    public String getJobDescription(String typeId) {
        return "";
    }
}
