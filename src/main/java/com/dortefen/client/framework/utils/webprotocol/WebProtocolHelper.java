package com.dortefen.client.framework.utils.webprotocol;

import android.app.Application;

/**
 * Set up with the application at the launch (LaunchSystemOtherTask). The first commit holds no
 * other call of it and nothing that tells what else it does, so it only keeps the application.
 */
public final class WebProtocolHelper {

    /**
     * Built eagerly, so getInstance never returns null and needs no locking.
     */
    private static final WebProtocolHelper INSTANCE = new WebProtocolHelper();

    private Application application;

    private WebProtocolHelper() {
    }

    public static WebProtocolHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // A later call replaces the application kept here.
        this.application = application;
    }
}
