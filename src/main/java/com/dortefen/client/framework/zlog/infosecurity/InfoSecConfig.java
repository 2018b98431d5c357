package com.dortefen.client.framework.zlog.infosecurity;

import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

/**
 * The information-security log: its folder name, and that it is sent only for a signed-in user.
 */
public class InfoSecConfig extends ZLogWorkerBaseConfig {

    @Override
    public String getWorkerName() {
        return "infosec";
    }

    @Override
    public boolean uploadNeedLogin() {
        // Uploads of this log need a signed-in user.
        return true;
    }
}
