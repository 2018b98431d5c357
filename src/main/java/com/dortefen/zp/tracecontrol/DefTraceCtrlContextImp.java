/*
 * Default context that reports app type 1 and a fixed version string. It sends ERROR logs to
 * LogProxy.e and all other levels to LogProxy.d, and keeps the config cache in a fixed directory
 * on external storage, creating that directory on demand.
 */
package com.dortefen.zp.tracecontrol;

import android.os.Environment;

import com.dortefen.bangjob.permission.LogProxy;

import java.io.File;

class DefTraceCtrlContextImp extends ZpTraceCtrlContextBase {

    @Override
    public int getCurAppType() {
        return 1;
    }

    @Override
    public String getAppVersion() {
        return "6.12.0";
    }


    @Override
    public void log(int logType, String tag, String message) {
        if (logType == ZpLogType.ERROR) {
            LogProxy.e(tag, message);
        } else {
            LogProxy.d(tag, message);
        }
    }

    @Override
    public File getConfigCacheFile() {
        //[内置sdcard]/58ZpClient/xxxtraceCtrl.txt
        File dir = new File(Environment.getExternalStorageDirectory(), "58ZpClient");
        if (!dir.exists()) {
            dir.mkdirs();

        }
        // With app type 1, the file is named 1traceCtrl.txt.
        return new File(dir, getCurAppType() + "traceCtrl.txt");
    }

}
