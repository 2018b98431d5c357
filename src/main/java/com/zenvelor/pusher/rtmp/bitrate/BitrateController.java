package com.zenvelor.pusher.rtmp.bitrate;

import com.zenvelor.pusher.rtmp.adaptivebitrate.PublishBitrateManager;

/**
 * The pusher's bitrate control: the process-wide {@link PublishBitrateManager}.
 */
public final class BitrateController {

    private BitrateController() {
    }

    public static PublishBitrateManager getInstance() {
        return PublishBitrateManager.getInstance();
    }
}
