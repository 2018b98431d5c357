package com.dortefen.client.framework.zlog.infosecurity;

import com.dortefen.client.framework.zlog.ZLogInitialiser;
import com.dortefen.zlog.ZLog;
import com.dortefen.zlog.abs.ZLogUploadType;

/**
 * The information-security log: started after login, and sent when the main screen asks.
 */
public class SecInfoHelper {

    public static void init() {
        ZLogInitialiser.init();
    }

    public static void upload() {
        // The log is picked by its worker class, InfoSecWorker.
        ZLog.getInstance().upload(InfoSecWorker.class, ZLogUploadType.TYPE_UPLOAD);
    }
}
