/*
 * Base every Docker service must extend: status starts at DEFAULT, and Docker calls init with the
 * service's registered config, which may be null.
 */
package com.dortefen.client.framework.docker;

public abstract class BaseService<T extends ServiceConfig> implements DockerService {

    protected int status = DEFAULT;

    @Override
    public int status() {
        return status;
    }

    protected abstract void init(T ServiceConfig);

    protected abstract void destory();

}
