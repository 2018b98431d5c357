/*
 * Builds or wraps the proxy cache server that serves videos from a local cache, and supplies the
 * business tag used to initialise statistics. The Context constructor creates a new server with
 * its cache under the app files directory. The other constructor takes a server that is already
 * built.
 */
package com.dortefen.client.framework.service.zenvelor;

import android.content.Context;
import android.text.TextUtils;

import com.zenvelor.videocache.HttpProxyCacheServer;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.framework.docker.ServiceConfig;

import java.io.File;

public class CFZenveLorConfig implements ServiceConfig{
    private final String VIDEO_CACHE = "/VideoCache/";
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes of total cache.
     */
    private final int VIDEO_CACHE_MAX_SIZE = 50 * 1024 * 1024;
    private final int VIDEO_CACHE_FILES_MAX_COUNT = 20;
    private final String STATISTICS_MANAGER_BIZ = "zcmzp_app";

    private HttpProxyCacheServer proxyCacheServer;

    public CFZenveLorConfig(Context context){
        this.proxyCacheServer = newProxy(context);
    }

    public CFZenveLorConfig(HttpProxyCacheServer proxyCacheServer){
        this.proxyCacheServer = proxyCacheServer;
    }

    public HttpProxyCacheServer getProxyCacheServer() {
        return proxyCacheServer;
    }

    private HttpProxyCacheServer newProxy(Context context) {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context.getApplicationContext());
        builder.cacheDirectory(new File(context.getFilesDir().getAbsolutePath() + VIDEO_CACHE));
        builder.maxCacheSize(VIDEO_CACHE_MAX_SIZE);
        builder.maxCacheFilesCount(VIDEO_CACHE_FILES_MAX_COUNT);
        builder.fileNameGenerator(s -> {
            //去除使用到的参数，这样每次更新的视频都是同一个视频
            if(!TextUtils.isEmpty(s) &&s.contains("?")){
                s = s.substring(0, s.indexOf('?'));
            }
            return MD5Utils.getMD5(s);
        });
        return builder.build();
    }


    public String getStatisticsBiz(){
        return STATISTICS_MANAGER_BIZ;
    }
}
