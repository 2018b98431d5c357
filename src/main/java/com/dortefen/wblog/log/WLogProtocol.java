/*
 * Java side of the native library "wblog". Each public method calls its native function only while
 * the static flag loaded is true. The static block sets the flag when the library loads and clears
 * it if loading fails. Later, the flag is cleared when cInit or cSetFunctionEnable throws, or when
 * the function is switched off. From then on every method does nothing, and getPaths returns null.
 * Log files are placed under "wlog" in the app's files directory.
 */
package com.dortefen.wblog.log;

import android.text.TextUtils;

public class WLogProtocol implements NativeLogBridge {
    /**
     * Static because loading the library affects the whole process, not one instance.
     */
    private static volatile boolean loaded = false;

    private static final String ERROR_TAG = "WLogProtocol";
    /**
     * Computed when an instance is constructed, so LogEnv.init must have run first; otherwise
     * appContext is null here.
     */
    private final String logDir = LogEnv.appContext.getFilesDir().getAbsolutePath() + "/wlog";

    @Override
    public void init(String pubKey, int cacheDays, String priKey, String extra) {
        if (loaded) {
            try {
                cInit(logDir, pubKey, cacheDays, priKey, extra);
            } catch (Throwable e) {
                loaded = false;
                DebugLog.logErrorMessage(ERROR_TAG, "cInit error : " + e.getMessage());
            }
        }
    }

    @Override
    public void setFunctionEnable(boolean enable) {
        if (loaded) {
            try {
                cSetFunctionEnable(enable);
            } catch (Throwable e) {
                loaded = false;
            }
            // Disabling the function also stops all later native calls from this class, because
            // nothing in it sets loaded back to true.
            if (!enable) loaded = false;
        }
    }

    @Override
    public void setWriteEnable(boolean enable) {
        if (loaded) {
            try {
                cSetWriteEnable(enable);
            } catch (Throwable e) {
                DebugLog.logErrorMessage(ERROR_TAG, "cSetWriteEnable error : " + e.getMessage());
            }
        }
    }

    @Override
    public void write(String tag, String content, int type, boolean isMainProcess) {
        // The main process writes through cWrite. Other processes pass their process name to
        // cWrite_multi, using "unknown" when the name is empty.
        if (loaded) {
            if (isMainProcess) {
                cWrite(tag, content, type);
            } else {
                String process = LogEnv.getProcessName();
                try {
                    // Rebuilds the name by decoding its default-charset bytes as UTF-8. If that
                    // throws, the original name is kept.
                    process = new String(process.getBytes(),"utf-8");
                } catch (Exception e){
                    DebugLog.logDebugMessage(ERROR_TAG,process+" utf-8 error " + e.toString());
                }
                cWrite_multi(tag, content, type, TextUtils.isEmpty(process) ? "unknown" : process);
            }
        }
    }

    @Override
    public String getLogDir() {
        return logDir;
    }

    @Override
    public void flush() {
        if (loaded) {
            cFlush();
        }
    }

    @Override
    public String[] getPaths(String date, int type) {
        return loaded ? (getCWLogPaths(date, type)) : null;
    }

    @Override
    public void setDebugEnable(boolean enable) {
        if (loaded) {
            try {
                cDebugEnable(enable);
            } catch (Throwable e) {
                DebugLog.logErrorMessage(ERROR_TAG, "cDebugEnable error : " + e.getMessage());
            }
        }
    }

    private native void cFlush();

    private native int cInit(String path, String pubKey, int cacheDays, String prikey,
            String ouInfo);

    private native void cSetFunctionEnable(boolean isClose);

    private native void cSetWriteEnable(boolean isClose);

    private native void cWrite(String tag, String log, int level);

    private native void cWrite_multi(String tag, String log, int level, String ouInfo);

    private native void cDebugEnable(boolean isOpen);

    private native String getCWLogPath(String date, int type);

    private native String[] getCWLogPaths(String date, int type);

    static {
        try {
            System.loadLibrary("wblog");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
            DebugLog.logErrorMessage(ERROR_TAG, "loadLibrary error : " + e.getMessage());
        }
    }
}
