/*
 * Stores the video config given to init, starts the statistics manager with the config's business
 * tag, and rewrites video URLs through the config's proxy cache server.
 */
package com.dortefen.client.framework.service.zenvelor;

import com.dortefen.client.framework.docker.BaseService;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.wplayer.statistics.StatisticsManager;

public class CFZenveLorService extends BaseService<CFZenveLorConfig> {

    private CFZenveLorConfig videoConfig;

    @Override
    protected void init(CFZenveLorConfig data) {
        this.videoConfig = data;
        StatisticsManager.init(Docker.getGlobalContext(), videoConfig.getStatisticsBiz());
    }

    public String getVideoUrl(String url)
    {
        // Valid only after init has stored videoConfig; until then the field is null.
        return videoConfig.getProxyCacheServer().getProxyUrl(url);
    }

    @Override
    protected void destory() {

    }
}
