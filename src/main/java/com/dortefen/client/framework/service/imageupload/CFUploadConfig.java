package com.dortefen.client.framework.service.imageupload;

import com.dortefen.client.framework.docker.ServiceConfig;
import com.dortefen.client.framework.service.imageupload.config.CFImageUploadConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The upload service's settings: one image upload config for each kind of account.
 */
public class CFUploadConfig implements ServiceConfig {

    public enum UploadClientType {
        GANJI, WUBA
    }

    /**
     * Where on the picture server an upload goes.
     */
    public enum UploadServerPath {
        /**
         * The path used for uploads made without a watermark.
         */
        NO_WATERMARK("/nowater/webim/big/");

        private final String path;

        UploadServerPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * One config per kind of account. Adding a kind again replaces its config, and an unset kind
     * gives null.
     */
    private final Map<UploadClientType, CFImageUploadConfig> uploadConfigs = new HashMap<>();

    public void addUploadConfig(UploadClientType type, CFImageUploadConfig config) {
        uploadConfigs.put(type, config);
    }

    public CFImageUploadConfig getUploadConfig(UploadClientType type) {
        return uploadConfigs.get(type);
    }
}
