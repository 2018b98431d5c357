/*
 * Configures the worker named "log", which returns the constant KEY as its encryption key and
 * uploads without requiring a login.
 */
package com.dortefen.client.framework.zlog.consolelog;

import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

public class DefXLogWorkerConfig extends ZLogWorkerBaseConfig {
    private static final String KEY = "YOUR_ENCRYPT_KEY";

    @Override
    public String getWorkerName() {
        return "log";
    }

    @Override
    public String getEncryptKey() {
        return KEY;
    }

    @Override
    public boolean uploadNeedLogin() {
        return false;
    }
}
